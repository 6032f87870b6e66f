/*
 * Connects FillInInquiryActivity's view fields and click handler to a layout by id, and
 * disconnects them again. The constructor looks up each id under the source view, casts it to the
 * field's type and assigns it, and three views get debounced click listeners that all call
 * onViewClicked. unbind clears the fields and listeners and can run only once per binding, because
 * it nulls target first.
 */
package com.drarelio.doctor.major.fill;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class FillInInquiryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private FillInInquiryActivity target;

  /**
   * Kept so unbind can remove their click listeners.
   */
  private View tvNursePersonView;
  private View tvBuyView;
  private View tvYonghuView;

  @UiThread
  public FillInInquiryActivity_ViewBinding(FillInInquiryActivity target) {
    // Binds against the activity's decor view, so every id must be found in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInInquiryActivity_ViewBinding(final FillInInquiryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_nurse_person, "field 'tvNursePerson' and method 'onViewClicked'");
    target.tvNursePerson = Utils.castView(view, R.id.tv_nurse_person, "field 'tvNursePerson'", TextView.class);
    tvNursePersonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled and released, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast and throws when the view is missing
    // or has another type.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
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
    target.radioAllergies = Utils.findRequiredViewAsType(source, R.id.radio_allergies, "field 'radioAllergies'", RadioButton.class);
    target.radioAllergies2 = Utils.findRequiredViewAsType(source, R.id.radio_allergies2, "field 'radioAllergies2'", RadioButton.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radio_group_1, "field 'radioGroup1'", RadioGroup.class);
    target.radioMedicalHistory = Utils.findRequiredViewAsType(source, R.id.radio_medicalHistory, "field 'radioMedicalHistory'", RadioButton.class);
    target.radioMedicalHistory2 = Utils.findRequiredViewAsType(source, R.id.radio_medicalHistory2, "field 'radioMedicalHistory2'", RadioButton.class);
    target.radioGroup2 = Utils.findRequiredViewAsType(source, R.id.radio_group_2, "field 'radioGroup2'", RadioGroup.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.edAllergiesDescription = Utils.findRequiredViewAsType(source, R.id.ed_allergiesDescription, "field 'edAllergiesDescription'", EditText.class);
    target.llAllergiesDescription = Utils.findRequiredViewAsType(source, R.id.ll_allergiesDescription, "field 'llAllergiesDescription'", LinearLayout.class);
    target.edMedicalHistoryDescription = Utils.findRequiredViewAsType(source, R.id.ed_medicalHistoryDescription, "field 'edMedicalHistoryDescription'", EditText.class);
    target.llMedicalHistoryDescription = Utils.findRequiredViewAsType(source, R.id.ll_medicalHistoryDescription, "field 'llMedicalHistoryDescription'", LinearLayout.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    target.edConditionDescription = Utils.findRequiredViewAsType(source, R.id.ed_conditionDescription, "field 'edConditionDescription'", EditText.class);
    target.tvConditionDescription = Utils.findRequiredViewAsType(source, R.id.tv_conditionDescription, "field 'tvConditionDescription'", TextView.class);
    // tv_yonghu has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_yonghu, "method 'onViewClicked'");
    tvYonghuView = view;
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
    FillInInquiryActivity target = this.target;
    // A second call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no references to the views after unbind.
    target.tvNursePerson = null;
    target.rcList = null;
    target.llLayout = null;
    target.tvAmountName = null;
    target.tvAmount = null;
    target.tvBuy = null;
    target.rlLayout = null;
    target.radioAllergies = null;
    target.radioAllergies2 = null;
    target.radioGroup1 = null;
    target.radioMedicalHistory = null;
    target.radioMedicalHistory2 = null;
    target.radioGroup2 = null;
    target.checkbox = null;
    target.edAllergiesDescription = null;
    target.llAllergiesDescription = null;
    target.edMedicalHistoryDescription = null;
    target.llMedicalHistoryDescription = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.edConditionDescription = null;
    target.tvConditionDescription = null;

    // The listeners are removed so these views stop calling into the activity.
    tvNursePersonView.setOnClickListener(null);
    tvNursePersonView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvYonghuView.setOnClickListener(null);
    tvYonghuView = null;
  }
}
