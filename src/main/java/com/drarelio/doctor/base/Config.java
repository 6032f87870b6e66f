/*
 * Holds application-wide identifiers and codes as static strings. The client, system,
 * business-type, recommend-type and terminal IDs are plain static fields, so they can be
 * reassigned at run time. WebUrl reads businessTypeId when building its page query. The
 * home-section codes and user service types are final constants compared as strings.
 */
package com.drarelio.doctor.base;

/**
 * Has only static members. The user service types are the strings "1" to "6", so compare them with
 * equals rather than ==.
 */
public class Config {
    /**
     * clientId
     */
    public static String CLIENT_ID = "YOUR_CLIENT_ID";
    /**
     * systemid
     */
    public static String SYSTEM_ID = "545609313735610368";
    /**
     * 业务类型id
     */
    public static String businessTypeId = "437332509023977472";

    /**
     * 推荐类型id说明
     */
    public static String recommendTypeId = "468052549381570560";
    /**
     * 全部
     */
    public static String recommendTypeIdAll = "474541354011791360";
    /**
     * 商家终端id
     */
    public static String sB_TERMINAL = "YOUR_B_TERMINAL_ID";
    /**
     * 直播终端id
     */
    public static String sCONSTANTLY_LIVE = "YOUR_LIVE_TERMINAL_ID";
    /**
     * 用户端终端id
     */
    public static String sC_TERMINAL = "YOUR_C_TERMINAL_ID";
    /**
     * 用户端appId
     */
    public static String sC_WXAPPID = "YOUR_WX_APP_ID";

    /**
     * 首页分类
     */
    public static final String HOME_CLASSIFY = "001";

    /**
     * 首页大师
     */
    public static final String HOME_MASTER_MAP = "000";
    /**
     * 首页广告
     */
    public static final String HOME_ADVERTISING = "002";

    /***首页在线问诊*/
    public static final String HOME_ON_LINE = "003";


    /***首页推荐*/
    public static final String HOME_RECOMMEND = "004";

    /**
     * 用户服务类型 护士
     */
    public static final String USER_NURSE = "1";

    /**
     * 用户服务类型 医生
     */
    public static final String USER_DOCTOR = "2";
    /**
     * 用户服务类型 管家
     */
    public static final String USER_STEWARD = "3";
    /**
     * 用户服务类型 康复师
     */
    public static final String USER_THERAPIST = "4";

    /**
     * 用户服务类型 值班管家
     */
    public static final String USER_STEWARDS_ON_DUTY = "5";
    /**
     * 用户服务类型 渠道
     */
    public static final String USER_CHANNEL = "6";

}
