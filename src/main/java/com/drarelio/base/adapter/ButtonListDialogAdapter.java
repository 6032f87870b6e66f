package com.drarelio.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.R;

/**
 * Rows of the button list dialogs: the item text in tv_item of the given layout.
 */
public class ButtonListDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ButtonListDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item, item);
    }
}
