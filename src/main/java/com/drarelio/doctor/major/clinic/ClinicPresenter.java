/*
 * Sends the clinic screen's two network requests and hands each parsed response back to the view.
 * Both methods show loading, build a JSON body with fastjson, post it through mApiServer and
 * register the call with addDisposable. onSuccess parses the raw JSON string into the bean and
 * calls the matching view method. onError shows the message as a toast.
 */
package com.drarelio.doctor.major.clinic;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.bean.HospitalBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ClinicPresenter extends BasePresenter<ClinicContract.View> implements ClinicContract.Presenter {
    public ClinicPresenter(ClinicContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getHomeConfig(String code) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // typeCode is fixed, and only code varies with the caller.
        jsonObject.put("typeCode", "02");
        jsonObject.put("code", code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getHomeConfig(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String json) {
                HomeConfigBean bean = JSONObject.parseObject(json, HomeConfigBean.class);
                mBaseView.getHomeConfig(bean);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getHospital(String diseaseSpeciesId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // The body carries only the disease species id, and the parsed hospital response is passed
        // to the view as it arrives.
        jsonObject.put("diseaseSpeciesId", diseaseSpeciesId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.getHospital(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String json) {
                HospitalBean hospitalBean = JSONObject.parseObject(json, HospitalBean.class);
                mBaseView.getHospital(hospitalBean);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });

    }
}
