/*
 * Splash contract. The presenter's refreshToken starts the request, and the view's refreshToken
 * handles the outcome.
 */
package com.drarelio.doctor.major.splash;

import com.drarelio.doctor.base.BaseView;

public interface SplashContract {
    interface View extends BaseView {
        //获取token值
        void refreshToken();
    }

    interface Presenter {
        //获取token值
        void refreshToken();
    }
}
