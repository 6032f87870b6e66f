/*
 * Requests a verification code for a mobile number and passes the parsed LoginCodeBean to a
 * listener supplied by the caller. The request is registered through addDisposable, so detachView
 * can dispose of it if it is still pending.
 */
package com.drarelio.doctor.major.login;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.bean.LoginCodeBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginModel extends BasePresenter {
    //获取验证码
    public void getCode(String mobile, final OnCodeListener onCodeListener){
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("mobile",mobile);
        jsonBody.put("codeSize",4);
        MediaType json= MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(json, jsonBody.toJSONString());

        addDisposable(mApiServer.getCode(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                LoginCodeBean loginCodeBean =JSONObject.parseObject(data,LoginCodeBean.class);
                // The listener may be null; the parsed result is then dropped.
                if (onCodeListener != null) {
                    onCodeListener.getCode(loginCodeBean);
                }
            }

            @Override
            public void onError(String msg) {
                // On failure the listener is never called, so the caller gets no failure signal
                // beyond this toast.
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void detachView() {
        // Disposes of the requests that getCode registered.
        removeDisposable();
    }

    public interface OnCodeListener {
        void getCode(LoginCodeBean loginCodeBean);
    }
}
