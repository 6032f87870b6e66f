/*
 * Drives the login screen's network calls. It requests an SMS code, trades either that code or a
 * WeChat auth code for a token, loads the user's profile and checks for an app upgrade. Each
 * method builds a request, registers it with addDisposable and passes the parsed bean to a
 * matching LoginContract.View callback. Both token flows end in setToken, so the view handles them
 * in the same way. getUserInfo uses whatever Constants.sUserId holds at call time.
 */
package com.drarelio.doctor.major.login;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.GetTokenBean;
import com.drarelio.doctor.major.bean.UpdateBean;
import com.drarelio.doctor.major.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/****************************************
 * 功能说明: 登录业务逻辑层
 *****************************************/
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View baseView) {
        super(baseView);
    }

    //验证码登录获取验证码
    @Override
    public void sendVerificationCode(String mobile, String imgVerficationCode) {
        // The loading indicator is shown before the request; the observer receives mBaseView.
        mBaseView.showLoading();
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("mobile", mobile);
        jsonBody.put("imgVerficationCode", imgVerficationCode);
        // getToken and wxLogin later send this same "HINT" type with their token request.
        jsonBody.put("mobileCodeType", "HINT");
        MediaType json= MediaType.parse("application/json; charset=utf-8");
        // The JSON body is sent as UTF-8 application/json. The token calls instead pass a string
        // map to getTokenS.
        RequestBody requestBody = RequestBody.create(json, jsonBody.toJSONString());

        addDisposable(mApiServer.sendVerificationCode(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The response payload is ignored; the view is only told that the code was sent.
                mBaseView.VerificationCode();
            }

            @Override
            public void onError(String msg) {
                // Failures are only toasted here and do not reach mBaseView.onError, unlike the
                // token and user-info calls.
                ToastUtils.showToast(msg);
            }
        });
    }

    //获取token
    @Override
    public void getToken(String mobile, String mobileCode) {
        mBaseView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("mobileCode", mobileCode);
        // "authCode" selects login by SMS code. wxLogin sends "weChat" to the same endpoint.
        params.put("loginType", "authCode");
        params.put("client_id", Config.CLIENT_ID);
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("grant_type", "user_login");
        params.put("mobileCodeType", "HINT");
        params.put("systemId", Config.SYSTEM_ID);
        // getToken and wxLogin share getTokenS. They differ only in loginType, the blank mobile
        // fields and the extra authCode.
        addDisposable(mApiServer.getTokenS(params), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The response is parsed into GetTokenBean and passed unchanged to setToken; a
                // failed request goes to the view's onError.
                GetTokenBean getTokenBean = JSONObject.parseObject(data, GetTokenBean.class);
                mBaseView.setToken(getTokenBean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    //微信登录
    @Override
    public void wxLogin(String authCode) {
        mBaseView.showLoading();
        Map<String, String> params = new HashMap<>();
        // The mobile and mobileCode keys are sent with empty strings rather than left out.
        params.put("mobile", "");
        params.put("mobileCode", "");
        params.put("loginType", "weChat");
        params.put("client_id", Config.CLIENT_ID);
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("grant_type", "user_login");
        params.put("mobileCodeType", "HINT");
        params.put("authCode", authCode);
        params.put("systemId", Config.SYSTEM_ID);
        addDisposable(mApiServer.getTokenS(params), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                GetTokenBean getTokenBean = JSONObject.parseObject(data, GetTokenBean.class);
                mBaseView.setToken(getTokenBean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    //获取用户信息
    @Override
    public void getUserInfo() {
        mBaseView.showLoading();

        // The user id is read from the shared Constants field at call time.
        addDisposable(mApiServer.getUserInfo(Constants.sUserId),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String data) {
                        UserInfoBean userInfoBean = JSONObject.parseObject(data, UserInfoBean.class);
                        mBaseView.setUserInfo(userInfoBean);
                    }

                    @Override
                    public void onError(String msg) {
                        // Like the token calls, failures go to the view's onError.
                        mBaseView.onError(msg);
                    }
                });
    }

    //检查app最新版本
    @Override
    public void getAppUpgrade() {
        // No loading indicator is shown here, and the observer below is built without the view.
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("systemId", Config.SYSTEM_ID);
        // The "language" field carries the platform name "Android".
        jsonBody.put("language", "Android");
        MediaType json= MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(json, jsonBody.toJSONString());

        addDisposable(mApiServer.getAppUpgrade(requestBody), new BaseObserver() {
            @Override
            public void onSuccess(String data) {
                UpdateBean update = JSONObject.parseObject(data, UpdateBean.class);
                // The parsed UpdateBean is passed to the view.
                mBaseView.getAppUpdate(update);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
