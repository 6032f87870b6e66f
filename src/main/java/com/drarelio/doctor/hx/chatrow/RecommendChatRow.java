/*
 * Renders a recommended-doctor card from a text message whose whole body is JSON for a
 * RecommendListBean record. onSetUpView loads the avatar and fills doctor name, professional
 * title, hospital and department, then sets the bubble background from showSenderType. Each field
 * maps one-to-one from a bean getter to a text view.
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
import com.drarelio.doctor.major.bean.RecommendListBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendChatRow extends EaseChatRow {
    private CircleImageView imgHead;
    private TextView tvName;
    private TextView tvProfessionalTitleName;
    private TextView tvHospitalName;
    private TextView tvDepartmentName;
    private RelativeLayout mRelativeLayout;

    public RecommendChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        // The sent layout is inflated when showSenderType is true, the received layout otherwise.
        inflater.inflate(showSenderType ? R.layout.recommend_send_chat_row : R.layout.recommend_received_chat_row, this);

    }

    @Override
    protected void onFindViewById() {
        imgHead = findViewById(R.id.img_head);
        tvName = findViewById(R.id.tv_name);
        tvProfessionalTitleName = findViewById(R.id.tv_ProfessionalTitleName);
        tvHospitalName = findViewById(R.id.tv_HospitalName);
        tvDepartmentName = findViewById(R.id.tv_DepartmentName);
        mRelativeLayout = findViewById(R.id.bubble);
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // The entire message string is deserialized into the record bean before any view is
        // filled.
        RecommendListBean.DataBean.RecordBean mRecommendBean = JSONObject.parseObject(txtBody.getMessage(), RecommendListBean.DataBean.RecordBean.class);
        // The avatar URL comes from getImageUrl and is loaded through loadHead into the round
        // image view.
        GlideLoader.loadHead(mRecommendBean.getImageUrl(), imgHead);
        tvName.setText(mRecommendBean.getDoctorName());
        tvProfessionalTitleName.setText(mRecommendBean.getProfessionalTitleName());
        tvHospitalName.setText(mRecommendBean.getHospitalName());
        tvDepartmentName.setText(mRecommendBean.getDepartmentName());
        // The background is reset on every setup, so it always follows showSenderType.
        if (showSenderType) {
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.ease_chat_bubble_send_white_bg));
        } else {
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.ease_chat_bubble_receive_bg));
        }
    }
}
