/*
 * Shows the shopping-cart page at WebUrl.SHOP_CART under the title "购物车". It needs no launch
 * parameters. Its bridge's webData gives the page only the current Constants.sUserId.
 */
package com.drarelio.doctor.major.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;

public class ShopCartWebActivity extends BaseWebViewActivity {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ShopCartWebActivity.class);
        intent.putExtra("url", WebUrl.SHOP_CART);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Adds nothing to the base setup; it only delegates.
        super.initView();
    }

    @Override
    protected void androidAndJs() {
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new ShopCartInterface(this));
    }

    @Override
    public String getActivityTitle() {
        return "购物车";
    }

    public class ShopCartInterface extends AndroidInterface {

        public ShopCartInterface(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        @Override
        public String webData() {
            // The user id is read when the page asks, not when the screen opens, so the page
            // always sees the current value.
            JSONObject object = new JSONObject();
            object.put("userId", Constants.sUserId);
            return object.toJSONString();
        }

    }

}
