/*
 * Connects RefundActivity to its layout. The constructor finds each field's view by id in the
 * source view and casts it to the field's type. It also wires the submit button and the edit link
 * to onViewClicked through debouncing listeners, which ignore rapid repeat taps. unbind reverses
 * this by clearing the fields and both listeners, and it may be called only once.
 */
package com.drarelio.doctor.major.health.refund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  private View btnNextView;

  /**
   * The edit link has no field in the activity, so its view is kept only here, letting unbind
   * remove its listener.
   */
  private View xiugaiView;

  public RefundActivity_ViewBinding(RefundActivity target) {
    // Binds against the window's decor view, so the layout must already be set. Each required
    // lookup throws if its id is not found.
    this(target, target.getWindow().getDecorView());
  }

  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.edRefundAmount = Utils.findRequiredViewAsType(source, R.id.ed_refundAmount, "field 'edRefundAmount'", EditText.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    View view;
    // The button is both a field and a click source, so it is found once as a plain View, then
    // cast and given its listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_xiugai, "method 'onViewClicked'");
    xiugaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvProductName = null;
    target.tvSpecification = null;
    target.tvQuantity = null;
    target.tvPrice = null;
    target.edRefundAmount = null;
    target.rcList = null;
    target.btnNext = null;
    target.edReason = null;
    target.tvHint = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
    xiugaiView.setOnClickListener(null);
    xiugaiView = null;
  }
}
