// Stand-in for the EaseUI kit: base of a message row. A subclass inflates or builds its content in
// onInflateView; the base then finds the common views by id name if the subclass did not set them:
// "bubble" (bubbleLayout), "iv_userhead" (userAvatarView, an ImageView), "progress_bar"
// (progressBar, a ProgressBar) and "msg_status" (statusView, tapped to resend a failed message).
package com.hyphenate.easeui.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;
import com.hyphenate.easeui.utils.PreferenceManager;

public abstract class EaseChatRow extends LinearLayout {
    /** What a row reports to its holder. */
    public interface EaseChatRowActionCallback {
        void onBubbleClick(EMMessage message);

        void onResendClick(EMMessage message);
    }

    protected LayoutInflater inflater;
    protected Context context;
    protected EMMessage message;
    protected int position;
    /** True for a row of a sent message. */
    protected boolean showSenderType;
    protected EaseMessageListItemStyle itemStyle;
    protected View bubbleLayout;
    protected ImageView userAvatarView;
    protected ProgressBar progressBar;
    protected View statusView;
    protected TextView percentageView;

    public EaseChatRow(Context context, boolean isSender) {
        super(context);
        this.context = context;
        showSenderType = isSender;
        initView();
    }

    /** The adapter argument is not needed by the stand-in. */
    public EaseChatRow(Context context, EMMessage message, int position, Object adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        showSenderType = message.direct() == EMMessage.Direct.SEND;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
        onInflateView();
        if (bubbleLayout == null) {
            bubbleLayout = find("bubble");
        }
        if (userAvatarView == null) {
            userAvatarView = find("iv_userhead");
        }
        if (progressBar == null) {
            progressBar = find("progress_bar");
        }
        if (statusView == null) {
            statusView = find("msg_status");
        }
        onFindViewById();
    }

    private <T extends View> T find(String idName) {
        int id = getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setItemStyle(EaseMessageListItemStyle itemStyle) {
        this.itemStyle = itemStyle;
    }

    /** Binds the row to a message: avatar, subclass set-up, clicks, then the status views. */
    public void setUpView(EMMessage message, int position, EaseChatRowActionCallback callback) {
        this.message = message;
        this.position = position;
        setUpAvatar();
        onSetUpView();
        (bubbleLayout != null ? bubbleLayout : this).setOnClickListener(v -> callback.onBubbleClick(message));
        if (statusView != null) {
            statusView.setOnClickListener(v -> callback.onResendClick(message));
        }
        onViewUpdate(message);
    }

    /** Sent rows show the logged-in user's avatar, received rows the one the user provider gives. */
    private void setUpAvatar() {
        if (userAvatarView == null) {
            return;
        }
        String avatar = null;
        if (message.direct() == EMMessage.Direct.SEND) {
            avatar = PreferenceManager.getInstance().getCurrentUserAvatar();
        } else {
            EaseUserProfileProvider provider = EaseIM.getInstance().getUserProvider();
            EaseUser user = provider == null ? null : provider.getUser(message.getFrom());
            if (user != null) {
                avatar = user.getAvatar();
            }
        }
        RequestBuilder<?> request = Glide.with(context).load(avatar).placeholder(new ColorDrawable(Color.LTGRAY));
        if (itemStyle != null && itemStyle.getAvatarShapeType() == 1) {
            request = request.circleCrop();
        }
        request.into(userAvatarView);
    }

    /** Redraws the status part of the row for the message's current status. */
    public void updateView(EMMessage msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onViewUpdate(msg);
        } else {
            post(() -> onViewUpdate(msg));
        }
    }

    protected void onViewUpdate(EMMessage msg) {
        switch (msg.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
        }
    }

    protected void onMessageCreate() {
        showStatus(true, false);
    }

    protected void onMessageInProgress() {
        showStatus(true, false);
    }

    protected void onMessageSuccess() {
        showStatus(false, false);
    }

    protected void onMessageError() {
        showStatus(false, true);
    }

    private void showStatus(boolean progress, boolean failed) {
        if (progressBar != null) {
            progressBar.setVisibility(progress ? VISIBLE : GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(failed ? VISIBLE : GONE);
        }
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();
}
