/*
 * Fetches the live tab's home config for a given code and passes the parsed HomeConfigBean to the
 * view. The typeCode is fixed, and only the code varies by caller. The request is registered with
 * addDisposable so it is tied to the presenter's lifetime.
 */
package com.drarelio.doctor.major.health.live;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.health.HealthContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The live tab's config (typeCode "07") by code.
 */
public class LivePresenter extends BasePresenter<HealthContract.View> implements HealthContract.Presenter {

    public LivePresenter(HealthContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getHomeConfig(String code) {
        JSONObject object = new JSONObject();
        object.put("code", code);
        // The type code is the same for every request; LiveFragment supplies "002" as the code.
        object.put("typeCode", "07");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.getHomeConfig(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String json) {
                // The view receives the bean as parsed, and checks for missing data itself.
                mBaseView.getHomeConfig(JSONObject.parseObject(json, HomeConfigBean.class));
            }

            @Override
            public void onError(String errorMsg) {
                // On failure the view is not called, so LiveFragment builds no pages and leaves
                // the tabs as they were.
                ToastUtils.showToast(errorMsg);
            }
        });
    }
}
