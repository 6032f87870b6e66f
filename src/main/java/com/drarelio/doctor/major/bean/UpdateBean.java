/*
 * Wraps the latest version data under the status fields. DataBean holds the version text, a hint,
 * a download address and two flags, all passed through unchanged.
 */
package com.drarelio.doctor.major.bean;

/**
 * The newest app version. updateNow forces the update; alert is the audit switch.
 */
public class UpdateBean {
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
         * appVersion is text, so comparing versions with String.compareTo goes wrong past single
         * digits: "1.10" sorts before "1.9". The safe way is to split on dots and compare the
         * parts as numbers.
         */
        private String appVersion;
        private String hintMessage;
        private String updateUrl;
        /**
         * Both flags are primitive booleans, so an unset flag reads false, which means no forced
         * update and the audit switch off.
         */
        private boolean updateNow;
        private boolean alert;

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getHintMessage() {
            return hintMessage;
        }

        public void setHintMessage(String hintMessage) {
            this.hintMessage = hintMessage;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public boolean isUpdateNow() {
            return updateNow;
        }

        public void setUpdateNow(boolean updateNow) {
            this.updateNow = updateNow;
        }

        public boolean isAlert() {
            return alert;
        }

        public void setAlert(boolean alert) {
            this.alert = alert;
        }
    }
}
