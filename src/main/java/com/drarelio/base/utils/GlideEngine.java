/*
 * Implements PictureSelector's ImageEngine with Glide through one shared instance. Plain, folder
 * and grid loads go straight into the given ImageView, and the folder and grid loads are decoded
 * at a fixed square size and centre-cropped. The preview load decodes a Bitmap into a custom
 * ImageViewTarget, which reports the start and end of loading to the optional callback. When the
 * bitmap arrives, the target shows it either in the ordinary ImageView or, for a long image, in
 * the subsampling view.
 */
package com.drarelio.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector's image engine on Glide: gallery grid, folders and the preview (long images go
 * to the scaling view).
 */
public class GlideEngine implements ImageEngine {
    private static final GlideEngine sInstance = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return sInstance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // The target is built on imageView so that Glide ties the request to that view.
        // setResource overrides the default display and decides which of the two views shows the
        // bitmap.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // With a null bitmap the loading indicator is already hidden, and both views keep
                // their current state.
                if (resource == null) {
                    return;
                }
                // A long image needs the subsampling view to be present; without it, every bitmap
                // goes to imageView.
                boolean longImg = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                imageView.setVisibility(longImg ? View.GONE : View.VISIBLE);
                if (longImg) {
                    longImageView.setVisibility(View.VISIBLE);
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    // Hides the scaling view so that only one of the two views shows the image.
                    if (longImageView != null) {
                        longImageView.setVisibility(View.GONE);
                    }
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded at 180 by 180 and centre-cropped; grid cells use 200 by 200.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
