/*
 * Splash screen that only routes the user. initView styles the status bar and asks the presenter
 * to refresh the token. The presenter calls refreshToken on this view on both success and error,
 * and this view then checks the stored token and phone to choose between login and main. After
 * that it finishes itself. The loading and error callbacks are intentionally empty.
 */
package com.drarelio.doctor.major.splash;

import android.content.Intent;
import android.text.TextUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.major.MainActivity;
import com.drarelio.doctor.major.login.LoginActivity;
import com.drarelio.doctor.utils.SPKey;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        // Routing does not happen here. It waits for the presenter to call back refreshToken.
        mPresenter.refreshToken();
    }

    /**
     * 根据本地登录信息跳转页面
     */
    @Override
    public void refreshToken() {
        // This runs after a successful refresh has saved the new token. An empty default makes a
        // missing value count as logged out.
        String token = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME, "");

        String phone = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.USER_PHONE, "");
        //token和手机号都存在时进入首页，否则去登录
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, MainActivity.class);
            startActivity(intent);
        }
        // Finishing here keeps the splash out of the back stack, so pressing back on the next
        // screen does not return to it.
        finish();
    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onError(String message) {

    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }
}
