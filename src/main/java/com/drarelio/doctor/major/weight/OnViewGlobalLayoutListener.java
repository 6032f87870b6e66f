package com.drarelio.doctor.major.weight;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Caps a view's height: once laid out taller than maxHeight, the view is held at maxHeight.
 */
public class OnViewGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mView;
    private final int mMaxHeight;

    public OnViewGlobalLayoutListener(View view, int maxHeight) {
        mView = view;
        mMaxHeight = maxHeight;
    }

    @Override
    public void onGlobalLayout() {
        if (mView.getHeight() > mMaxHeight) {
            ViewGroup.LayoutParams params = mView.getLayoutParams();
            params.height = mMaxHeight;
            mView.setLayoutParams(params);
        }
    }
}
