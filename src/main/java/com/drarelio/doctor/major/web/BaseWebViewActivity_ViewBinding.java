/*
 * Connects BaseWebViewActivity's llLayout and progressBar fields to the views with ids ll_layout
 * and progress_bar. The views are looked up in the window's decor view unless a source view is
 * given, and each lookup requires the view to exist with the stated type. unbind clears both
 * fields and works once; a second call throws IllegalStateException.
 */
package com.drarelio.doctor.major.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
    this.target = target;

    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLayout = null;
    target.progressBar = null;
  }
}
