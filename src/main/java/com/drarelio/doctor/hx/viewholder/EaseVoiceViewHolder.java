/*
 * Plays a voice message when its bubble is tapped, streaming from the url read out of the
 * message's JSON body. The player and the id of the message it plays are static, so every holder
 * shares them. Starting one voice therefore releases whichever voice was playing, and a tap on the
 * playing message only stops it.
 */
package com.drarelio.doctor.hx.viewholder;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.drarelio.base.utils.ToastUtils;

import java.io.IOException;

/**
 * Holder of voice rows: a tap plays the uploaded voice, a second tap on the playing one stops it.
 * One voice plays at a time.
 */
public class EaseVoiceViewHolder extends EaseChatRowViewHolder {
    private static MediaPlayer sPlayer;
    private static String sPlayingMsgId;

    public EaseVoiceViewHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // This is read before stopVoice, which clears sPlayingMsgId; read after it, the check
        // would always be false and a second tap would restart the voice instead of stopping it.
        boolean wasPlaying = message.getMsgId().equals(sPlayingMsgId);
        stopVoice();
        // a voice still uploading has no url yet
        String url = JSONObject.parseObject(((EMTextMessageBody) message.getBody()).getMessage()).getString("url");
        if (wasPlaying || TextUtils.isEmpty(url)) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
        } catch (IOException e) {
            player.release();
            ToastUtils.showToast("语音播放失败");
            return;
        }
        // prepareAsync returns at once, so playback starts only in the prepared callback, and
        // completion releases the shared player.
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(mp -> stopVoice());
        player.prepareAsync();
        sPlayer = player;
        sPlayingMsgId = message.getMsgId();
    }

    private static void stopVoice() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
        sPlayingMsgId = null;
    }
}
