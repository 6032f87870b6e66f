/*
 * Claims text messages whose JSON body carries the housekeeper-recommend show type, and draws them
 * with HousekeeperRecommendChatRow inside a HouseKeeperRecommendHolder. isForViewType filters on a
 * "showType" substring, parses the body with org.json and compares the field with the value from
 * ImChatMsgType. The base class then calls getEaseChatRow and createViewHolder for a match.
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
import com.drarelio.doctor.hx.chatrow.HousekeeperRecommendChatRow;
import com.drarelio.doctor.hx.viewholder.HouseKeeperRecommendHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class HousekeeperRecommendAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
    public HousekeeperRecommendAdapterDelegate() {
    }

    public HousekeeperRecommendAdapterDelegate(MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemShowType) {
        super(itemClickListener, itemShowType);
    }

    @Override
    public boolean isForViewType(EMMessage message, int position) {
        // Only TXT messages are cast to a text body. Other types give an empty string and fail the
        // substring check.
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
            // Reading the expected value through ImChatMsgType keeps this check in step with the
            // other delegates, which look up their own IMType the same way.
            String expectedShowType = ImChatMsgType.getShowType(IMType.HOUSEKEEPER__RECOMMEND);
            return showType.equals(expectedShowType);
        }
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new HousekeeperRecommendChatRow(parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new HouseKeeperRecommendHolder(view, itemClickListener);
    }
}
