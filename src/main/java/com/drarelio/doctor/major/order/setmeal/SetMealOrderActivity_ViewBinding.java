/*
 * Binds every annotated field of the order activity to its view in the layout. Five of those views
 * also get click listeners that forward to onViewClicked. Views are looked up from the window's
 * decor view, and each lookup must succeed with the declared type. unbind later clears the fields,
 * detaches the five listeners and drops the activity, and it may run only once.
 */
package com.drarelio.doctor.major.order.setmeal;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.base.weight.RoundImgView;
import com.drarelio.doctor.R;

public class SetMealOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Set to null by unbind, which is how a second unbind is detected.
   */
  private SetMealOrderActivity target;

  /**
   * Click views are kept so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View llDistributionView;

  private View llServerView;

  private View xieyiView;

  private View xieyi2View;

  private View buyView;

  public SetMealOrderActivity_ViewBinding(SetMealOrderActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout is found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public SetMealOrderActivity_ViewBinding(final SetMealOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type. The quoted text names the field
    // in that error.
    target.tvDistributionName = Utils.findRequiredViewAsType(source, R.id.tv_distribution_name, "field 'tvDistributionName'", TextView.class);
    target.tvDistributionAddress = Utils.findRequiredViewAsType(source, R.id.tv_distribution_address, "field 'tvDistributionAddress'", TextView.class);
    target.llNoDistribution = Utils.findRequiredViewAsType(source, R.id.ll_no_distribution, "field 'llNoDistribution'", LinearLayout.class);
    // Looked up and cast in two steps because the same view fills the field and also gets a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_distribution, "field 'llDistribution' and method 'onViewClicked'");
    target.llDistribution = Utils.castView(view, R.id.ll_distribution, "field 'llDistribution'", LinearLayout.class);
    llDistributionView = view;
    // ButterKnife's debouncing listener ignores a repeat click that comes before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked, which picks its action by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tv_service_address, "field 'tvServiceAddress'", TextView.class);
    target.llNoServer = Utils.findRequiredViewAsType(source, R.id.ll_no_server, "field 'llNoServer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_server, "field 'llServer' and method 'onViewClicked'");
    target.llServer = Utils.castView(view, R.id.ll_server, "field 'llServer'", LinearLayout.class);
    llServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundImgView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The agreement label is bound as a field because the activity reads its text for the toast.
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    xieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi2, "field 'tvXieyi2' and method 'onViewClicked'");
    target.tvXieyi2 = Utils.castView(view, R.id.tv_xieyi2, "field 'tvXieyi2'", TextView.class);
    xieyi2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmountName = Utils.findRequiredViewAsType(source, R.id.tv_amount_name, "field 'tvAmountName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // The buy button's enabled state is switched by the activity's freight callbacks.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound for reading and display only and get no listeners.
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_packageName, "field 'tvPackageName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPackageDiscountsPrice = Utils.findRequiredViewAsType(source, R.id.tv_packageDiscountsPrice, "field 'tvPackageDiscountsPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.llDistribution2 = Utils.findRequiredViewAsType(source, R.id.ll_distribution2, "field 'llDistribution2'", LinearLayout.class);
    target.llServer2 = Utils.findRequiredViewAsType(source, R.id.ll_server2, "field 'llServer2'", LinearLayout.class);
    target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tv_FreightPrice, "field 'tvFreightPrice'", TextView.class);
    target.llFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'llFreight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can be cleared after this.target is set to null.
    SetMealOrderActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDistributionName = null;
    target.tvDistributionAddress = null;
    target.llNoDistribution = null;
    target.llDistribution = null;
    target.tvServiceName = null;
    target.tvServiceAddress = null;
    target.llNoServer = null;
    target.llServer = null;
    target.imgHead = null;
    target.tv1 = null;
    target.rcList = null;
    target.checkbox = null;
    target.tvXieyi = null;
    target.tvXieyi2 = null;
    target.tvAmountName = null;
    target.tvAmount = null;
    target.tvBuy = null;
    target.rlLayout = null;
    target.tvPackageName = null;
    target.tvPrice = null;
    target.tvPackageDiscountsPrice = null;
    target.tvPrice2 = null;
    target.llDistribution2 = null;
    target.llServer2 = null;
    target.tvFreightPrice = null;
    target.llFreight = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    llDistributionView.setOnClickListener(null);
    llDistributionView = null;
    llServerView.setOnClickListener(null);
    llServerView = null;
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    xieyi2View.setOnClickListener(null);
    xieyi2View = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
