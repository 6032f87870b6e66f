/*
 * Looks up CaseMsgActivity's tab layout and pager by id and assigns them to its fields, then sets
 * both back to null on unbind. The one-argument constructor searches the activity window's decor
 * view.
 */
package com.drarelio.doctor.major.my.casemsg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.weight.AutoHeightViewPager;

public class CaseMsgActivity_ViewBinding implements Unbinder {
  private CaseMsgActivity target;

  public CaseMsgActivity_ViewBinding(CaseMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaseMsgActivity_ViewBinding(CaseMsgActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so both views must be
    // present under the source view.
    target.tabCaseMsg = Utils.findRequiredViewAsType(source, R.id.tab_case_msg, "field 'tabCaseMsg'", TabLayout.class);
    target.viewpagerCaseMsg = Utils.findRequiredViewAsType(source, R.id.viewpager_case_msg, "field 'viewpagerCaseMsg'", AutoHeightViewPager.class);
  }

  @Override
  public void unbind() {
    CaseMsgActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCaseMsg = null;
    target.viewpagerCaseMsg = null;
  }
}
