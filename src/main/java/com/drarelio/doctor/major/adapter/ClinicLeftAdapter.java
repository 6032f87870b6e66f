/*
 * Binds each left-hand group row by setting its name and filling a nested list with the group's
 * children, which ClinicLeftItemAdapter draws. The row's adapter position goes to the child
 * adapter, so a click on a child reports its group.
 */
package com.drarelio.doctor.major.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HomeConfigBean;

public class ClinicLeftAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX, BaseViewHolder> {
    public ClinicLeftAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeConfigBean.DataBean.ChildrenBeanX item) {
        holder.setText(R.id.tv_name,item.getName());

        RecyclerView recycleView  = holder.findView(R.id.rc_item);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        ClinicLeftItemAdapter clinicLeftItemAdapter = new ClinicLeftItemAdapter(R.layout.adapter_classify_title_item, holder.getAdapterPosition());
        recycleView.setAdapter(clinicLeftItemAdapter);
        // When children is null, setNewInstance is skipped and the fresh child adapter stays
        // empty.
        if(item.getChildren()!=null){
            clinicLeftItemAdapter.setNewInstance(item.getChildren());
        }
    }
}
