/*
 * Bottom popup that lists the given strings as rows through ButtonListDialogAdapter. Tapping a row
 * passes its index to the listener and then closes the popup. The finish button closes it without
 * a callback. The popup height is capped at 70% of the screen.
 */
package com.drarelio.base.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.drarelio.base.R;
import com.drarelio.base.adapter.ButtonListDialogAdapter;

import java.util.ArrayList;

public class ButtonListDialog extends BottomPopupView {

    private final ArrayList<String> mData;
    private ButtonListDialogAdapter mButtonListDialogAdapter;
    private final onClickListener mOnClickListener;

    public ButtonListDialog(Context context, ArrayList<String> data, onClickListener onClickListener) {
        super(context);
        this.mData = data;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_button_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        final RecyclerView recyclerView = findViewById(R.id.rc_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mButtonListDialogAdapter = new ButtonListDialogAdapter(R.layout.dialog_button_list_item);
        recyclerView.setAdapter(mButtonListDialogAdapter);
        // The rows are the strings in mData, in their list order; a row's position is its index in
        // mData.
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
                // With a null listener, a row tap only closes the popup.
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClickListener(position);
                }
                // The dismiss comes after the callback, so the listener runs while the popup is
                // still open.
                dismiss();

            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // For example, a 2000 px screen gives a maximum height of 1400 px. Longer lists scroll
        // inside the RecyclerView.
        return ((int) (0.7f * XPopupUtils.getScreenHeight(getContext())));
    }

    /**
     * Receives the index of the tapped row in the data list.
     */
    public interface onClickListener {

        void onItemClickListener(int index);
    }
}
