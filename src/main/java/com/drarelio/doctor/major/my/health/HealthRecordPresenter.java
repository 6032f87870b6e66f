/*
 * Sends the four patient record requests defined by HealthRecordContract. Each method shows
 * loading, puts its arguments into a fastjson JSONObject, posts it as a UTF-8 JSON body through
 * mApiServer, and passes the call to addDisposable with a BaseObserver. On success, the data
 * string is parsed into the matching bean and handed to the view's get method. Paged requests send
 * currentPage and pageSize exactly as the caller gives them, so the view alone keeps track of
 * which page it asked for.
 */
package com.drarelio.doctor.major.my.health;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.AlarmMsgBean;
import com.drarelio.doctor.major.bean.AssessRecordBean;
import com.drarelio.doctor.major.bean.HealthRecordBean;
import com.drarelio.doctor.major.bean.ServePlanBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds a JSON body for each request and passes the parsed response to the view. A failed
 * request goes to the view's onError, and the view's get callback is not called.
 */
public class HealthRecordPresenter extends BasePresenter<HealthRecordContract.View> implements HealthRecordContract.Presenter {

    public HealthRecordPresenter(HealthRecordContract.View baseView) {
        super(baseView);
    }

    @Override
    public void setHealthRecord(String patientId) {
        // showLoading runs before every request, including each load-more page.
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // Only patientId is sent, because health data has no paging fields.
        jsonObject.put("patientId",patientId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.setHealthRecord(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // fastjson maps the data string onto HealthRecordBean by field name; a field
                // missing from the response keeps its default value.
                HealthRecordBean healthRecordBean = JSONObject.parseObject(data, HealthRecordBean.class);
                mBaseView.getHealthRecord(healthRecordBean);
            }

            @Override
            public void onError( String msg) {
                // Forwarded to the view so it can react; HealthRecordFragment2, for example, steps
                // its page counter back.
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void alarmMsg(int currentPage, int pageSize, String patientId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // The body key is currentPage even where the view's own field is called page.
        jsonObject.put("currentPage",currentPage);
        jsonObject.put("pageSize",pageSize);
        jsonObject.put("patientId",patientId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.setAlarmMsg(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                AlarmMsgBean alarmMsgBean = JSONObject.parseObject(data, AlarmMsgBean.class);
                mBaseView.getAlarmMsg(alarmMsgBean);
            }

            @Override
            public void onError( String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void setServePlan(int currentPage, int pageSize, String patientId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("currentPage",currentPage);
        jsonObject.put("pageSize",pageSize);
        // The serve plan request also carries the shared Config.businessTypeId.
        jsonObject.put("businessTypeId", Config.businessTypeId);
        jsonObject.put("patientId",patientId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.setServePlan(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                ServePlanBean servePlanBean = JSONObject.parseObject(data, ServePlanBean.class);
                mBaseView.getServePlan(servePlanBean);
            }

            @Override
            public void onError(String msg) {
                mBaseView.onError(msg);
            }
        });
    }

    @Override
    public void setAssessReport(int currentPage, int pageSize, String patientId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("currentPage",currentPage);
        jsonObject.put("pageSize",pageSize);
        // The assess report request also carries the user id held in Constants.sUserId.
        jsonObject.put("userId", Constants.sUserId);
        jsonObject.put("patientId",patientId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.setAssessReport(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // Parsed the same way as the other replies, into AssessRecordBean, whose record
                // list the views show or append.
                AssessRecordBean assessRecordBean = JSONObject.parseObject(data, AssessRecordBean.class);
                mBaseView.getAssessReport(assessRecordBean);
            }

            @Override
            public void onError( String msg) {
                mBaseView.onError(msg);
            }
        });
    }
}
