/*
 * Binds alarm message rows with the alarm name, coloured according to its alarm code, and the
 * creation time.
 */
package com.drarelio.doctor.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.AlarmMsgBean;

public class WarningMsgAdapter  extends BaseQuickAdapter<AlarmMsgBean.DataBean.RecordBean, BaseViewHolder> {

    public WarningMsgAdapter(int layoutResId) {super(layoutResId);}

    @Override
    protected void convert(BaseViewHolder holder, AlarmMsgBean.DataBean.RecordBean bean) {
        // Alarm codes 9006 and 9014 are shown in red

        holder.setText(R.id.tv_name,bean.getAlarmName());
        // equals is called on the record's code, so each record needs a non-null code. Every other
        // code sets black, which also clears red left on a recycled row.
        if (bean.getAlarmCode().equals("9006")||bean.getAlarmCode().equals("9014")){
            holder.setTextColor(R.id.tv_name,getContext().getResources().getColor(R.color.red));
        }else {
            holder.setTextColor(R.id.tv_name,getContext().getResources().getColor(R.color.text_black));
        }
        // The creation time is shown exactly as received, without DateUtils formatting.
        holder.setText(R.id.tv_time,bean.getCreatedTime());

}
}
