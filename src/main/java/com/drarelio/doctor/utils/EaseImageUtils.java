package com.drarelio.doctor.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.major.bean.ImCustomMsgBean;

/**
 * Size and loading of the picture in an image chat row.
 */
public class EaseImageUtils {
    /**
     * Longest side of a shown picture, in dp.
     */
    private static final int MAX_SIDE_DP = 120;

    /**
     * The picture's size scaled so its longest side is MAX_SIDE_DP; a square when the size is
     * unknown.
     */
    public static ViewGroup.LayoutParams getImageShowSize(Context context, ImCustomMsgBean bean) {
        int max = (int) (MAX_SIDE_DP * context.getResources().getDisplayMetrics().density);
        int width = bean.getImgWidth();
        int height = bean.getImgHeight();
        if (width <= 0 || height <= 0) {
            return new ViewGroup.LayoutParams(max, max);
        }
        int longest = Math.max(width, height);
        return new ViewGroup.LayoutParams(max * width / longest, max * height / longest);
    }

    /**
     * Sizes the view and loads the thumbnail, else the uploaded picture, else the local file.
     */
    public static void showImage(Context context, ImageView imageView, ImCustomMsgBean bean) {
        ViewGroup.LayoutParams size = getImageShowSize(context, bean);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = size.width;
        params.height = size.height;
        imageView.setLayoutParams(params);
        String url = bean.getThumbnailUrl();
        if (TextUtils.isEmpty(url)) {
            url = TextUtils.isEmpty(bean.getImgUrl()) ? bean.getLocalUrl() : bean.getImgUrl();
        }
        GlideLoader.load(url, imageView);
    }
}
