// Stand-in for the EaseUI kit: the message list of one conversation, a RecyclerView drawn through
// the registered message delegates. It shows the newest page first; scrolling to the top (or
// loadMorePreviousData) adds the page before it.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;

import java.util.List;

public class EaseChatMessageListLayout extends FrameLayout {
    private static final int PAGE_SIZE = 20;

    private final RecyclerView recyclerView;
    private final EaseMessageListItemStyle itemStyle = new EaseMessageListItemStyle();
    private final EaseMessageAdapter messageAdapter = new EaseMessageAdapter(itemStyle);
    private String conversationId;

    public EaseChatMessageListLayout(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(messageAdapter);
        // Older pages load here when a scroll settles with the list at its top, where the EaseUI
        // kit loads them through a pull-to-refresh gesture.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(-1)) {
                    loadMorePreviousData();
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void init(String conversationId, MessageListItemClickListener listener) {
        this.conversationId = conversationId;
        messageAdapter.setItemClickListener(listener);
    }

    private EMConversation conversation() {
        return EMClient.getInstance().chatManager().getConversation(conversationId, EMConversation.EMConversationType.Chat, true);
    }

    /** Opens the conversation: marks it read and shows its newest page. */
    void loadDefaultData() {
        EMConversation conversation = conversation();
        conversation.markAllMessagesAsRead();
        messageAdapter.setData(conversation.loadMoreMsgFromDB(null, PAGE_SIZE));
        scrollToLast();
    }

    public EaseMessageAdapter getMessageAdapter() {
        return messageAdapter;
    }

    /** Reloads from the oldest shown message to the newest and scrolls to the newest. */
    public void refreshToLatest() {
        List<EMMessage> all = conversation().getAllMessages();
        List<EMMessage> shown = messageAdapter.getData();
        int from = Math.max(0, all.size() - PAGE_SIZE);
        if (!shown.isEmpty()) {
            String oldestId = shown.get(0).getMsgId();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getMsgId().equals(oldestId)) {
                    from = Math.min(from, i);
                    break;
                }
            }
        }
        messageAdapter.setData(all.subList(from, all.size()));
        scrollToLast();
    }

    /** Adds the page of messages before the oldest shown one (the newest page when none is shown). */
    public void loadMorePreviousData() {
        List<EMMessage> shown = messageAdapter.getData();
        List<EMMessage> older = conversation().loadMoreMsgFromDB(shown.isEmpty() ? null : shown.get(0).getMsgId(), PAGE_SIZE);
        if (older.isEmpty()) {
            return;
        }
        boolean wasEmpty = shown.isEmpty();
        shown.addAll(0, older);
        messageAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(wasEmpty ? shown.size() - 1 : older.size() - 1);
    }

    private void scrollToLast() {
        if (messageAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    public void setAvatarShapeType(int shapeType) {
        itemStyle.setAvatarShapeType(shapeType);
        messageAdapter.notifyDataSetChanged();
    }

    /** Size in px. */
    public void setItemTextSize(int textSize) {
        itemStyle.setTextSize(textSize);
        messageAdapter.notifyDataSetChanged();
    }

    public void setItemTextColor(int textColor) {
        itemStyle.setTextColor(textColor);
        messageAdapter.notifyDataSetChanged();
    }
}
