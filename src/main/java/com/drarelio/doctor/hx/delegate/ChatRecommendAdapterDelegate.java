/*
 * Claims chat messages whose text body is a JSON object carrying the doctors-recommend show type,
 * and renders them with RecommendChatRow inside a RecommendHolder. The list asks each registered
 * delegate's isForViewType about a message. Once this one answers true, the EaseUI base class
 * builds the row through getEaseChatRow and wraps it through createViewHolder.
 */
package com.drarelio.doctor.hx.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.drarelio.base.utils.IMType;
import com.drarelio.base.utils.ImChatMsgType;
import com.drarelio.doctor.hx.chatrow.RecommendChatRow;
import com.drarelio.doctor.hx.viewholder.RecommendHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRecommendAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    public ChatRecommendAdapterDelegate() {
    }

    /**
     * Passes the click listener and list item style up to the base class, which hands them to the
     * rows and holders it creates; the no-argument constructor passes neither.
     */
    public ChatRecommendAdapterDelegate(MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemShowType) {
        super(itemClickListener, itemShowType);
    }

    @Override
    public boolean isForViewType(EMMessage message, int position) {
        // Only TXT messages are cast to EMTextMessageBody. Any other type yields an empty body,
        // which lacks the marker and returns false before any parsing.
        String msg = message.getType() == EMMessage.Type.TXT ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        if (!msg.contains("showType")) {
            return false;
        } else {
            String showType = "";
            try {
                showType = new JSONObject(msg).getString("showType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String expectedShowType = ImChatMsgType.getShowType(IMType.DOCTORS_RECOMMEND);
            return showType.equals(expectedShowType);
        }
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new RecommendChatRow(parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new RecommendHolder(view, itemClickListener);
    }
}
