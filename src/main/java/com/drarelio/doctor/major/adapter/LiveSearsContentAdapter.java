/*
 * Lists search-result products in one of three layouts chosen from each record's item type. Each
 * row shows a thumbnail, name and price, plus a subtitle except in display mode 2.
 */
package com.drarelio.doctor.major.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.MyBigDecimal;
import com.drarelio.base.weight.RoundImgView;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.ClassifyItemBean;

/**
 * 直播间列表
 */
public class LiveSearsContentAdapter extends BaseMultiItemQuickAdapter<ClassifyItemBean.DataBean.RecordBean, BaseViewHolder> {
    public LiveSearsContentAdapter() {
        addItemType(1,R.layout.adapter_live_sears_content);
        addItemType(2,R.layout.adapter_live_serve_item);
        addItemType(3,R.layout.adapter_live_on_line_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassifyItemBean.DataBean.RecordBean dataBean) {
        RoundImgView img = holder.findView(R.id.thumbnailImageUrl);
        ClassifyItemBean.DataBean.RecordBean.ProductBean product = dataBean.getProduct();
        GlideLoader.load(product.getThumbnailImageUrl(),img);
        holder.setText(R.id.tv_name,product.getName());
        // Unlike LiveListAdapter, the price has no currency prefix here.
        holder.setText(R.id.tv_salePrice, MyBigDecimal.BigDecimal(product.getSalePrice()));
        // For display mode 2 the subtitle is not set at all. Any other mode, including 0 or 1,
        // writes the product title.
        if(dataBean.getDisplayMode()!=2) {
            holder.setText(R.id.tv_sub_title, product.getTitle());
        }
    }
}
