// Stand-in for the EaseUI kit: base of rows for file-like messages (images): adds the transfer
// percentage view, shown while the message is in progress.
package com.hyphenate.easeui.chatrow;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRowFile extends EaseChatRow {
    public EaseChatRowFile(Context context, boolean isSender) {
        super(context, isSender);
    }

    public EaseChatRowFile(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        if (percentageView != null) {
            percentageView.setVisibility(GONE);
        }
        super.onViewUpdate(msg);
    }

    @Override
    protected void onMessageInProgress() {
        super.onMessageInProgress();
        if (percentageView != null) {
            percentageView.setVisibility(VISIBLE);
        }
    }
}
