/*
 * Holds the details of a shop product: merchant, distributor, SPU, SKU and evaluation SKU ids, a
 * name, and three prices.
 */
package com.drarelio.doctor.major.bean;

import java.io.Serializable;

/**
 * Because it is Serializable, an instance can be put into an Intent or Bundle with putExtra or
 * putSerializable and read back as a copy.
 */
public class WebShopDetailsBean implements Serializable {

    /**
     * The three product id fields are declared at the end of the class. Their position has no
     * effect; they behave like every other field.
     */
    private String merchantId;
    /**
     * 价格
     */
    private double price;
    /**
     * 产品名称
     */
    private String name;
    /**
     * 测评 商品价
     */
    private double evaluationSalePrice;
    /**
     * 商品卖价
     */
    private double salePrice;
    /**
     * Here evaluationSkuId is a String, unlike the Object-typed field of the same name in
     * GetSubmitOrderBean.DataBean. Copying between the two needs a conversion.
     */
    private String distributorId;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getEvaluationSalePrice() {
        return evaluationSalePrice;
    }

    public void setEvaluationSalePrice(double evaluationSalePrice) {
        this.evaluationSalePrice = evaluationSalePrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getDistributorId() {
        return distributorId;
    }

    public void setDistributorId(String distributorId) {
        this.distributorId = distributorId;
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

    public String getEvaluationSkuId() {
        return evaluationSkuId;
    }

    public void setEvaluationSkuId(String evaluationSkuId) {
        this.evaluationSkuId = evaluationSkuId;
    }

    private String productSpuId;
    private String productSkuId;
    private String evaluationSkuId;


}
