package com.drarelio.doctor.major.bean;

import java.util.List;

/**
 * The products offered for one disease species.
 */
public class ClinicDetailsServeDate {
    // the envelope BaseObserver reads: code 0 = success, else msg
    private int code;
    private String msg;

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String productSpuId;
        private String distributorId;
        private String productSkuId;
        private String merchantId;
        private String thumbnailImageUrl;
        private String name;
        private String title;
        private double salePrice;
        private double evaluationSalePrice;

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

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getThumbnailImageUrl() {
            return thumbnailImageUrl;
        }

        public void setThumbnailImageUrl(String thumbnailImageUrl) {
            this.thumbnailImageUrl = thumbnailImageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public double getEvaluationSalePrice() {
            return evaluationSalePrice;
        }

        public void setEvaluationSalePrice(double evaluationSalePrice) {
            this.evaluationSalePrice = evaluationSalePrice;
        }
    }
}
