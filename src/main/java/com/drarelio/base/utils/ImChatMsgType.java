package com.drarelio.base.utils;

/**
 * Maps a message kind to the "showType" string of the message JSON, and a showType back to the
 * label shown in conversation lists and notifications.
 */
public class ImChatMsgType {

    public static String getShowType(IMType type) {
        return type.showType;
    }

    /**
     * Label of the kind, e.g. "[图片]"; "[消息]" for a showType this app does not know.
     */
    public static String getContent(String showType) {
        for (IMType type : IMType.values()) {
            if (type.showType.equals(showType)) {
                return type.content;
            }
        }
        return "[消息]";
    }
}
