/*
 * Exchanges the saved refresh token for a new access token using a refresh_token grant. On success
 * it saves both new token values to user-info preferences and then hands control back to the view.
 * On failure it also hands control back, so the splash still routes, this time using whatever
 * token was already stored.
 */
package com.drarelio.doctor.major.splash;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.major.bean.GetTokenBean;
import com.drarelio.doctor.utils.SPKey;

import java.util.HashMap;
import java.util.Map;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    public SplashPresenter(SplashContract.View view) {
        super(view);
    }

    @Override
    public void refreshToken() {
        Map<String, String> map = new HashMap<>();
        map.put("client_id", Config.CLIENT_ID);
        map.put("client_secret", "YOUR_CLIENT_SECRET");
        map.put("grant_type", "refresh_token");
        map.put("refresh_token", SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_REFRESH_TOKEN));

        addDisposable(mApiServer.getRefreshToken(map), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                GetTokenBean getTokenBean = JSONObject.parseObject(result, GetTokenBean.class);
                // The new access token is written before the view callback, so the view's check
                // reads the fresh value.
                SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.TOKEN_NAME_KEY_NAME, getTokenBean.getData().getValue());
                SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.TOKEN_NAME_REFRESH_TOKEN, getTokenBean.getData().getRefreshToken().getValue());
                mBaseView.refreshToken();
            }

            @Override
            public void onError(String msg) {
                // If this callback were missing, the splash would never leave on a failed refresh.
                mBaseView.refreshToken();
            }
        });
    }
}
