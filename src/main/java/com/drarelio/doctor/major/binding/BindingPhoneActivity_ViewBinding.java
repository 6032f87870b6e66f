/*
 * Wires BindingPhoneActivity to its layout. The constructor looks up six views by id, stores them
 * on the activity, and routes clicks on the code text and the bind button to the activity's
 * onViewClicked. unbind undoes all of this exactly once: it clears the activity's view fields,
 * takes both listeners off and drops its own references.
 */
package com.drarelio.doctor.major.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctor.R;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
    private BindingPhoneActivity target;

    /**
     * The two clickable views are kept here only so that unbind can remove their listeners.
     */
    private View tvCodeBound;
    private View btnBindingBound;

    public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type. The quoted text names the field
        // in that error.
        target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeBound = view;
        // The debouncing listener ignores a click that follows another too closely, so a fast
        // double tap requests the code only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_binding, "field 'btnBinding' and method 'onViewClicked'");
        target.btnBinding = Utils.castView(view, R.id.btn_binding, "field 'btnBinding'", Button.class);
        btnBindingBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BindingPhoneActivity target = this.target;
        // A second unbind fails here instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPhone = null;
        target.edPhone = null;
        target.imgCode = null;
        target.edCode = null;
        target.tvCode = null;
        target.btnBinding = null;

        // Removing the listeners releases the anonymous listeners, which hold target.
        tvCodeBound.setOnClickListener(null);
        tvCodeBound = null;
        btnBindingBound.setOnClickListener(null);
        btnBindingBound = null;
    }
}
