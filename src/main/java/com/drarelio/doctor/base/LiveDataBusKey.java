/*
 * Collects event keys as string constants, so pages that post and observe an event share one
 * spelling. The keys cover home and classify clicks, WeChat login and payment results, chat
 * message changes and location updates.
 */
package com.drarelio.doctor.base;

/**
 * Each value is a distinct string; reusing a string for two constants would make them the same
 * key.
 */
public class LiveDataBusKey {
    /**
     * 首页点击关闭键
     */
    public static final String HOME_KEY = "home_key";
    /**
     * 免费在线问诊结束问诊
     */
    public static final String DOCTOR_ONLINE_INQUIRY_FINISH = "doctor_online_inquiry_finish";
    /**
     * 首页分类点击的条目
     */
    public static final String CLASSIFY_ITEM_CLICK = "classify_item_click";
    /**
     * A second classify-click key with its own string, kept separate from CLASSIFY_ITEM_CLICK.
     */
    public static final String CLASSIFY_ITEM_CLICK2 = "classify_item_click2";
    /**
     * 门诊选中的条目
     */
    public static final String CLINIC_ITEM_LEFT = "clinic_item_left";
    /**
     * 微信API分享授权返回
     */
    public static final String WX_LOGIN = "wx_login";
    /**
     * 微信支付成功回调
     */
    public static final String PAY_WX_SUCCEED = "pay_wx_succeed";
    /**
     * 微信支付失败回调
     */
    public static final String PAY_WX_ERROR = "pay_wx_error";
    /**
     * 我的健康记录
     */
    public static final String MY_HEALTH_RECORD = "my_health_record";
    /**
     * 环信消息变化监测
     */
    public static final String MESSAGE_CHANGE_CHANGE = "message_change";

    /**
     * 环信消息撤回监测
     */
    public static final String MESSAGE_CHANGE_RECALL = "message_recall";
    /**
     * 环信CMD消息接收
     */
    public static final String MESSAGE_CHANGE_CMD_RECEIVE = "message_cmd_receive";
    /**
     * 位置信息更新
     */
    public static final String MESSAGE_CHANGE_LOCALITY = "message_change_locality";
    /**
     * 聊天列表联系人名字 更改
     */
    public static final String CHAT_NAME = "chat_name";

    /**
     * 聊天列表联系人头像 更改
     */
    public static final String CHAT_AVATAR = "chat_avatar";
    /**
     * 位置信息
     */
    public static final String LOCATION_ADDRESS = "location_address";

}
