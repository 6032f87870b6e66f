/*
 * Sends registration requests for the signed-in user and hands the parsed results back to the
 * registration view. Each of the three methods takes the same path: show loading on the view,
 * build a fastjson object, serialize it as a UTF-8 JSON request body, and subscribe through
 * addDisposable with a BaseObserver bound to the view. On success the raw response string is
 * parsed into a bean and passed to the matching view callback. On error the message is only
 * toasted.
 */
package com.drarelio.doctor.major.registration;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.RegistrationDetailsBean;
import com.drarelio.doctor.major.bean.RegistrationOrderBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegistrationPresenter extends BasePresenter<RegistrationContract.View> implements RegistrationContract.Presenter {

    public RegistrationPresenter(RegistrationContract.View mBaseView) {
        super(mBaseView);
    }

    @Override
    public void setFamilyListData() {
        mBaseView.showLoading();
        JSONObject jsonBody = new JSONObject();
        // The user id is read from the static Constants.sUserId at call time, so the body carries
        // whatever that field holds when the method runs.
        jsonBody.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toJSONString());
        addDisposable(mApiServer.setFamilyListData(requestBody), new BaseObserver(mBaseView){
            @Override
            public void onSuccess(String responseJsonData) {
                // parseObject maps the whole response string onto the bean, and the result goes
                // straight to the view's getFamilyListData callback.
                FamilyListBean familyListBean = JSONObject.parseObject(responseJsonData, FamilyListBean.class);
                mBaseView.getFamilyListData(familyListBean);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    @Override
    public void getRegistrationDetails(String registeredRecordId) {
        mBaseView.showLoading();
        JSONObject jsonBody = new JSONObject();
        // The record id is sent as given, with no check here for null or empty.
        jsonBody.put("registeredRecordId",registeredRecordId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toJSONString());
        addDisposable(mApiServer.getRegistered(requestBody), new BaseObserver(mBaseView){
            @Override
            public void onSuccess(String responseJsonData) {
                RegistrationDetailsBean detailsBean = JSONObject.parseObject(responseJsonData, RegistrationDetailsBean.class);
                mBaseView.getRegistrationDetails(detailsBean);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    @Override
    public void createRegistration(String clinicId, String consumerId) {
        mBaseView.showLoading();
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("clinicId",clinicId);
        jsonBody.put("consumerId",consumerId);
        // Besides the two ids, the order carries the configured business type, the current user
        // and a fixed orderSource sent as the string "2".
        jsonBody.put("businessTypeId", Config.businessTypeId);
        jsonBody.put("userId",Constants.sUserId);
        jsonBody.put("orderSource","2");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toJSONString());
        addDisposable(mApiServer.createRegisteredOrder(requestBody), new BaseObserver(mBaseView){
            @Override
            public void onSuccess(String responseJsonData) {
                RegistrationOrderBean registrationOrderBean = JSONObject.parseObject(responseJsonData, RegistrationOrderBean.class);
                // The parsed order goes to the view's createOrder callback, which decides what
                // happens next.
                mBaseView.createOrder(registrationOrderBean);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

}
