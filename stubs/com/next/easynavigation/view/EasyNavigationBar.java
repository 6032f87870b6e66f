// Stand-in for the EasyNavigationBar library: a bottom tab bar over a fragment container; a tab click switches fragments.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Tab clicks go through the listener and then a fragment hide-and-show transaction in a
 * FrameLayout; the library's bar instead holds its fragments in a ViewPager.
 */
public class EasyNavigationBar extends LinearLayout {

    public interface OnTabClickListener {
        /** Return true to keep the current tab. */
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    private String[] titles;
    private int[] normalIcons, selectIcons;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private float textSizeSp;
    private int normalColor, selectColor, background;
    private ImageView.ScaleType scaleType;
    private OnTabClickListener listener;
    private FrameLayout content;
    private LinearLayout bar;
    private boolean[] added;
    private int current;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        defaultSetting();
    }

    public EasyNavigationBar defaultSetting() {
        textSizeSp = 12;
        normalColor = Color.GRAY;
        selectColor = Color.BLACK;
        background = Color.WHITE;
        scaleType = ImageView.ScaleType.CENTER_INSIDE;
        listener = null;
        return this;
    }

    public EasyNavigationBar titleItems(String[] titles) {
        this.titles = titles;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        normalIcons = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        selectIcons = icons;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager manager) {
        fragmentManager = manager;
        return this;
    }

    public EasyNavigationBar tabTextSize(int sp) {
        textSizeSp = sp;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        normalColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        selectColor = color;
        return this;
    }

    public EasyNavigationBar scaleType(ImageView.ScaleType type) {
        scaleType = type;
        return this;
    }

    public EasyNavigationBar navigationBackground(int color) {
        background = color;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
        return this;
    }

    // Tabs switch by click only (no swiping pager), and no badges are ever set: these keep the chain.
    public EasyNavigationBar smoothScroll(boolean smooth) { return this; }
    public EasyNavigationBar canScroll(boolean canScroll) { return this; }
    public EasyNavigationBar hintPointSize(int size) { return this; }
    public EasyNavigationBar msgPointLeft(int left) { return this; }
    public EasyNavigationBar msgPointTop(int top) { return this; }
    public EasyNavigationBar hintPointTop(int top) { return this; }
    public EasyNavigationBar msgPointTextSize(int size) { return this; }
    public EasyNavigationBar msgPointSize(int size) { return this; }
    public EasyNavigationBar centerAlignBottom(boolean bottom) { return this; }
    public EasyNavigationBar setMsgPointColor(int color) { return this; }
    public EasyNavigationBar setMsgPointMoreRadius(int radius) { return this; }
    public EasyNavigationBar setMsgPointMoreWidth(int width) { return this; }
    public EasyNavigationBar setMsgPointMoreHeight(int height) { return this; }
    public EasyNavigationBar textSizeType(int type) { return this; }

    /** Makes the container and one tab per title, and shows the first fragment. */
    public EasyNavigationBar build() {
        removeAllViews();
        content = new FrameLayout(getContext());
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bar = new LinearLayout(getContext());
        bar.setBackgroundColor(background);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (4 * density);
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(scaleType);
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView title = new TextView(getContext());
            title.setTextSize(textSizeSp);
            title.setText(titles[i]);
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(v, position));
            bar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        added = new boolean[fragments.size()];
        current = -1;
        select(0);
        return this;
    }

    private void onTabClick(View tab, int position) {
        if (position == current) {
            if (listener != null) {
                listener.onTabReSelectEvent(tab, position);
            }
            return;
        }
        if (listener != null && listener.onTabSelectEvent(tab, position)) {
            return;
        }
        select(position);
    }

    /** Hides the current fragment and shows the chosen one, adding it on its first selection. */
    private void select(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments.get(current));
        }
        Fragment fragment = fragments.get(position);
        if (added[position]) {
            transaction.show(fragment);
        } else {
            added[position] = true;
            transaction.add(content.getId(), fragment);
        }
        transaction.commit();
        current = position;
        for (int i = 0; i < bar.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) bar.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? selectIcons[i] : normalIcons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? selectColor : normalColor);
        }
    }
}
