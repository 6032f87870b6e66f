/*
 * Binds each service row with a thumbnail, a name, a title and a price.
 */
package com.drarelio.doctor.major.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.MyBigDecimal;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.ClinicDetailsServeDate;

public class ClinicDetailsServeAdapter extends BaseQuickAdapter<ClinicDetailsServeDate.DataBean, BaseViewHolder> {
    public ClinicDetailsServeAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClinicDetailsServeDate.DataBean dataBean) {

        final ImageView img_icon =  holder.findView(R.id.img_head);
        GlideLoader.load(dataBean.getThumbnailImageUrl(),img_icon);
        holder.setText(R.id.tv_name,dataBean.getName());
        holder.setText(R.id.tv_title,dataBean.getTitle());
        // The price shown is salePrice plus evaluationSalePrice, added by MyBigDecimal.add and
        // prefixed with "¥ ". It matches how ClassifyRightItemAdapter prices products.
        holder.setText(R.id.tv_salePrice,"¥ "+ MyBigDecimal.add(dataBean.getSalePrice(), dataBean.getEvaluationSalePrice()));
    }
}
