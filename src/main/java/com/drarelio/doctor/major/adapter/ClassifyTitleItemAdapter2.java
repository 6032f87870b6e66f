/*
 * Shows each tag entry of a tab as a text item that is highlighted when its checkbox flag is set.
 * A tap posts a ClassifyItemClickBean with the tab position and the tag position on the
 * "classify_item_click2" LiveDataBus channel. Unlike the group variant, the bean carries no name,
 * and the post is gated by Utils.isFastClick.
 */
package com.drarelio.doctor.major.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.bean.ClassifyItemClickBean;
import com.drarelio.doctor.major.bean.ClassifyNewBean;

public class ClassifyTitleItemAdapter2 extends BaseQuickAdapter<ClassifyNewBean.tabData.tagData, BaseViewHolder> {
    private final int supPosition;
    public ClassifyTitleItemAdapter2(int layoutId,  int supPosition) {
        super(layoutId);
        this.supPosition = supPosition;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassifyNewBean.tabData.tagData item) {
        TextView tv_item = baseViewHolder.getView(R.id.txt_name);
        tv_item.setText(item.getName());
        // Both branches set the colors, so a recycled view can't keep the highlight of an entry
        // that is no longer checked.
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
                // The event is posted only when Utils.isFastClick() returns true. Otherwise the
                // tap does nothing.
                if (Utils.isFastClick()) {
                    LiveDataBus.get().with("classify_item_click2").postValue(new ClassifyItemClickBean(supPosition, baseViewHolder.getPosition()));
                }
            }
        });
    }
}
