/*
 * Supplies list rows of one layout for string items through the quick-adapter base class.
 */
package com.drarelio.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DiscoverAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DiscoverAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Binds nothing, so each row shows its layout as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
