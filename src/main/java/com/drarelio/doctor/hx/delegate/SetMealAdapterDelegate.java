/*
 * Claims text messages whose JSON body carries the set-meal-consult show type, but renders them
 * with the product classes, ProductChatRow inside a ProductHolder, exactly as
 * ProductAdapterDelegate does. The two delegates differ only in the IMType looked up, so the show
 * type alone routes a message to one or the other. isForViewType decides, and the base class then
 * calls getEaseChatRow and createViewHolder.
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
import com.drarelio.doctor.hx.chatrow.ProductChatRow;
import com.drarelio.doctor.hx.viewholder.ProductHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class SetMealAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    public SetMealAdapterDelegate() {
    }

    public SetMealAdapterDelegate(MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemShowType) {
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
                // A body that is not a JSON object, or that lacks the key, throws here. The error
                // is logged and showType keeps its empty default.
                showType = new JSONObject(msg).getString("showType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String expectedShowType = ImChatMsgType.getShowType(IMType.SET_MEAL_CONSULT);
            return showType.equals(expectedShowType);
        }
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        // Reuses the product row, so any change made to ProductChatRow for product messages also
        // shows up on set-meal messages.
        return new ProductChatRow(parent.getContext(), isSender);
    }

    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new ProductHolder(view, itemClickListener);
    }
}
