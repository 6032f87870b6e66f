/*
 * Wraps a chat row view for voice-call records; the constructor passes the item view and the click
 * listener to EaseChatRowViewHolder and adds no behavior of its own.
 */
package com.drarelio.doctor.hx.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

/**
 * Holder of voice-call records.
 */
public class ChatVoiceCallViewHolder extends EaseChatRowViewHolder {
    public ChatVoiceCallViewHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }
}
