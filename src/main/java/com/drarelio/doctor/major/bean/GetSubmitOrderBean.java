/*
 * Holds the reply envelope for an order submission: a numeric code, a message, success and fail
 * flags, and a nested DataBean with the order details. The code and the two flags are separate
 * fields, and nothing here keeps them in agreement. A caller has to decide which of them it
 * trusts.
 */
package com.drarelio.doctor.major.bean;

public class GetSubmitOrderBean {

    /**
     * The int code defaults to 0, and both flags default to false, until their setters run. A
     * fresh instance therefore reports neither success nor failure.
     */
    private int code;
    private String msg;
    /**
     * Stays null if no data was set, so getData().getX() would throw a NullPointerException on
     * such a reply.
     */
    private DataBean data;
    private boolean success;
    private boolean fail;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isFail() {
        return fail;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }

    /**
     * Order details: distributor, SPU and SKU ids, an evaluation SKU id, two order-type codes, a
     * referrer, a message cache key and a price.
     */
    public static class DataBean {

        private String distributorId;
        private String productSpuId;
        private String productSkuId;
        /**
         * This field and the other two Object fields below have no fixed type, so a caller has to
         * cast or call toString to use them. On an unset instance they are null.
         */
        private Object evaluationSkuId;
        /**
         * Both order-type ints default to 0 when unset, so an unset value cannot be told apart
         * from a real code of 0.
         */
        private int payOrderType;
        private int pushOrderType;
        private Object referrerId;
        private Object sendProductOrderMessageCacheKey;
        /**
         * A binary floating-point number. A value like 0.1 is stored only approximately, so sums
         * of prices can pick up tiny rounding errors.
         */
        private double price;

        public String getProductSpuId() {
            return productSpuId;
        }

        public void setProductSpuId(String productSpuId) {
            this.productSpuId = productSpuId;
        }

        public String getDistributorId() {
            return distributorId;
        }

        public void setDistributorId(String distributorId) {
            this.distributorId = distributorId;
        }

        public String getProductSkuId() {
            return productSkuId;
        }

        public void setProductSkuId(String productSkuId) {
            this.productSkuId = productSkuId;
        }

        public Object getEvaluationSkuId() {
            return evaluationSkuId;
        }

        public void setEvaluationSkuId(Object evaluationSkuId) {
            this.evaluationSkuId = evaluationSkuId;
        }

        public int getPayOrderType() {
            return payOrderType;
        }

        public void setPayOrderType(int payOrderType) {
            this.payOrderType = payOrderType;
        }

        public int getPushOrderType() {
            return pushOrderType;
        }

        public void setPushOrderType(int pushOrderType) {
            this.pushOrderType = pushOrderType;
        }

        public Object getReferrerId() {
            return referrerId;
        }

        public void setReferrerId(Object referrerId) {
            this.referrerId = referrerId;
        }

        public Object getSendProductOrderMessageCacheKey() {
            return sendProductOrderMessageCacheKey;
        }

        public void setSendProductOrderMessageCacheKey(Object sendProductOrderMessageCacheKey) {
            this.sendProductOrderMessageCacheKey = sendProductOrderMessageCacheKey;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
