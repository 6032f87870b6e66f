/*
 * Fills a family-member row: the avatar loads through GlideLoader.loadHead, the patient name goes
 * to txt_name, and sex and age are joined into a single line.
 */
package com.drarelio.doctor.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.FamilyListBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class FamilyListAdapter extends BaseQuickAdapter<FamilyListBean.DataBean, BaseViewHolder> {
    public FamilyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyListBean.DataBean item) {

        CircleImageView ImgHead = helper.findView(R.id.img_head);
        // The sex name and age are separated by four spaces and the age gets a 岁 suffix, so a sex
        // name of 男 with age 30 shows as "男    30岁".
        GlideLoader.loadHead(item.getAvatarUrl(), ImgHead);

        //姓名
        helper.setText(R.id.txt_name,item.getPatientName());
        //性别加年龄
        helper.setText(R.id.txt_sex_and_age,item.getSexTypeName() + "    " + item.getAge() + "岁");
    }
}
