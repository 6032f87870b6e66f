// Stand-in for the EaseCallKit library: attribute keys of call-record messages.
package com.hyphenate.easecallkit.utils;

public class EaseMsgUtils {
    public static final String CALL_MSG_TYPE = "callMsgType";
    public static final String CALL_MSG_INFO = "callMsgInfo";
    public static final String CALL_TYPE = "callType";
}
