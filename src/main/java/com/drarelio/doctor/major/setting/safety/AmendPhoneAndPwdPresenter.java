/*
 * Turns each screen action into one JSON POST to the API service and reports the outcome to the
 * view. Every method shows the loading state, builds a fastjson object, wraps it as a UTF-8 JSON
 * body, and registers the call with addDisposable under a BaseObserver tied to the view. On
 * success each method calls the matching view callback; on error it passes the message to the
 * view's onError. The phone-change and account-cancel calls also attach the stored user id and the
 * system id.
 */
package com.drarelio.doctor.major.setting.safety;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.Constants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AmendPhoneAndPwdPresenter extends BasePresenter<AmendPhoneAndPwdContract.View> implements AmendPhoneAndPwdContract.Presenter {
    public AmendPhoneAndPwdPresenter(AmendPhoneAndPwdContract.View baseView) {
        super(baseView);
    }

    @Override
    public void sendVerificationCode(String imgVerficationCode, String phone) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // The field keys are sent exactly as spelled here, so renaming them changes the request
        // the server receives.
        jsonObject.put("imgVerficationCode", imgVerficationCode);
        jsonObject.put("mobile", phone);
        // This is the same code-type value that the change-phone and cancel requests send with
        // their SMS code.
        jsonObject.put("mobileCodeType", "HINT");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.sendVerificationCode(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                mBaseView.VerificationCode();
            }

            @Override
            public void onError(String message) {
                mBaseView.onError(message);
            }
        });
    }

    @Override
    public void updateOneselfPasswords(String oldPasswords, String newPasswords, String confirmPasswords) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("oldPasswords", oldPasswords);
        jsonObject.put("newPasswords", newPasswords);
        jsonObject.put("userId", Constants.sUserId);
        jsonObject.put("confirmPasswords", confirmPasswords);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.updateOneselfPasswords(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                // Success reuses amendResult, which in password mode only shows a toast and closes
                // the screen.
                mBaseView.amendResult();
            }

            @Override
            public void onError(String message) {
                mBaseView.onError(message);
            }
        });
    }

    @Override
    public void updateOneselfMobile(String mobile, String mobileCode) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("mobileCode", mobileCode);
        jsonObject.put("userId", Constants.sUserId);
        jsonObject.put("systemId", Config.SYSTEM_ID);
        jsonObject.put("mobileCodeType", "HINT");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.updateOneselfMobile(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                mBaseView.amendResult();
            }

            @Override
            public void onError(String message) {
                mBaseView.onError(message);
            }
        });
    }

    @Override
    public void logoutMobile(String mobile, String mobileCode) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", mobile);
        jsonObject.put("mobileCode", mobileCode);
        jsonObject.put("userId", Constants.sUserId);
        jsonObject.put("systemId", Config.SYSTEM_ID);
        jsonObject.put("mobileCodeType", "HINT");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.logoutMobile(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                // Goes to logoutResult rather than amendResult, so the view clears login state
                // instead of closing.
                mBaseView.logoutResult();
            }

            @Override
            public void onError(String message) {
                mBaseView.onError(message);
            }
        });
    }

}
