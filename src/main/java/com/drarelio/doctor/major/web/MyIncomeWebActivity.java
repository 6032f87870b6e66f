/*
 * Opens the income page at WebUrl.MY_INCOME with caching off and answers the page's webData calls
 * with the device type and the current user id. Passing isCache false makes the base page fetch
 * every resource from the network and delete the web cache directories when the screen is
 * destroyed.
 */
package com.drarelio.doctor.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;

public class MyIncomeWebActivity extends BaseWebViewActivity {
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyIncomeWebActivity.class);
        intent.putExtra("url", WebUrl.MY_INCOME);
        intent.putExtra("isCache", false);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new MyIncomeInterface(mActivity));
    }

    @Override
    public String getActivityTitle() {
        return "我的收益";
    }

    /**
     * WebActivity必须集成AndroidInterface
     */
    public class MyIncomeInterface extends AndroidInterface {
        public MyIncomeInterface(Activity mActivity) {
            super(mActivity);
        }

        @Override
        @JavascriptInterface
        public String webData() {
            // Built on each call, so a changed Constants.sUserId appears the next time the page
            // asks.
            JSONObject obj = new JSONObject();
            obj.put("device", "android");
            obj.put("userRoleTagId", "");
            obj.put("userId", Constants.sUserId);
            return obj.toJSONString();
        }
    }
}
