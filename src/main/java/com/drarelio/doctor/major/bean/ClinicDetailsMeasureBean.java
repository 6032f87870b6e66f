package com.drarelio.doctor.major.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The self-assessments of one disease species. relationType "1" links a package (relationId).
 */
public class ClinicDetailsMeasureBean {
    // the envelope BaseObserver reads: code 0 = success, else msg
    private int code;
    private String msg;

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String label;
        private ArrayList<String> questionnaireIds;
        private String relationType;
        private String relationId;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public ArrayList<String> getQuestionnaireIds() {
            return questionnaireIds;
        }

        public void setQuestionnaireIds(ArrayList<String> questionnaireIds) {
            this.questionnaireIds = questionnaireIds;
        }

        public String getRelationType() {
            return relationType;
        }

        public void setRelationType(String relationType) {
            this.relationType = relationType;
        }

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }
    }
}
