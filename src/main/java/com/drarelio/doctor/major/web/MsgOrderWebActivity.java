/*
 * Opens a caller-given URL that shows one order's details and lets the page's script fetch the
 * order id and the current user id. The order id is read from the extras in initView before the
 * base setup loads the page. webData builds a fresh JSON object on each call, so order id 5 is
 * sent as "orderId":"5" alongside the user id.
 */
package com.drarelio.doctor.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;

/**
 * Info : 消息订单详情
 */
public class MsgOrderWebActivity extends BaseWebViewActivity {
    private String mOrderId;

    /**
     * Unlike most pages here, the URL comes from the caller. No title extra is set, so the base
     * initView shows no title until the page reports its own.
     */
    public static void actionStart(Context context, String url, String orderId) {
        Intent intent = new Intent(context, MsgOrderWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new MsgOrderInterface(mActivity));
    }

    @Override
    public String getActivityTitle() {
        return "订单信息";
    }

    /**
     * WebActivity必须集成AndroidInterface
     */
    public class MsgOrderInterface extends AndroidInterface {
        public MsgOrderInterface(Activity mActivity) {
            super(mActivity);

        }

        @Override
        @JavascriptInterface
        public String webData() {
            JSONObject obj = new JSONObject();
            obj.put("orderId", mOrderId);
            obj.put("userId", Constants.sUserId);
            return obj.toJSONString();
        }

    }
}
