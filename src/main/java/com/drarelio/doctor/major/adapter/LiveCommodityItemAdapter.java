/*
 * Shows each nested child as an icon loaded by GlideLoader from its image URL, with its name
 * underneath in tv_name. It fills the horizontal lists built by LiveCommodityAdapter.
 */
package com.drarelio.doctor.major.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HomeConfigBean;

public class LiveCommodityItemAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean.childrenBean, BaseViewHolder> {
    public LiveCommodityItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean.childrenBean dataBean) {
        // findView is used here, so the img_head id must exist in the layout passed to the
        // constructor.
        ImageView img = holder.findView(R.id.img_head);
        GlideLoader.load(dataBean.getIocnImageUrl(),img);
        holder.setText(R.id.tv_name,dataBean.getName());
    }
}
