/*
 * Base for status layouts: initLayout wraps a layout resource in an unattached ViewStub, setView
 * stores a view for later use, and each subclass fills in setData.
 */
package com.drarelio.base.statuslayout;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

public abstract class AbsLayout {

    protected ViewStub mLayoutVs;
    protected View mContentView;

    protected void initLayout(int id, Context context) {
        // The stub has no parent here; a ViewStub can only inflate after a caller adds it to a
        // parent.
        mLayoutVs = new ViewStub(context);
        mLayoutVs.setLayoutResource(id);
    }

    protected ViewStub getLayoutVs() {
        return mLayoutVs;
    }

    protected void setView(View mContentView) {
        this.mContentView = mContentView;
    }


    /**
     * Takes any number of values; each subclass decides how to read them.
     */
    protected abstract void setData(Object... mErrorMsg);
}
