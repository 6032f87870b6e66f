/*
 * A web screen opened with a url, a title and two parameters, homeConfigId and code. It exposes
 * those parameters to the page through its own bridge. When the title is exactly "时时闪送", it also
 * sends the current address to the page's setAddress script function in two ways. The first is
 * after each page load, from the cached Constants.mLocationAddressBean. The second is whenever a
 * "location_address" event arrives on LiveDataBus. mTitle is not set in this class but inherited,
 * and it is read only after super.initView().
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

public class ScreeningWebActivity extends BaseWebViewActivity {

    private String mHomeConfigId;
    private String mCode;
    /**
     * Every value is passed as a string extra. The "url" and "title" keys are the ones the base
     * activity reads.
     */
    public static void actionStart(Context context,String homeConfigId, String title,String url,String code) {
        Intent intent = new Intent(context, ScreeningWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("homeConfigId", homeConfigId);
        intent.putExtra("title", title);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    @Override
    public String getActivityTitle() {
        return mTitle;
    }

    @Override
    public void initView() {
        mHomeConfigId = getIntent().getStringExtra("homeConfigId");
        mCode = getIntent().getStringExtra("code");
        super.initView();

        // Events are observed only for this title. For any other title the page never gets address
        // updates.
        if(mTitle.equals("时时闪送")){
            // The observer is tied to this activity as its lifecycle owner, so events are
            // delivered only while the screen is alive.
            LiveDataBus.get().with("location_address", LocationAddressBean.class).observe(this, new Observer<LocationAddressBean>() {
                @Override
                public void onChanged(LocationAddressBean locationAddressBean) {
                    //页面显示需要的数据
                    String json = new Gson().toJson(locationAddressBean);
                    // The address is sent to the page as one Gson-serialized JSON string argument.
                    mAgentWeb.getJsAccessEntrace().quickCallJs("setAddress", json);
            }
            });
        }
    }

    @Override
    protected void onViewPageFinished(WebView view, String url) {
            super.onViewPageFinished(view, url);
            // Covers the case where an address was chosen before the page finished loading: the
            // cached value is sent once the page is ready.
            if(Constants.mLocationAddressBean!=null ){
                if(mTitle.equals("时时闪送")){
                    //页面显示需要的数据
                    String json = new Gson().toJson(Constants.mLocationAddressBean);
                    mAgentWeb.getJsAccessEntrace().quickCallJs("setAddress", json);
                }
            }

    }


    @Override
    protected void androidAndJs() {
        // Registered under the name "android", replacing the base bridge methods' data source with
        // this screen's webData.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new ScreeningInterface(this));
    }

    /**
     * Inner, non-static class, so webData can read the activity's homeConfigId and code fields.
     */
    public class ScreeningInterface extends AndroidInterface {

        public ScreeningInterface(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        @Override
        public String webData() {
            // Returns only homeConfigId and code; the page gets none of the default userId,
            // businessTypeId or systemId keys.
            JSONObject object = new JSONObject();
            object.put("homeConfigId", mHomeConfigId);
            object.put("code", mCode);
            return object.toJSONString();
        }

    }

}
