/*
 * Binds each hospital row by setting the hospital name and filling a nested vertical list of its
 * doctors, which ClinicContentItemAdapter draws.
 */
package com.drarelio.doctor.major.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HospitalBean;

import java.util.ArrayList;

public class ClinicContentAdapter extends BaseQuickAdapter<HospitalBean.DataBean, BaseViewHolder> {
    public ClinicContentAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HospitalBean.DataBean bean) {

        holder.setText(R.id.tv_hospitalName,bean.getHospitalName());
        RecyclerView rc_list = (RecyclerView) holder.getView(R.id.rc_list);
        rc_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new child adapter is built on every bind, so doctors from a hospital shown earlier in
        // a recycled row do not carry over.
        ClinicContentItemAdapter        clinicContentItemAdapter = new ClinicContentItemAdapter(R.layout.adapter_clinic_content_item);
        rc_list.setAdapter(clinicContentItemAdapter);

        // A null or empty doctor list is replaced with a new empty ArrayList, so setList always
        // gets a non-null list, and the row then shows no doctors.
        if(bean.getDoctorDtos()!=null&&bean.getDoctorDtos().size()>0){
            clinicContentItemAdapter.setList(bean.getDoctorDtos());
        }else{
             clinicContentItemAdapter.setList(new ArrayList<>());
        }

    }
}
