/*
 * A BaseQuickAdapter over plain strings whose convert binds nothing, so each row shows only what
 * its layout defines.
 */
package com.drarelio.doctor.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ButtonServiceDaysAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ButtonServiceDaysAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
