/*
 * Fills a visit-record row from one record. The doctor's avatar loads through GlideLoader into a
 * circular image, five text fields are copied across as returned, and two coded fields,
 * appointment type and reception status, are turned into fixed labels.
 */
package com.drarelio.doctor.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.CaseMsgBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 ** 就诊记录适配器
 */
public class DoctorsRecordAdapter extends BaseQuickAdapter<CaseMsgBean.DataBean.RecordBean, BaseViewHolder> {

    public DoctorsRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CaseMsgBean.DataBean.RecordBean item) {

        // getView is typed by the assignment, so img_head in the row layout must be a
        // CircleImageView or this cast fails at bind time.
        CircleImageView headIcon = helper.getView(R.id.img_head);
        GlideLoader.load(item.getDoctorAvatarUrl(), headIcon);
        helper.setText(R.id.tv_name, item.getDoctorName());
        helper.setText(R.id.tv_title2, item.getHospitalName());
        helper.setText(R.id.tv_section, item.getDepartmentName());
        helper.setText(R.id.tv_doctor_person, item.getPatientName());
        helper.setText(R.id.tv_time, item.getStartTime());
        //看诊类型
        String AppointmentType = item.getAppointmentType();
        // Only the exact string "1" gives 在线就诊; every other value, including other digits, gives
        // 线下就诊.
        if (AppointmentType.equals("1")) {
            //在线就诊
            helper.setText(R.id.on_line, "在线就诊");
        } else {
            //线下就诊
            helper.setText(R.id.on_line, "线下就诊");
        }
        //接诊状态
        int ReceptionStatus = item.getReceptionStatus();

        // Status 1, 2 and 3 each map to one label; any other value sets no text on tv_status in
        // this bind.
        switch (ReceptionStatus) {
            //已接诊
            case 1:
                helper.setText(R.id.tv_status, "已接诊");
                break;
            //待接诊
            case 2:
                helper.setText(R.id.tv_status, "待接诊");
                break;
            //已完成
            case 3:
                helper.setText(R.id.tv_status, "已完成");
                break;
        }
    }
}
