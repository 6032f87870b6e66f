// Stand-in for the Hyphenate IM SDK: chat manager over an in-memory store of conversations (one
// store per logged-in user). receiveMessages() is where the IM server would push messages in.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    private Map<String, EMConversation> store() {
        String user = EMClient.getInstance().getCurrentUser();
        return stores.computeIfAbsent(user == null ? "" : user, k -> new LinkedHashMap<>());
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversation with this peer, or null when there is none yet. */
    public synchronized EMConversation getConversation(String conversationId) {
        return store().get(conversationId);
    }

    public synchronized EMConversation getConversation(String conversationId, EMConversation.EMConversationType type,
                                                       boolean createIfNotExists) {
        EMConversation conversation = store().get(conversationId);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(conversationId);
            store().put(conversationId, conversation);
        }
        return conversation;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : store().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Nothing to load: every conversation is already in memory. */
    public void loadAllConversations() {
    }

    public synchronized void saveMessage(EMMessage message) {
        getConversation(message.conversationId(), EMConversation.EMConversationType.Chat, true).insertMessage(message);
    }

    public synchronized boolean updateMessage(EMMessage message) {
        EMConversation conversation = store().get(message.conversationId());
        return conversation != null && conversation.updateMessage(message);
    }

    public synchronized void importMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            saveMessage(message);
        }
    }

    /**
     * Stores the message and sends it: with a logged-in user it is accepted at once (SUCCESS,
     * status callback, listeners' onMessageDelivered), otherwise it fails with USER_NOT_LOGIN.
     */
    public void sendMessage(EMMessage message) {
        saveMessage(message);
        EMCallBack callback = message.getMessageStatusCallback();
        if (!EMClient.getInstance().isLoggedInBefore()) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            }
            return;
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMMessageListener listener : listeners) {
            listener.onMessageDelivered(Collections.singletonList(message));
        }
    }

    /**
     * Test hook, the IM server's push: chat messages (made with EMMessage.createReceiveMessage,
     * from = the peer) are stored as unread and handed to onMessageReceived; command messages go
     * to onCmdMessageReceived without being stored. Listeners run on the calling thread.
     */
    public void receiveMessages(EMMessage... messages) {
        List<EMMessage> chats = new ArrayList<>();
        List<EMMessage> cmds = new ArrayList<>();
        for (EMMessage message : Arrays.asList(messages)) {
            if (message.getType() == EMMessage.Type.CMD) {
                cmds.add(message);
            } else {
                message.setUnread(true);
                message.setStatus(EMMessage.Status.SUCCESS);
                saveMessage(message);
                chats.add(message);
            }
        }
        for (EMMessageListener listener : listeners) {
            if (!chats.isEmpty()) {
                listener.onMessageReceived(chats);
            }
            if (!cmds.isEmpty()) {
                listener.onCmdMessageReceived(cmds);
            }
        }
    }
}
