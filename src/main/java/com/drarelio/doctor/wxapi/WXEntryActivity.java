/*
 * Receives the WeChat SDK's reply to a login authorization request and relays the result. onCreate
 * builds an IWXAPI for the app ID and hands it the launching intent, which leads to a call to
 * onResp. On success, the authorization code is posted to the "wx_login" LiveDataBus channel for
 * whichever screen observes it. Every branch of onResp finishes the activity, so it never stays on
 * screen.
 */
package com.drarelio.doctor.wxapi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录入口
 * WXEntryActivity
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI mIwxapi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIwxapi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, false);
        // Dispatches the intent's payload to onReq or onResp on this handler; without this call,
        // no callback runs.
        mIwxapi.handleIntent(getIntent(), this);
    }

    //微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {

    }

    //发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp baseResp) {

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast to SendAuth.Resp fails for any other response type, and the catch then
                // just closes the activity without posting a code.
                try {
                    //用户同意
                    String code = ((SendAuth.Resp) baseResp).code;
                    KLog.d("成功 code="+code);
                    LiveDataBus.get().with("wx_login").postValue(code);
                    finish();
                } catch (Exception e) {
                    finish();
                }
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showToast("已拒绝");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showToast("已取消");
                finish();
                break;
            default:
                finish();
                break;
        }
    }

}
