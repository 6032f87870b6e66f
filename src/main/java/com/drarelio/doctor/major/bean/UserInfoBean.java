/*
 * Holds the reply for the current user's profile. The data part carries identity and contact
 * fields, ID-card details, three int counters and a double income figure.
 * BindingPresenter.getUserInfo parses the response body into this class with fastjson and hands
 * the result to its view.
 */
package com.drarelio.doctor.major.bean;

/**
 * The logged-in user. data is kept in Constants.mUserInfo.
 */
public class UserInfoBean {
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
         * Any string field the response omits stays null. Only the four numeric fields further
         * down fall back to a default value.
         */
        private String userId;
        private String mobile;
        /**
         * Uses the same key name as the openId that BindingPresenter sends with the phone number
         * when binding and when fetching a token.
         */
        private String openId;
        private String imPassword;
        private String nickName;
        private String realName;
        private String avatarUrl;
        private String sexName;
        private String idCardTypeName;
        private String idCardNumber;
        /**
         * The counters are plain ints. An absent value therefore reads as 0 and cannot be told
         * apart from a real zero.
         */
        private int patientNumber;
        private int couponNumber;
        private int healthNumber;
        /**
         * A double, unlike the counters above, so it can carry a fractional amount such as 12.5.
         * An absent value reads as 0.0.
         */
        private double incomeNumber;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getImPassword() {
            return imPassword;
        }

        public void setImPassword(String imPassword) {
            this.imPassword = imPassword;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getSexName() {
            return sexName;
        }

        public void setSexName(String sexName) {
            this.sexName = sexName;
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

        public int getPatientNumber() {
            return patientNumber;
        }

        public void setPatientNumber(int patientNumber) {
            this.patientNumber = patientNumber;
        }

        public int getCouponNumber() {
            return couponNumber;
        }

        public void setCouponNumber(int couponNumber) {
            this.couponNumber = couponNumber;
        }

        public int getHealthNumber() {
            return healthNumber;
        }

        public void setHealthNumber(int healthNumber) {
            this.healthNumber = healthNumber;
        }

        /**
         * Returns the raw double unchanged. Any rounding or money formatting is up to the caller.
         */
        public double getIncomeNumber() {
            return incomeNumber;
        }

        public void setIncomeNumber(double incomeNumber) {
            this.incomeNumber = incomeNumber;
        }
    }
}
