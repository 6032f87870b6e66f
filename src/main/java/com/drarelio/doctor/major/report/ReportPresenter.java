/*
 * Posts a report to the server and tells the view when it succeeds. createReport builds a JSON
 * body from the configured system id, the current user, the comma-joined file ids, the target id,
 * a fixed reportType of 1 and the reason, then sends it through addDisposable.
 */
package com.drarelio.doctor.major.report;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.Constants;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportPresenter extends BasePresenter<ReportContract.View> implements ReportContract.Presenter{

    public ReportPresenter(ReportContract.View mBaseView) {
        super(mBaseView);
    }

    @Override
    public void createReport(String reportObjectId, String reportReson,String reportFiles) {
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("systemId", Config.SYSTEM_ID);
        jsonBody.put("createdUserId", Constants.sUserId);
        jsonBody.put("reportFiles",reportFiles);
        jsonBody.put("reportObjectId",reportObjectId);
        jsonBody.put("reportType",1);
        jsonBody.put("reportReson",reportReson);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toJSONString());
        // Unlike the registration calls, this observer is created without the view and no loading
        // is shown first. Success only triggers reportResult, and errors are only toasted.
        addDisposable(mApiServer.createReport(requestBody), new BaseObserver() {
            @Override
            public void onSuccess(String responseJsonData) {
                mBaseView.reportResult();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }
}
