/*
 * Connects the activity's annotated view fields and its click handler to the inflated layout, and
 * undoes that on unbind. The constructor looks up each view by id and casts it to the field's
 * type; a missing or wrongly typed view makes the lookup throw, naming the field. Four clickable
 * views get listeners that all forward to onViewClicked, which switches on the view id: the clear
 * icon, the code link and both submit buttons. unbind may run only once; it nulls every field and
 * detaches the listeners.
 */
package com.drarelio.doctor.major.setting.safety;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class AmendPhoneAndPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the bindings as already
   * cleared.
   */
  private AmendPhoneAndPwdActivity target;

  /**
   * Kept only so unbind can remove the click listener, since the matching field on the activity is
   * nulled first.
   */
  private View imgXView;

  private View tvCodeView;

  private View btnPhoneView;

  private View btnPwdView;

  public AmendPhoneAndPwdActivity_ViewBinding(AmendPhoneAndPwdActivity target) {
    // With no root given, views are looked up from the whole window, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AmendPhoneAndPwdActivity_ViewBinding(final AmendPhoneAndPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    // If the id is absent, the description string goes into the thrown error's message.
    view = Utils.findRequiredView(source, R.id.img_x, "field 'imgX' and method 'onViewClicked'");
    target.imgX = Utils.castView(view, R.id.img_x, "field 'imgX'", ImageView.class);
    imgXView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // on a button sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPwdName = Utils.findRequiredViewAsType(source, R.id.tv_pwd_name, "field 'tvPwdName'", TextView.class);
    target.imgPwd = Utils.findRequiredViewAsType(source, R.id.img_pwd, "field 'imgPwd'", ImageView.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClicked'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", Button.class);
    btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amendPhone = Utils.findRequiredViewAsType(source, R.id.amend_phone, "field 'amendPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pwd, "field 'btnPwd' and method 'onViewClicked'");
    target.btnPwd = Utils.castView(view, R.id.btn_pwd, "field 'btnPwd'", Button.class);
    btnPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amendPwd = Utils.findRequiredViewAsType(source, R.id.amend_pwd, "field 'amendPwd'", LinearLayout.class);
    target.edPwd1 = Utils.findRequiredViewAsType(source, R.id.ed_pwd1, "field 'edPwd1'", EditText.class);
    target.edPwd2 = Utils.findRequiredViewAsType(source, R.id.ed_pwd2, "field 'edPwd2'", EditText.class);
    target.edPwd3 = Utils.findRequiredViewAsType(source, R.id.ed_pwd3, "field 'edPwd3'", EditText.class);
    target.llLogout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AmendPhoneAndPwdActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneName = null;
    target.imgPhone = null;
    target.edPhone = null;
    target.imgX = null;
    target.tvPwdName = null;
    target.imgPwd = null;
    target.edPwd = null;
    target.tvCode = null;
    target.btnPhone = null;
    target.amendPhone = null;
    target.btnPwd = null;
    target.amendPwd = null;
    target.edPwd1 = null;
    target.edPwd2 = null;
    target.edPwd3 = null;
    target.llLogout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    imgXView.setOnClickListener(null);
    imgXView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
    btnPwdView.setOnClickListener(null);
    btnPwdView = null;
  }
}
