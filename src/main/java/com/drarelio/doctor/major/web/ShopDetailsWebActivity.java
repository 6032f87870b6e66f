/*
 * Shows a product detail page for one merchant, SPU and SKU. The three ids are used twice. They
 * are appended to WebUrl.PRODUCTDETAIL as query parameters, and they are also stored as extras so
 * the bridge's webData can return them as JSON. They are read from the intent before
 * super.initView() runs.
 */
package com.drarelio.doctor.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;

public class ShopDetailsWebActivity extends BaseWebViewActivity {

    private String mMerchantId;
    private String mProductSpuId;
    private String mProductSkuId;

    public static void actionStart(Context context,String merchantId, String productSpuId,String productSkuId) {
        Intent intent = new Intent(context, ShopDetailsWebActivity.class);
        // The ids are appended with "&", which assumes the base url already has a query part, and
        // they are not URL-encoded. For merchantId m1, spu s2 and sku k3, the url is PRODUCTDETAIL
        // + "&merchantId=m1&productSpuId=s2&productSkuId=k3".
        intent.putExtra("url", WebUrl.PRODUCTDETAIL+"&merchantId="+merchantId+"&productSpuId="+productSpuId+"&productSkuId="+productSkuId);
        intent.putExtra("merchantId", merchantId);
        intent.putExtra("productSpuId", productSpuId);
        intent.putExtra("productSkuId", productSkuId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

        mMerchantId = getIntent().getStringExtra("merchantId");
        mProductSpuId = getIntent().getStringExtra("productSpuId");
        mProductSkuId = getIntent().getStringExtra("productSkuId");
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new ShopDetailsInterface(this));
    }

    @Override
    public String getActivityTitle() {
        return "商品信息";
    }


    public class ShopDetailsInterface extends AndroidInterface {

        public ShopDetailsInterface(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        @Override
        public String webData() {
            // Gives the page the same three ids as the url query, under the same key names.
            JSONObject object = new JSONObject();
            object.put("merchantId", mMerchantId);
            object.put("productSpuId", mProductSpuId);
            object.put("productSkuId", mProductSkuId);
            return object.toJSONString();
        }

    }

}
