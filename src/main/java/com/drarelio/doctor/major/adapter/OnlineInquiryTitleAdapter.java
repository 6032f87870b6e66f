/*
 * Binds category title rows, each with a name, an optional nested child list, and colours that
 * mark whether the row is checked. The checked state lives in each item's chekbox flag, which this
 * adapter only reads. Callers change which row looks selected by updating the flags and rebinding.
 * Each bind builds a fresh inner ClassifyTitleItemAdapter for the row's children.
 */
package com.drarelio.doctor.major.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HomeConfigBean;

public class OnlineInquiryTitleAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX, BaseViewHolder> {


    public OnlineInquiryTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeConfigBean.DataBean.ChildrenBeanX childrenBean) {

        RecyclerView rc_item = baseViewHolder.getView(R.id.rc_item);
        LinearLayout ll_layout = baseViewHolder.getView(R.id.ll_layout);
        TextView tvName = baseViewHolder.getView(R.id.tv_name);
        baseViewHolder.setText(R.id.tv_name,childrenBean.getName());
        // The nested list is shown and filled only when children exist; with null children it is
        // hidden.
        if (childrenBean.getChildren() != null){
            rc_item.setVisibility(View.VISIBLE);
            rc_item.setLayoutManager(new LinearLayoutManager(getContext()));
            // The inner adapter gets this row's position at bind time along with the children
            // list.
            final ClassifyTitleItemAdapter classifyTitleItemAdapter = new ClassifyTitleItemAdapter(R.layout.adapter_classify_title_item,baseViewHolder.getAdapterPosition());
            rc_item.setAdapter(classifyTitleItemAdapter);
            classifyTitleItemAdapter.setNewInstance(childrenBean.getChildren());
        }else {
            rc_item.setVisibility(View.GONE);
        }
        // Checked rows get color_home text on white, and unchecked rows get text_black on bg. Both
        // branches set both colours, so a recycled row never keeps a previous row's highlight.
        if (childrenBean.isChekbox()){
            tvName.setTextColor(getContext().getResources().getColor(R.color.color_home));
            ll_layout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }else {
            tvName.setTextColor(getContext().getResources().getColor(R.color.text_black));
            ll_layout.setBackgroundColor(getContext().getResources().getColor(R.color.bg));
        }

    }

}
