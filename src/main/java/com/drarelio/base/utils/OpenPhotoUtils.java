package com.drarelio.base.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * Opens PictureSelector's image gallery; the picked images come back to the listener, each with
 * its sandbox copy (getAndroidQToPath) for upload.
 */
public class OpenPhotoUtils {
    private static final OpenPhotoUtils sInstance = new OpenPhotoUtils();

    public static OpenPhotoUtils getInstance() {
        return sInstance;
    }

    /**
     * @param maxSelectNum at most this many images (1 = single choice)
     * @param minSelectNum at least this many
     * @param isCamera     a camera cell in the grid
     * @param isCrop       square crop after picking (avatars)
     * @param selected     images already picked, shown as selected; null for none
     */
    public void startOpenPhoto(Activity activity, int maxSelectNum, int minSelectNum, boolean isCamera,
                               boolean isCrop, List<LocalMedia> selected, OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(maxSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(minSelectNum)
                .isCamera(isCamera)
                .isEnableCrop(isCrop)
                .withAspectRatio(1, 1)
                .isAndroidQTransform(true)
                .selectionData(selected)
                .forResult(listener);
    }

    /**
     * Gallery without crop or earlier selection.
     */
    public void startOpenPicture(Activity activity, int maxSelectNum, int minSelectNum, boolean isCamera,
                                 OnResultCallbackListener<LocalMedia> listener) {
        startOpenPhoto(activity, maxSelectNum, minSelectNum, isCamera, false, null, listener);
    }
}
