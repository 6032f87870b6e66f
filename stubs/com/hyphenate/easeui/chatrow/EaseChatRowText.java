// Stand-in for the EaseUI kit: row of a plain text message, built in code: avatar, bubble with the
// text, progress and a red "!" for a failed send (tap to resend).
package com.hyphenate.easeui.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;

/**
 * Rows here are built in code by onInflateView, unlike the EaseUI kit, which inflates its XML sent
 * and received row layouts and looks the views up in onFindViewById; for that reason
 * onFindViewById is empty here.
 */
public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowText(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout line = new LinearLayout(context);
        line.setGravity((showSenderType ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
        line.setPadding((int) (10 * dp), (int) (6 * dp), (int) (10 * dp), (int) (6 * dp));

        userAvatarView = new ImageView(context);
        contentView = new TextView(context);
        contentView.setMaxWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.65f));
        contentView.setPadding((int) (12 * dp), (int) (8 * dp), (int) (12 * dp), (int) (8 * dp));
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(8 * dp);
        bubble.setColor(showSenderType ? 0xFFA6E860 : Color.WHITE);
        contentView.setBackground(bubble);
        bubbleLayout = contentView;
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        TextView failed = new TextView(context);
        failed.setText("!");
        failed.setTextColor(Color.RED);
        failed.setPadding((int) (6 * dp), 0, (int) (6 * dp), 0);
        statusView = failed;

        int avatarSize = (int) (40 * dp);
        LayoutParams avatarParams = new LayoutParams(avatarSize, avatarSize);
        LayoutParams bubbleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bubbleParams.setMargins((int) (8 * dp), 0, (int) (8 * dp), 0);
        View[] order = showSenderType
                ? new View[]{progressBar, statusView, contentView, userAvatarView}
                : new View[]{userAvatarView, contentView, progressBar, statusView};
        for (View view : order) {
            line.addView(view, view == userAvatarView ? avatarParams : view == contentView ? bubbleParams
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFindViewById() {
        // all views are built in onInflateView
    }

    @Override
    protected void onSetUpView() {
        contentView.setText(EaseSmileUtils.getSmiledText(context, ((EMTextMessageBody) message.getBody()).getMessage()));
        if (itemStyle != null && itemStyle.getTextSize() > 0) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemStyle.getTextSize());
        }
        if (itemStyle != null && itemStyle.getTextColor() != 0) {
            contentView.setTextColor(itemStyle.getTextColor());
        }
    }
}
