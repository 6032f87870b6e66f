/*
 * Binds one assessment record per row: the status text wrapped in parentheses, and the work name.
 */
package com.drarelio.doctor.major.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.AssessRecordBean;

public class AssessRecordAdapter extends BaseQuickAdapter<AssessRecordBean.DataBean.RecordBean, BaseViewHolder> {

    public AssessRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssessRecordBean.DataBean.RecordBean item) {
        // The color follows workStatus alone, even when statusName is the text shown. Only the
        // exact text "进行中" gets color_home; anything else, including an empty status, gets
        // text_black.
        if (!TextUtils.isEmpty(item.getWorkStatus()) && item.getWorkStatus().equals("进行中")) {
            helper.setTextColor(R.id.tv_work_status, getContext().getResources().getColor(R.color.color_home));
        } else {
            helper.setTextColor(R.id.tv_work_status, getContext().getResources().getColor(R.color.text_black));
        }

        //如果列表显示中文有值显示中文
        if (!TextUtils.isEmpty(item.getStatusName())) {
            helper.setText(R.id.tv_work_status, "(" + item.getStatusName() + ")");
        } else {
            //如果列表显示英文，显示英文
            helper.setText(R.id.tv_work_status, "(" + item.getWorkStatus() + ")");
        }

        helper.setText(R.id.tv_work_name, item.getWorkName());
    }
}
