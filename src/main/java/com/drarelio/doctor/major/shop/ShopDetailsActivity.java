/*
 * Opens a web page for a single product or for a package, and passes the page its parameters
 * through a JavaScript bridge. Each actionStart overload puts a different set of extras on the
 * intent. initView copies those extras into fields and then calls the base class setup.
 * androidAndJs registers an inner bridge object, and that object serializes the same fields to
 * JSON whenever the page asks for them.
 */
package com.drarelio.doctor.major.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.web.BaseWebViewActivity;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;

public class ShopDetailsActivity extends BaseWebViewActivity {

    /**
     * These are set only in initView. The product overload leaves refType and packageId unset, and
     * the package overload leaves the product, distributor, SKU and merchant fields null.
     */
    private String mProductId, mDistributorId, mProductSkuId;
    private int mRefType;
    private String mPackageId;
    private String mMerchantId;

    /**
     * 跳转android
     */
    public static void actionStart(Context context, String productId, String distributorId, String productSkuId, String merchantId) {
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra("url", WebUrl.SHOP_DETAILS);
        intent.putExtra("productId", productId);
        intent.putExtra("distributorId", distributorId);
        intent.putExtra("productSkuId", productSkuId);
        intent.putExtra("merchantId", merchantId);
        context.startActivity(intent);
    }

    /**
     * @param packageId 跳转套餐详情
     */
    public static void actionStart(Context context, int refType, String packageId) {
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra("url", WebUrl.SHOP_DETAILS);
        intent.putExtra("refType", refType);
        intent.putExtra("packageId", packageId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mProductId = getIntent().getStringExtra("productId");
        mDistributorId = getIntent().getStringExtra("distributorId");
        mProductSkuId = getIntent().getStringExtra("productSkuId");
        // The product overload never puts refType, so the default of 1 applies to product
        // launches.
        mRefType = getIntent().getIntExtra("refType", 1);
        mPackageId = getIntent().getStringExtra("packageId");
        mMerchantId = getIntent().getStringExtra("merchantId");

        // The extras are copied into fields before the base class setup runs.
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        // The page script reaches this object under the name "android". It is an inner class, so
        // each call reads the activity's current field values.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new ShopDetailsInterFace(mActivity));
    }

    @Override
    public String getActivityTitle() {
        return "产品详情";
    }

    public class ShopDetailsInterFace extends AndroidInterface {

        public ShopDetailsInterFace(Activity activity) {

            super(activity);
        }

        @Override
        @JavascriptInterface
        public String webData() {
            // Called from page JavaScript. mProductId goes out under the key productSpuId.
            // fastjson leaves out null values by default, so a package launch sends no product
            // keys.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("productSpuId", mProductId);
            jsonObject.put("distributorId", mDistributorId);
            jsonObject.put("productSkuId", mProductSkuId);
            // The user ID is read from the global at call time, not at launch.
            jsonObject.put("userId", Constants.sUserId);
            jsonObject.put("systemId", Config.SYSTEM_ID);
            jsonObject.put("refType", mRefType);
            jsonObject.put("packageId", mPackageId);
            jsonObject.put("merchantId", mMerchantId);
            return jsonObject.toJSONString();
        }
    }
}
