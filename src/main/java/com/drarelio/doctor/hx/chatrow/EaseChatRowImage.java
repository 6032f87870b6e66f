/*
 * Renders an image chat bubble whose payload is JSON text inside a text message body, parsed into
 * ImCustomMsgBean. onSetUpView caches that body, then for received messages only resizes the image
 * view to the size EaseImageUtils computes, while for sent messages it draws the image at once.
 * onMessageSuccess draws the image again from the cached body, so it relies on onSetUpView having
 * run first.
 */
package com.drarelio.doctor.hx.chatrow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRowFile;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.ImCustomMsgBean;
import com.drarelio.doctor.utils.EaseImageUtils;

public class EaseChatRowImage extends EaseChatRowFile {

    protected ImageView imageView;
    /**
     * Text body cached by onSetUpView and reread by onMessageSuccess; it stays null until
     * onSetUpView has run.
     */
    private EMTextMessageBody imgBody;

    public EaseChatRowImage(Context context, boolean isSender) {
        super(context, isSender);
    }

    public EaseChatRowImage(Context context, EMMessage message, int position, Object adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Here the received layout is used when showSenderType is false and the sent layout when
        // it is true.
        inflater.inflate(!showSenderType ? R.layout.ease_row_received_picture : R.layout.ease_row_sent_picture, this);
    }

    @Override
    protected void onFindViewById() {
        // percentageView is an inherited field; onMessageInProgress null-checks it before hiding
        // it.
        percentageView = findViewById(R.id.percentage);
        imageView = findViewById(R.id.image);
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    protected void onSetUpView() {
        // Removes the bubble's drawable so the picture shows without a bubble frame; skipped when
        // the inflated layout has no bubble.
        if (bubbleLayout != null) {
            bubbleLayout.setBackground(null);
        }
        imgBody = (EMTextMessageBody) message.getBody();
        // received messages: only size the image view
        if (message.direct() == EMMessage.Direct.RECEIVE) {

            final ImCustomMsgBean body = JSONObject.parseObject(imgBody.getMessage(), ImCustomMsgBean.class);
            ViewGroup.LayoutParams showSize = EaseImageUtils.getImageShowSize(context, body);
            // The image view's existing layout params object is changed in place to the computed
            // width and height; no image is drawn on this path.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = showSize.width;
            params.height = showSize.height;
        } else {
            // sending messages
            showImageView(JSONObject.parseObject(imgBody.getMessage(), ImCustomMsgBean.class));
        }

    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        super.onViewUpdate(msg);

    }

    @Override
    protected void onMessageSuccess() {
        super.onMessageSuccess();
        // Runs for both directions and reparses the JSON cached in imgBody, so a received image is
        // first drawn here.
        showImageView(JSONObject.parseObject(imgBody.getMessage(), ImCustomMsgBean.class));
    }

    @Override
    protected void onMessageInProgress() {
        // Sent messages keep the parent's progress handling. Received ones hide the progress bar
        // and percentage only when the client does not download thumbnails automatically;
        // otherwise nothing changes.
        if (message.direct() == EMMessage.Direct.SEND) {
            super.onMessageInProgress();
        } else if (!EMClient.getInstance().getOptions().getAutodownloadThumbnail()) {
            progressBar.setVisibility(View.INVISIBLE);
            if (percentageView != null)
                percentageView.setVisibility(View.INVISIBLE);
        }
    }

    private void showImageView(ImCustomMsgBean msgBody) {
        EaseImageUtils.showImage(context, imageView, msgBody);

    }

}
