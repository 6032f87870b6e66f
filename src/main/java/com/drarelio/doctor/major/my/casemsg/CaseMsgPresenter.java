/*
 * Requests one page of consultation records for a patient on behalf of either fragment and hands
 * the parsed reply back to the view. The loading indicator is asked for before the request goes
 * out. The call is handed to addDisposable together with a BaseObserver built on the same view.
 */
package com.drarelio.doctor.major.my.casemsg;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.CaseMsgBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *包名: com.drarelio.doctor.major.my.casemsg
 */
public class CaseMsgPresenter extends BasePresenter<CaseMsgContract.View> implements CaseMsgContract.Presenter {

    public CaseMsgPresenter(CaseMsgContract.View baseView) {
        super(baseView);
    }

    @Override
    public void setConsultation(int currentPage, int pageSize, String patientId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("currentPage", currentPage);
        jsonObject.put("pageSize", pageSize);
        // The customer id is not a parameter but comes from the shared Constants.sUserId, so it
        // must be set before any page is asked for.
        jsonObject.put("customerId", Constants.sUserId);
        jsonObject.put("patientId", patientId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.setConsultation(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String json) {
                // fastjson maps the raw JSON string onto CaseMsgBean before the view sees it.
                CaseMsgBean bean = JSONObject.parseObject(json, CaseMsgBean.class);
                mBaseView.getConsultation(bean);
            }

            @Override
            public void onError(String msg) {
                // The view shows the message and takes back a page it had moved on to.
                mBaseView.onError(msg);
            }
        });
    }
}
