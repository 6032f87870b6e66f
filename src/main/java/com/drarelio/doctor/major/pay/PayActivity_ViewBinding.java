/*
 * Connects PayActivity's annotated fields and click handler to views in its layout with Butter
 * Knife. The constructor looks up tv_money and img_wx, failing if either is missing, and routes
 * debounced taps on tv_pay to onViewClicked. unbind undoes all of this and may run only once.
 */
package com.drarelio.doctor.major.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    /**
     * Kept so that unbind can remove the listener from tv_pay.
     */
    private View payView;

    public PayActivity_ViewBinding(PayActivity target) {
        // The window's decor view is used as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.imgWx = null;

        payView.setOnClickListener(null);
        payView = null;
    }
}
