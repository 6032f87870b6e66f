/*
 * Shows each child entry as an icon loaded through GlideLoader plus its name text. The layout
 * passed to the constructor supplies both views.
 */
package com.drarelio.doctor.major.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HomeConfigBean;

public class LiveBannerItemAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX, BaseViewHolder> {
    public LiveBannerItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeConfigBean.DataBean.ChildrenBeanX dataBean) {
        // The constructor's layout must contain the img and tv_name ids, since both are looked up
        // on every bind.
        ImageView img = holder.getView(R.id.img);
        GlideLoader.load(dataBean.getIocnImageUrl(),img);
        holder.setText(R.id.tv_name,dataBean.getName());
    }
}
