/*
 * Holds one page of order records in a nested envelope. The outer object carries the status fields
 * and a DataBean, and DataBean pairs the record list with totalCount. Getters and setters pass
 * references straight through, with no copying or checks, so a caller that edits the returned list
 * edits the bean's own list. Until setData runs, getData returns null, and an unset totalCount
 * reads 0.
 */
package com.drarelio.doctor.major.bean;

import java.util.List;

/**
 * One page of the orders of the exclusive manager or doctor.
 */
public class ManagerAndDoctorOrderInfoBean {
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
         * totalCount is a separate number from record.size(), and nothing ties the two together,
         * so they can differ when record holds one page of a larger set.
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

            private String thumbnailImageUrl;
            private String productName;
            private String distributorName;
            /**
             * totalAmount is kept as text, not as a number, so any sum or comparison must parse it
             * first.
             */
            private String totalAmount;
            private String specifications;

            public String getThumbnailImageUrl() {
                return thumbnailImageUrl;
            }

            public void setThumbnailImageUrl(String thumbnailImageUrl) {
                this.thumbnailImageUrl = thumbnailImageUrl;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getDistributorName() {
                return distributorName;
            }

            public void setDistributorName(String distributorName) {
                this.distributorName = distributorName;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getSpecifications() {
                return specifications;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }
        }
    }
}
