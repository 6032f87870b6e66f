/*
 * Carries one catalogue item as a Serializable value, so the whole bean can go into an Intent
 * extra or a Bundle. Fields for both kinds of item sit side by side, and only the set that matches
 * refType is meant to be read. A reader that branches on refType also has to check that the fields
 * of that branch were filled.
 */
package com.drarelio.doctor.major.bean;

import java.io.Serializable;

/**
 * A product or package a web page asks to consult about; sent on as a chat message body.
 * refType 6 is a package (packageId, packageName, price), otherwise a product.
 */
public class WebChatMsgBean implements Serializable {

    /**
     * The only field that ties the item to a chat. Every other field describes the item itself.
     */
    private String conversationId;
    private String showType;
    /**
     * An int, so a bean whose refType was never set reads 0. That value falls into the product
     * case, not the package case.
     */
    private int refType;
    /**
     * Defaults to false when never set.
     */
    private boolean putaway;
    private String merchantId;
    private String distributorId;
    /**
     * The spu and sku ids, together with merchantId and distributorId, are the same four values
     * ClassifyActivity passes to ShopDetailsActivity.actionStart for a product.
     */
    private String productSpuId;
    private String productSkuId;
    private String name;
    private String title;
    private String thumbnailImageUrl;
    /**
     * The prices are doubles, so arithmetic on them can show binary rounding. For example, 0.1 +
     * 0.2 gives 0.30000000000000004, so round before showing a sum.
     */
    private double salePrice;
    private double evaluationSalePrice;
    private String packageId;
    private String packageName;
    /**
     * The package price, kept apart from salePrice. A bean filled only as a package leaves both
     * product prices at 0.0.
     */
    private double price;

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public int getRefType() {
        return refType;
    }

    public void setRefType(int refType) {
        this.refType = refType;
    }

    public boolean isPutaway() {
        return putaway;
    }

    public void setPutaway(boolean putaway) {
        this.putaway = putaway;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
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

    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
