/*
 * Binds OnLineInquiryFragment2's four view fields to the views with matching IDs in source, and
 * clears them again in unbind. findRequiredViewAsType fails with an exception naming the field if
 * a view is missing or of another type.
 */
package com.drarelio.doctor.major.inquiry;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctor.R;

public class OnLineInquiryFragment2_ViewBinding implements Unbinder {
  private OnLineInquiryFragment2 target;

  public OnLineInquiryFragment2_ViewBinding(OnLineInquiryFragment2 target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rcType = Utils.findRequiredViewAsType(source, R.id.rc_type, "field 'rcType'", RecyclerView.class);
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rcContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OnLineInquiryFragment2 target = this.target;
    // unbind works once: target is nulled after the first call, so a second call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rcType = null;
    target.rcContent = null;
    target.refreshLayout = null;
  }
}
