/*
 * Wraps one page of notices under the status fields. DataBean pairs the record list with a
 * separate totalCount. Each record keeps the type both as messageType and as messageTypeValue,
 * along with the content, url, time and a read flag. Accessors store and return values unchanged,
 * and nothing here interprets any field.
 */
package com.drarelio.doctor.major.bean;

import java.util.List;

/**
 * One page of system notices. messageType is "1".."9"; url holds JSON or an id,
 * depending on the type.
 */
public class SystemNotifyBean {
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

            private String messageId;
            /**
             * messageType is a String, so code that matches it must use equals rather than ==.
             * messageTypeValue sits beside it, and nothing here keeps the two in step.
             */
            private String messageType;
            private String messageTypeValue;
            private String content;
            /**
             * url is stored as opaque text. Parsing it as JSON when it holds an id would fail, so
             * a reader must choose how to parse it by messageType first.
             */
            private String url;
            private String createdTime;
            /**
             * A primitive boolean, so an unset flag reads false, and a notice that arrives without
             * the flag looks unread.
             */
            private boolean readMessage;

            public String getMessageId() {
                return messageId;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public String getMessageTypeValue() {
                return messageTypeValue;
            }

            public void setMessageTypeValue(String messageTypeValue) {
                this.messageTypeValue = messageTypeValue;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public boolean isReadMessage() {
                return readMessage;
            }

            public void setReadMessage(boolean readMessage) {
                this.readMessage = readMessage;
            }
        }
    }
}
