package com.drarelio.base.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * Image loading through Glide, bound to the view's context.
 */
public class GlideLoader {

    /**
     * url is a String or a Uri.
     */
    public static void load(Object url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * Avatars: centre-cropped, no cross-fade (round image views do not take one).
     */
    public static void loadHead(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).centerCrop().dontAnimate().into(imageView);
    }

    /**
     * The whole image at its original size.
     */
    public static void loadImgAll(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).override(Target.SIZE_ORIGINAL).into(imageView);
    }
}
