// Stand-in for the EaseUI kit: the chat screen's body: the message list over the input menu. It
// sends typed text through the chat manager (unless the host replaces the send button's
// listener), follows messages pushed into its conversation while it is attached, and reports
// extend-menu taps, send errors and the peer's typing to its OnChatLayoutListener.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;

import java.util.List;

public class EaseChatLayout extends LinearLayout {
    public interface VoiceListener {
        /** A recorded voice file and its length in seconds. */
        void voicePath(Uri voiceUri, int time);
    }

    public interface resendMessageListener {
        void resendMessage(EMMessage message);
    }

    private final EaseChatMessageListLayout messageListLayout;
    private final EaseChatInputMenu inputMenu;
    private String conversationId;
    private OnChatLayoutListener listener;
    private VoiceListener voiceListener;
    private resendMessageListener resendListener;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (TextUtils.equals(conversationId, message.conversationId())) {
                    runOnUi(() -> {
                        EMClient.getInstance().chatManager().getConversation(conversationId).markAllMessagesAsRead();
                        messageListLayout.refreshToLatest();
                    });
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                String action = ((EMCmdMessageBody) message.getBody()).action();
                if (TextUtils.equals(conversationId, message.conversationId())
                        && ("TypingBegin".equals(action) || "TypingEnd".equals(action))) {
                    runOnUi(() -> {
                        if (listener != null) {
                            listener.onOtherTyping(action);
                        }
                    });
                }
            }
        }
    };

    public EaseChatLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        messageListLayout = new EaseChatMessageListLayout(context);
        inputMenu = new EaseChatInputMenu(context);
        addView(messageListLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(inputMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputMenu.getPrimaryMenu().getSendButton().setOnClickListener(v -> sendTextMessage(getInputContent()));
        inputMenu.setExtendItemClickListener(v -> {
            if (listener != null) {
                listener.onChatExtendMenuItemClick(v, v.getId());
            }
        });
    }

    public void init(String conversationId) {
        this.conversationId = conversationId;
        messageListLayout.init(conversationId, new MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                return false;
            }

            @Override
            public void onResendClick(EMMessage message) {
                resendMessage(message);
            }
        });
    }

    /** Marks the conversation read and shows its newest messages. */
    public void loadDefaultData() {
        messageListLayout.loadDefaultData();
    }

    public void setOnChatLayoutListener(OnChatLayoutListener listener) {
        this.listener = listener;
    }

    public EaseChatMessageListLayout getChatMessageListLayout() {
        return messageListLayout;
    }

    public EaseChatInputMenu getChatInputMenu() {
        return inputMenu;
    }

    public String getInputContent() {
        return inputMenu.getPrimaryMenu().getEditText().getText().toString();
    }

    public void setVoiceListener(VoiceListener voiceListener) {
        this.voiceListener = voiceListener;
    }

    public void setOnResendMessageListener(resendMessageListener listener) {
        resendListener = listener;
    }

    /**
     * Hands a recorded voice message to the VoiceListener. The microphone is a device: this is the
     * recorder's (or a test's) way in.
     */
    public void sendVoiceMessage(Uri voiceUri, int time) {
        if (voiceListener != null) {
            voiceListener.voicePath(voiceUri, time);
        }
    }

    /** The default send path: a text message through the chat manager. */
    public void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                if (listener != null) {
                    listener.onChatError(code, error);
                }
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        inputMenu.getPrimaryMenu().getEditText().setText("");
        messageListLayout.refreshToLatest();
    }

    /** A failed message's "!" was tapped: the resend listener's job, else sent again here. */
    private void resendMessage(EMMessage message) {
        if (resendListener != null) {
            resendListener.resendMessage(message);
            return;
        }
        message.setStatus(EMMessage.Status.CREATE);
        EMClient.getInstance().chatManager().sendMessage(message);
        messageListLayout.refreshToLatest();
    }

    private void runOnUi(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            post(action);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDetachedFromWindow();
    }
}
