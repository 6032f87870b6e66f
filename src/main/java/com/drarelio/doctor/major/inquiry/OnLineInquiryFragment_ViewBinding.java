/*
 * Binds OnLineInquiryFragment's list and refresh layout fields by view ID, failing with an
 * exception naming the field when a view is missing or of the wrong type; unbind nulls them.
 */
package com.drarelio.doctor.major.inquiry;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctor.R;

public class OnLineInquiryFragment_ViewBinding implements Unbinder {
  private OnLineInquiryFragment target;

  public OnLineInquiryFragment_ViewBinding(OnLineInquiryFragment target, View source) {
    this.target = target;

    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OnLineInquiryFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.refreshLayout = null;
  }
}
