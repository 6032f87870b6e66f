package com.drarelio.doctor.hx.chatrow;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.drarelio.doctor.R;

/**
 * Voice message row. The body is JSON text with the voice showType, the uploaded "url" and the
 * "duration" in seconds. The call-record rows reuse its layout: an icon and a text.
 */
public class EaseChatRowVoice extends EaseChatRow {
    protected ImageView voiceImageView;
    protected TextView voiceLengthView;

    public EaseChatRowVoice(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(showSenderType ? R.layout.ease_row_sent_voice : R.layout.ease_row_received_voice, this);
    }

    @Override
    protected void onFindViewById() {
        voiceImageView = findViewById(R.id.iv_voice);
        voiceLengthView = findViewById(R.id.tv_length);
    }

    @Override
    protected void onSetUpView() {
        voiceLengthView.setText(getDuration() + "\"");
    }

    /**
     * The body's "duration" in seconds, 0 when it has none.
     */
    protected int getDuration() {
        return JSONObject.parseObject(((EMTextMessageBody) message.getBody()).getMessage()).getIntValue("duration");
    }
}
