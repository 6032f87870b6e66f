package com.drarelio.doctor.major;

import android.content.Context;

import com.drarelio.base.BaseUtilsApplication;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.hx.DemoHelper;
import com.drarelio.doctor.utils.SPKey;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import timber.log.Timber;

/**
 * Sets the server addresses before any screen runs, and starts the SDKs once the user has
 * agreed to the privacy terms (at once on later starts).
 */
public class MyApplication extends BaseUtilsApplication {
    private static MyApplication sInstance;

    public static Context getContext() {
        return sInstance;
    }

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // The server address is a setting: the base_url resource, or the base.url property.
        String baseUrl = System.getProperty("base.url", getString(R.string.base_url));
        Constants.sBaseUrl = baseUrl;
        Constants.sWebUrl = baseUrl + "h5";
        Constants.sShopWebUrl = baseUrl + "shop";
        if (SPUtils.init(SPKey.IS_FIRST_SP_NAME).getBoolean(SPKey.IS_FIRST)) {
            initNext();
        }
    }

    /**
     * Starts logging, the IM client and the WeChat API; called after the privacy consent.
     */
    public void initNext() {
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        DemoHelper.getInstance().init(this);
        WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true).registerApp(Constants.WX_APP_ID);
    }
}
