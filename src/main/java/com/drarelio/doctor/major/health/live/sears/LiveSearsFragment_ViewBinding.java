/*
 * Finds the fragment's two RecyclerViews and its refresh layout by id in the inflated view and
 * stores them in its fields; unbind clears them. It binds no click handlers.
 */
package com.drarelio.doctor.major.health.live.sears;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctor.R;

public class LiveSearsFragment_ViewBinding implements Unbinder {
  private LiveSearsFragment target;

  public LiveSearsFragment_ViewBinding(LiveSearsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.rcLeft = Utils.findRequiredViewAsType(source, R.id.rc_left, "field 'rcLeft'", RecyclerView.class);
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveSearsFragment target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcLeft = null;
    target.rcContent = null;
    target.refreshLayout = null;
  }
}
