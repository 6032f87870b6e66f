/*
 * Maps one page of assessment work orders: the code and msg envelope around data, which pairs the
 * record list with totalCount. Each record is a work order's id, name and status.
 */
package com.drarelio.doctor.major.bean;

import java.util.List;

/**
 * One page of assessment work orders.
 */
public class AssessRecordBean {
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

            private String workId;
            private String workName;
            /**
             * workStatus is the status as a string code and statusName is its display text, both
             * sent by the server, so showing a status needs no mapping here.
             */
            private String workStatus;
            private String statusName;

            public String getWorkId() {
                return workId;
            }

            public void setWorkId(String workId) {
                this.workId = workId;
            }

            public String getWorkName() {
                return workName;
            }

            public void setWorkName(String workName) {
                this.workName = workName;
            }

            public String getWorkStatus() {
                return workStatus;
            }

            public void setWorkStatus(String workStatus) {
                this.workStatus = workStatus;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }
        }
    }
}
