/*
 * Wraps one order line under the status fields. DataBean gives both the line's own orderId and its
 * orderParentId, so a refund can name the line as well as the order it belongs to. Accessors pass
 * values through unchanged, and nothing is validated.
 */
package com.drarelio.doctor.major.bean;

/**
 * The order line a refund is asked for.
 */
public class RefundDetailBean {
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

        private String orderId;
        private String orderParentId;
        private String productSkuName;
        private String thumbnailImageUrl;
        private String specification;
        /**
         * quantity is text, so any arithmetic with it needs a parse first. actualAmount is a
         * primitive double, so when unset it reads 0.0 rather than null, and a missing amount
         * cannot be told apart from a zero one.
         */
        private String quantity;
        /**
         * As a double, the amount is binary floating point. For example, 0.1 + 0.2 gives
         * 0.30000000000000004, so display needs rounding to two places.
         */
        private double actualAmount;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderParentId() {
            return orderParentId;
        }

        public void setOrderParentId(String orderParentId) {
            this.orderParentId = orderParentId;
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

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public double getActualAmount() {
            return actualAmount;
        }

        public void setActualAmount(double actualAmount) {
            this.actualAmount = actualAmount;
        }
    }
}
