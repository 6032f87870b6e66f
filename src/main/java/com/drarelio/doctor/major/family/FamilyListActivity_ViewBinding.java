/*
 * Binds FamilyListActivity's list and add button with ButterKnife, and routes taps on the add
 * button to the activity's no-argument onViewClicked. unbind may run only once; it clears both
 * fields and the button's listener.
 */
package com.drarelio.doctor.major.family;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class FamilyListActivity_ViewBinding implements Unbinder {
  private FamilyListActivity target;

  /**
   * Kept so unbind can detach the add button's listener after target.tvAdd is already null.
   */
  private View tvAddClickView;

  public FamilyListActivity_ViewBinding(FamilyListActivity target) {
    // The decor view is the lookup root, so the content view must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyListActivity_ViewBinding(final FamilyListActivity target, View source) {
    this.target = target;

    View view;
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FamilyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.tvAdd = null;

    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
  }
}
