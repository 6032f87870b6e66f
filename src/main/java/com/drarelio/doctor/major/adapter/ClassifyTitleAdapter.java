/*
 * Binds each top-level group row by setting its name and filling a nested vertical list with the
 * group's children, which ClassifyTitleItemAdapter draws. The row's adapter position goes to the
 * child adapter, so a click on a child can report which group it sits in.
 */
package com.drarelio.doctor.major.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HomeConfigBean;

public class ClassifyTitleAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX, BaseViewHolder> {
    public ClassifyTitleAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeConfigBean.DataBean.ChildrenBeanX item) {
        RecyclerView recycleView_second = holder.getView(R.id.rc_item);
        recycleView_second.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new child adapter and layout manager are made on every bind, so a recycled row drops
        // the previous group's list, and the group position stays fixed in the child until the row
        // is bound again.
        ClassifyTitleItemAdapter classifyTitleItemAdapter = new ClassifyTitleItemAdapter(R.layout.adapter_classify_title_item, holder.getAdapterPosition());
        recycleView_second.setAdapter(classifyTitleItemAdapter);
        classifyTitleItemAdapter.setNewInstance(item.getChildren());
        holder.setText(R.id.tv_name, item.getName());
    }
}
