/*
 * Binds each tab row by setting its name and filling a nested vertical list with the tab's tag
 * entries, which ClassifyTitleItemAdapter2 draws. The row's adapter position goes to the child
 * adapter, so a tag click can report which tab it belongs to.
 */
package com.drarelio.doctor.major.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.ClassifyNewBean;

public class ClassifyTitleAdapter2 extends BaseQuickAdapter<ClassifyNewBean.tabData, BaseViewHolder> {
    public ClassifyTitleAdapter2(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassifyNewBean.tabData item) {
        RecyclerView recycleView_second = holder.getView(R.id.rc_item);
        recycleView_second.setLayoutManager(new LinearLayoutManager(getContext()));
        // A fresh child adapter is made on each bind, so a recycled row never shows the previous
        // tab's tags, and the stored tab position matches this bind.
        ClassifyTitleItemAdapter2 classifyTitleItemAdapter = new ClassifyTitleItemAdapter2(R.layout.adapter_classify_title_item, holder.getAdapterPosition());
        recycleView_second.setAdapter(classifyTitleItemAdapter);
        classifyTitleItemAdapter.setNewInstance(item.getTagData());
        holder.setText(R.id.tv_name, item.getName());
    }
}
