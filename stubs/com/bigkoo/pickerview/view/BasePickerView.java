// Stand-in for Android-PickerView: a bottom dialog with cancel and confirm over the picker's wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {

    protected final Context context;
    private Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** The wheels shown under the button bar. */
    protected abstract View createContent();

    /** Reports the current choice; the dialog closes afterwards. */
    protected abstract void onConfirm(View confirm);

    /**
     * Builds the bottom Dialog on the first call and reuses it afterwards. The library by default
     * attaches its picker view to the activity's decor view rather than opening a Dialog.
     */
    public void show() {
        if (dialog == null) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(context);
            TextView cancel = button("取消");
            TextView confirm = button("确定");
            View gap = new View(context);
            bar.addView(cancel);
            bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
            bar.addView(confirm);
            root.addView(bar);
            root.addView(createContent());
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            cancel.setOnClickListener(v -> dialog.dismiss());
            confirm.setOnClickListener(v -> {
                dialog.dismiss();
                onConfirm(v);
            });
        }
        dialog.show();
    }

    private TextView button(String text) {
        TextView view = new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(16);
        view.setText(text);
        return view;
    }
}
