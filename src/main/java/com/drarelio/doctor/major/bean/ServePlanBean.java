/*
 * Wraps one page of service plans under the status fields. DataBean pairs the list with a
 * totalCount kept apart from its size, and each record holds only an id and a name. Accessors
 * store and return references unchanged.
 */
package com.drarelio.doctor.major.bean;

import java.util.List;

/**
 * One page of service plans.
 */
public class ServePlanBean {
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

        /**
         * An unset totalCount reads 0, which looks the same as a result with no plans.
         */
        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public static class RecordBean {

            /**
             * The id and the name are separate text fields with nothing tying them together; both
             * are null until set.
             */
            private String batchWorkId;
            private String batchWorkName;

            public String getBatchWorkId() {
                return batchWorkId;
            }

            public void setBatchWorkId(String batchWorkId) {
                this.batchWorkId = batchWorkId;
            }

            public String getBatchWorkName() {
                return batchWorkName;
            }

            public void setBatchWorkName(String batchWorkName) {
                this.batchWorkName = batchWorkName;
            }
        }
    }
}
