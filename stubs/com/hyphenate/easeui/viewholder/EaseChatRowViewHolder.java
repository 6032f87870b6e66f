// Stand-in for the EaseUI kit: holder of one message row. A bubble tap goes to the list's
// MessageListItemClickListener first, then (if not handled) to both onBubbleClick forms.
package com.hyphenate.easeui.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

/**
 * A resend tap goes straight to the list listener and is dropped when none is set; getChatRow
 * assumes the item view is an EaseChatRow.
 */
public class EaseChatRowViewHolder extends RecyclerView.ViewHolder {
    private final MessageListItemClickListener itemClickListener;

    public EaseChatRowViewHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public EaseChatRow getChatRow() {
        return (EaseChatRow) itemView;
    }

    public void setData(EMMessage message, int position) {
        getChatRow().setUpView(message, position, new EaseChatRow.EaseChatRowActionCallback() {
            @Override
            public void onBubbleClick(EMMessage message) {
                if (itemClickListener == null || !itemClickListener.onBubbleClick(message)) {
                    EaseChatRowViewHolder.this.onBubbleClick(message);
                    EaseChatRowViewHolder.this.onBubbleClick(message, itemView);
                }
            }

            @Override
            public void onResendClick(EMMessage message) {
                if (itemClickListener != null) {
                    itemClickListener.onResendClick(message);
                }
            }
        });
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            handleReceiveMessage(message);
        }
    }

    public void onBubbleClick(EMMessage message) {
    }

    /** view is the whole row. */
    public void onBubbleClick(EMMessage message, View view) {
    }

    /** Called after a received message is bound. */
    protected void handleReceiveMessage(EMMessage message) {
    }
}
