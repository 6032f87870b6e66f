/*
 * Displays chat messages whose text body holds image JSON in an EaseChatRowImage row, and opens
 * the image full screen when the bubble is tapped. The create factory builds the row from the
 * parent's context and passes it to the holder as its item view. The two-argument click handler
 * reads the JSON from the body and anchors the viewer on the row's image view. A received message
 * is first handled by the base class and then redrawn on the same row.
 */
package com.drarelio.doctor.hx.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.drarelio.doctor.R;
import com.drarelio.doctor.hx.chatrow.EaseChatRowImage;
import com.drarelio.doctor.major.bean.ImCustomMsgBean;

public class EaseImageViewHolder extends EaseChatRowViewHolder {
    public EaseImageViewHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }
    public static EaseChatRowViewHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener itemClickListener){
        return new EaseImageViewHolder(new EaseChatRowImage(parent.getContext(), isSender), itemClickListener);
    }

    /**
     * Adds nothing to the base handling; the viewer is opened by the two-argument overload below.
     */
    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
    }

    /**
     * Opens the image in a full-screen viewer, using the remote url when present and the local one otherwise.
     */
    @Override
    public void onBubbleClick(EMMessage message,View view) {
        ImageView imageView = view.findViewById(R.id.image);
        // The body is cast to EMTextMessageBody, so an image message here has to arrive as text
        // carrying ImCustomMsgBean JSON; any other body type throws ClassCastException.
        ImCustomMsgBean customMsgBean = JSONObject.parseObject(((EMTextMessageBody) message.getBody()).getMessage(), ImCustomMsgBean.class);
        // isDestroyOnDismiss(true) discards the popup on close, so every tap builds a new one; the
        // launcher icon is given to the Glide loader as its placeholder image.
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .asImageViewer(imageView, customMsgBean.getImgUrl() == null ? customMsgBean.getLocalUrl() : customMsgBean.getImgUrl(), new SmartGlideImageLoader(R.mipmap.ic_launcher))
                .show()
        ;
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {
        super.handleReceiveMessage(message);
        // Runs after the base handling so the row redraws from the message as it stands once
        // received.
        getChatRow().updateView(message);
    }
}
