/*
 * Turns a recommended-doctor message into a tappable row that starts a chat with that doctor. The
 * create factory builds a HousekeeperRecommendChatRow as the item view. On a tap, the text body is
 * parsed as a HealthDoctorListBean record, and its user id, real name and avatar url are passed to
 * ChatActivity.
 */
package com.drarelio.doctor.hx.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.hx.chatrow.HousekeeperRecommendChatRow;
import com.drarelio.doctor.major.bean.HealthDoctorListBean;
import com.drarelio.doctor.major.msg.chat.ChatActivity;

/**
 * 家庭医生推荐
 */
public class HouseKeeperRecommendHolder extends EaseChatRowViewHolder {
    public HouseKeeperRecommendHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }
    public static HouseKeeperRecommendHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener itemClickListener){
        return new HouseKeeperRecommendHolder(new HousekeeperRecommendChatRow(parent.getContext(), isSender), itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // The body has to be a text body holding the record's JSON; fields missing from the JSON
        // stay null.
        HealthDoctorListBean.DataBean.RecordBean recommendRecordBean = JSONObject.parseObject(((EMTextMessageBody) message.getBody()).getMessage(), HealthDoctorListBean.DataBean.RecordBean.class);
        // A null or empty user id gives no conversation to open, so a toast is shown and nothing
        // is started.
        if (TextUtils.isEmpty(recommendRecordBean.getUserId())) {
            ToastUtils.showToast("对方会话id为空");
            return;
        }
        // The user id becomes the conversation id. Name and avatar are passed without checks and
        // may be null.
        Intent intent = new Intent(getContext(), ChatActivity.class);
        intent.putExtra("conversationId", recommendRecordBean.getUserId());
        intent.putExtra("chat_name", recommendRecordBean.getRealName());
        intent.putExtra("chat_avatar", recommendRecordBean.getAvatarUrl());
        getContext().startActivity(intent);
    }
}
