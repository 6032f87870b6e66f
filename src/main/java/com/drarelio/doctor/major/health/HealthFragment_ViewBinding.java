/*
 * Binds the live fragment's one image and routes its clicks to the no-argument onViewClicked. The
 * fragment supplies the source view. unbind clears the field and listener, and a second call
 * throws.
 */
package com.drarelio.doctor.major.health;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  private View imgView;

  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since the image is the only bound clickable view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HealthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;

    imgView.setOnClickListener(null);
    imgView = null;
  }
}
