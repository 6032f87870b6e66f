/*
 * Supplies the holder for registration-receipt chat messages. The create factory builds a
 * RegistrationChatRow from the parent's context and the sender flag, and the holder wraps it with
 * the click listener.
 */
package com.drarelio.doctor.hx.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.drarelio.doctor.hx.chatrow.RegistrationChatRow;

/**
 * 挂号凭证
 */
public class RegistrationHolder extends EaseChatRowViewHolder {
    public RegistrationHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }
    public static RegistrationHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener itemClickListener){
        return new RegistrationHolder(new RegistrationChatRow(parent.getContext(), isSender), itemClickListener);
    }

    /**
     * A tap adds no behaviour of its own and only runs the base class handling.
     */
    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
    }

}
