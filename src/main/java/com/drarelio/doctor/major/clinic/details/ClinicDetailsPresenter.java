/*
 * Fetches the clinic details screen's data from the API server and hands each reply to the view.
 * Every request takes the same path: show the loading state, put the arguments in a fastjson
 * object, send it as a UTF-8 JSON body through mApiServer, and register the observer with
 * addDisposable. On success the reply string is parsed into that call's bean and passed to the
 * matching view callback. On error the message is shown as a toast and the view gets no callback.
 * The requests share no state, so they can be called in any order.
 */
package com.drarelio.doctor.major.clinic.details;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.ClinicDetailsDoctorBean;
import com.drarelio.doctor.major.bean.ClinicDetailsInfoBean;
import com.drarelio.doctor.major.bean.ClinicDetailsMeasureBean;
import com.drarelio.doctor.major.bean.ClinicDetailsServeDate;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.StartAssessBean;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ClinicDetailsPresenter extends BasePresenter<ClinicDetailsContract.View> implements ClinicDetailsContract.Presenter {

    public ClinicDetailsPresenter(ClinicDetailsContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getDetailsInfo(String diseaseSpeciesId) {
        // No method in this class ends the loading state; its success and error handlers only
        // parse, forward or toast.
        mBaseView.showLoading();

        JSONObject saveInfo = new JSONObject();
        saveInfo.put("diseaseSpeciesId", diseaseSpeciesId);
        // The body is the JSON text of saveInfo, so an id of "12" is sent as
        // {"diseaseSpeciesId":"12"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), saveInfo.toJSONString());
        addDisposable(mApiServer.getDetailsInfo(body), new BaseObserver(mBaseView) {


                    @Override
                    public void onSuccess(String response) {
                        // fastjson maps the reply's fields onto the bean by name, and a field
                        // missing from the reply keeps the bean's default value.
                        ClinicDetailsInfoBean detailsBean = JSONObject.parseObject(response, ClinicDetailsInfoBean.class);
                        mBaseView.getDetailsInfo(detailsBean);
                    }

                    @Override
                    public void onError(String msg) {
                        // Errors only toast, so the view is not called and keeps whatever it
                        // showed before.
                        ToastUtils.showToast(msg);
                    }
                });
    }

    @Override
    public void getMeasureDate(String diseaseSpeciesId) {
        mBaseView.showLoading();

        JSONObject saveInfo = new JSONObject();
        saveInfo.put("diseaseSpeciesId", diseaseSpeciesId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), saveInfo.toJSONString());
        addDisposable(mApiServer.getMeasureDate(body), new BaseObserver(mBaseView) {


                    @Override
                    public void onSuccess(String response) {
                        // The measure reply is parsed the same way and goes to getMeasureDate.
                        ClinicDetailsMeasureBean detailsBean = JSONObject.parseObject(response, ClinicDetailsMeasureBean.class);
                        mBaseView.getMeasureDate(detailsBean);

                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }


    @Override
    public void getDoctorDate(String diseaseSpeciesId) {
        mBaseView.showLoading();

        JSONObject saveInfo = new JSONObject();
        saveInfo.put("diseaseSpeciesId", diseaseSpeciesId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), saveInfo.toJSONString());
        addDisposable(mApiServer.getDoctorDate(body), new BaseObserver(mBaseView) {


                    @Override
                    public void onSuccess(String response) {
                        // The presenter's getDoctorDate answers through the view's getDoctorData.
                        ClinicDetailsDoctorBean detailsBean = JSONObject.parseObject(response, ClinicDetailsDoctorBean.class);
                        mBaseView.getDoctorData(detailsBean);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    /**
     * Uses the same request shape as getDetailsInfo against the serve date endpoint, and the reply
     * becomes a ClinicDetailsServeDate for the view's getServeDate.
     */
    public void getServeDate(String diseaseSpeciesId) {
        mBaseView.showLoading();

        JSONObject saveInfo = new JSONObject();
        saveInfo.put("diseaseSpeciesId", diseaseSpeciesId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), saveInfo.toJSONString());
        addDisposable(mApiServer.getServeDate(body), new BaseObserver(mBaseView) {


                    @Override
                    public void onSuccess(String response) {
                        ClinicDetailsServeDate detailsBean = JSONObject.parseObject(response, ClinicDetailsServeDate.class);
                        mBaseView.getServeDate(detailsBean);

                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    @Override
    public void setFamilyListData() {
        mBaseView.showLoading();

        JSONObject saveInfo = new JSONObject();
        // The family list is keyed by the shared static Constants.sUserId, which must be set
        // before this call; no disease species id is sent.
        saveInfo.put("userId", Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), saveInfo.toJSONString());
        addDisposable(mApiServer.setFamilyListData(body), new BaseObserver(mBaseView) {


                    @Override
                    public void onSuccess(String response) {
                        FamilyListBean detailsBean = JSONObject.parseObject(response, FamilyListBean.class);
                        // The reply goes to getFamilyListData, the view callback paired with this
                        // request.
                        mBaseView.getFamilyListData(detailsBean);

                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    @Override
    public void startAssess(String actualUserId, ArrayList<String> questionnaireIds, String packageId) {
        mBaseView.showLoading();

        JSONObject saveInfo = new JSONObject();
        // The body has four fields: the user from Constants.sUserId, the actualUserId chosen by
        // the caller, the questionnaire ids, which fastjson writes as a JSON array such as
        // ["a","b"], and the package id.
        saveInfo.put("userId", Constants.sUserId);
        saveInfo.put("actualUserId", actualUserId);
        saveInfo.put("questionnaireIds", questionnaireIds);
        saveInfo.put("packageId", packageId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), saveInfo.toJSONString());
        addDisposable(mApiServer.startAssess(body), new BaseObserver(mBaseView) {


                    @Override
                    public void onSuccess(String response) {
                        StartAssessBean detailsBean = JSONObject.parseObject(response, StartAssessBean.class);
                        // On success the parsed StartAssessBean goes to getAssess; an error only
                        // toasts, as in the other calls.
                        mBaseView.getAssess(detailsBean);

                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }
}
