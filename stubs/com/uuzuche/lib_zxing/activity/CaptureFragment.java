// Stand-in for lib_zxing: the scan screen. There is no camera here, so a scanned text is handed in
// through onScanned (as a decoder would) and goes to the AnalyzeCallback.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback callback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID);
        return layoutId != 0 ? inflater.inflate(layoutId, container, false) : new FrameLayout(inflater.getContext());
    }

    /** Delivers a decoded text: success with the text, failure when it is null. */
    public void onScanned(String text) {
        if (callback == null) {
            return;
        }
        if (text == null) {
            callback.onAnalyzeFailed();
        } else {
            callback.onAnalyzeSuccess(null, text);
        }
    }
}
