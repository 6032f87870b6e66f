/*
 * Shows each measure's label as the only field bound in its row.
 */
package com.drarelio.doctor.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.ClinicDetailsMeasureBean;

public class ClinicDetailsMeasureAdapter extends BaseQuickAdapter<ClinicDetailsMeasureBean.DataBean, BaseViewHolder> {
    public ClinicDetailsMeasureAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClinicDetailsMeasureBean.DataBean measure) {
        holder.setText(R.id.tv_name,measure.getLabel());

    }
}
