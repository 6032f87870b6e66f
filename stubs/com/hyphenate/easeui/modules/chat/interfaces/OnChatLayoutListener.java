// Stand-in for the EaseUI kit: what the chat layout reports to its host (EaseChatFragment).
package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.View;

public interface OnChatLayoutListener {
    void onChatExtendMenuItemClick(View view, int itemId);

    /** A message could not be sent. */
    void onChatError(int code, String errorMsg);

    /** The peer's "TypingBegin" / "TypingEnd". */
    void onOtherTyping(String action);
}
