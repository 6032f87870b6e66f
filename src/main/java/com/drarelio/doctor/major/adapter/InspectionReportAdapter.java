/*
 * Each row hosts a nested vertical list that shows an InspectionReportItemAdapter. convert ignores
 * its string item and fills the nested list with three empty strings, so every row shows three
 * sub-rows whatever its data.
 */
package com.drarelio.doctor.major.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class InspectionReportAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public InspectionReportAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {


        RecyclerView Rc_list = holder.getView(R.id.rc_list_item);
        // A new layout manager and a new nested adapter are created on every bind. They replace
        // whatever a recycled row held before.
        Rc_list.setLayoutManager(new LinearLayoutManager(getContext()));
        InspectionReportItemAdapter inspectionReportItemAdapter = new InspectionReportItemAdapter(R.layout.adapter_inspectopm_report_item);
        Rc_list.setAdapter(inspectionReportItemAdapter);
        List<String> list = new ArrayList<>();
        for(int i=0;i<3;i++) {
            list.add("");
        }
        inspectionReportItemAdapter.setNewInstance(list);
    }
}
