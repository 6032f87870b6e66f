/*
 * Assigns MyAboutActivity's tvCode field from the view with id tv_code and sets it back to null on
 * unbind; the one-argument constructor searches the activity window's decor view.
 */
package com.drarelio.doctor.major.my.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class MyAboutActivity_ViewBinding implements Unbinder {
  private MyAboutActivity target;

  public MyAboutActivity_ViewBinding(MyAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAboutActivity_ViewBinding(MyAboutActivity target, View source) {
    this.target = target;

    // Throws if tv_code is missing or is not a TextView, and names the field in the message.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAboutActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
  }
}
