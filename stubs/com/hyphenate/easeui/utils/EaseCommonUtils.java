// Stand-in for the EaseUI kit: small helpers.
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

public class EaseCommonUtils {
    /** Attribute that marks a message as not to be notified. */
    public static final String ATTR_IGNORE_NOTIFICATION = "em_ignore_notification";

    public static float sp2px(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static boolean isSilentMessage(EMMessage message) {
        return message.getBooleanAttribute(ATTR_IGNORE_NOTIFICATION, false);
    }
}
