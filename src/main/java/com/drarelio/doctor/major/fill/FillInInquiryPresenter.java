/*
 * Turns the activity's requests into JSON POST calls and hands parsed results back to the view.
 * Each method shows loading, builds a fastjson object, wraps it as a UTF-8 JSON body and
 * subscribes through addDisposable with a BaseObserver. On success the response string is parsed
 * into a bean and passed to the view, and errors are shown as a toast. createOrder and
 * offlineCreteOrder both report back through getCreateStatus.
 */
package com.drarelio.doctor.major.fill;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.FillInInquiryOrderBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FillInInquiryPresenter extends BasePresenter<FillInInquiryContract.View> implements FillInInquiryContract.Presenter {

    public FillInInquiryPresenter(FillInInquiryContract.View view) {
        super(view);
    }

    @Override
    public void setFamilyListData() {
        mBaseView.showLoading();
        JSONObject param = new JSONObject();
        // The only field sent is the static user id from Constants.
        param.put("userId", Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toJSONString());
        addDisposable(mApiServer.setFamilyListData(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                // The parsed bean is handed to the view without checks; the view copes with null
                // data itself.
                FamilyListBean bean = JSONObject.parseObject(result, FamilyListBean.class);
                FillInInquiryPresenter.this.mBaseView.getFamilyListData(bean);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void createOrder(boolean allergies, String doctorScheduleId, boolean medicalHistory, String patientId, String allergiesDescription, String attachmentId, String conditionDescription, String medicalHistoryDescription) {
        mBaseView.showLoading();
        JSONObject param = new JSONObject();
        param.put("allergies", allergies);
        param.put("businessTypeId", Config.businessTypeId);
        // customerId is the same static user id that the family list request sends.
        param.put("customerId", Constants.sUserId);
        param.put("doctorScheduleId", doctorScheduleId);
        param.put("medicalHistory", medicalHistory);
        param.put("patientId", patientId);
        param.put("allergiesDescription", allergiesDescription);
        // fastjson leaves out null values by default when serializing, so with no successful
        // uploads attachmentId is absent from the body rather than sent as null.
        param.put("attachmentId", attachmentId);
        param.put("conditionDescription", conditionDescription);
        param.put("medicalHistoryDescription", medicalHistoryDescription);
        // orderSource is sent as the same fixed number in both order requests.
        param.put("orderSource", 2);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toJSONString());
        addDisposable(mApiServer.createOrder(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                FillInInquiryOrderBean bean = JSONObject.parseObject(result, FillInInquiryOrderBean.class);
                FillInInquiryPresenter.this.mBaseView.getCreateStatus(bean);

            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });

    }

    @Override
    public void offlineCreteOrder(String doctorScheduleId, String patientId) {
        mBaseView.showLoading();
        JSONObject param = new JSONObject();
        param.put("businessTypeId", Config.businessTypeId);
        param.put("customerId", Constants.sUserId);
        param.put("doctorScheduleId", doctorScheduleId);
        param.put("patientId", patientId);
        param.put("orderSource", 2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toJSONString());
        addDisposable(mApiServer.offlineCreteOrder(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                FillInInquiryOrderBean bean = JSONObject.parseObject(result, FillInInquiryOrderBean.class);
                FillInInquiryPresenter.this.mBaseView.getCreateStatus(bean);

            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });


    }

}
