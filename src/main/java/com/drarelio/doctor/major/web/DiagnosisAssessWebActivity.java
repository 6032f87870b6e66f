/*
 * Opens the assessment questionnaire page at WebUrl.ASSESSTOPIC and passes questionnaire ids, a
 * label and an example id to its script. actionStart carries these as extras, and initView copies
 * them into fields and wraps the single label in a list. webData returns all of them, plus the
 * current user id, as JSON when the page asks.
 */
package com.drarelio.doctor.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;

import java.util.ArrayList;

/**
 * Info : 诊断评估
 */
public class DiagnosisAssessWebActivity extends BaseWebViewActivity {
    private String label;
    private String evaluativeExampleId;
    private ArrayList<String> labels;
    private ArrayList<String> userQuestionnaireIds;

    public static void actionStart(Context context, ArrayList<String> userQuestionnaireIds, String label, String evaluativeExampleId) {
        Intent intent = new Intent(context, DiagnosisAssessWebActivity.class);
        intent.putExtra("url", WebUrl.ASSESSTOPIC);
        // The ArrayList goes in as a serializable extra; initView reads it back with
        // getStringArrayListExtra.
        intent.putExtra("userQuestionnaireIds", userQuestionnaireIds);
        intent.putExtra("label", label);
        intent.putExtra("evaluativeExampleId", evaluativeExampleId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        userQuestionnaireIds = getIntent().getStringArrayListExtra("userQuestionnaireIds");
        label = getIntent().getStringExtra("label");
        evaluativeExampleId = getIntent().getStringExtra("evaluativeExampleId");

        // webData sends labels as a list, so the one label becomes a one-element list: label "A"
        // is sent as ["A"].
        labels = new ArrayList<>();
        labels.add(label);
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new DiagnosisAssessInterface(mActivity));
    }

    @Override
    public String getActivityTitle() {
        return "测量评估表";
    }

    /**
     * WebActivity必须集成AndroidInterface
     */
    public class DiagnosisAssessInterface extends AndroidInterface {
        public DiagnosisAssessInterface(Activity mActivity) {
            super(mActivity);

        }

        @Override
        @JavascriptInterface
        public String webData() {
            JSONObject obj = new JSONObject();
            //传给h5
            obj.put("userQuestionnaireIds", userQuestionnaireIds);
            obj.put("labels", labels);
            // Constants.sUserId is read each time the page calls webData, not when the screen
            // starts.
            obj.put("userId", Constants.sUserId);
            obj.put("evaluativeExampleId", evaluativeExampleId);
            return obj.toJSONString();
        }

    }
}
