/*
 * Runs the phone-binding screen's network calls. Each method first shows loading, then builds a
 * JSON body or a string map and subscribes through addDisposable with a BaseObserver. The observer
 * passes success to one matching view callback. The presenter keeps no state of its own, so the
 * order of steps is left to the view. Send, check, bind and getToken show a toast on failure,
 * while getUserInfo passes the error to the view's onError.
 */
package com.drarelio.doctor.major.binding;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.GetTokenBean;
import com.drarelio.doctor.major.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Binds a phone to the account of a WeChat login: SMS code, check, bind, then a new token.
 */
public class BindingPresenter extends BasePresenter<BindingContract.View> implements BindingContract.Presenter {

    public BindingPresenter(BindingContract.View baseView) {
        super(baseView);
    }

    /**
     * Serialises the JSON object into an application/json body in UTF-8. The send, check and bind
     * calls all use it.
     */
    private RequestBody body(JSONObject jsonBody) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toJSONString());
    }

    //发送短信验证码, imgCode is the text of the picture code
    @Override
    public void sendVerificationCode(String phone, String imgCode) {
        mBaseView.showLoading();
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("mobile", phone);
        jsonBody.put("imgVerficationCode", imgCode);
        // The same mobileCodeType goes with the send, the check and the token request, so all
        // three refer to one kind of code.
        jsonBody.put("mobileCodeType", "HINT");
        addDisposable(mApiServer.sendVerificationCode(body(jsonBody)), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                mBaseView.VerificationCode();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    //校验短信验证码
    @Override
    public void checkVerificationCode(String phone, String code) {
        mBaseView.showLoading();
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("mobile", phone);
        jsonBody.put("mobileCode", code);
        jsonBody.put("mobileCodeType", "HINT");
        addDisposable(mApiServer.checkVerificationCode(body(jsonBody)), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                mBaseView.VerificationCodeStatus();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    //绑定手机号
    @Override
    public void bindingPhone(String phone, String openId) {
        mBaseView.showLoading();
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("mobile", phone);
        jsonBody.put("openId", openId);
        // Binding goes through userPerfectInfo with only mobile and openId. On success the
        // response data is not read; bindingStatus is simply called.
        addDisposable(mApiServer.userPerfectInfo(body(jsonBody)), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                mBaseView.bindingStatus();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getUserInfo() {
        mBaseView.showLoading();
        // The request is keyed by Constants.sUserId, so that id must be set before this call. The
        // response data is parsed into UserInfoBean for the view.
        addDisposable(mApiServer.getUserInfo(Constants.sUserId), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                mBaseView.setUserInfo(JSONObject.parseObject(data, UserInfoBean.class));
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    //用绑定的手机号和短信验证码登录
    @Override
    public void getToken(String phone, String code, String openId) {
        mBaseView.showLoading();
        // The token request takes a plain string map rather than a JSON body.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("mobileCode", code);
        params.put("openId", openId);
        params.put("loginType", "authCode");
        // The client id and system id come from Config, so every token request from this class
        // sends the same two values.
        params.put("client_id", Config.CLIENT_ID);
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("grant_type", "user_login");
        params.put("mobileCodeType", "HINT");
        params.put("systemId", Config.SYSTEM_ID);
        addDisposable(mApiServer.getTokenS(params), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The response data is parsed into GetTokenBean. What happens to the token
                // afterwards is up to the view.
                mBaseView.setToken(JSONObject.parseObject(data, GetTokenBean.class));
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
