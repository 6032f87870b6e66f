/*
 * Binds the commodity list's RecyclerView to its field under the given root view. With no click
 * handlers, unbind only clears that field, and a second call throws.
 */
package com.drarelio.doctor.major.health;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class LiveCommodityFragment_ViewBinding implements Unbinder {
  private LiveCommodityFragment target;

  public LiveCommodityFragment_ViewBinding(LiveCommodityFragment target, View source) {
    this.target = target;

    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveCommodityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
  }
}
