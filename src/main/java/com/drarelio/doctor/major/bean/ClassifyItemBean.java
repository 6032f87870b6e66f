/*
 * Maps one page of catalogue entries: the server's code and msg envelope around data, which pairs
 * a record list with totalCount. Each RecordBean refers to a product, a package, a disease or a
 * doctor, held in the matching nested bean; a nested bean the JSON leaves out stays null. Two
 * numbers steer a record: refType tells which nested bean to read, and displayMode is handed out
 * as the multi-item type, so the row layout is chosen apart from the kind of entry. The nested
 * beans hold fields only, with String ids and double prices.
 */
package com.drarelio.doctor.major.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * One page of catalogue items. refType says which part is filled: 1 product, 5 disease,
 * 6 package; doctor items carry doctor.
 */
public class ClassifyItemBean {
    // the envelope BaseObserver reads: code 0 = success, else msg
    private int code;
    private String msg;

    /**
     * data stays null if the response has no data field, so getData() needs a null check before
     * getRecord().
     */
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

        /**
         * Implementing MultiItemEntity lets the library's multi-type adapter ask each record for
         * its item type and use the layout registered for that type.
         */
        public static class RecordBean implements MultiItemEntity {

            /**
             * Check refType before calling a nested getter; a nested bean that refType does not
             * name is normally null, so getProduct() on a disease record gives null.
             */
            private int refType;
            /**
             * A missing displayMode reads 0, which is not among the layout numbers 1 to 3.
             */
            private int displayMode;
            private ProductBean product;
            private PackageInfoBean packageInfo;
            private DiseaseBean disease;
            private DoctorBean doctor;

            /**
             * The display mode is the adapter's item type (layouts 1 to 3).
             */
            @Override
            public int getItemType() {
                // For example, a disease record with displayMode 2 gets item type 2 and is drawn
                // with the layout registered for 2, the same layout as a product record with
                // displayMode 2.
                return displayMode;
            }

            public int getRefType() {
                return refType;
            }

            public void setRefType(int refType) {
                this.refType = refType;
            }

            public int getDisplayMode() {
                return displayMode;
            }

            public void setDisplayMode(int displayMode) {
                this.displayMode = displayMode;
            }

            public ProductBean getProduct() {
                return product;
            }

            public void setProduct(ProductBean product) {
                this.product = product;
            }

            public PackageInfoBean getPackageInfo() {
                return packageInfo;
            }

            public void setPackageInfo(PackageInfoBean packageInfo) {
                this.packageInfo = packageInfo;
            }

            public DiseaseBean getDisease() {
                return disease;
            }

            public void setDisease(DiseaseBean disease) {
                this.disease = disease;
            }

            public DoctorBean getDoctor() {
                return doctor;
            }

            public void setDoctor(DoctorBean doctor) {
                this.doctor = doctor;
            }

            /**
             * A product carries both an SPU id and an SKU id, plus distributor and merchant ids;
             * all ids are Strings and stay null when the JSON omits them.
             */
            public static class ProductBean {

                private String productSpuId;
                private String distributorId;
                private String productSkuId;
                private String merchantId;
                private String thumbnailImageUrl;
                private String name;
                private String title;
                /**
                 * Both prices are doubles, and a value such as 0.1 has no exact binary form, so
                 * sums can drift slightly and a price should be rounded when it is formatted for
                 * display.
                 */
                private double salePrice;
                private double evaluationSalePrice;
                /**
                 * tag is a single string, not a list, and it is null when the JSON omits it.
                 */
                private String tag;
                /**
                 * activityTypeCode and activityProductId are Strings that stay null when the JSON
                 * omits them.
                 */
                private String activityTypeCode;
                private String activityProductId;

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

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                public String getActivityTypeCode() {
                    return activityTypeCode;
                }

                public void setActivityTypeCode(String activityTypeCode) {
                    this.activityTypeCode = activityTypeCode;
                }

                public String getActivityProductId() {
                    return activityProductId;
                }

                public void setActivityProductId(String activityProductId) {
                    this.activityProductId = activityProductId;
                }
            }

            /**
             * A package has a single price and a logoUrl, where a product has two prices and a
             * thumbnail url.
             */
            public static class PackageInfoBean {

                private String packageId;
                private String packageName;
                private String logoUrl;
                /**
                 * price is a single double; like the product prices it may not be exact in binary,
                 * so round it when formatting it for display.
                 */
                private double price;

                public String getPackageId() {
                    return packageId;
                }

                public void setPackageId(String packageId) {
                    this.packageId = packageId;
                }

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
            }

            /**
             * The disease bean names its picture through thumbnailImageName rather than through a
             * url field like the other three nested beans.
             */
            public static class DiseaseBean {

                private String diseaseSpeciesId;
                private String diseaseSpeciesName;
                private String thumbnailImageName;

                public String getDiseaseSpeciesId() {
                    return diseaseSpeciesId;
                }

                public void setDiseaseSpeciesId(String diseaseSpeciesId) {
                    this.diseaseSpeciesId = diseaseSpeciesId;
                }

                public String getDiseaseSpeciesName() {
                    return diseaseSpeciesName;
                }

                public void setDiseaseSpeciesName(String diseaseSpeciesName) {
                    this.diseaseSpeciesName = diseaseSpeciesName;
                }

                public String getThumbnailImageName() {
                    return thumbnailImageName;
                }

                public void setThumbnailImageName(String thumbnailImageName) {
                    this.thumbnailImageName = thumbnailImageName;
                }
            }

            /**
             * The doctor bean carries departmentId next to doctorId and keeps its picture in
             * imageUrl.
             */
            public static class DoctorBean {

                private String departmentId;
                private String doctorId;
                private String doctorName;
                private String imageUrl;
                private String professionalTitleName;
                /**
                 * goodAtDisease is a single string, not a list.
                 */
                private String goodAtDisease;

                public String getDepartmentId() {
                    return departmentId;
                }

                public void setDepartmentId(String departmentId) {
                    this.departmentId = departmentId;
                }

                public String getDoctorId() {
                    return doctorId;
                }

                public void setDoctorId(String doctorId) {
                    this.doctorId = doctorId;
                }

                public String getDoctorName() {
                    return doctorName;
                }

                public void setDoctorName(String doctorName) {
                    this.doctorName = doctorName;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public String getProfessionalTitleName() {
                    return professionalTitleName;
                }

                public void setProfessionalTitleName(String professionalTitleName) {
                    this.professionalTitleName = professionalTitleName;
                }

                public String getGoodAtDisease() {
                    return goodAtDisease;
                }

                public void setGoodAtDisease(String goodAtDisease) {
                    this.goodAtDisease = goodAtDisease;
                }
            }
        }
    }
}
