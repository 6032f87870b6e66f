/*
 * Opens a caller-given shop order page and sends the page the business type, the user id and, when
 * the title is 待付款, a status code of 0. Unlike the plain order page, it reloads the web view every
 * time the screen resumes, so the page is fetched again after returning from another screen.
 */
package com.drarelio.doctor.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;

/**
 * @Description: 商城订单
 */
public class MyShopOrderWebActivity extends BaseWebViewActivity {

    public static void actionStart(Context context, String title, String url) {
        Intent intent = new Intent(context, MyShopOrderWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public String getActivityTitle() {
        return mTitle;
    }

    @Override
    public void initView() {
        mTitle = getIntent().getStringExtra("title");
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new MyShopOrderInterface(mActivity));
    }

    @Override
    protected void onResume() {
        // The base onResume runs first, so the web view is resumed before the reload is asked for.
        // mAgentWeb is null only when the URL extra was empty.
        super.onResume();
        if (mAgentWeb != null) {
            mAgentWeb.getWebCreator().getWebView().reload();
        }
    }

    /**
     * WebActivity必须集成AndroidInterface
     */
    public class MyShopOrderInterface extends AndroidInterface {
        public MyShopOrderInterface(Activity mActivity) {
            super(mActivity);
        }

        @Override
        @JavascriptInterface
        public String webData() {
            JSONObject obj = new JSONObject();
            obj.put("businessTypeId", Config.businessTypeId);
            // Same payload rule as the other order page: code 0 is sent only for an exact 待付款
            // title.
            if (mTitle.equals("待付款")) {
                obj.put("code", 0);
            }
            obj.put("userId", Constants.sUserId);
            return obj.toJSONString();
        }
    }
}
