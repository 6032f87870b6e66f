/*
 * Shows each child of a left-hand group as a text item that is highlighted when its checkbox flag
 * is set. A tap posts a ClassifyItemClickBean with the group position and the item position on the
 * "clinic_item_left" LiveDataBus channel. There is no fast-click check and no name in the bean.
 * The highlight changes only when the data is updated and bound again.
 */
package com.drarelio.doctor.major.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.bean.ClassifyItemClickBean;
import com.drarelio.doctor.major.bean.HomeConfigBean;

public class ClinicLeftItemAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {
    private final int supPosition;
    public ClinicLeftItemAdapter(int layoutId,  int supPosition) {
        super(layoutId);
        this.supPosition = supPosition;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean item) {
        baseViewHolder.setText(R.id.txt_name,item.getName());

        TextView tv_item = baseViewHolder.getView(R.id.txt_name);
        // Both branches set the colors, so a recycled view never keeps the state of another item.
        if (item.isCheckbox()) {
            tv_item.setTextColor(getContext().getResources().getColor(R.color.color_home));
            tv_item.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            tv_item.setTextColor(getContext().getResources().getColor(R.color.text_black));
            tv_item.setBackgroundColor(getContext().getResources().getColor(R.color.bg));
        }

        tv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getPosition is read when the tap happens, and supPosition was fixed when this
                // adapter was built.
                LiveDataBus.get().with("clinic_item_left").postValue(new ClassifyItemClickBean(supPosition, baseViewHolder.getPosition()));
            }
        });
    }
}
