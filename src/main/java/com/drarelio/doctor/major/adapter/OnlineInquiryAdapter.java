/*
 * Binds one doctor record per row, reading the nested DoctorBean for a round head image, the name,
 * the professional title and the diseases the doctor is good at.
 */
package com.drarelio.doctor.major.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.ClassifyItemBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class OnlineInquiryAdapter extends BaseQuickAdapter<ClassifyItemBean.DataBean.RecordBean, BaseViewHolder> {
    public OnlineInquiryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassifyItemBean.DataBean.RecordBean recordBean) {
        CircleImageView img_head = baseViewHolder.getView(R.id.img_head);
        // Every field below is read from getDoctor(), so each record is expected to carry a
        // doctor.
        ClassifyItemBean.DataBean.RecordBean.DoctorBean bean = recordBean.getDoctor();
        GlideLoader.loadHead(bean.getImageUrl(),img_head);
        baseViewHolder.setText(R.id.tv_name,bean.getDoctorName());
        // The professional title is written into the view whose id is tv_hospitalName.
        baseViewHolder.setText(R.id.tv_hospitalName,bean.getProfessionalTitleName());
        // An empty or null value shows the fixed label followed by a dash instead of a blank.
        if (TextUtils.isEmpty(bean.getGoodAtDisease())){
            baseViewHolder.setText(R.id.tv_goodAtDisease,"擅长: - ");
        }else {
            baseViewHolder.setText(R.id.tv_goodAtDisease,"擅长:   "+bean.getGoodAtDisease());
        }

    }
}
