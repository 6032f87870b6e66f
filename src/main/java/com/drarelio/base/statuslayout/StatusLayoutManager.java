/*
 * Builds a full-size FrameLayout that holds a content view inflated from a layout id, plus one
 * ViewStub for each status layout that was set. Builder collects the ids, and build() hands them
 * to the private constructor, which inflates and adds the views once. The caller places
 * getRootLayout() in its own hierarchy, and showContent() then walks the root's children, matching
 * the content view by identity.
 */
package com.drarelio.base.statuslayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

/**
 * A FrameLayout root holding the screen's content view and its status views (empty data, error,
 * loading, network error). The status views wait as ViewStubs until one is shown.
 */
public class StatusLayoutManager {
    private final FrameLayout mRootLayout;
    private final View mContentView;

    private StatusLayoutManager(Builder builder) {
        mRootLayout = new FrameLayout(builder.mContext);
        mRootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // With attachToRoot false the root only supplies layout params, so the call returns the
        // inflated view itself and the next line adds it.
        mContentView = LayoutInflater.from(builder.mContext).inflate(builder.mContentLayoutId, mRootLayout, false);
        mRootLayout.addView(mContentView);
        // Stubs follow the content view in this fixed order. An id left at 0 on the Builder adds
        // no stub, so the child count is one plus the number of ids set.
        int[] statusLayoutIds = {builder.mEmptyDataLayoutId, builder.mErrorLayoutId,
                builder.mLoadingLayoutId, builder.mNetWorkErrorLayoutId};
        for (int layoutId : statusLayoutIds) {
            if (layoutId != 0) {
                ViewStub stub = new ViewStub(builder.mContext);
                stub.setLayoutResource(layoutId);
                mRootLayout.addView(stub);
            }
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public FrameLayout getRootLayout() {
        return mRootLayout;
    }

    /**
     * Shows the content view and hides every status view.
     */
    public void showContent() {
        for (int i = 0; i < mRootLayout.getChildCount(); i++) {
            View child = mRootLayout.getChildAt(i);
            // Setting GONE on a ViewStub does not inflate it, so status layouts that were never
            // shown stay uninflated.
            child.setVisibility(child == mContentView ? View.VISIBLE : View.GONE);
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mContentLayoutId;
        private int mEmptyDataLayoutId;
        private int mErrorLayoutId;
        private int mLoadingLayoutId;
        private int mNetWorkErrorLayoutId;

        Builder(Context context) {
            this.mContext = context;
        }

        public Builder contentView(int layoutId) {
            mContentLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataView(int layoutId) {
            mEmptyDataLayoutId = layoutId;
            return this;
        }

        public Builder errorView(int layoutId) {
            mErrorLayoutId = layoutId;
            return this;
        }

        public Builder loadingView(int layoutId) {
            mLoadingLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorView(int layoutId) {
            mNetWorkErrorLayoutId = layoutId;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
