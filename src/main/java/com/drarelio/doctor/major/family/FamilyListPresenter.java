/*
 * Loads the current user's family members and deletes one by id, on behalf of the family-list
 * view. Both calls show the view's loading state, post a UTF-8 JSON body through mApiServer and
 * register the request with addDisposable. On failure both show the error text as a toast.
 */
package com.drarelio.doctor.major.family;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.FamilyListBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FamilyListPresenter extends BasePresenter<FamilyListContract.View> implements FamilyListContract.Presenter {


    public FamilyListPresenter(FamilyListContract.View view) {
        super(view);
    }

    @Override
    public void setFamilyListData() {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        // userId is read from the shared static Constants.sUserId at call time.
        object.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());

        addDisposable(mApiServer.setFamilyListData(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String s) {
                // The whole response string is parsed into a FamilyListBean and passed on
                // unchanged.
                FamilyListBean familyListBean = JSONObject.parseObject(s, FamilyListBean.class);
                mBaseView.getFamilyListData(familyListBean);
            }

            @Override
            public void onError(String s) {
                ToastUtils.showToast(s);
            }
        });
    }

    @Override
    public void deleteFamily(String userPatientId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        // Only the id is sent. The view removes the row that holds this id.
        object.put("userPatientId", userPatientId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.deleteFamily(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String s) {
                // userPatientId is captured from the method argument, not read from the response,
                // so the view receives exactly the id this request asked to delete.
                mBaseView.deleteFamilyStatus(userPatientId);
            }

            @Override
            public void onError(String s) {
                ToastUtils.showToast(s);
            }
        });
    }
}
