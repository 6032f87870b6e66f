// Stand-in for the XPopup library: a centred popup with title, content, cancel and confirm buttons.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * The views are built in code with a fixed white background and black text, not from XPopup's
 * layout resource, so XPopup's theme colours and dark theme do not apply here.
 */
public class ConfirmPopupView extends CenterPopupView {

    private final CharSequence title, content, cancelText, confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean hideCancel;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText,
                            CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean hideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.hideCancel = hideCancel;
    }

    @Override
    protected void onCreate() {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, pad);
        if (!TextUtils.isEmpty(title)) {
            box.addView(text(title, 18));
        }
        box.addView(text(content, 15));
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        if (!hideCancel) {
            TextView cancel = text(cancelText, 15);
            cancel.setOnClickListener(v -> {
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            });
            buttons.addView(cancel);
        }
        TextView confirm = text(confirmText, 15);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        buttons.addView(confirm);
        box.addView(buttons);
        addView(box);
    }

    private TextView text(CharSequence value, int sp) {
        TextView view = new TextView(getContext());
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(Color.BLACK);
        view.setTextSize(sp);
        view.setText(value);
        return view;
    }
}
