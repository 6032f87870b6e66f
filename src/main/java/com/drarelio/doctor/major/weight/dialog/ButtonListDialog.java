/*
 * A bottom popup that shows a list of strings as rows. Tapping a row passes that row's string to
 * the caller's callback, if there is one, and closes the popup. The finish view closes it with no
 * callback. Its height is capped at 70% of the screen.
 */
package com.drarelio.doctor.major.weight.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.adapter.ButtonListDialogAdapter;

import java.util.ArrayList;

public class ButtonListDialog extends BottomPopupView {

    /**
     * May be null; it is checked before each use.
     */
    private final onClickListener mOnClickListener;
    private ButtonListDialogAdapter mButtonListDialogAdapter;
    /**
     * The adapter is given this same list, so a row position is also an index into it.
     */
    private final ArrayList<String> mData;

    public ButtonListDialog(Context context, ArrayList<String> mData, onClickListener mOnClickListener) {
        super(context);
        this.mData = mData;
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rcList = findViewById(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mButtonListDialogAdapter = new ButtonListDialogAdapter(R.layout.dialog_button_list_item);
        rcList.setAdapter(mButtonListDialogAdapter);
        // Must run after the adapter is created and attached in the lines above.
        mButtonListDialogAdapter.setNewInstance(mData);
        findViewById(R.id.tv_finish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The popup is dismissed after the callback runs, so the caller sees the choice before the
        // popup closes.
        mButtonListDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClickListener(mData.get(position));
                }
                dismiss();
            }
        });
    }

    public interface onClickListener {

        void onItemClickListener(String item);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_button_list;
    }

    @Override
    protected int getMaxHeight() {
        // For a 2000 px screen the popup is at most 1400 px tall.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }
}
