package com.drarelio.base.utils;

/**
 * Kinds of chat message. Plain text goes as it is; every other kind is JSON text whose "showType"
 * field holds the kind's wire name (see ImChatMsgType).
 */
public enum IMType {
    TXT("txt", ""),
    IMAGE("image", "[图片]"),
    VOICE("voice", "[语音]"),
    VOICE_CAll("voice_call", "[语音通话]"),
    VIDEO_CAll("video_call", "[视频通话]"),
    DOCTORS_RECOMMEND("doctors_recommend", "[医生推荐]"),
    HOUSEKEEPER__RECOMMEND("housekeeper_recommend", "[管家推荐]"),
    FINISH_RECEPTION("finish_reception", "[问诊已结束]"),
    START_RECEPTION("start_reception", "[问诊已开始]"),
    PRODUCT_CONSULTING("product_consulting", "[商品咨询]"),
    SET_MEAL_CONSULT("set_meal_consult", "[套餐咨询]"),
    SHOW_REGISTRATION("show_registration", "[挂号信息]");

    final String showType;
    final String content;

    IMType(String showType, String content) {
        this.showType = showType;
        this.content = content;
    }
}
