/*
 * Pairs the login screen with its presenter: the presenter starts token, verification-code,
 * upgrade, user-info and WeChat-login requests, and the view receives each result through its
 * matching callback.
 */
package com.drarelio.doctor.major.login;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.GetTokenBean;
import com.drarelio.doctor.major.bean.UpdateBean;
import com.drarelio.doctor.major.bean.UserInfoBean;

public interface LoginContract {
    interface View extends BaseView {
        void setToken(GetTokenBean tokenBean);
        void setUserInfo(UserInfoBean bean);
        void VerificationCode();
        void getAppUpdate(UpdateBean bean);
    }

    interface Presenter {
        void getToken(String mobile,String code);
        void sendVerificationCode(String mobile, String imgVerficationCode);
        void getAppUpgrade();
        void getUserInfo();
        void wxLogin(String openId);
    }
}
