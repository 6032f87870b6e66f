/*
 * Binds one doctor card inside a hospital's list, showing a round head image, the name, the
 * professional title and a description line. A tap on the subscribe area opens
 * OnLineInquiryWebActivity with the doctor's department id, doctor id and disease-species id, plus
 * the fixed string "xianxia".
 */
package com.drarelio.doctor.major.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HospitalBean;
import com.drarelio.doctor.major.inquiry.OnLineInquiryWebActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClinicContentItemAdapter extends BaseQuickAdapter<HospitalBean.DataBean.DoctorDtosBean, BaseViewHolder> {
    public ClinicContentItemAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HospitalBean.DataBean.DoctorDtosBean bean) {

        CircleImageView img_head = (CircleImageView) holder.getView(R.id.img_head);
        GlideLoader.loadHead(bean.getImageUrl(),img_head);

        holder.setText(R.id.tv_name,bean.getDoctorName());
        holder.setText(R.id.tv_title,bean.getProfessionalTitleName());
        // TextUtils.isEmpty covers both null and "", so either case shows the label followed by "
        // - " instead of a blank or "null".
        if(!TextUtils.isEmpty(bean.getGoodAtDisease())){
            holder.setText(R.id.tv_description,"擅长: "+bean.getGoodAtDisease());
        }else{
            holder.setText(R.id.tv_description,"擅长: - ");
        }

        // A new listener replaces the old one on each bind, so a recycled card opens the doctor it
        // now shows.
        holder.getView(R.id.ll_subscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnLineInquiryWebActivity.actionStart(getContext(),bean.getDepartmentId(),bean.getDoctorId(),"xianxia",bean.getDiseaseSpeciesId());
            }
        });

    }
}
