/*
 * Opens a caller-given order list page and answers the page's webData calls with the business
 * type, the user id and, for one title, a status code. The title extra both labels the screen and
 * picks the payload: only the exact title 待付款 adds "code":0.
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
 * @Description: 用户 我的订单
 */
public class MyOrderWebActivity extends BaseWebViewActivity {

    public static void actionStart(Context context, String title, String url) {
        Intent intent = new Intent(context, MyOrderWebActivity.class);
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
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new MyOrderInterface(mActivity));
    }

    @Override
    protected void onResume() {
        // Adds nothing, so the base rule holds: the page reloads on resume only when the title is
        // 健康评估.
        super.onResume();
    }

    /**
     * WebActivity必须集成AndroidInterface
     */
    public class MyOrderInterface extends AndroidInterface {
        public MyOrderInterface(Activity mActivity) {
            super(mActivity);
        }

        @Override
        @JavascriptInterface
        public String webData() {
            JSONObject obj = new JSONObject();
            obj.put("businessTypeId", Config.businessTypeId);
            // The match is exact, so any other title sends no code field at all.
            if (mTitle.equals("待付款")) {
                obj.put("code", 0);
            }
            obj.put("userId", Constants.sUserId);
            return obj.toJSONString();
        }
    }
}
