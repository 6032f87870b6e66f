package com.drarelio.doctor.major.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * The home configuration tree: data holds the requested nodes, each with up to three levels of
 * children and the items (homeConfigDetails) shown under a node. refType says which item part is
 * filled: 1 product, 5 disease, 6 package. ChildrenBeanX goes into fragment arguments, so it and
 * everything below it are Serializable. chekbox/checkbox are list state only.
 */
public class HomeConfigBean {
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

        private List<ChildrenBeanX> children;
        private List<HomeConfigDetailsBean> homeConfigDetails;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        public List<HomeConfigDetailsBean> getHomeConfigDetails() {
            return homeConfigDetails;
        }

        public void setHomeConfigDetails(List<HomeConfigDetailsBean> homeConfigDetails) {
            this.homeConfigDetails = homeConfigDetails;
        }

        public static class HomeConfigDetailsBean implements MultiItemEntity {

            private int displayMode;
            private LinkeBean linke;
            private ProductBean product;

            /**
             * The display mode is the adapter's item type (layouts 1 to 3).
             */
            @Override
            public int getItemType() {
                return displayMode;
            }

            public int getDisplayMode() {
                return displayMode;
            }

            public void setDisplayMode(int displayMode) {
                this.displayMode = displayMode;
            }

            public LinkeBean getLinke() {
                return linke;
            }

            public void setLinke(LinkeBean linke) {
                this.linke = linke;
            }

            public ProductBean getProduct() {
                return product;
            }

            public void setProduct(ProductBean product) {
                this.product = product;
            }

            public static class LinkeBean {

