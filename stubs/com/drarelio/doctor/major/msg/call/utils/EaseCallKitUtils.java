// Stand-in for the app's RTC call kit (major.msg.call): the name shown for a call peer, taken from
// the EaseUI user provider.
package com.drarelio.doctor.major.msg.call.utils;

import android.text.TextUtils;

import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;

public class EaseCallKitUtils {
    /** The provider's nickname of the user, else the user id. */
    public static String getUserNickName(String userId) {
        EaseUserProfileProvider provider = EaseIM.getInstance().getUserProvider();
        EaseUser user = provider == null ? null : provider.getUser(userId);
        return user == null || TextUtils.isEmpty(user.getNickname()) ? userId : user.getNickname();
    }
}
