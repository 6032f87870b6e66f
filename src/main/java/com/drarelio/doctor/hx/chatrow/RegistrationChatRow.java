/*
 * Renders a registration card from a text message whose body is a JSON object. onSetUpView picks
 * the bubble background by side, copies doctor, department and hospital names into their views,
 * and wires the pay view to open RegistrationActivity with the record id from the same JSON.
 */
package com.drarelio.doctor.hx.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.registration.RegistrationActivity;

public class RegistrationChatRow extends EaseChatRow {
    private TextView tvHospitalName;
    private TextView tvDepartmentName;
    private TextView tvDoctorName;
    private TextView tvPay;
    private RelativeLayout mRelativeLayout;

    public RegistrationChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        // The sent layout is inflated when showSenderType is true.
        inflater.inflate(showSenderType ? R.layout.registration_sent_chat_row : R.layout.registration_received_chat_row, this);
    }

    @Override
    protected void onFindViewById() {
        tvHospitalName = findViewById(R.id.tv_hospitalName);
        tvDepartmentName = findViewById(R.id.tv_departmentName);
        tvDoctorName = findViewById(R.id.tv_doctorName);
        mRelativeLayout = findViewById(R.id.bubble);
        tvPay = findViewById(R.id.tv_pay);
    }

    @Override
    protected void onSetUpView() {

        String bodyString = ((EMTextMessageBody) message.getBody()).getMessage();

        // The background is chosen before the JSON is parsed, so it is applied even when the
        // fields that follow are read.
        if (showSenderType) {
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.ease_chat_bubble_send_white_bg));
        } else {
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.ease_chat_bubble_receive_bg));

        }
        // Fields are read by key from a generic JSON object instead of a bean; each name goes
        // straight to its text view.
        JSONObject jsonObject = JSONObject.parseObject(bodyString);
        String doctorName = jsonObject.getString("doctorName");
        tvDoctorName.setText(doctorName);
        String departmentName = jsonObject.getString("departmentName");
        tvDepartmentName.setText(departmentName);
        String hospitalName = jsonObject.getString("hospitalName");
        tvHospitalName.setText(hospitalName);
        // A new listener replaces the old one on each setup, so a click always uses the JSON of
        // the message last bound.
        tvPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // registeredRecordId is read from the captured JSON object at click time, not at
                // setup.
                final String recordId = jsonObject.getString("registeredRecordId");
                RegistrationActivity.startAction(getContext(), recordId);
            }
        });
    }
}
