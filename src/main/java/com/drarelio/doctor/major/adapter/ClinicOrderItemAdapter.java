/*
 * Inflates the item layout for each entry and binds no data, so each entry shows the layout as it
 * is.
 */
package com.drarelio.doctor.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ClinicOrderItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ClinicOrderItemAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {

    }
}
