/*
 * Binds the fragment's list and refresh layout fields to the views in the given root, and clears
 * them on unbind.
 */
package com.drarelio.doctor.major.discover;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctor.R;

public class DiscoverContentFragment_ViewBinding implements Unbinder {
  private DiscoverContentFragment target;

  @UiThread
  public DiscoverContentFragment_ViewBinding(DiscoverContentFragment target, View source) {
    this.target = target;

    // Both lookups throw if their id is absent from source, and the quoted field name goes into
    // the message.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiscoverContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.rcList = null;
    target.refreshLayout = null;
  }
}
