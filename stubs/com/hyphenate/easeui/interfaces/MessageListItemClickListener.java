// Stand-in for the EaseUI kit: clicks on message rows, handed to the chat layout.
package com.hyphenate.easeui.interfaces;

import com.hyphenate.chat.EMMessage;

public interface MessageListItemClickListener {
    /** True when handled, so the row's holder does not handle it too. */
    boolean onBubbleClick(EMMessage message);

    /** The failed-status mark of a sent message was tapped. */
    void onResendClick(EMMessage message);
}
