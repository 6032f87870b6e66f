package com.drarelio.doctor.major.bean;

/**
 * The user's health manager.
 */
public class UserButlerBean {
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

        private String butlerId;

        public String getButlerId() {
            return butlerId;
        }

        public void setButlerId(String butlerId) {
            this.butlerId = butlerId;
        }
    }
}
