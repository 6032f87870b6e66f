/*
 * Fetches the app's upgrade info. getAppUpgrade posts a UTF-8 JSON body of the system id and the
 * platform name through mApiServer, and the BaseObserver handed to addDisposable passes the parsed
 * result to the view or shows the error.
 */
package com.drarelio.doctor.major;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.major.bean.UpdateBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The main screen's upgrade check.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    public MainPresenter(MainContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getAppUpgrade() {
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("systemId", Config.SYSTEM_ID);
        jsonBody.put("language", "Android");
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(json, jsonBody.toJSONString());

        addDisposable(mApiServer.getAppUpgrade(requestBody), new BaseObserver() {
            @Override
            public void onSuccess(String data) {
                // The data string is parsed into an UpdateBean before the view sees it.
                mBaseView.getAppUpdate(JSONObject.parseObject(data, UpdateBean.class));
            }

            @Override
            public void onError(String msg) {
                // On failure only a toast is shown; the view gets no callback.
                ToastUtils.showToast(msg);
            }
        });
    }
}
