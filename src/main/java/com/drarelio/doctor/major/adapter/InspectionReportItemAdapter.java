/*
 * Binds string rows to the given layout without touching any view, so each row shows the layout
 * exactly as inflated.
 */
package com.drarelio.doctor.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class InspectionReportItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public InspectionReportItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {

    }
}
