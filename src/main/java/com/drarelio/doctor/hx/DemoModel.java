package com.drarelio.doctor.hx;

import com.drarelio.base.utils.SPUtils;

/**
 * IM settings kept across app starts.
 */
public class DemoModel {
    private static final String SP_NAME = "demo_model";
    private static final String KEY_AUTO_LOGIN_USER = "auto_login_user";
    private static final String KEY_MSG_ROAMING = "msg_roaming";

    /**
     * The user whose session is restored on the next start; null turns auto-login off.
     */
    void setAutoLoginUser(String user) {
        SPUtils.init(SP_NAME).putString(KEY_AUTO_LOGIN_USER, user == null ? "" : user);
    }

    String getAutoLoginUser() {
        return SPUtils.init(SP_NAME).getString(KEY_AUTO_LOGIN_USER, "");
    }

    /**
     * Whether chat history is fetched from the IM server (off: the app loads it from its backend).
     */
    public boolean isMsgRoaming() {
        return SPUtils.init(SP_NAME).getBoolean(KEY_MSG_ROAMING, false);
    }
}
