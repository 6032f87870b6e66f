/*
 * Connects HealthRecordFragment to its inflated layout by finding the rc_list RecyclerView in
 * source and storing it in the fragment, then clears that field on unbind.
 */
package com.drarelio.doctor.major.my.health;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class HealthRecordFragment_ViewBinding implements Unbinder {
  private HealthRecordFragment target;

  @UiThread
  public HealthRecordFragment_ViewBinding(HealthRecordFragment target, View source) {
    this.target = target;

    // Fails if the layout has no rc_list view of type RecyclerView.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
  }
}
