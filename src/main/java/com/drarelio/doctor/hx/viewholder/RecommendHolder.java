/*
 * Opens an online inquiry page for a doctor recommended in a chat message. The create factory
 * builds a RecommendChatRow as the item view. On a tap, the text body is parsed as a
 * RecommendListBean record, and its department and doctor ids are passed to
 * OnLineInquiryWebActivity.
 */
package com.drarelio.doctor.hx.viewholder;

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
import com.drarelio.doctor.hx.chatrow.RecommendChatRow;
import com.drarelio.doctor.major.bean.RecommendListBean;
import com.drarelio.doctor.major.inquiry.OnLineInquiryWebActivity;

/**
 * 普通医生推荐
 */
public class RecommendHolder extends EaseChatRowViewHolder {
    public RecommendHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }
    public static RecommendHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener itemClickListener){
        return new RecommendHolder(new RecommendChatRow(parent.getContext(), isSender), itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // The body has to be a text body holding the record's JSON.
        RecommendListBean.DataBean.RecordBean recommendRecordBean = JSONObject.parseObject(((EMTextMessageBody) message.getBody()).getMessage(), RecommendListBean.DataBean.RecordBean.class);
        // The guard checks doctorUserId, although the launch below uses departmentId and doctorId.
        // An empty doctorUserId shows a toast and stops.
        if (TextUtils.isEmpty(recommendRecordBean.getDoctorUserId())) {
            ToastUtils.showToast("对方会话id为空");
            return;
        }
        // The last argument is a fixed string, so every tap on this row type opens the page in the
        // same mode.
        OnLineInquiryWebActivity.actionStart(getContext(), recommendRecordBean.getDepartmentId(), recommendRecordBean.getDoctorId(),"zaixian");
    }

}
