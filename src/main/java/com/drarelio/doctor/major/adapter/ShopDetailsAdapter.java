/*
 * Binds string rows, each holding a three-column grid of ShopDetailsItemAdapter cells. The row's
 * own string is never read. Every row gets five empty-string cells, laid out as one grid line of
 * three and one of two.
 */
package com.drarelio.doctor.major.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Holds only the inner adapter created by the most recent bind; each bind replaces it.
     */
    private ShopDetailsItemAdapter mShopDetailsItemAdapter;

    public ShopDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {

        RecyclerView rc_item_list = baseViewHolder.getView(R.id.rc_item_list);
        rc_item_list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mShopDetailsItemAdapter = new ShopDetailsItemAdapter(R.layout.adapter_shop_details_item);
        rc_item_list.setAdapter(mShopDetailsItemAdapter);
        List<String> list = new ArrayList<>();
        // Five placeholder entries give the grid its cell count.
        for (int i = 0; i < 5; i++) {
            list.add("");
        }
        mShopDetailsItemAdapter.setNewInstance(list);

    }
}
