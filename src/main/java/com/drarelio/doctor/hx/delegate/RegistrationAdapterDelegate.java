/*
 * Claims text messages whose JSON body carries the registration show type, and draws them with
 * RegistrationChatRow inside a RegistrationHolder. isForViewType narrows by a "showType"
 * substring, parses the body with org.json and compares the field with ImChatMsgType's value for
 * IMType.SHOW_REGISTRATION. For a match, the base class creates the row through getEaseChatRow and
 * wraps it through createViewHolder.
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
import com.drarelio.doctor.hx.chatrow.RegistrationChatRow;
import com.drarelio.doctor.hx.viewholder.RegistrationHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    public RegistrationAdapterDelegate() {
    }

    public RegistrationAdapterDelegate(MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemShowType) {
        super(itemClickListener, itemShowType);
    }

    @Override
    public boolean isForViewType(EMMessage message, int position) {
        String msg = message.getType() == EMMessage.Type.TXT ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        // Substring pre-filter: a body without the word returns false with no parse. This includes
        // every non-text message, whose body was set to an empty string above.
        if (!msg.contains("showType")) {
            return false;
        } else {
            String showType = "";
            try {
                showType = new JSONObject(msg).getString("showType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String expectedShowType = ImChatMsgType.getShowType(IMType.SHOW_REGISTRATION);
            // org.json's getString does not return null, and the catch keeps the empty default, so
            // equals is called on a non-null string.
            return showType.equals(expectedShowType);
        }
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new RegistrationChatRow(parent.getContext(), isSender);
    }

    @Override
    public EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new RegistrationHolder(view, itemClickListener);
    }
}
