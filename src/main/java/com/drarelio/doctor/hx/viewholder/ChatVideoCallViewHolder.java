/*
 * Wraps a chat row view for video-call records; the constructor passes the item view and the click
 * listener to EaseChatRowViewHolder and adds no behavior of its own.
 */
package com.drarelio.doctor.hx.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

/**
 * Holder of video-call records.
 */
public class ChatVideoCallViewHolder extends EaseChatRowViewHolder {
    public ChatVideoCallViewHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }
}
