/*
 * Binds system notification rows with a title from the message type value, the content, an unread
 * marker, a formatted creation time and an icon chosen by the message type string. The icon is
 * first reset to icon_my, then possibly overwritten by the switch. That order matters for recycled
 * rows: reversing it would always show the default icon.
 */
package com.drarelio.doctor.major.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.SystemNotifyBean;

public class SystemNotifyAdapter extends BaseQuickAdapter<SystemNotifyBean.DataBean.RecordBean, BaseViewHolder> {

    public SystemNotifyAdapter(int layoutResId) {super(layoutResId);}

    @Override
    protected void convert(BaseViewHolder holder, SystemNotifyBean.DataBean.RecordBean bean) {

        ImageView img_head = holder.findView(R.id.img_head);
        // Appending an empty string turns the value into text, so a null value shows as "null".
        holder.setText(R.id.tv_title, bean.getMessageTypeValue() + "");
        holder.setText(R.id.tv_content, bean.getContent());
        // The marker is visible only while the message is unread, and both branches set it so
        // recycled rows stay correct.
        if (!bean.isReadMessage()) {
            holder.setGone(R.id.tv_msg, false);
        } else {
            holder.setGone(R.id.tv_msg, true);
        }
        // The raw creation time goes through DateUtils.getTimeFormatText to produce the displayed
        // text.
        holder.setText(R.id.tv_time, DateUtils.getTimeFormatText(bean.getCreatedTime()));
        // Icon by message type; types without an icon show the row's default image, not the one
        // a recycled row had
        img_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_my));
        // A switch on a String needs a non-null value, so each record is expected to carry a
        // message type.
        String type = bean.getMessageType();
        switch (type) {
            case "1":
                img_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_gongdan_msg));

                break;
            case "2":
                img_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_yujing_msg));

                break;
            case "3":
                img_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_shenpi_msg));
                break;
            // Types "1" and "4" use the same drawable.
            case "4":
                img_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_gongdan_msg));
                break;
            case "5":
                img_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_jujia_order));

                break;
            case "6":
                img_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_fuwu_msg));
                break;
            // Type "7" sets nothing and keeps the default icon, like any unmatched type.
            case "7":
                break;
            case "8":
                img_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_yuyueguahao));
                break;
            case "9":
                img_head.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_wenzheng_msg));

                break;
            default:
                break;
        }
    }
}
