/*
 * Defines the calls between the safety-settings screen and its presenter: the presenter takes the
 * user's inputs and sends requests, then reports success back through the three view callbacks.
 */
package com.drarelio.doctor.major.setting.safety;

import com.drarelio.doctor.base.BaseView;

public interface AmendPhoneAndPwdContract {
    interface View extends BaseView {
        /**
         * Signals that the SMS code request succeeded.
         */
        void VerificationCode();

        void amendResult();

        void logoutResult();
    }

    interface Presenter {
        /**
         * 发送验证码
         */
        void sendVerificationCode(String imgVerficationCode, String mobile);

        /**
         * 修改密码
         * */
        void updateOneselfPasswords(String oldPasswords, String newPasswords, String confirmPasswords);

        /**
         * 更换手机号
         * */
        void updateOneselfMobile(String mobile, String mobileCode);

        /**
         * 注销账号
         * */
        void logoutMobile(String mobile, String mobileCode);
    }
}
