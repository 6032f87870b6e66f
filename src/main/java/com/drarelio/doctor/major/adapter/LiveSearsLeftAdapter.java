/*
 * Renders a left-hand category column in which the item whose checkbox flag is true looks
 * selected. That item gets brown text, a white background and a visible indicator view; the rest
 * get black text, the bg color and a hidden indicator. The selection lives only in each item's
 * flag, so callers must change the flags and refresh the rows to move it.
 */
package com.drarelio.doctor.major.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HomeConfigBean;

public class LiveSearsLeftAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {
    public LiveSearsLeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean item) {
        LinearLayout linearLayout = holder.getView(R.id.ll_layout);
        TextView textView = holder.getView(R.id.tv_name);
        textView.setText(item.getName());
        // Both branches set the text color, background and indicator, so a recycled row never
        // keeps a previous row's look.
        if(item.isCheckbox()){
            textView.setTextColor(getContext().getResources().getColor(R.color.text_brown));
            linearLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            holder.setGone(R.id.view,false);
        }else{
            textView.setTextColor(getContext().getResources().getColor(R.color.text_black));
            linearLayout.setBackgroundColor(getContext().getResources().getColor(R.color.bg));
            holder.setGone(R.id.view,true);
        }
    }
}
