package com.drarelio.base.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps for a grid of spanCount columns: horizontalSpace between columns, verticalSpace
 * between rows, none at the outer edges.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private final int mSpanCount;

    public RecyclerItemDecoration(int horizontalSpace, int verticalSpace, int spanCount) {
        this.mHorizontalSpace = horizontalSpace;
        this.mVerticalSpace = verticalSpace;
        this.mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % mSpanCount;
        // Each column gives up the same total width, so the cells stay equal
        outRect.left = column * mHorizontalSpace / mSpanCount;
        outRect.right = mHorizontalSpace - (column + 1) * mHorizontalSpace / mSpanCount;
        outRect.top = position >= mSpanCount ? mVerticalSpace : 0;
    }
}
