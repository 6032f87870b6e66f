/*
 * Renders a doctor card from a text message whose whole body is JSON for a HealthDoctorListBean
 * record. onSetUpView loads the avatar, fills the name and tag text, then picks a white sent
 * bubble or the received bubble by showSenderType.
 */
package com.drarelio.doctor.hx.chatrow;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HealthDoctorListBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class HousekeeperRecommendChatRow extends EaseChatRow {
    private CircleImageView imgHead;
    private TextView tvName;
    private TextView tvHospitalName;
    private RelativeLayout mRelativeLayout;

    public HousekeeperRecommendChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        // The sent layout is inflated when showSenderType is true, the received layout otherwise.
        inflater.inflate(showSenderType ? R.layout.housekeeper_send_chat_row : R.layout.housekeeper_received_chat_row, this);
    }

    @Override
    protected void onFindViewById() {
        imgHead = findViewById(R.id.img_head);
        tvName = findViewById(R.id.tv_name);
        tvHospitalName = findViewById(R.id.tv_HospitalName);
        mRelativeLayout = findViewById(R.id.bubble);
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // The entire message string is deserialized straight into the record bean.
        HealthDoctorListBean.DataBean.RecordBean mDoctorBean = JSONObject.parseObject(txtBody.getMessage(), HealthDoctorListBean.DataBean.RecordBean.class);
        // loadHead is used for the round avatar view rather than the plain load call.
        GlideLoader.loadHead(mDoctorBean.getAvatarUrl(), imgHead);
        tvName.setText(mDoctorBean.getRealName());
        // The hospital-name view is filled from getUserTagName.
        tvHospitalName.setText(mDoctorBean.getUserTagName());
        // The background is reset on every setup, so it always follows showSenderType.
        if (showSenderType) {
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.ease_chat_bubble_send_white_bg));
        } else {
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.ease_chat_bubble_receive_bg));
        }
    }
}
