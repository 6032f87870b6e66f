/*
 * Binds AddressListActivity's list and add button by resource id, forwards add button clicks to
 * the no-argument onViewClicked, and clears both fields and the listener in unbind.
 */
package com.drarelio.doctor.major.health.address;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View addAddressView;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Looks up views starting at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks rc_list or it is not a RecyclerView.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_address, "field 'addAddress' and method 'onViewClicked'");
    target.addAddress = Utils.castView(view, R.id.add_address, "field 'addAddress'", TextView.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.addAddress = null;

    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
