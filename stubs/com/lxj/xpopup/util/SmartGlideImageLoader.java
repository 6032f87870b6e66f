// Stand-in for the XPopup library: loads a viewer image with Glide, showing a placeholder meanwhile.
package com.lxj.xpopup.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class SmartGlideImageLoader {

    private final int placeholderRes;

    public SmartGlideImageLoader(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void loadImage(Object url, ImageView imageView) {
        Glide.with(imageView).load(url).placeholder(placeholderRes).into(imageView);
    }
}
