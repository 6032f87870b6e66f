/*
 * Fills a health-record row with one family member's avatar and name, and shows or hides a pair of
 * selection marks from the item's checkbox flag.
 */
package com.drarelio.doctor.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.FamilyListBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 ** 健康档案的适配器
 */
public class HealthRecordAdapter extends BaseQuickAdapter<FamilyListBean.DataBean, BaseViewHolder> {
    public HealthRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyListBean.DataBean item) {

        CircleImageView ImgHead = helper.findView(R.id.img_head);
        GlideLoader.loadHead(item.getAvatarUrl(), ImgHead);
        //姓名
        helper.setText(R.id.tv_name, item.getPatientName());

        // A false flag hides both img_select and img_select2 and a true flag shows both, so the
        // two marks always share one visibility.
        if (item.isCheckbox() == false) {
            helper.setGone(R.id.img_select, true);
            helper.setGone(R.id.img_select2, true);
        } else {
            helper.setGone(R.id.img_select, false);
            helper.setGone(R.id.img_select2, false);
        }

    }
}
