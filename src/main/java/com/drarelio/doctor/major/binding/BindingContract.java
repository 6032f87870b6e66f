/*
 * Defines the two sides of the phone-binding screen. Presenter holds the network requests, and
 * View holds the callbacks the screen gets when each request finishes.
 */
package com.drarelio.doctor.major.binding;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.GetTokenBean;
import com.drarelio.doctor.major.bean.UserInfoBean;

public interface BindingContract {

    /**
     * The order of use is: send a code, check it, bind the phone, get a token, then get the user
     * info.
     */
    interface Presenter {
        void sendVerificationCode(String phone,String imgCode);
        void checkVerificationCode(String phone,String code);

        void bindingPhone(String phone,String openId);

        void getUserInfo();

        void getToken(String mPhone,String mCode,String mOpenId);
    }

    /**
     * In BindingPhoneActivity, most of these callbacks start the next Presenter request, which
     * makes one chain of calls.
     */
    interface View extends BaseView {

        void bindingStatus();
        void setToken(GetTokenBean bean);
        void setUserInfo(UserInfoBean bean);
        void VerificationCodeStatus();
        void VerificationCode();
    }
}
