/*
 * Lists products in three layouts, one for each item type 1 to 3. BaseMultiItemQuickAdapter
 * chooses the layout from each bean's item type. convert binds the same four views whatever the
 * type, so every one of the three layouts must contain the thumbnailImageUrl, tv_title,
 * tv_salePrice and tv_sub_title ids.
 */
package com.drarelio.doctor.major.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.MyBigDecimal;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HomeConfigBean;

/**
 * 直播间列表
 */
public class LiveListAdapter extends BaseMultiItemQuickAdapter<HomeConfigBean.DataBean.HomeConfigDetailsBean, BaseViewHolder> {
    public LiveListAdapter() {
        addItemType(1,R.layout.adapter_live_list_1);
        addItemType(2,R.layout.adapter_live_list_2);
        addItemType(3,R.layout.adapter_live_list_3);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeConfigBean.DataBean.HomeConfigDetailsBean dataBean) {
        ImageView img = holder.findView(R.id.thumbnailImageUrl);
        // The product is used without a null check, so a detail bean with no product throws here.
        HomeConfigBean.DataBean.HomeConfigDetailsBean.ProductBean product = dataBean.getProduct();
        GlideLoader.load(product.getThumbnailImageUrl(),img);

        holder.setText(R.id.tv_title,product.getName());
        // The price is formatted by MyBigDecimal.BigDecimal and prefixed with "¥ ".
        holder.setText(R.id.tv_salePrice,"¥ "+ MyBigDecimal.BigDecimal(product.getSalePrice()));
        holder.setText(R.id.tv_sub_title,product.getTitle());

    }
}
