// Stand-in for the EaseUI kit: callback with the message an operation concerns.
package com.hyphenate.easeui.interfaces;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.EMLog;

public abstract class EaseMessageCallback {
    public abstract void onSuccess(EMMessage message, int code);

    public void onError(int code, String error) {
        EMLog.e("EaseMessageCallback", code + " " + error);
    }
}
