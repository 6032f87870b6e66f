/*
 * Selects text messages whose JSON body, mapped onto ImCustomMsgBean, carries the video-call show
 * type, and draws them with ChatRowVideoCall inside a ChatVideoCallViewHolder. Only the implicit
 * no-argument constructor exists, so the base class gets no listener or item style when this
 * delegate is built. The list asks isForViewType first. For a match, the base class creates the
 * row with getEaseChatRow and wraps it with createViewHolder.
 */
package com.drarelio.doctor.hx.delegate;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.drarelio.base.utils.IMType;
import com.drarelio.base.utils.ImChatMsgType;
import com.drarelio.doctor.hx.chatrow.ChatRowVideoCall;
import com.drarelio.doctor.hx.viewholder.ChatVideoCallViewHolder;
import com.drarelio.doctor.major.bean.ImCustomMsgBean;

public class ChatVideoCallAdapterDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {

    @Override
    public boolean isForViewType(EMMessage message, int position) {
        // Non-text messages become an empty body, and the substring test on "showType" rejects
        // them at once. Any text containing the word, whether JSON or not, goes on to parsing.
        String msg = message.getType() == EMMessage.Type.TXT ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        if (!msg.contains("showType")) {
            return false;
        } else {
            // Unlike the org.json delegates, this one maps the whole body onto ImCustomMsgBean
            // with fastjson and reads showType from the bean. A body that is not JSON is only
            // logged, and an absent showType stays null; neither matches.
            String showType = null;
            try {
                ImCustomMsgBean bean = JSONObject.parseObject(msg,ImCustomMsgBean.class);
                showType = bean.getShowType();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String expectedShowType = ImChatMsgType.getShowType(IMType.VIDEO_CAll);
            // Calling equals on the expected value lets a null showType give false instead of
            // throwing.
            return expectedShowType.equals(showType);
        }
    }

    @Override
    protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
        return new ChatRowVideoCall(parent.getContext(), isSender);
    }

    @Override
    protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
        return new ChatVideoCallViewHolder(view, itemClickListener);
    }
}
