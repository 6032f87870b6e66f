/*
 * Connects HealthRecordFragment2 to its inflated layout. The constructor finds the rc_list
 * RecyclerView and the refreshLayout SmartRefreshLayout in source by id and stores them in the
 * fragment's fields, and unbind clears them again.
 */
package com.drarelio.doctor.major.my.health;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctor.R;

public class HealthRecordFragment2_ViewBinding implements Unbinder {
  private HealthRecordFragment2 target;

  @UiThread
  public HealthRecordFragment2_ViewBinding(HealthRecordFragment2 target, View source) {
    this.target = target;

    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordFragment2 target = this.target;
    // target is dropped before the fields are cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.refreshLayout = null;
  }
}
