/*
 * Binds DoctorListFragment's rcList and refreshLayout by id from the given root view, checking
 * each view's type. unbind clears both fields and the stored target, so binding again needs a new
 * instance.
 */
package com.drarelio.doctor.major.doctor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctor.R;

public class DoctorListFragment_ViewBinding implements Unbinder {
  private DoctorListFragment target;

  @UiThread
  public DoctorListFragment_ViewBinding(DoctorListFragment target, View source) {
    this.target = target;

    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorListFragment target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.refreshLayout = null;
  }
}
