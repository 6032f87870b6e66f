/*
 * Opens the search page at WebUrl.SEARCH under the fixed title "分类". The search value from the
 * launch intent reaches the page through the bridge's webData as {"value": …}. The value is read
 * from the intent before the base setup runs.
 */
package com.drarelio.doctor.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;

public class SearchWebActivity extends BaseWebViewActivity {

    private String mValue;

    public static void actionStart(Context context,String value) {
        Intent intent = new Intent(context, SearchWebActivity.class);
        intent.putExtra("url", WebUrl.SEARCH);
        intent.putExtra("value", value);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // A missing extra leaves mValue null, and webData then passes that null to the JSON
        // object.
        mValue = getIntent().getStringExtra("value");
        super.initView();
    }



    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new PublicInterface(this));
    }

    /**
     * Inner class so that webData can reach mValue.
     */
    public class PublicInterface extends AndroidInterface{

        public PublicInterface(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        @Override
        public String webData() {
            JSONObject object = new JSONObject();
            object.put("value", mValue);
            return object.toJSONString();
        }

    }

    @Override
    public String getActivityTitle() {
        return "分类";
    }

}
