/*
 * Connects LiveRecommendFragment's fields to views in the inflated layout and routes taps on img1,
 * img2 and img3 to onViewClicked. The constructor looks up each view by id and fails if one is
 * absent or of the wrong type. unbind undoes all of it and may run only once; afterwards the
 * fragment holds no view references.
 */
package com.drarelio.doctor.major.health.live.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctor.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;

public class LiveRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LiveRecommendFragment target;

  /**
   * Kept so unbind can remove img1's click listener; the next two fields do the same for img2 and
   * img3.
   */
  private View view7f09018f;

  private View view7f090190;

  private View view7f090191;

  public LiveRecommendFragment_ViewBinding(final LiveRecommendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerList = Utils.findRequiredViewAsType(source, R.id.banner_list, "field 'bannerList'", Banner.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list1, "field 'rcList'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RoundLinesIndicator.class);
    target.rlRide = Utils.findRequiredViewAsType(source, R.id.rl_ride, "field 'rlRide'", RelativeLayout.class);
    target.rlBooking = Utils.findRequiredViewAsType(source, R.id.rl_booking, "field 'rlBooking'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    view7f09018f = view;
    // The debouncing listener ignores repeat clicks until its re-enable has run on the main
    // thread, then forwards to onViewClicked, which adds its own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onViewClicked'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    view7f090190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img3, "field 'img3' and method 'onViewClicked'");
    target.img3 = Utils.castView(view, R.id.img3, "field 'img3'", ImageView.class);
    view7f090191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveRecommendFragment target = this.target;
    // A second call to unbind fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.bannerList = null;
    target.rcList = null;
    target.indicator = null;
    target.rlRide = null;
    target.rlBooking = null;
    target.refreshLayout = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;

    // Removing the listeners drops the references to the fragment that they hold through target.
    view7f09018f.setOnClickListener(null);
    view7f09018f = null;
    view7f090190.setOnClickListener(null);
    view7f090190 = null;
    view7f090191.setOnClickListener(null);
    view7f090191 = null;
  }
}
