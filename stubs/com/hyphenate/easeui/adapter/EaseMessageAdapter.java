// Stand-in for the EaseUI kit: the message list's adapter. Each message is drawn by the first
// registered delegate that claims it, else by the default one (a plain text row if none is set).
package com.hyphenate.easeui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.hyphenate.easeui.chatrow.EaseChatRowText;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.manager.EaseMessageTypeSetManager;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.hyphenate.easeui.viewholder.EaseTextViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EaseMessageAdapter extends RecyclerView.Adapter<EaseChatRowViewHolder> {
    private final List<EMMessage> data = new ArrayList<>();
    /** The registered delegates, then the default one last. */
    private final List<EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder>> delegates;

    public EaseMessageAdapter(EaseMessageListItemStyle itemStyle) {
        EaseMessageTypeSetManager manager = EaseMessageTypeSetManager.getInstance();
        delegates = manager.createDelegates();
        EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> fallback = manager.createDefaultDelegate();
        delegates.add(fallback != null ? fallback : new TextDelegate());
        for (EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> delegate : delegates) {
            delegate.setItemStyle(itemStyle);
        }
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        for (EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> delegate : delegates) {
            delegate.setListener(listener);
        }
    }

    /** The shown messages, oldest first (the live list). */
    public List<EMMessage> getData() {
        return data;
    }

    public void setData(List<EMMessage> messages) {
        data.clear();
        data.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Delegate index * 2, plus 1 for a sent message. */
    @Override
    public int getItemViewType(int position) {
        EMMessage message = data.get(position);
        int index = delegates.size() - 1;
        for (int i = 0; i < delegates.size() - 1; i++) {
            if (delegates.get(i).isForViewType(message, position)) {
                index = i;
                break;
            }
        }
        return index * 2 + (message.direct() == EMMessage.Direct.SEND ? 1 : 0);
    }

    @NonNull
    @Override
    public EaseChatRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType / 2).onCreateViewHolder(parent, viewType % 2 == 1);
    }

    @Override
    public void onBindViewHolder(@NonNull EaseChatRowViewHolder holder, int position) {
        delegates.get(holder.getItemViewType() / 2).onBindViewHolder(holder, position, data.get(position));
    }

    private static class TextDelegate extends EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> {
        @Override
        public boolean isForViewType(EMMessage item, int position) {
            return true;
        }

        @Override
        protected EaseChatRow getEaseChatRow(ViewGroup parent, boolean isSender) {
            return new EaseChatRowText(parent.getContext(), isSender);
        }

        @Override
        protected EaseChatRowViewHolder createViewHolder(View view, MessageListItemClickListener itemClickListener) {
            return new EaseTextViewHolder(view, itemClickListener);
        }
    }
}
