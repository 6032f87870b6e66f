/*
 * Connects LoginActivity's annotated view fields and its click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it and assigns it to the activity. Six
 * views get listeners that forward to onViewClicked, and each of them is kept in a *Bound field so
 * that unbind can remove its listener later. unbind clears both the activity's fields and those
 * listeners, and it may run only once.
 */
package com.drarelio.doctor.major.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View tvCodeBound;
    private View btnCodeBound;
    private View imgWxLoginBound;
    private View imgFinishBound;
    private View tvXieyiBound;
    private View tvTuiyueBound;

    /**
     * Uses the window's decor view as the source, so the activity's content must already be set
     * when this binding is created.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the view is missing or has the wrong type; the description string
     * names the field or method in that error.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.imgLogin = Utils.findRequiredViewAsType(source, R.id.img_login, "field 'imgLogin'", ImageView.class);
        target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
        target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        View view;
        // tv_code is both a field and a click target, so it is looked up once, then cast and
        // stored, and its listener is attached.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeBound = view;
        // The debouncing listener ignores a click that arrives right after another, so a fast
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
        target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
        btnCodeBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_wx_login, "field 'imgWxLogin' and method 'onViewClicked'");
        target.imgWxLogin = Utils.castView(view, R.id.img_wx_login, "field 'imgWxLogin'", ImageView.class);
        imgWxLoginBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlWx = Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
        // img_finish, tv_xieyi and tv_tuiyue have only a click handler and no field, so only the
        // view reference is kept.
        view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
        imgFinishBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
        tvXieyiBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tuiyue, "method 'onViewClicked'");
        tvTuiyueBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is already null. Nulling the
     * activity's fields lets the views be released, and the activity's null checks on tvCode rely
     * on this.
     */
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLogin = null;
        target.txtPhone = null;
        target.imgPhone = null;
        target.edPhone = null;
        target.tvCode = null;
        target.btnCode = null;
        target.checkbox = null;
        target.llAgreement = null;
        target.imgWxLogin = null;
        target.rlWx = null;
        target.llCode = null;
        target.tvPhoneName = null;

        tvCodeBound.setOnClickListener(null);
        tvCodeBound = null;
        btnCodeBound.setOnClickListener(null);
        btnCodeBound = null;
        imgWxLoginBound.setOnClickListener(null);
        imgWxLoginBound = null;
        imgFinishBound.setOnClickListener(null);
        imgFinishBound = null;
        tvXieyiBound.setOnClickListener(null);
        tvXieyiBound = null;
        tvTuiyueBound.setOnClickListener(null);
        tvTuiyueBound = null;
    }
}
