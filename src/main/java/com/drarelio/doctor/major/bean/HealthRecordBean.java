/*
 * Holds a reply of health measurements: a code, a message, success and fail flags, and a list of
 * DataBean records. Each record holds one measured value for one patient. It also has the
 * measurement type's dictionary id, value and name, the reference range and unit, and a creation
 * time. Every value, range bound and timestamp is a String, so any numeric comparison or date
 * handling is left to the caller.
 */
package com.drarelio.doctor.major.bean;

import java.util.List;

public class HealthRecordBean {

    /**
     * The envelope fields default to 0, null and false until set. A new instance has neither flag
     * set and a null data list.
     */
    private int code;
    private String msg;
    private boolean success;
    private boolean fail;
    /**
     * Null until setData is called. Check it before looping, since an unset list and an empty list
     * are different cases here.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isFail() {
        return fail;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One measurement record, linked to a patient by patientId and to a collection by
     * healthAcquisitionId.
     */
    public static class DataBean {

        private String healthDataItemId;
        private String healthAcquisitionId;
        private String patientId;
        private String workId;
        /**
         * Kept as text. To compare it with the range it must be parsed first, because string order
         * is not numeric order: "120".compareTo("90") is negative, since '1' comes before '9'.
         */
        private String measureValue;
        /**
         * An int status code that defaults to 0 when unset. Nothing in this class ties it to the
         * measured value or the range.
         */
        private int measureStatus;
        private String healthTypeDictionaryId;
        private String healthTypeValue;
        private String healthTypeName;
        /**
         * Together with referMaxValue, this gives the reference range as two strings. Either one
         * may be null, and neither is checked for being a number or for min ≤ max.
         */
        private String referMinValue;
        private String referMaxValue;
        /**
         * Two separate unit fields, referUnit and unitDescr, are kept. Nothing here makes sure
         * they agree.
         */
        private String referUnit;
        private String unitDescr;
        /**
         * A plain string with no parsing or format check. Sorting records by it only gives time
         * order if every value uses the same fixed-width format.
         */
        private String createdTime;

        public String getHealthDataItemId() {
            return healthDataItemId;
        }

        public void setHealthDataItemId(String healthDataItemId) {
            this.healthDataItemId = healthDataItemId;
        }

        public String getHealthAcquisitionId() {
            return healthAcquisitionId;
        }

        public void setHealthAcquisitionId(String healthAcquisitionId) {
            this.healthAcquisitionId = healthAcquisitionId;
        }

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        public String getMeasureValue() {
            return measureValue;
        }

        public void setMeasureValue(String measureValue) {
            this.measureValue = measureValue;
        }

        public int getMeasureStatus() {
            return measureStatus;
        }

        public void setMeasureStatus(int measureStatus) {
            this.measureStatus = measureStatus;
        }

        public String getHealthTypeDictionaryId() {
            return healthTypeDictionaryId;
        }

        public void setHealthTypeDictionaryId(String healthTypeDictionaryId) {
            this.healthTypeDictionaryId = healthTypeDictionaryId;
        }

        public String getHealthTypeValue() {
            return healthTypeValue;
        }

        public void setHealthTypeValue(String healthTypeValue) {
            this.healthTypeValue = healthTypeValue;
        }

        public String getHealthTypeName() {
            return healthTypeName;
        }

        public void setHealthTypeName(String healthTypeName) {
            this.healthTypeName = healthTypeName;
        }

        public String getReferMinValue() {
            return referMinValue;
        }

        public void setReferMinValue(String referMinValue) {
            this.referMinValue = referMinValue;
        }

        public String getReferMaxValue() {
            return referMaxValue;
        }

        public void setReferMaxValue(String referMaxValue) {
            this.referMaxValue = referMaxValue;
        }

        public String getReferUnit() {
            return referUnit;
        }

        public void setReferUnit(String referUnit) {
            this.referUnit = referUnit;
        }

        public String getUnitDescr() {
            return unitDescr;
        }

        public void setUnitDescr(String unitDescr) {
            this.unitDescr = unitDescr;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }
    }
}
