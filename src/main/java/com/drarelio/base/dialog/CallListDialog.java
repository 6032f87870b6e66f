/*
 * Plain Dialog version of the same row picker. It sets its own window to full width, content
 * height, bottom gravity and a slide animation style. It then fills a RecyclerView with the given
 * strings. Tapping a row sends its index to the listener and closes the dialog, while the finish
 * button closes it without a callback.
 */
package com.drarelio.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drarelio.base.R;
import com.drarelio.base.adapter.ButtonListDialogAdapter;

import java.util.ArrayList;

public class CallListDialog extends Dialog {

    private final ArrayList<String> mData;
    private ButtonListDialogAdapter mButtonListDialogAdapter;
    private final onClickListener mOnClickListener;

    public CallListDialog(Context context, ArrayList<String> data, onClickListener onClickListener) {
        super(context);
        this.mData = data;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.dialog_button_list2);
        // 获取Window对象，设置Dialog的位置和宽度
        Window window = getWindow();
        // Full screen width, with height following the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Pins the dialog to the bottom of the screen, like a sheet.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogStyle); // 设置弹出动画（可选）

        final RecyclerView recyclerView = findViewById(R.id.rc_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mButtonListDialogAdapter = new ButtonListDialogAdapter(R.layout.dialog_button_list_item);
        recyclerView.setAdapter(mButtonListDialogAdapter);
        // Row positions match the indices in mData.
        mButtonListDialogAdapter.setNewInstance(mData);

        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mButtonListDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // With a null listener, tapping a row only closes the dialog.
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClickListener(position);
                }
                // The dismiss comes after the callback, so the listener sees the dialog still
                // showing.
                dismiss();

            }
        });
    }

    /**
     * Gets the tapped row's index in the data list.
     */
    public interface onClickListener {

        void onItemClickListener(int index);
    }
}
