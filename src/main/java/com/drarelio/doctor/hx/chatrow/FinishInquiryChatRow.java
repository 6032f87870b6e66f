/*
 * Shows a status notice saying whether a consultation has ended or started, chosen from the
 * showType field of the JSON carried in a text message body, on a white rounded background with no
 * avatar.
 */
package com.drarelio.doctor.hx.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.drarelio.base.utils.IMType;
import com.drarelio.base.utils.ImChatMsgType;
import com.drarelio.doctor.R;

public class FinishInquiryChatRow extends EaseChatRow {
    private RelativeLayout mRelativeLayout;
    private TextView tvName;

    public FinishInquiryChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        // The sent layout is used when showSenderType is true.
        inflater.inflate(showSenderType ? R.layout.finish_inquiry_sent_chat_row : R.layout.finish_inquiry_received_chat_row, this);
    }

    @Override
    protected void onFindViewById() {
        mRelativeLayout = findViewById(R.id.bubble);
        tvName = findViewById(R.id.tv_name);
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        JSONObject jsonObject = JSONObject.parseObject(txtBody.getMessage());
        // Only a showType equal to the finish-reception value gives the red "consultation ended"
        // text; every other value falls to the gray "consultation started" text.
        if (jsonObject.getString("showType").equals(ImChatMsgType.getShowType(IMType.FINISH_RECEPTION))) {
            tvName.setText("问诊已结束");
            tvName.setTextColor(getContext().getResources().getColor(R.color.text_red));
        } else {
            tvName.setText("问诊已开始");
            tvName.setTextColor(getContext().getResources().getColor(R.color.text_gray));
        }
        // The same white rounded background is used for both notices and both sides.
        mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shape_white_solid_19));
        // The avatar is hidden for both notices.
        userAvatarView.setVisibility(View.GONE);
    }

}
