/*
 * Claims text messages whose JSON body carries the voice show type, and draws them with
 * EaseChatRowVoice inside an EaseVoiceViewHolder. Only TXT messages can reach this row, never
 * EaseUI voice bodies. isForViewType decides the match, and the base class then creates the row
 * via getEaseChatRow and wraps it via createViewHolder.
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
import com.drarelio.doctor.hx.chatrow.EaseChatRowVoice;
import com.drarelio.doctor.hx.viewholder.EaseVoiceViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class EaseVoiceAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    public EaseVoiceAdapterDelegate() {
    }

    public EaseVoiceAdapterDelegate(MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemShowType) {
        super(itemClickListener, itemShowType);
    }

    @Override
    public boolean isForViewType(EMMessage message, int position) {
        String msg = message.getType() == EMMessage.Type.TXT ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        // A substring test used as a cheap pre-filter: text without the word skips JSON parsing.
        // Text that has the word, even outside JSON, goes on to be parsed.
        if (!msg.contains("showType")) {
            return false;
        } else {
            String showType = "";
            try {
                showType = new JSONObject(msg).getString("showType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String expectedShowType = ImChatMsgType.getShowType(IMType.VOICE);
            // showType never becomes null, because its default is an empty string and a parse
            // failure keeps it, so calling equals on it cannot throw.
            return showType.equals(expectedShowType);
        }
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new EaseChatRowVoice(parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new EaseVoiceViewHolder(view, itemClickListener);
    }
}
