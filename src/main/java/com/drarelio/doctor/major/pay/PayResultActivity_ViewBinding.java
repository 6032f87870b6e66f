/*
 * Binds PayResultActivity's image field and two text fields to views in its layout, and forwards
 * debounced taps on tv_home, along with the tapped view, to onViewClicked. tv_home is looked up
 * once and serves both as the field and as the click target. unbind clears the fields and the
 * listener, and may run only once.
 */
package com.drarelio.doctor.major.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    private View tvHomeView;

    public PayResultActivity_ViewBinding(PayResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        View view;
        target.imgPay = Utils.findRequiredViewAsType(source, R.id.img_pay, "field 'imgPay'", ImageView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        // The description names both uses, so a missing view reports the field and the method that
        // needed it.
        view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before it is assigned.
        target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
        tvHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PayResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPay = null;
        target.tvPay = null;
        target.tvHome = null;

        // Removing the listener drops the view's reference back to the activity through the
        // handler.
        tvHomeView.setOnClickListener(null);
        tvHomeView = null;
    }
}
