package com.drarelio.doctor.hx.chatrow;

import android.content.Context;

/**
 * Voice call record: a phone icon, "语音通话" and the call's length when the body has a duration.
 */
public class ChatRowVoiceCall extends ChatRowVideoCall {

    public ChatRowVoiceCall(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onSetUpView() {
        showCall(android.R.drawable.ic_menu_call, "语音通话");
    }
}
