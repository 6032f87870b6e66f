/*
 * Sends the server requests for the add-family-member screen: a dictionary lookup, creating a
 * member and updating a member. Each method first shows the view's loading state and builds a
 * fastjson object. It then posts that object as a UTF-8 JSON body through mApiServer and registers
 * the call with addDisposable, paired with a BaseObserver bound to the same view. Results reach
 * the view only through getDiscover, addFamilySucceed and updateFamily, or as a toast on add or
 * update errors.
 */
package com.drarelio.doctor.major.family;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.GetDiscoverBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddFamilyPresenter extends BasePresenter<AddFamilyContract.View> implements AddFamilyContract.Presenter {

    public AddFamilyPresenter(AddFamilyContract.View view) {
        super(view);
    }

    @Override
    public void setDiscover(String dictionaryKey) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("dictionaryKey", dictionaryKey);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.setDiscover(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String s) {
                GetDiscoverBean getDiscoverBean = JSONObject.parseObject(s, GetDiscoverBean.class);
                mBaseView.getDiscover(getDiscoverBean);
            }

            @Override
            public void onError(String s) {
            }
        });
    }

    @Override
    public void setFamilyData(String avatar, String birthday, String idCardNumber, String idCardType, String mobile, String patientName, String relationTypeDictionaryId, String sexTypeDictionaryId, String sexTypeValue, String maritalStatus) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("avatar", avatar);
        object.put("birthday", birthday);
        object.put("idCardNumber", idCardNumber);
        object.put("idCardType", idCardType);
        object.put("mobile", mobile);
        object.put("patientName", patientName);
        object.put("relationTypeDictionaryId", relationTypeDictionaryId);
        object.put("sexTypeDictionaryId", sexTypeDictionaryId);
        object.put("sexTypeValue", sexTypeValue);
        // sourceType is always 2. userId is read from the shared static Constants.sUserId at call
        // time, so the body carries whatever value it holds then.
        object.put("sourceType", 2);
        object.put("userId", Constants.sUserId);
        object.put("maritalStatus", maritalStatus);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.AddFamilyData(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String s) {
                // The response body is not read here; success only tells the view that the member
                // was added.
                mBaseView.addFamilySucceed();
            }

            @Override
            public void onError(String s) {
                ToastUtils.showToast(s);
            }
        });
    }

    @Override
    public void updateFamilyData(String patientId, String avatar, String birthday, String idCardNumber, String idCardType, String mobile, String patientName, String relationTypeDictionaryId, String sexTypeDictionaryId, String sexTypeValue,String maritalStatus) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("avatar", avatar);
        object.put("patientId",patientId);
        object.put("birthday", birthday);
        object.put("idCardNumber", idCardNumber);
        object.put("idCardType", idCardType);
        object.put("mobile", mobile);
        object.put("patientName", patientName);
        object.put("relationTypeDictionaryId", relationTypeDictionaryId);
        object.put("sexTypeDictionaryId", sexTypeDictionaryId);
        object.put("sexTypeValue", sexTypeValue);
        object.put("sourceType", 2);
        object.put("maritalStatus", maritalStatus);
        object.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.updateFamilyData(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String s) {
                mBaseView.updateFamily();
            }

            @Override
            public void onError(String s) {
                ToastUtils.showToast(s);
            }
        });
    }
}
