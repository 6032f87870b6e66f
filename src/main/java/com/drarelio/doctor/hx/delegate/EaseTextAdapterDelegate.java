/*
 * Claims plain text messages as the fallback beside the show-type delegates, and renders them with
 * EaseUI's stock EaseChatRowText and EaseTextViewHolder. It matches on the absence of the
 * "showType" substring. A text message that does contain the word is never drawn here, even when
 * its JSON carries a show type no other delegate accepts.
 */
package com.drarelio.doctor.hx.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.utils.EaseMsgUtils;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.hyphenate.easeui.chatrow.EaseChatRowText;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.viewholder.EaseTextViewHolder;

public class EaseTextAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    public EaseTextAdapterDelegate() {
    }

    /**
     * Passes the click listener and item style to the base class for the rows and holders it
     * builds.
     */
    public EaseTextAdapterDelegate(MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemShowType) {
        super(itemClickListener, itemShowType);
    }

    @Override
    public boolean isForViewType(EMMessage message, int position) {
        String msg = message.getType() == EMMessage.Type.TXT ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        String type = message.getStringAttribute(EaseMsgUtils.CALL_MSG_TYPE, "");
        boolean isMsg = type.equals(EaseMsgUtils.CALL_MSG_INFO);
        int intAttribute = message.getIntAttribute(EaseMsgUtils.CALL_TYPE, 0);
        int videoType = EaseCallType.SINGLE_VIDEO_CALL.code;
        // The result depends only on the message type and body. "hello" gives true, while
        // {"showType":…} and any non-text message give false.
        return message.getType() == EMMessage.Type.TXT && !msg.contains("showType");
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new EaseChatRowText(parent.getContext(), isSender);
    }

    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new EaseTextViewHolder(view, itemClickListener);
    }
}
