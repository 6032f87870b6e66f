/*
 * Contract between the user-info screen and its presenter: the presenter sends the update and
 * dictionary requests and answers through updateResult and getDiscover.
 */
package com.drarelio.doctor.major.setting.user;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.GetDiscoverBean;

public interface UserInfoContract {
    interface View extends BaseView {
        void updateResult();

        void getDiscover(GetDiscoverBean bean);

    }

    interface Presenter {
        void updateUserInfo(String avatarUrl, String idCardNumber, String nickName, String sexKey, String idCardType);
        void setDiscover(String dictionaryKey);

    }
}
