/*
 * Binds doctor cards on a clinic details page. Each card shows a round head image loaded with
 * GlideLoader.loadHead, the name, the professional title and a description line. The description
 * falls back to a dash when the doctor lists no specialty.
 */
package com.drarelio.doctor.major.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.ClinicDetailsDoctorBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one doctor card.
 */
public class ClinicDetailsDoctorAdapter extends BaseQuickAdapter<ClinicDetailsDoctorBean.DataBean, BaseViewHolder> {
    public ClinicDetailsDoctorAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClinicDetailsDoctorBean.DataBean doctor) {

        CircleImageView img_head = (CircleImageView) holder.getView(R.id.img_head);
        GlideLoader.loadHead(doctor.getImageUrl(),img_head);


        holder.setText(R.id.tv_name,doctor.getDoctorName());
        holder.setText(R.id.tv_professionalTitleName,doctor.getProfessionalTitleName());
        // A null or empty specialty shows the label with " - ", so the line never reads "null".
        if(TextUtils.isEmpty(doctor.getGoodAtDisease())){
            holder.setText(R.id.tv_description,"擅长: - ");
        }else{
            holder.setText(R.id.tv_description,"擅长: "+doctor.getGoodAtDisease());
        }


    }
}
