/*
 * Connects the checkout activity to its layout. Views are found by id under a root view (the
 * window's decor view by default) and stored in the activity's fields. Both clickable views route
 * to the single onViewClicked, which switches on the view id. unbind clears the fields and click
 * listeners, and may run only once.
 */
package com.drarelio.doctor.major.fill;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class OfflineFilIInquiryActivity_ViewBinding implements Unbinder {
  private OfflineFilIInquiryActivity target;

  private View nursePersonView;
  private View submitView;

  public OfflineFilIInquiryActivity_ViewBinding(OfflineFilIInquiryActivity target) {
    // Using the decor view as root lets the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public OfflineFilIInquiryActivity_ViewBinding(final OfflineFilIInquiryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in the message, if the id is absent from the
    // layout.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nurse_person, "field 'tvNursePerson' and method 'onViewClicked'");
    target.tvNursePerson = Utils.castView(view, R.id.tv_nurse_person, "field 'tvNursePerson'", TextView.class);
    // The view is kept so unbind can detach its listener later.
    nursePersonView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not open two
    // dialogs or send two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineFilIInquiryActivity target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tv1 = null;
    target.tvNursePerson = null;
    target.btnSubmit = null;

    nursePersonView.setOnClickListener(null);
    nursePersonView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
