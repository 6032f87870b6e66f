/*
 * A web screen opened with a url, a title, activityTypeId and merchantId. The page receives the
 * two ids through its bridge's webData. Unlike the screening screen, it always pushes the address
 * to the page's setAddress script function. It does so after every page load, when a cached
 * Constants.mLocationAddressBean exists, and again on every "location_address" event from
 * LiveDataBus while this activity is the lifecycle owner. The ids are read from the intent before
 * super.initView() runs.
 */
package com.drarelio.doctor.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.bean.LocationAddressBean;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;

public class SeckillWebActivity extends BaseWebViewActivity {

    private String mActivityTypeId;
    private String mMerchantId;

    /**
     * The url is taken exactly as given; the two ids go only into extras, not into the url.
     */
    public static void actionStart(Context context,String url, String activityTypeId,String merchantId,String title) {
        Intent intent = new Intent(context, SeckillWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activityTypeId", activityTypeId);
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public String getActivityTitle() {
        return mTitle;
    }

    @Override
    public void initView() {
        mActivityTypeId = getIntent().getStringExtra("activityTypeId");
        mMerchantId = getIntent().getStringExtra("merchantId");
        super.initView();

        // The observer is bound to this activity's lifecycle. Each new address event re-sends the
        // whole address object to the page.
        LiveDataBus.get().with("location_address", LocationAddressBean.class).observe(this, new Observer<LocationAddressBean>() {
            @Override
            public void onChanged(LocationAddressBean locationAddressBean) {
                //页面显示需要的数据
                String json = new Gson().toJson(locationAddressBean);
                mAgentWeb.getJsAccessEntrace().quickCallJs("setAddress", json);

        }
        });
    }

    @Override
    protected void onViewPageFinished(WebView view, String url) {
        super.onViewPageFinished(view, url);
        // Without a cached address nothing is sent after load; the page then waits for a
        // LiveDataBus event.
        if(Constants.mLocationAddressBean != null ){
            //页面显示需要的数据
            String json = new Gson().toJson(Constants.mLocationAddressBean);
            mAgentWeb.getJsAccessEntrace().quickCallJs("setAddress", json);
        }
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new SeckillInterface(this));
    }

    public class SeckillInterface extends AndroidInterface{

        public SeckillInterface(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        @Override
        public String webData() {
            JSONObject object = new JSONObject();
            // Replaces the default bridge data; the page receives only these two ids.
            object.put("activityTypeId", mActivityTypeId);
            object.put("merchantId", mMerchantId);
            return object.toJSONString();
        }

    }


}
