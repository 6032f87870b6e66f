/*
 * Receives the WeChat SDK's payment result, broadcasts it and closes. The intent is passed to
 * IWXAPI both at creation and in onNewIntent, so a result delivered to an already running instance
 * is still handled. onResp posts success to "pay_wx_succeed". Cancellation and a general error
 * each post their own message to "pay_wx_error", and other error codes post nothing.
 */
package com.drarelio.doctor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarelio.doctor.R;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付入口
 * WXPayEntryActivity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mIwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_result);
        mIwxapi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        mIwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return this delivery rather than the
        // one that created the activity.
        setIntent(intent);
        mIwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        KLog.d(resp.getType() + "-*------------------------");
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                KLog.d("支付成功");
                LiveDataBus.get().with("pay_wx_succeed").postValue("支付成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                LiveDataBus.get().with("pay_wx_error").postValue("已取消支付");
                KLog.d("用户取消");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                KLog.d("用户拒绝授权");
                LiveDataBus.get().with("pay_wx_error").postValue("支付失败");
                break;
            default:
                break;
        }
        // Runs after every branch, including unhandled codes, so the result screen closes as soon
        // as any response arrives.
        this.finish();
    }

}
