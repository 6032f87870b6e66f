// Stand-in for the EaseUI kit: the extend menu, a row of icon + label items, four to a row width.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;

public class EaseChatExtendMenu extends LinearLayout implements IChatExtendMenu {
    private View.OnClickListener itemClickListener;

    public EaseChatExtendMenu(Context context) {
        super(context);
        setWeightSum(4);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void clear() {
        removeAllViews();
    }

    @Override
    public void registerMenuItem(String name, int drawableRes, int itemId) {
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        item.setId(itemId);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(drawableRes);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        item.addView(icon, new LayoutParams(size, size));
        TextView label = new TextView(getContext());
        label.setText(name);
        item.addView(label);
        item.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        });
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
