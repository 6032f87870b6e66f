/*
 * Binds recommended specialist rows with a circular head image loaded through
 * GlideLoader.loadHead, plus the recommendation's name and description.
 */
package com.drarelio.doctor.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.SpecialistData;

import de.hdodenhof.circleimageview.CircleImageView;

public class SpecialistPhysicianAdapter  extends BaseQuickAdapter<SpecialistData.DataBean, BaseViewHolder> {
    public SpecialistPhysicianAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpecialistData.DataBean dataBean) {
        CircleImageView img_head = baseViewHolder.getView(R.id.img_head);
        // loadHead is used for the circular head view, the same way OnlineInquiryAdapter loads
        // doctor heads.
        GlideLoader.loadHead(dataBean.getImageUrl(), img_head);
        baseViewHolder.setText(R.id.tv_recommendName,dataBean.getRecommendName());
        baseViewHolder.setText(R.id.tv_recommendDescription,dataBean.getRecommendDescription());
    }
}
