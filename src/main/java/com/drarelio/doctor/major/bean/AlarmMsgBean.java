/*
 * Maps one page of health alarm messages: the code and msg envelope around data, which pairs the
 * page's record list with totalCount. Each record is an alarm's code, display name and creation
 * time, all kept as strings.
 */
package com.drarelio.doctor.major.bean;

import java.util.List;

/**
 * One page of health alarm messages.
 */
public class AlarmMsgBean {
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

        private List<RecordBean> record;
        /**
         * totalCount reads 0 when the JSON omits it, and a missing record stays null rather than
         * empty, so both need a check.
         */
        private int totalCount;

        public List<RecordBean> getRecord() {
            return record;
        }

        public void setRecord(List<RecordBean> record) {
            this.record = record;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public static class RecordBean {

            private String alarmCode;
            private String alarmName;
            /**
             * createdTime stays the server's text and is not parsed into a date here.
             */
            private String createdTime;

            public String getAlarmCode() {
                return alarmCode;
            }

            public void setAlarmCode(String alarmCode) {
                this.alarmCode = alarmCode;
            }

            public String getAlarmName() {
                return alarmName;
            }

            public void setAlarmName(String alarmName) {
                this.alarmName = alarmName;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }
        }
    }
}
