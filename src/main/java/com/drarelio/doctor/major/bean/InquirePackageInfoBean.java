/*
 * Holds a decoded response for one service package: its name, logo, numeric price, a discount
 * price kept as text, and the products it bundles. Readers go from data to packageProductList and
 * read each product's handlerCode to split home services from delivered items. The fields are
 * plain state with no checks; numbers start at 0 and objects at null until set.
 */
package com.drarelio.doctor.major.bean;

import java.util.List;

/**
 * A service package with its products. packageDiscountsPrice is display text. handlerCode 1
 * marks a home service; other products are delivered (8 and 9 count for the freight).
 */
public class InquirePackageInfoBean {
    // the envelope BaseObserver reads: code 0 = success, else msg
    private int code;
    private String msg;

    /**
     * A single package object rather than a list; null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String packageName;
        private String logoUrl;
        /**
         * A binary double, so sums such as 0.1 + 0.2 give 0.30000000000000004; round before
         * showing or comparing totals.
         */
        private double price;
        /**
         * Kept apart from price; nothing here derives one from the other, so they can disagree.
         */
        private String packageDiscountsPrice;
        private List<PackageProductListBean> packageProductList;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPackageDiscountsPrice() {
            return packageDiscountsPrice;
        }

        public void setPackageDiscountsPrice(String packageDiscountsPrice) {
            this.packageDiscountsPrice = packageDiscountsPrice;
        }

        public List<PackageProductListBean> getPackageProductList() {
            return packageProductList;
        }

        public void setPackageProductList(List<PackageProductListBean> packageProductList) {
            this.packageProductList = packageProductList;
        }

        /**
         * One product in the package; each entry names its own SKU, price, quantity and handling
         * kind.
         */
        public static class PackageProductListBean {

            private String merchantProductSkuId;
            private String name;
            private String thumbnailUrl;
            private String specification;
            /**
             * Also a double, so the rounding note on price applies to line totals built from it.
             */
            private double salePrice;
            /**
             * The quantity arrives as text, so a line total needs a parse first: "2" with
             * salePrice 9.9 gives 19.8. A null or non-numeric value makes Integer.parseInt throw.
             */
            private String count;
            /**
             * Defaults to 0 when absent, a value that matches neither the home-service code 1 nor
             * the freight codes 8 and 9.
             */
            private int handlerCode;

            public String getMerchantProductSkuId() {
                return merchantProductSkuId;
            }

            public void setMerchantProductSkuId(String merchantProductSkuId) {
                this.merchantProductSkuId = merchantProductSkuId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }

            public String getSpecification() {
                return specification;
            }

            public void setSpecification(String specification) {
                this.specification = specification;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public int getHandlerCode() {
                return handlerCode;
            }

            public void setHandlerCode(int handlerCode) {
                this.handlerCode = handlerCode;
            }
        }
    }
}
