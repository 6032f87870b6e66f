/*
 * Binds the views of MyFragment's layout into the fragment's fields and routes taps on eleven
 * views to its single onViewClicked handler, then undoes both in unbind. The constructor looks up
 * each view under the given root and casts it when a typed field receives it. It also keeps a
 * private reference to every clickable view so unbind can detach that view's listener later. Build
 * the binding after the layout is inflated, and call unbind once when the views are done with; a
 * second call throws.
 */
package com.drarelio.doctor.major.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.weight.AutoHeightViewPager;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Its null value also marks the binding as already cleared.
   */
  private MyFragment target;

  /**
   * The eleven fields below hold the clickable views, kept apart from the fragment's fields
   * because five of them (health record, family, see order and both chats, plus income) have no
   * field in MyFragment at all.
   */
  private View imgHeadView;

  private View imgServiceView;

  private View imgSettingView;

  private View txtAllOrderView;

  private View txtCaseMsgView;

  private View txtHealthRecordView;

  private View llFamilyView;

  private View txtSeeOrderView;

  private View llChat1View;

  private View llChat2View;

  private View llMyIncomeView;

  /**
   * The source is the root of the inflated layout. Each Utils lookup throws IllegalStateException
   * naming the field or method in its description string when the id is missing, so a layout that
   * lacks one of these ids fails here rather than later.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view so a single lookup feeds the typed field, the
    // saved reference and the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so the id and the field type must
    // agree.
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    // Every listener forwards the tapped view to the same onViewClicked, which has to tell the
    // views apart by their ids. ButterKnife's debouncing listener drops a tap that arrives while
    // an earlier debounced tap is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtSexAndAge = Utils.findRequiredViewAsType(source, R.id.txt_sex_and_age, "field 'txtSexAndAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_service, "field 'imgService' and method 'onViewClicked'");
    target.imgService = Utils.castView(view, R.id.img_service, "field 'imgService'", ImageView.class);
    imgServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
    target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtFamilyNumber = Utils.findRequiredViewAsType(source, R.id.txt_family_number, "field 'txtFamilyNumber'", TextView.class);
    target.txtCoupon = Utils.findRequiredViewAsType(source, R.id.txt_coupon, "field 'txtCoupon'", TextView.class);
    target.txtHealthIntegrate = Utils.findRequiredViewAsType(source, R.id.txt_health_integrate, "field 'txtHealthIntegrate'", TextView.class);
    target.txtMyEarnings = Utils.findRequiredViewAsType(source, R.id.txt_my_earnings, "field 'txtMyEarnings'", TextView.class);
    // Both myOrderView and myCase are bound as plain View with no cast, so any widget type under
    // these ids is accepted.
    target.myOrderView = Utils.findRequiredView(source, R.id.my_order_view, "field 'myOrderView'");
    view = Utils.findRequiredView(source, R.id.txt_all_order, "field 'txtAllOrder' and method 'onViewClicked'");
    target.txtAllOrder = Utils.castView(view, R.id.txt_all_order, "field 'txtAllOrder'", TextView.class);
    txtAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcMyOrder = Utils.findRequiredViewAsType(source, R.id.rc_my_order, "field 'rcMyOrder'", RecyclerView.class);
    target.rcHealthRecord = Utils.findRequiredViewAsType(source, R.id.rc_health_record, "field 'rcHealthRecord'", RecyclerView.class);
    target.mTabHealthRecord = Utils.findRequiredViewAsType(source, R.id.tab_health_record, "field 'mTabHealthRecord'", TabLayout.class);
    target.mViewpagerHealthRecord = Utils.findRequiredViewAsType(source, R.id.viewpager_health_record, "field 'mViewpagerHealthRecord'", AutoHeightViewPager.class);
    target.myCase = Utils.findRequiredView(source, R.id.my_case, "field 'myCase'");
    view = Utils.findRequiredView(source, R.id.txt_case_msg, "field 'txtCaseMsg' and method 'onViewClicked'");
    target.txtCaseMsg = Utils.castView(view, R.id.txt_case_msg, "field 'txtCaseMsg'", TextView.class);
    txtCaseMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabCaseMsg = Utils.findRequiredViewAsType(source, R.id.tab_case_msg, "field 'mTabCaseMsg'", TabLayout.class);
    target.mViewpagerCaseMsg = Utils.findRequiredViewAsType(source, R.id.viewpager_case_msg, "field 'mViewpagerCaseMsg'", AutoHeightViewPager.class);
    target.mTabInspectionReport = Utils.findRequiredViewAsType(source, R.id.tab_inspection_report, "field 'mTabInspectionReport'", TabLayout.class);
    target.mViewpagerInspectionReport = Utils.findRequiredViewAsType(source, R.id.viewpager_inspection_report, "field 'mViewpagerInspectionReport'", AutoHeightViewPager.class);
    // The refresh layout's id is refreshLayout, unlike the snake_case ids around it, and the
    // layout file must use that exact name.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.rcShopOrder = Utils.findRequiredViewAsType(source, R.id.rc_shop_order, "field 'rcShopOrder'", RecyclerView.class);
    target.rcSeeOrder = Utils.findRequiredViewAsType(source, R.id.rc_see_order, "field 'rcSeeOrder'", RecyclerView.class);
    target.rcSeeOrder2 = Utils.findRequiredViewAsType(source, R.id.rc_see_order2, "field 'rcSeeOrder2'", RecyclerView.class);
    target.rlSeeOrder = Utils.findRequiredViewAsType(source, R.id.rl_see_order, "field 'rlSeeOrder'", RelativeLayout.class);
    // The id has a double underscore. This view only gets a listener and no fragment field, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.txt__health_record, "method 'onViewClicked'");
    txtHealthRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family, "method 'onViewClicked'");
    llFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_see_order, "method 'onViewClicked'");
    txtSeeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat1, "method 'onViewClicked'");
    llChat1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat2, "method 'onViewClicked'");
    llChat2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_income, "method 'onViewClicked'");
    llMyIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set: first the fragment's fields, then the click listeners
   * together with the saved references.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Guards against a second unbind, which would otherwise try to clear listeners through
    // references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before any other work, so the binding no longer holds the fragment
    // even if a later step throws.
    this.target = null;

    target.imgHead = null;
    target.txtName = null;
    target.txtSexAndAge = null;
    target.imgService = null;
    target.imgSetting = null;
    target.txtFamilyNumber = null;
    target.txtCoupon = null;
    target.txtHealthIntegrate = null;
    target.txtMyEarnings = null;
    target.myOrderView = null;
    target.txtAllOrder = null;
    target.rcMyOrder = null;
    target.rcHealthRecord = null;
    target.mTabHealthRecord = null;
    target.mViewpagerHealthRecord = null;
    target.myCase = null;
    target.txtCaseMsg = null;
    target.mTabCaseMsg = null;
    target.mViewpagerCaseMsg = null;
    target.mTabInspectionReport = null;
    target.mViewpagerInspectionReport = null;
    target.mSmartRefreshLayout = null;
    target.rcShopOrder = null;
    target.rcSeeOrder = null;
    target.rcSeeOrder2 = null;
    target.rlSeeOrder = null;

    // Removing each listener breaks the link from the still-living view back to the fragment
    // through the anonymous listener. Without this, the fragment would stay reachable for as long
    // as the views exist.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    imgServiceView.setOnClickListener(null);
    imgServiceView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    txtAllOrderView.setOnClickListener(null);
    txtAllOrderView = null;
    txtCaseMsgView.setOnClickListener(null);
    txtCaseMsgView = null;
    txtHealthRecordView.setOnClickListener(null);
    txtHealthRecordView = null;
    llFamilyView.setOnClickListener(null);
    llFamilyView = null;
    txtSeeOrderView.setOnClickListener(null);
    txtSeeOrderView = null;
    llChat1View.setOnClickListener(null);
    llChat1View = null;
    llChat2View.setOnClickListener(null);
    llChat2View = null;
    llMyIncomeView.setOnClickListener(null);
    llMyIncomeView = null;
  }
}
