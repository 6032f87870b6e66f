// Stand-in for the EaseUI kit: the title bar's listener types (the app draws its own title bar).
package com.hyphenate.easeui.widget;

import android.view.View;

public class EaseTitleBar {
    public interface OnBackPressListener {
        void onBackPress(View view);
    }

    public interface OnRightClickListener {
        void onRightClick(View view);
    }
}
