/*
 * Binds each service plan record as a single row showing its batch work name; no other field of
 * the record is displayed.
 */
package com.drarelio.doctor.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.ServePlanBean;

public class ServePlanAdapter extends BaseQuickAdapter<ServePlanBean.DataBean.RecordBean, BaseViewHolder> {
    public ServePlanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ServePlanBean.DataBean.RecordBean recordBean) {

        baseViewHolder.setText(R.id.tv_work_name,recordBean.getBatchWorkName());

    }
}
