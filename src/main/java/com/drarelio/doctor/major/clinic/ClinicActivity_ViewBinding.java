/*
 * Binds ClinicActivity's two RecyclerView fields by id from a view tree and clears them again on
 * unbind.
 */
package com.drarelio.doctor.major.clinic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class ClinicActivity_ViewBinding implements Unbinder {
  private ClinicActivity target;

  /**
   * With no source given, views are looked up in the activity window's decor view.
   */
  public ClinicActivity_ViewBinding(ClinicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClinicActivity_ViewBinding(ClinicActivity target, View source) {
    this.target = target;

    target.rcType = Utils.findRequiredViewAsType(source, R.id.rc_type, "field 'rcType'", RecyclerView.class);
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClinicActivity target = this.target;
    // Clearing target here makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcType = null;
    target.rcContent = null;
  }
}
