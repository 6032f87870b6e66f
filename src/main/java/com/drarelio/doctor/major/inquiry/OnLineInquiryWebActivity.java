/*
 * Opens the doctor detail web page and hands the launch ids to its JavaScript. Either actionStart
 * puts the department, doctor and type ids, plus an optional disease species id, into intent
 * extras along with the page url and isCache false. initView copies those extras into fields.
 * androidAndJs then registers a bridge object named android, whose webData returns the ids and the
 * current user id as one JSON string.
 */
package com.drarelio.doctor.major.inquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.web.BaseWebViewActivity;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;

public class OnLineInquiryWebActivity extends BaseWebViewActivity {

    private String mDepartmentId;
    private String mDoctorId;
    private String mType;
    private String mDiseaseSpeciesId;

    /**
     * Launches without a disease species id, so initView reads null for it because getStringExtra
     * returns null for a missing key.
     */
    public static void actionStart(Context context, String departmentId, String doctorId, String type) {
        Intent intent = new Intent(context, OnLineInquiryWebActivity.class);
        intent.putExtra("url", WebUrl.DOCTOR_DETAIL);
        intent.putExtra("departmentId", departmentId);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("type", type);
        intent.putExtra("isCache", false);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String departmentId, String doctorId, String type, String diseaseSpeciesId) {
        Intent intent = new Intent(context, OnLineInquiryWebActivity.class);
        intent.putExtra("url", WebUrl.DOCTOR_DETAIL);
        intent.putExtra("departmentId", departmentId);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("type", type);
        intent.putExtra("diseaseSpeciesId", diseaseSpeciesId);
        intent.putExtra("isCache", false);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mDepartmentId = getIntent().getStringExtra("departmentId");
        mDoctorId = getIntent().getStringExtra("doctorId");
        mType = getIntent().getStringExtra("type");
        mDiseaseSpeciesId = getIntent().getStringExtra("diseaseSpeciesId");
        // The extras are copied before the base setup runs, so the fields already hold the ids
        // when it does.
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        // Page scripts reach the bridge as android, for example android.webData().
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new OnLineInquiryInterface(mActivity));
    }

    @Override
    public String getActivityTitle() {
        return "医生详情";
    }

    public class OnLineInquiryInterface extends AndroidInterface {
        public OnLineInquiryInterface(Activity activity) {
            super(activity);
        }

        /**
         * Without this annotation the method cannot be called from page JavaScript.
         */
        @JavascriptInterface
        @Override
        public String webData() {
            JSONObject object = new JSONObject();
            object.put("doctorId", mDoctorId);
            object.put("departmentId", mDepartmentId);
            // This is read on each call, so the page gets the user id current when it asks, not
            // the one at launch.
            object.put("userId", Constants.sUserId);
            object.put("type", mType);
            object.put("diseaseSpeciesId", mDiseaseSpeciesId);
            return object.toJSONString();
        }
    }
}
