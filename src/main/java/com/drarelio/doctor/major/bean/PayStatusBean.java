package com.drarelio.doctor.major.bean;

/**
 * The pay answer. channelResult is the channel's JSON (for WeChat: appId, partnerId,
 * prepayId, packageValue, nonceStr, timeStamp, sign).
 */
public class PayStatusBean {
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

        private String channelResult;

        public String getChannelResult() {
            return channelResult;
        }

        public void setChannelResult(String channelResult) {
            this.channelResult = channelResult;
        }
    }
}
