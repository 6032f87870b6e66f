/*
 * Draws the image clipped to a rounded rectangle the size of the view, rebuilding the reused path
 * from the current width and height on every draw.
 */
package com.drarelio.base.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to rounded corners (5 dp).
 */
public class RoundImgView extends AppCompatImageView {
    private final float mRadius;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 5 dp in pixels, e.g. 15 px at density 3.
        mRadius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Clipping before super.onDraw keeps the image inside the rounded shape.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
