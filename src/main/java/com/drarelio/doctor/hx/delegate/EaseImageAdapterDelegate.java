/*
 * Claims text messages whose body is a JSON object with the image show type, and renders them with
 * EaseChatRowImage inside an EaseImageViewHolder. Only TXT messages can match, so EaseUI image
 * bodies never reach this row. The list tests isForViewType, and for a match the base class builds
 * the row with getEaseChatRow and wraps it with createViewHolder.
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
import com.drarelio.doctor.hx.chatrow.EaseChatRowImage;
import com.drarelio.doctor.hx.viewholder.EaseImageViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class EaseImageAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    public EaseImageAdapterDelegate() {
    }

    public EaseImageAdapterDelegate(MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemShowType) {
        super(itemClickListener, itemShowType);
    }

    @Override
    public boolean isForViewType(EMMessage message, int position) {
        // Only TXT bodies are read. An image-type EMMessage yields an empty string here and is
        // never claimed by this delegate.
        String msg = message.getType() == EMMessage.Type.TXT ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        if (!msg.contains("showType")) {
            return false;
        } else {
            String showType = "";
            try {
                // Throws JSONException when the text is not a JSON object or has no showType key.
                // The catch logs it and leaves showType at its empty default, so the comparison
                // below runs without a null check.
                showType = new JSONObject(msg).getString("showType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String expectedShowType = ImChatMsgType.getShowType(IMType.IMAGE);
            return showType.equals(expectedShowType);
        }
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new EaseChatRowImage(parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new EaseImageViewHolder(view, itemClickListener);
    }
}
