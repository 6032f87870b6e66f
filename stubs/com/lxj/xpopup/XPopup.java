// Stand-in for the XPopup library: the builder that sets popup options and shows popups as dialogs.
package com.lxj.xpopup;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;

/**
 * Every popup a Builder makes receives that Builder's PopupInfo object, so later option calls on
 * the same Builder reach popups it has already made.
 */
public class XPopup {

    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean value) {
            info.dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            info.dismissOnTouchOutside = value;
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            info.hasShadowBg = value;
            return this;
        }

        public Builder isLightNavigationBar(boolean value) {
            info.isLightNavigationBar = value;
            return this;
        }

        public Builder moveUpToKeyboard(boolean value) {
            info.moveUpToKeyboard = value;
            return this;
        }

        /** Dragging a bottom popup closed is a touch gesture this stand-in does not offer. */
        public Builder enableDrag(boolean value) {
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            info.isDestroyOnDismiss = value;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return (LoadingPopupView) asCustom(new LoadingPopupView(context, title));
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
                                          CharSequence confirmBtnText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            return (ConfirmPopupView) asCustom(new ConfirmPopupView(context, title, content, cancelBtnText,
                    confirmBtnText, confirmListener, cancelListener, isHideCancel));
        }

        /**
         * srcView is ignored here, while XPopup uses it to animate the image out of the source
         * view.
         */
        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, SmartGlideImageLoader loader) {
            return (ImageViewerPopupView) asCustom(new ImageViewerPopupView(context, url, loader));
        }
    }
}
