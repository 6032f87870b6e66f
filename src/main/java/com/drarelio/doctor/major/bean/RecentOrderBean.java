/*
 * Unlike the paged beans beside it, data here is a plain list of orders with no totalCount, so the
 * whole result is the list itself. Each order holds its own nested list of details. Every getter
 * returns the stored reference, so a caller's edits reach the bean, and lists and strings stay
 * null until set.
 */
package com.drarelio.doctor.major.bean;

import java.util.List;

/**
 * Recent orders waiting for payment or in service. overTime and endTime are date-time text.
 */
public class RecentOrderBean {
    // the envelope BaseObserver reads: code 0 = success, else msg
    private int code;
    private String msg;

    /**
     * A null data and an empty list are different states, and getData passes either one through
     * unchanged. A caller that iterates over it must therefore check for null first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String orderParentId;
        private String orderName;
        private String productSkuName;
        private String thumbnailImageUrl;
        /**
         * Because these two fields are text, they must be parsed before any comparison or
         * countdown against the current time.
         */
        private String overTime;
        private String endTime;
        /**
         * Both the order and each of its details carry a thumbnailImageUrl. The two are stored
         * independently, and nothing here picks one over the other.
         */
        private List<OrderDetailsBean> orderDetails;

        public String getOrderParentId() {
            return orderParentId;
        }

        public void setOrderParentId(String orderParentId) {
            this.orderParentId = orderParentId;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getProductSkuName() {
            return productSkuName;
        }

        public void setProductSkuName(String productSkuName) {
            this.productSkuName = productSkuName;
        }

        public String getThumbnailImageUrl() {
            return thumbnailImageUrl;
        }

        public void setThumbnailImageUrl(String thumbnailImageUrl) {
            this.thumbnailImageUrl = thumbnailImageUrl;
        }

        public String getOverTime() {
            return overTime;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<OrderDetailsBean> getOrderDetails() {
            return orderDetails;
        }

        public void setOrderDetails(List<OrderDetailsBean> orderDetails) {
            this.orderDetails = orderDetails;
        }

        /**
         * Holds only one thumbnail URL per detail line, so a row showing several images must read
         * one from each entry of orderDetails.
         */
        public static class OrderDetailsBean {

            private String thumbnailImageUrl;

            public String getThumbnailImageUrl() {
                return thumbnailImageUrl;
            }

            public void setThumbnailImageUrl(String thumbnailImageUrl) {
                this.thumbnailImageUrl = thumbnailImageUrl;
            }
        }
    }
}
