/*
 * Binds the products of a package order, showing a thumbnail, the name, a formatted sale price,
 * the quantity and an optional specification line.
 */
package com.drarelio.doctor.major.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.MyBigDecimal;
import com.drarelio.base.weight.RoundImgView;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.InquirePackageInfoBean;

public class SetMealOrderAdapter extends BaseQuickAdapter<InquirePackageInfoBean.DataBean.PackageProductListBean, BaseViewHolder> {

    public SetMealOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InquirePackageInfoBean.DataBean.PackageProductListBean bean) {

        RoundImgView img_head;
        img_head = baseViewHolder.findView(R.id.img_head);
        GlideLoader.load(bean.getThumbnailUrl(), img_head);
        baseViewHolder.setText(R.id.tv_name, bean.getName());
        // The sale price passes through MyBigDecimal.BigDecimal for display instead of being shown
        // raw.
        baseViewHolder.setText(R.id.tv_salePrice, MyBigDecimal.BigDecimal(bean.getSalePrice()));
        // The quantity is prefixed with x, so a count of 2 shows "x2".
        baseViewHolder.setText(R.id.tv_count, "x" + bean.getCount());
        // The whole specification container is hidden when the text is null or empty. Otherwise it
        // is shown again, so recycled rows reflect the current product.
        if (TextUtils.isEmpty(bean.getSpecification())) {
            baseViewHolder.setGone(R.id.ll_specification, true);
        } else {
            baseViewHolder.setGone(R.id.ll_specification, false);
            baseViewHolder.setText(R.id.tv_specification, bean.getSpecification());
        }

    }
}
