/*
 * Wraps one page of chat messages. The outer class carries the status fields and a DataBean, which
 * holds the message list and a totalCount kept apart from the list's size. Nothing is checked or
 * copied, so a null record list stays null and the returned list is the stored one.
 */
package com.drarelio.doctor.major.bean;

import java.util.List;

/**
 * One page of the messages of one chat.
 */
public class MsgChatRecordDetailsBean {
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

            /**
             * from and to are stored exactly as given, and nothing links them. createdTime is
             * text, so sorting messages by time must either parse it or rely on the order in which
             * the list arrives.
             */
            private String from;
            private String to;
            private String data;
            private String createdTime;

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public String getTo() {
                return to;
            }

            public void setTo(String to) {
                this.to = to;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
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
