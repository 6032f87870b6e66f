/*
 * Callback pair told which view and layout resource are shown or hidden.
 */
package com.drarelio.base.statuslayout;

import android.view.View;

public interface OnShowHideViewListener {

    void onShowView(View view, int layoutId);

    void onHideView(View view, int layoutId);
}
