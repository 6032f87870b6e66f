/*
 * Binds each order row with a nested vertical list drawn by ClinicOrderItemAdapter. The row's own
 * string item is not read.
 */
package com.drarelio.doctor.major.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;

import java.util.ArrayList;

public class ClinicOrderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Only the adapter of the most recently bound row is kept here, because each bind replaces it.
     */
    private ClinicOrderItemAdapter mClinicOrderItemAdapter;

    public ClinicOrderAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        RecyclerView rc_list = (RecyclerView) holder.getView(R.id.rc_list);
        rc_list.setLayoutManager(new LinearLayoutManager(getContext()));
        mClinicOrderItemAdapter = new ClinicOrderItemAdapter(R.layout.adapter_clinic_order_item);
        rc_list.setAdapter(mClinicOrderItemAdapter);

        // Every row gets three empty strings whatever item holds. Each row therefore shows
        // three item layouts.
        ArrayList<String> list = new ArrayList<>();
        for(int i=0;i<3;i++){
            list.add("");
        }
            mClinicOrderItemAdapter.setNewInstance(list);
    }

}
