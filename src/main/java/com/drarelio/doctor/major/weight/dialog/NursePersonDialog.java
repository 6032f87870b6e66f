/*
 * A bottom popup for picking a family member. It copies each entry's patient name into a string
 * list for a reused list adapter. A tapped row sends its position back to the caller's callback
 * and closes the popup. Another row opens AddFamilyActivity and then closes the popup. The close
 * image only dismisses it. Height is capped at 70% of the screen.
 */
package com.drarelio.doctor.major.weight.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.adapter.ButtonListDialogAdapter;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.family.AddFamilyActivity;
import com.drarelio.doctor.major.weight.OnViewGlobalLayoutListener;

import java.util.ArrayList;
import java.util.List;

public class NursePersonDialog extends BottomPopupView {

    private final onClickListener mOnClickListener;
    private ButtonListDialogAdapter mButtonListDialogAdapter;
    /**
     * The order of this list sets the positions the callback reports.
     */
    private final List<FamilyListBean.DataBean> mData;

    public NursePersonDialog(Context context, List<FamilyListBean.DataBean> mData, onClickListener mOnClickListener) {
        super(context);
        this.mData = mData;
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rcList = findViewById(R.id.rc_list);
        View ll_layout = findViewById(R.id.ll_layout);
        // The listener gets ll_layout and 300 dp converted to pixels. What it does with them is
        // defined in OnViewGlobalLayoutListener.
        ll_layout.getViewTreeObserver().addOnGlobalLayoutListener(new OnViewGlobalLayoutListener(ll_layout, Utils.dip2px(300.0F)));
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mButtonListDialogAdapter = new ButtonListDialogAdapter(R.layout.dialog_nurse_person_item);
        rcList.setAdapter(mButtonListDialogAdapter);
        // Names are copied in mData order, so row i matches mData.get(i). An empty mData gives an
        // empty list with no rows.
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            arrayList.add(mData.get(i).getPatientName());
        }
        mButtonListDialogAdapter.setNewInstance(arrayList);
        findViewById(R.id.img_finish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mButtonListDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mOnClickListener != null) {
                    // Only the index is passed, so the caller must look it up in the same list it
                    // passed to the constructor.
                    mOnClickListener.onItemClickListener(position);
                }
                dismiss();
            }
        });
        findViewById(R.id.rl_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup's own context starts the activity. The popup is dismissed after the
                // start call.
                getContext().startActivity(new Intent(getContext(), AddFamilyActivity.class));
                dismiss();
            }
        });
    }

    /**
     * Receives the position of the tapped row, counted from 0.
     */
    public interface onClickListener {

        void onItemClickListener(int position);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_nurse_person;
    }

    @Override
    protected int getMaxHeight() {
        // For a 2000 px screen the popup is at most 1400 px tall.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }
}
