// Stand-in for the XPopup library: a popup view that holds its layout and shows in a Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout inflated into the popup on its first show; 0 when the popup builds its views in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the layout is inflated, before the popup first shows. */
    protected void onCreate() {
    }

    /** Height cap in pixels; 0 means no cap. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Places the popup window: centred and as large as its content by default. */
    protected void layoutWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            Window window = dialog.getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog.setContentView(this);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!popupInfo.hasShadowBg) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.setSoftInputMode(popupInfo.moveUpToKeyboard
                    ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            if (popupInfo.isLightNavigationBar) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            layoutWindow(window);
            dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
            dialog.setCancelable(popupInfo.dismissOnBackPressed);
            // Back or an outside touch closes the popup the same way its own dismiss() does.
            dialog.setOnCancelListener(d -> dismiss());
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            if (popupInfo.isDestroyOnDismiss) {
                dialog = null;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            boolean bounded = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(bounded ? Math.min(size, max) : max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
