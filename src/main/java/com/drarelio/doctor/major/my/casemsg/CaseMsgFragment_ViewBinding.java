/*
 * Assigns CaseMsgFragment's record list from the source view passed in and sets it back to null on
 * unbind, which throws if called a second time.
 */
package com.drarelio.doctor.major.my.casemsg;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class CaseMsgFragment_ViewBinding implements Unbinder {
  private CaseMsgFragment target;

  public CaseMsgFragment_ViewBinding(CaseMsgFragment target, View source) {
    this.target = target;

    // Throws if rc_list is absent or not a RecyclerView.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CaseMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
  }
}
