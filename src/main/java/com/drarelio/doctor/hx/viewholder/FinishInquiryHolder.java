/*
 * Supplies the holder for finish-inquiry chat messages. The create factory builds a
 * FinishInquiryChatRow from the parent's context and the sender flag, and the holder wraps it with
 * the click listener.
 */
package com.drarelio.doctor.hx.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.drarelio.doctor.hx.chatrow.FinishInquiryChatRow;

public class FinishInquiryHolder extends EaseChatRowViewHolder {
    public FinishInquiryHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }
    public static FinishInquiryHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener itemClickListener){
        return new FinishInquiryHolder(new FinishInquiryChatRow(parent.getContext(), isSender), itemClickListener);
    }

    /**
     * A tap adds no behaviour of its own and only runs the base class handling.
     */
    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
    }

}
