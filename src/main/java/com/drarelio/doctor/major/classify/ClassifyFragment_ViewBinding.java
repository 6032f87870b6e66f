/*
 * Looks up the fragment's two RecyclerViews and its refresh layout by id in the inflated view and
 * assigns them to its fields. unbind sets those fields back to null.
 */
package com.drarelio.doctor.major.classify;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctor.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
    private ClassifyFragment target;

    public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or has another view type, so the
        // layout must hold all three.
        target.rcType = Utils.findRequiredViewAsType(source, R.id.rc_type, "field 'rcType'", RecyclerView.class);
        target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyFragment target = this.target;
        // unbind may run only once: target is cleared on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcType = null;
        target.rcContent = null;
        target.refreshLayout = null;
    }
}
