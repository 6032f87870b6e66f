/*
 * Fills an order row from one order record: the product thumbnail loads into a rounded image, and
 * the product name, distributor name, total amount and specifications go to four text views.
 */
package com.drarelio.doctor.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.weight.RoundImgView;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.ManagerAndDoctorOrderInfoBean;

/**
 ** 用户订单的适配器
 */
public class ExclusiveUserAdapter extends BaseQuickAdapter<ManagerAndDoctorOrderInfoBean.DataBean.RecordBean, BaseViewHolder> {

    public ExclusiveUserAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManagerAndDoctorOrderInfoBean.DataBean.RecordBean item) {

        RoundImgView iconRiv = helper.findView(R.id.img_head);
        GlideLoader.load(item.getThumbnailImageUrl(), iconRiv);
        //产品名称
        helper.setText(R.id.tv_productName,item.getProductName());
        //分销商名称
        helper.setText(R.id.tv_distributorName, item.getDistributorName());
        //总金额
        helper.setText(R.id.tv_money,"¥ " + item.getTotalAmount());
        //规格型号
        helper.setText(R.id.tv_specifications, item.getSpecifications());

    }
}
