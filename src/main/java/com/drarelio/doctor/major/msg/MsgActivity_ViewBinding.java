/*
 * Finds the activity's tab layout and view pager in its view tree and assigns them to its fields;
 * unbind clears those fields again.
 */
package com.drarelio.doctor.major.msg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.weight.AutoHeightViewPager;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  public MsgActivity_ViewBinding(MsgActivity target) {
    // With no view given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", AutoHeightViewPager.class);
  }

  @Override
  public void unbind() {
    MsgActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
