/*
 * Fills a home-menu row from one config child: its icon image URL is loaded into img_icon through
 * GlideLoader and its name goes to tv_name.
 */
package com.drarelio.doctor.major.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HomeConfigBean;

/**
 * The same child type also feeds HomeRecommendAdapter, which reads its name and detail list
 * instead of its icon.
 */
public class HomeItemAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX, BaseViewHolder> {

    public HomeItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeConfigBean.DataBean.ChildrenBeanX childrenBean) {

        ImageView imgIcon = helper.findView(R.id.img_icon);
        GlideLoader.load(childrenBean.getIocnImageUrl(),imgIcon);

        helper.setText(R.id.tv_name,childrenBean.getName());


    }
}
