/*
 * Runs the settings screen's upgrade check. It posts this app's system id and a fixed platform
 * value, parses the reply into an UpdateBean and passes it to View.getAppUpdate. The view decides
 * what to do with the bean. A failed request shows only a toast.
 */
package com.drarelio.doctor.major.setting;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.major.bean.UpdateBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The settings screen's upgrade check.
 */
public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    public SettingPresenter(SettingContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getAppUpgrade() {
        JSONObject jsonBody = new JSONObject();
        // The system id comes from Config, and the platform value is the same on every call.
        jsonBody.put("systemId", Config.SYSTEM_ID);
        jsonBody.put("language", "Android");
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(json, jsonBody.toJSONString());

        // The request is registered with addDisposable, which ties it to the presenter's lifetime.
        addDisposable(mApiServer.getAppUpgrade(requestBody), new BaseObserver() {
            @Override
            public void onSuccess(String data) {
                // The parsed bean is passed on whole; the view compares versions and acts.
                mBaseView.getAppUpdate(JSONObject.parseObject(data, UpdateBean.class));
            }

            @Override
            public void onError(String msg) {
                // On failure getAppUpdate is not called, so the screen stays as it was.
                ToastUtils.showToast(msg);
            }
        });
    }
}
