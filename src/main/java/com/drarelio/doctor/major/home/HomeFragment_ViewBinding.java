/*
 * Binds HomeFragment's view fields to the inflated layout and later releases them. The constructor
 * finds each view by id in source, casts it to the field's type and assigns it. The six clickable
 * views also get a debouncing click listener that forwards to HomeFragment.onViewClicked, and they
 * are kept in fields so unbind can detach those listeners. unbind nulls every bound field and
 * listener and may run only once per binding.
 */
package com.drarelio.doctor.major.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctor.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View imgScanView;
  private View imgMsgView;
  private View imgImg1View;
  private View imgImg2View;
  private View llDrugView;
  private View llInquiryView;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'imgScan' and method 'onViewClicked'");
    target.imgScan = Utils.castView(view, R.id.img_scan, "field 'imgScan'", ImageView.class);
    imgScanView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_msg, "field 'imgMsg' and method 'onViewClicked'");
    target.imgMsg = Utils.castView(view, R.id.img_msg, "field 'imgMsg'", ImageView.class);
    imgMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_img1, "field 'imgImg1' and method 'onViewClicked'");
    target.imgImg1 = Utils.castView(view, R.id.img_img1, "field 'imgImg1'", ImageView.class);
    imgImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_img2, "field 'imgImg2' and method 'onViewClicked'");
    target.imgImg2 = Utils.castView(view, R.id.img_img2, "field 'imgImg2'", ImageView.class);
    imgImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drug, "field 'llDrug' and method 'onViewClicked'");
    target.llDrug = Utils.castView(view, R.id.ll_drug, "field 'llDrug'", LinearLayout.class);
    llDrugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inquiry, "field 'llInquiry' and method 'onViewClicked'");
    target.llInquiry = Utils.castView(view, R.id.ll_inquiry, "field 'llInquiry'", LinearLayout.class);
    llInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcRecommend = Utils.findRequiredViewAsType(source, R.id.rc_recommend, "field 'rcRecommend'", RecyclerView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the check above fails on any later call.
    this.target = null;

    target.imgScan = null;
    target.rcList = null;
    target.imgMsg = null;
    target.tvMsg = null;
    target.imgImg1 = null;
    target.imgImg2 = null;
    target.llDrug = null;
    target.llInquiry = null;
    target.mBanner = null;
    target.refreshLayout = null;
    target.rcRecommend = null;
    target.imgBg = null;

    // Removing the listeners stops the views holding the anonymous classes that capture the
    // fragment.
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    imgMsgView.setOnClickListener(null);
    imgMsgView = null;
    imgImg1View.setOnClickListener(null);
    imgImg1View = null;
    imgImg2View.setOnClickListener(null);
    imgImg2View = null;
    llDrugView.setOnClickListener(null);
    llDrugView = null;
    llInquiryView.setOnClickListener(null);
    llInquiryView = null;
  }
}
