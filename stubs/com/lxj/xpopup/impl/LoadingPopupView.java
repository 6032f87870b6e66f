// Stand-in for the XPopup library: a centred spinner with a title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {

    /**
     * Fixed once in the constructor; XPopup's own LoadingPopupView also has setTitle to change the
     * text while the popup is shown, which this stub lacks.
     */
    private final CharSequence title;

    public LoadingPopupView(Context context, CharSequence title) {
        super(context);
        this.title = title;
    }

    @Override
    protected void onCreate() {
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(pad / 2f);
        box.setBackground(bg);
        box.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setText(title);
        box.addView(text);
        addView(box);
    }
}
