/*
 * Binds RegistrationActivity's fourteen annotated view fields by id. Four of them — nurse person,
 * buy, visit type and agreement — get debouncing listeners that all call onViewClicked with the
 * tapped view, which switches on its id. The clickable views are also kept in their own fields so
 * unbind can detach their listeners after clearing the activity's fields. A second unbind throws.
 */
package com.drarelio.doctor.major.registration;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
  private RegistrationActivity target;

  /**
   * These four references exist only for unbind; the activity's own fields are nulled separately.
   */
  private View tvNursePersonView;

  private View tvBuyView;

  private View tvVisitTypeView;

  private View tvXieyiView;

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    // For views that are both a field and a click target, findRequiredView first checks the id
    // exists, then castView checks the type; the description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_nurse_person, "field 'tvNursePerson' and method 'onViewClicked'");
    target.tvNursePerson = Utils.castView(view, R.id.tv_nurse_person, "field 'tvNursePerson'", TextView.class);
    tvNursePersonView = view;
    // p0 is the tapped view, so the shared onViewClicked can tell the four sources apart by id;
    // debouncing drops quick repeat taps, so one double tap on buy makes one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvAmountName = Utils.findRequiredViewAsType(source, R.id.tv_amount_name, "field 'tvAmountName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctorName, "field 'tvDoctorName'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_departmentName, "field 'tvDepartmentName'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tvHospitalName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_visitType, "field 'tvVisitType' and method 'onViewClicked'");
    target.tvVisitType = Utils.castView(view, R.id.tv_visitType, "field 'tvVisitType'", TextView.class);
    tvVisitTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationActivity target = this.target;
    // target is the bound flag: null after the first unbind, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.llHome = null;
    target.tvNursePerson = null;
    target.tvServiceTime = null;
    target.checkbox = null;
    target.tvAmountName = null;
    target.tvAmount = null;
    target.tvBuy = null;
    target.rlLayout = null;
    target.tvDoctorName = null;
    target.tvDepartmentName = null;
    target.tvHospitalName = null;
    target.tvVisitType = null;
    target.tvXieyi = null;

    // Removing the listeners drops their references to the activity.
    tvNursePersonView.setOnClickListener(null);
    tvNursePersonView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvVisitTypeView.setOnClickListener(null);
    tvVisitTypeView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
  }
}
