// Stand-in for the EaseUI kit: draws the messages it claims (isForViewType) with its own row and
// holder. Register subclasses with EaseMessageTypeSetManager; each message list makes its own
// instances (no-argument constructor) and hands them its click listener and item style.
package com.hyphenate.easeui.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;

public abstract class EaseMessageAdapterDelegate<T extends EMMessage, VH extends EaseChatRowViewHolder> {
    private MessageListItemClickListener itemClickListener;
    private EaseMessageListItemStyle itemStyle;

    public EaseMessageAdapterDelegate() {
    }

    public EaseMessageAdapterDelegate(MessageListItemClickListener itemClickListener, EaseMessageListItemStyle itemStyle) {
        this.itemClickListener = itemClickListener;
        this.itemStyle = itemStyle;
    }

    public void setListener(MessageListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemStyle(EaseMessageListItemStyle itemStyle) {
        this.itemStyle = itemStyle;
    }

    public abstract boolean isForViewType(T item, int position);

    protected abstract EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender);

    protected abstract VH createViewHolder(View view, MessageListItemClickListener itemClickListener);

    public VH onCreateViewHolder(ViewGroup parent, boolean isSender) {
        EaseChatRow row = getEaseChatRow(parent, isSender);
        row.setItemStyle(itemStyle);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createViewHolder(row, itemClickListener);
    }

    public void onBindViewHolder(VH holder, int position, T item) {
        holder.setData(item, position);
    }
}
