/*
 * Wires SubmitOrderActivity's views to its fields and click handling. The constructor looks up
 * each required view by ID from a root view, casts it and stores it on the activity; the five
 * clickable views also get a listener that forwards to onViewClicked, and are kept in fields here.
 * unbind reverses this once: it drops the activity reference, nulls every view field and detaches
 * the five listeners.
 */
package com.drarelio.doctor.major.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  private SubmitOrderActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewNursePerson;

  private View viewServiceTime;

  private View viewBuy;

  private View viewServiceAddress;

  private View viewXieyi;

  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set; each
    // lookup is required and fails if its ID is missing.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same steps: find it, cast it to TextView, keep it here and
    // attach a forwarding listener; onViewClicked then switches on the view ID.
    view = Utils.findRequiredView(source, R.id.tv_nurse_person, "field 'tvNursePerson' and method 'onViewClicked'");
    target.tvNursePerson = Utils.castView(view, R.id.tv_nurse_person, "field 'tvNursePerson'", TextView.class);
    viewNursePerson = view;
    // DebouncingOnClickListener ignores further clicks until the main thread handles its next
    // message, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime' and method 'onViewClicked'");
    target.tvServiceTime = Utils.castView(view, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    viewServiceTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are only looked up, cast and assigned.
    target.tvAmountName = Utils.findRequiredViewAsType(source, R.id.tv_amount_name, "field 'tvAmountName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_service_address, "field 'tvServiceAddress' and method 'onViewClicked'");
    target.tvServiceAddress = Utils.castView(view, R.id.tv_service_address, "field 'tvServiceAddress'", TextView.class);
    viewServiceAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEvaluationSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_evaluationSalePrice, "field 'tvEvaluationSalePrice'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_salePrice, "field 'tvSalePrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_Price, "field 'tvPrice'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    viewXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // The target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds references to its views.
    target.tvNursePerson = null;
    target.tvServiceTime = null;
    target.tvAmountName = null;
    target.tvAmount = null;
    target.tvBuy = null;
    target.rlLayout = null;
    target.cardView = null;
    target.llHome = null;
    target.tvServiceAddress = null;
    target.edAddress = null;
    target.tvName = null;
    target.tvEvaluationSalePrice = null;
    target.tvSalePrice = null;
    target.tvPrice = null;
    target.checkbox = null;
    target.tvXieyi = null;

    // Listeners are removed through the views kept in this binder, since the activity fields are
    // already null at this point.
    viewNursePerson.setOnClickListener(null);
    viewNursePerson = null;
    viewServiceTime.setOnClickListener(null);
    viewServiceTime = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewServiceAddress.setOnClickListener(null);
    viewServiceAddress = null;
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
  }
}
