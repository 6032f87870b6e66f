/*
 * Connects LiveFragment's fields and click handler to its inflated layout. The constructor looks
 * up the required views, assigns tabLayout and viewpager, and routes clicks on the search view to
 * onViewClicked. unbind clears the same references. A binding can be unbound only once.
 */
package com.drarelio.doctor.major.health.live;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.doctor.R;

/**
 * Binds the tabs, the pager and the search entry's click.
 */
public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  /**
   * Kept so unbind can remove the listener it set.
   */
  private View searchView;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    // A required view that is missing throws, and the quoted text names the field in the error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    searchView = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so the search screen is not
    // opened twice.
    searchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, which marks this binding as used even if a later step fails.
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
