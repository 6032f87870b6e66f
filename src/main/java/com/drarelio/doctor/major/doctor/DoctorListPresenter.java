/*
 * Requests one page of a department recommendation's detail. getDepartmentRecommendDetail calls
 * showLoading on the view and posts a JSON body with pageSize, currentPage and
 * departmentRecommendId to the API server. On success it parses the response into an EducationBean
 * and hands it to the view. The subscription is tracked through addDisposable from BasePresenter.
 */
package com.drarelio.doctor.major.doctor;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.bean.EducationBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DoctorListPresenter extends BasePresenter<DoctorListContract.View> implements DoctorListContract.Presenter {
    public DoctorListPresenter(DoctorListContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getDepartmentRecommendDetail(int page,int pageSize, String departmentRecommendId) {
        mBaseView.showLoading();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageSize", pageSize);
        // The caller's page counter is sent as currentPage; page 2 gives
        // {"pageSize":20,"currentPage":2,"departmentRecommendId":...}.
        jsonObject.put("currentPage", page);
        jsonObject.put("departmentRecommendId", departmentRecommendId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());

        addDisposable(
                mApiServer.getDepartmentRecommendDetail(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String response) {
                        // fastjson fills EducationBean's fields from the matching keys in the
                        // response, and it ignores keys that have no matching field.
                        EducationBean educationBean=JSONObject.parseObject(response,EducationBean.class);
                        mBaseView.getDepartmentRecommendDetail(educationBean);
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }
}
