/*
 * Looks up the rc_list RecyclerView in the given root view and assigns it to the fragment's rcList
 * field; unbind clears that field and may run only once.
 */
package com.drarelio.doctor.major.my.inspection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class InspectionReportFragment_ViewBinding implements Unbinder {
  private InspectionReportFragment target;

  public InspectionReportFragment_ViewBinding(InspectionReportFragment target, View source) {
    this.target = target;

    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InspectionReportFragment target = this.target;
    // The target is nulled right after this check, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
  }
}
