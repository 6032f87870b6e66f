/*
 * Butterknife binding for the upload screen. The constructor looks up the four views under a root
 * view, assigns them to the activity's fields, and routes debounced taps on tv_selected to
 * onViewClicked. unbind clears everything it set.
 */
package com.drarelio.doctor.major.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class UploadingActivity_ViewBinding implements Unbinder {
  private UploadingActivity target;

  private View tvSelectedView;

  public UploadingActivity_ViewBinding(UploadingActivity target) {
    // Without an explicit root, the window's decor view is used for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public UploadingActivity_ViewBinding(final UploadingActivity target, View source) {
    this.target = target;

    View view;
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    // The view is kept as a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onViewClicked'");
    target.tvSelected = Utils.castView(view, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    tvSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UploadingActivity target = this.target;
    // Unbinding a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNo = null;
    target.rcList = null;
    target.tvSelected = null;
    target.llLayout = null;

    // Removing the listener drops the lambda that holds a reference to the activity.
    tvSelectedView.setOnClickListener(null);
    tvSelectedView = null;
  }
}
