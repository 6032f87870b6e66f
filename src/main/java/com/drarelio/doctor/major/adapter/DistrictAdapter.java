/*
 * Binds each area entry from the areas response to a list row by writing only its area name into
 * tv_name; the row layout is whatever resource id the constructor receives.
 */
package com.drarelio.doctor.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.GetAreasBean;

/**
 ** 区域的适配器
 */
public class DistrictAdapter extends BaseQuickAdapter<GetAreasBean.DataBean, BaseViewHolder> {

    public DistrictAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAreasBean.DataBean item) {

        helper.setText(R.id.tv_name, item.getAreaName());
    }
}
