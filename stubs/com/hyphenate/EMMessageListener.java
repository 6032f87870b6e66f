// Stand-in for the Hyphenate IM SDK: listener for messages the chat manager receives or delivers.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    /** Chat messages pushed to this client (see EMChatManager.receiveMessages). */
    void onMessageReceived(List<EMMessage> messages);

    /** Command messages (e.g. typing notices); they are not stored. */
    default void onCmdMessageReceived(List<EMMessage> messages) {
    }

    /** Messages this client sent that the stand-in has accepted. */
    default void onMessageDelivered(List<EMMessage> messages) {
    }
}
