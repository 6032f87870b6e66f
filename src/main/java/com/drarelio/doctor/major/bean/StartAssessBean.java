/*
 * Wraps the ids returned when an assessment starts. DataBean holds one evaluativeExampleId and a
 * list of questionnaire ids, and both are passed through without copying.
 */
package com.drarelio.doctor.major.bean;

import java.util.ArrayList;

/**
 * A started assessment.
 */
public class StartAssessBean {
    // the envelope BaseObserver reads: code 0 = success, else msg
    private int code;
    private String msg;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The field is typed ArrayList rather than List, so the setter accepts only that type. An
         * unset list is null, not empty.
         */
        private ArrayList<String> userQuestionnaireIds;
        private String evaluativeExampleId;

        public ArrayList<String> getUserQuestionnaireIds() {
            return userQuestionnaireIds;
        }

        public void setUserQuestionnaireIds(ArrayList<String> userQuestionnaireIds) {
            this.userQuestionnaireIds = userQuestionnaireIds;
        }

        public String getEvaluativeExampleId() {
            return evaluativeExampleId;
        }

        public void setEvaluativeExampleId(String evaluativeExampleId) {
            this.evaluativeExampleId = evaluativeExampleId;
        }
    }
}
