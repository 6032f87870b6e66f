package com.drarelio.doctor.major.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's family members (patients). checkbox is list state only, not sent by the server.
 */
public class FamilyListBean {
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

    public static class DataBean implements Serializable {

        private String patientId;
        private String userPatientId;
        private String patientName;
        private String avatarUrl;
        private String sexTypeDictionaryId;
        private String sexTypeName;
        private int age;
        private String birthday;
        private String idCardType;
        private String idCardTypeName;
        private String idCardNumber;
        private int maritalStatus;
        private String mobile;
        private String relationTypeDictionaryId;
        private String relationTypeName;
        private boolean checkbox;

        public String getPatientId() {
            return patientId;
        }

        public void setPatientId(String patientId) {
            this.patientId = patientId;
        }

        public String getUserPatientId() {
            return userPatientId;
        }

        public void setUserPatientId(String userPatientId) {
            this.userPatientId = userPatientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getSexTypeDictionaryId() {
            return sexTypeDictionaryId;
        }

        public void setSexTypeDictionaryId(String sexTypeDictionaryId) {
            this.sexTypeDictionaryId = sexTypeDictionaryId;
        }

        public String getSexTypeName() {
            return sexTypeName;
        }

        public void setSexTypeName(String sexTypeName) {
            this.sexTypeName = sexTypeName;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getIdCardType() {
            return idCardType;
        }

        public void setIdCardType(String idCardType) {
            this.idCardType = idCardType;
        }

        public String getIdCardTypeName() {
            return idCardTypeName;
        }

        public void setIdCardTypeName(String idCardTypeName) {
            this.idCardTypeName = idCardTypeName;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public void setIdCardNumber(String idCardNumber) {
            this.idCardNumber = idCardNumber;
        }

        public int getMaritalStatus() {
            return maritalStatus;
        }

        public void setMaritalStatus(int maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRelationTypeDictionaryId() {
            return relationTypeDictionaryId;
        }

        public void setRelationTypeDictionaryId(String relationTypeDictionaryId) {
            this.relationTypeDictionaryId = relationTypeDictionaryId;
        }

        public String getRelationTypeName() {
            return relationTypeName;
        }

        public void setRelationTypeName(String relationTypeName) {
            this.relationTypeName = relationTypeName;
        }

        public boolean isCheckbox() {
            return checkbox;
        }

        public void setCheckbox(boolean checkbox) {
            this.checkbox = checkbox;
        }
    }
}
