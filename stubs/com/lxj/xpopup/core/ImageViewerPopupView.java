// Stand-in for the XPopup library: a full-screen viewer for one image; a tap closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.lxj.xpopup.util.SmartGlideImageLoader;

/**
 * This viewer has no pinch zoom or drag-to-close, both of which XPopup's image viewer offers.
 */
public class ImageViewerPopupView extends BasePopupView {

    private final Object url;
    private final SmartGlideImageLoader loader;

    public ImageViewerPopupView(Context context, Object url, SmartGlideImageLoader loader) {
        super(context);
        this.url = url;
        this.loader = loader;
    }

    @Override
    protected void onCreate() {
        setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loader.loadImage(url, image);
        image.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void layoutWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
