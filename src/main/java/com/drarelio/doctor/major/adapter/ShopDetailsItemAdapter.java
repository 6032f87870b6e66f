/*
 * Inflates grid cells from the given layout without binding any data; convert leaves each cell
 * exactly as the layout defines it.
 */
package com.drarelio.doctor.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ShopDetailsItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShopDetailsItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String bean) {

    }
}
