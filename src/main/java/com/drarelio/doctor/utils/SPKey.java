/*
 * Store names (the ..._SP_NAME fields) and the keys read and written inside them, for the
 * first-launch flag, home configuration, user data, tokens and an audit switch. The fields are
 * static but not final, so an assignment anywhere changes them for all callers.
 */
package com.drarelio.doctor.utils;

public class SPKey {

    public static String IS_FIRST_SP_NAME = "is_first_sp_name";
    public static String IS_FIRST = "is_first";
    public static String HOME_CONFIG_SP_NAME = "home_config";
    public static String HOME_CONFIG_KEY_NAME = "home_content";
    public static String USER_INFO_SP_NAME = "userInfo";
    public static String USER_ID_NAME_KEY_NAME = "userId";
    public static String USER_PHONE = "user_phone";
    public static String TOKEN_NAME_KEY_NAME = "token";
    public static String TOKEN_NAME_REFRESH_TOKEN = "refresh_token";

    public static String APP_IS_AUDIT_SETTING = "app_is_audit_setting";//app 是否在审核 开关
}
