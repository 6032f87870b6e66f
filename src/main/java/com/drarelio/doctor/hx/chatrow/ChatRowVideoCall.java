package com.drarelio.doctor.hx.chatrow;

import android.content.Context;

import com.drarelio.doctor.R;

import java.util.Locale;

/**
 * Video call record: a camera icon, "视频通话" and the call's length when the body has a duration.
 */
public class ChatRowVideoCall extends EaseChatRowVoice {

    public ChatRowVideoCall(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onSetUpView() {
        showCall(R.drawable.im_chat_video, "视频通话");
    }

    protected void showCall(int iconRes, String label) {
        voiceImageView.setImageResource(iconRes);
        int duration = getDuration();
        voiceLengthView.setText(duration > 0
                ? label + " " + String.format(Locale.US, "%02d:%02d", duration / 60, duration % 60) : label);
    }
}
