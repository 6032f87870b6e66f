/*
 * Finds the tab bar and pager views by id, assigns them to the activity's fields, and clears those
 * fields again on unbind.
 */
package com.drarelio.doctor.major.inquiry;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.weight.AutoHeightViewPager;

public class OnlineInquiryActivity_ViewBinding implements Unbinder {
  private OnlineInquiryActivity target;

  public OnlineInquiryActivity_ViewBinding(OnlineInquiryActivity target) {
    // With no root view given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OnlineInquiryActivity_ViewBinding(OnlineInquiryActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutoHeightViewPager.class);
  }

  @Override
  public void unbind() {
    OnlineInquiryActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
