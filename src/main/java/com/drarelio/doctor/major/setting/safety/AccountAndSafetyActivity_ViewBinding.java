/*
 * Connects AccountAndSafetyActivity to its layout: it finds five views by id, assigns them to the
 * activity's fields and attaches click listeners to the three row layouts. Each listener forwards
 * to onViewClicked, which switches on the view id. The row views are kept in their own fields so
 * unbind can detach those listeners, clear every bound field, and throw if it is called a second
 * time.
 */
package com.drarelio.doctor.major.setting.safety;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class AccountAndSafetyActivity_ViewBinding implements Unbinder {
  private AccountAndSafetyActivity target;

  private View rlPwdView;

  private View rlPhoneView;

  private View rlLogoutView;

  @UiThread
  public AccountAndSafetyActivity_ViewBinding(AccountAndSafetyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAndSafetyActivity_ViewBinding(final AccountAndSafetyActivity target,
      View source) {
    this.target = target;

    View view;
    // Finds the view once and uses it both as the typed field and as the click source. A missing
    // view fails here, with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_pwd, "field 'rlPwd' and method 'onViewClicked'");
    target.rlPwd = Utils.castView(view, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    rlPwdView = view;
    // A debouncing listener collapses rapid repeated taps, so a double tap does not open the
    // target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone and name text views only get field assignments and no listener, so unbind has
    // nothing to detach for them.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rlLogout' and method 'onViewClicked'");
    target.rlLogout = Utils.castView(view, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAndSafetyActivity target = this.target;
    // Clearing target first makes a repeated unbind fail immediately, before any field is touched
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPwd = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvName = null;
    target.rlLogout = null;

    // Detaching the listeners drops their references to the activity. The row views are then
    // nulled so the binder holds no views either.
    rlPwdView.setOnClickListener(null);
    rlPwdView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
  }
}