                private String imageUrl;
                private String url;

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            public static class ProductBean {

                private String merchantId;
                private String productSpuId;
                private String productSkuId;
                private String thumbnailImageUrl;
                private String name;
                private String title;
                private double salePrice;
                private String activityTypeCode;
                private String activityProductId;

                public String getMerchantId() {
                    return merchantId;
                }

                public void setMerchantId(String merchantId) {
                    this.merchantId = merchantId;
                }

                public String getProductSpuId() {
                    return productSpuId;
                }

                public void setProductSpuId(String productSpuId) {
                    this.productSpuId = productSpuId;
                }

                public String getProductSkuId() {
                    return productSkuId;
                }

                public void setProductSkuId(String productSkuId) {
                    this.productSkuId = productSkuId;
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
        }

        public static class ChildrenBeanX implements Serializable {

            private String homeConfigId;
            private String name;
            private String code;
            private String moreCode;
            private String iocnImageUrl;
            private boolean chekbox;
            private List<ChildrenBean> children;
            private List<HomeConfigDetailsBean> homeConfigDetails;

            public String getHomeConfigId() {
                return homeConfigId;
            }

            public void setHomeConfigId(String homeConfigId) {
                this.homeConfigId = homeConfigId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getMoreCode() {
                return moreCode;
            }

            public void setMoreCode(String moreCode) {
                this.moreCode = moreCode;
            }

            public String getIocnImageUrl() {
                return iocnImageUrl;
            }

            public void setIocnImageUrl(String iocnImageUrl) {
                this.iocnImageUrl = iocnImageUrl;
            }

            public boolean isChekbox() {
                return chekbox;
            }

            public void setChekbox(boolean chekbox) {
                this.chekbox = chekbox;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public List<HomeConfigDetailsBean> getHomeConfigDetails() {
                return homeConfigDetails;
            }

            public void setHomeConfigDetails(List<HomeConfigDetailsBean> homeConfigDetails) {
                this.homeConfigDetails = homeConfigDetails;
            }

            public static class HomeConfigDetailsBean implements Serializable {

                private int refType;
                private ProductBean product;
                private DiseaseBean disease;
                private PackageInfoBean packageInfo;
                private ActivityTypeBean activityType;

                public int getRefType() {
                    return refType;
                }

                public void setRefType(int refType) {
                    this.refType = refType;
                }

                public ProductBean getProduct() {
                    return product;
                }

                public void setProduct(ProductBean product) {
                    this.product = product;
                }

                public DiseaseBean getDisease() {
                    return disease;
                }

                public void setDisease(DiseaseBean disease) {
                    this.disease = disease;
                }

                public PackageInfoBean getPackageInfo() {
                    return packageInfo;
                }

                public void setPackageInfo(PackageInfoBean packageInfo) {
                    this.packageInfo = packageInfo;
                }

                public ActivityTypeBean getActivityType() {
                    return activityType;
                }

                public void setActivityType(ActivityTypeBean activityType) {
                    this.activityType = activityType;
                }

                public static class ProductBean implements Serializable {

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

                public static class DiseaseBean implements Serializable {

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

                public static class PackageInfoBean implements Serializable {

                    private String packageId;
                    private String packageName;
                    private String logoUrl;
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

                public static class ActivityTypeBean implements Serializable {

                    private String activityTypeId;
                    private String merchantId;

                    public String getActivityTypeId() {
                        return activityTypeId;
                    }

                    public void setActivityTypeId(String activityTypeId) {
                        this.activityTypeId = activityTypeId;
                    }

                    public String getMerchantId() {
                        return merchantId;
                    }

                    public void setMerchantId(String merchantId) {
                        this.merchantId = merchantId;
                    }
                }
            }

            public static class ChildrenBean implements Serializable {

                private String homeConfigId;
                private String name;
                private String code;
                private boolean checkbox;
                private List<childrenBean> children;
                private List<HomeConfigDetailsBean> homeConfigDetails;

                public String getHomeConfigId() {
                    return homeConfigId;
                }

                public void setHomeConfigId(String homeConfigId) {
                    this.homeConfigId = homeConfigId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public boolean isCheckbox() {
                    return checkbox;
                }

                public void setCheckbox(boolean checkbox) {
                    this.checkbox = checkbox;
                }

                public List<childrenBean> getChildren() {
                    return children;
                }

                public void setChildren(List<childrenBean> children) {
                    this.children = children;
                }

                public List<HomeConfigDetailsBean> getHomeConfigDetails() {
                    return homeConfigDetails;
                }

                public void setHomeConfigDetails(List<HomeConfigDetailsBean> homeConfigDetails) {
                    this.homeConfigDetails = homeConfigDetails;
                }

                public static class HomeConfigDetailsBean implements Serializable {

                    private int refType;
                    private ProductBean product;
                    private DiseaseBean disease;
                    private PackageInfoBean packageInfo;

                    public int getRefType() {
                        return refType;
                    }

                    public void setRefType(int refType) {
                        this.refType = refType;
                    }

                    public ProductBean getProduct() {
                        return product;
                    }

                    public void setProduct(ProductBean product) {
                        this.product = product;
                    }

                    public DiseaseBean getDisease() {
                        return disease;
                    }

                    public void setDisease(DiseaseBean disease) {
                        this.disease = disease;
                    }

                    public PackageInfoBean getPackageInfo() {
                        return packageInfo;
                    }

                    public void setPackageInfo(PackageInfoBean packageInfo) {
                        this.packageInfo = packageInfo;
                    }

                    public static class ProductBean implements Serializable {

                        private String productSpuId;
                        private String distributorId;
                        private String productSkuId;
                        private String merchantId;
                        private String thumbnailImageUrl;
                        private String name;
                        private String title;
                        private double salePrice;
                        private double evaluationSalePrice;
                        private String tag;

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
                    }

                    public static class DiseaseBean implements Serializable {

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

                    public static class PackageInfoBean implements Serializable {

                        private String packageId;
                        private String packageName;
                        private String logoUrl;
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
                }

                public static class childrenBean implements Serializable {

                    private String homeConfigId;
                    private String name;
                    private String code;
                    private String iocnImageUrl;

                    public String getHomeConfigId() {
                        return homeConfigId;
                    }

                    public void setHomeConfigId(String homeConfigId) {
                        this.homeConfigId = homeConfigId;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getCode() {
                        return code;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public String getIocnImageUrl() {
                        return iocnImageUrl;
                    }

                    public void setIocnImageUrl(String iocnImageUrl) {
                        this.iocnImageUrl = iocnImageUrl;
                    }
                }
            }
        }
    }
}
