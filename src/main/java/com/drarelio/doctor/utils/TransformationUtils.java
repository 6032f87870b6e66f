package com.drarelio.doctor.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 按控件宽度等比缩放图片
 * 指定这个图片控件的高度，高度等于变化后图片的高度
 */

public class TransformationUtils extends SimpleTarget<Bitmap> {

    private ImageView target;

    public TransformationUtils(ImageView target) {
        this.target = target;
    }

    @Override

    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

        // The scale factor reduces to view width ÷ bitmap width. For example, a 1080 px view and
        // a 540×300 bitmap give a scale of 2 and a height of 600.
        int width = resource.getWidth();

        int height = resource.getHeight();

        // The view must already be laid out. A width of 0 gives a scale of 0 and a height of 0.
        double viewWidth = target.getWidth();

        double scaledViewWidth = viewWidth * 0.1;

        double scaledBitmapWidth = width * 0.1;

        float scale = (float) scaledViewWidth / (float) scaledBitmapWidth;

        ViewGroup.LayoutParams params = target.getLayoutParams();

        params.height = (int) (height * scale);

        target.setLayoutParams(params);

        target.setImageBitmap(resource);

    }

}
