/*
 * Claims text messages whose JSON body carries either the finish-reception or the start-reception
 * show type, rendering both with the same FinishInquiryChatRow inside a FinishInquiryHolder.
 * isForViewType reads showType with org.json and compares it with both expected values. For a
 * match, the base class builds the row through getEaseChatRow and wraps it through
 * createViewHolder.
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
import com.drarelio.doctor.hx.chatrow.FinishInquiryChatRow;
import com.drarelio.doctor.hx.viewholder.FinishInquiryHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class FinishInquiryAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    public FinishInquiryAdapterDelegate() {
    }

    /**
     * Forwards the listener and item style to the base class for the rows and holders it creates.
     */
    public FinishInquiryAdapterDelegate(MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemShowType) {
        super(itemClickListener, itemShowType);
    }

    @Override
    public boolean isForViewType(EMMessage message, int position) {
        String msg = message.getType() == EMMessage.Type.TXT ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        if (!msg.contains("showType")) {
            return false;
        } else {
            String showType = "";
            try {
                // A body that is not a JSON object, or that lacks the key, throws here. The catch
                // logs it and keeps the empty default.
                showType = new JSONObject(msg).getString("showType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String finishReception = ImChatMsgType.getShowType(IMType.FINISH_RECEPTION);
            String startReception = ImChatMsgType.getShowType(IMType.START_RECEPTION);
            // Either value is enough, so a body whose showType equals the start-reception value is
            // drawn by the same row as a finished one.
            return showType.equals(finishReception) || showType.equals(startReception);
        }
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new FinishInquiryChatRow(parent.getContext(), isSender);
    }

    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new FinishInquiryHolder(view, itemClickListener);
    }
}
