/*
 * Binds named section rows, each holding a nested vertical list of ClassifyTitleItemAdapter items
 * built from the section's children.
 */
package com.drarelio.doctor.major.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HomeConfigBean;

public class OnlineInquiryContentAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX, BaseViewHolder> {


    public OnlineInquiryContentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeConfigBean.DataBean.ChildrenBeanX childrenBean) {

        RecyclerView rc_item = baseViewHolder.getView(R.id.rc_item);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // shows only the current section's children.
        rc_item.setLayoutManager(new LinearLayoutManager(getContext()));
        // The inner adapter receives this row's adapter position as it stands at bind time.
        final ClassifyTitleItemAdapter classifyTitleItemAdapter = new ClassifyTitleItemAdapter(R.layout.adapter_classify_title_item,baseViewHolder.getAdapterPosition());
        rc_item.setAdapter(classifyTitleItemAdapter);
        classifyTitleItemAdapter.setNewInstance(childrenBean.getChildren());

        baseViewHolder.setText(R.id.tv_name,childrenBean.getName());
    }

}
