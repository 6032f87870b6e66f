package com.drarelio.doctor.major.bean;

/**
 * The delivery fee (yuan, numeric text) for an order.
 */
public class ShopFreighBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String deliveryFee;

        public String getDeliveryFee() {
            return deliveryFee;
        }

        public void setDeliveryFee(String deliveryFee) {
            this.deliveryFee = deliveryFee;
        }
    }
}
