/*
 * Shows each child entry of a group as a text item that is highlighted when its checkbox flag is
 * set. A tap posts a ClassifyItemClickBean on the "classify_item_click" LiveDataBus channel. The
 * bean carries the group position given at construction, the item's position in this list and its
 * name. This adapter never changes the flag itself, so the highlight moves only when the data
 * changes and the list is bound again.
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

public class ClassifyTitleItemAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {
    /**
     * Position of the parent group row, fixed when the adapter is built.
     */
    private final int supPosition;
    public ClassifyTitleItemAdapter(int layoutId,  int supPosition) {
        super(layoutId);
        this.supPosition = supPosition;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean item) {
        TextView tv_item = baseViewHolder.getView(R.id.txt_name);
        tv_item.setText(item.getName());
        // Both branches set the text and background colors, so a recycled view never keeps the
        // colors of the other state.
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
                // The holder position is read when the click happens. The name comes from the item
                // captured at bind time.
                LiveDataBus.get().with("classify_item_click").postValue(new ClassifyItemClickBean(supPosition, baseViewHolder.getPosition(), item.getName()));
            }
        });
    }
}
