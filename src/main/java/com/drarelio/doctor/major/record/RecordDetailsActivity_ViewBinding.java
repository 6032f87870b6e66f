/*
 * Binds RecordDetailsActivity's annotated view fields by id and routes clicks on the rl_user row
 * to onViewClicked. The constructor finds each view in the given root; unbind reverses it by
 * clearing the fields and the row's listener. It can be unbound only once.
 */
package com.drarelio.doctor.major.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.weight.AutoHeightViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecordDetailsActivity_ViewBinding implements Unbinder {
  private RecordDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View rlUserView;

  @UiThread
  public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailsActivity_ViewBinding(final RecordDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or of
    // another type, so a layout change surfaces at binding time.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtSexAndAge = Utils.findRequiredViewAsType(source, R.id.txt_sex_and_age, "field 'txtSexAndAge'", TextView.class);
    target.imgService = Utils.findRequiredViewAsType(source, R.id.img_service, "field 'imgService'", ImageView.class);
    target.tabHealthRecord = Utils.findRequiredViewAsType(source, R.id.tab_health_record, "field 'tabHealthRecord'", TabLayout.class);
    target.viewpagerHealthRecord = Utils.findRequiredViewAsType(source, R.id.viewpager_health_record, "field 'viewpagerHealthRecord'", AutoHeightViewPager.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onViewClicked'");
    rlUserView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap starts the list
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailsActivity target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtSexAndAge = null;
    target.imgService = null;
    target.tabHealthRecord = null;
    target.viewpagerHealthRecord = null;
    target.imgHead = null;

    // Detaching the listener drops its reference to the activity.
    rlUserView.setOnClickListener(null);
    rlUserView = null;
  }
}
