/*
 * Pairs the chat screen's callbacks with the presenter's requests: getUserInfo answers through
 * setUserInfo, and the paged history request answers through the view's
 * getIMUserChatRecordDetails.
 */
package com.drarelio.doctor.major.msg.chat;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.MsgChatRecordDetailsBean;
import com.drarelio.doctor.major.bean.UserInfoBean;

public interface ChatContract {
    interface View extends BaseView {
        void setUserInfo(UserInfoBean userInfoBean);

        void getIMUserChatRecordDetails(MsgChatRecordDetailsBean msgChatRecordDetailsBean);
    }

    interface Presenter {
        void getUserInfo(String userId);

        void getIMUserChatRecordDetails(int pageNumber, int pageSize, String to);
    }
}
