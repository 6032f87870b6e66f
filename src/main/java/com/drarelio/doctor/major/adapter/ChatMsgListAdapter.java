/*
 * Binds one chat conversation per row: avatar, title, a preview of the message data, an unread
 * marker and a formatted time.
 */
package com.drarelio.doctor.major.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.ImChatMsgType;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.ChatMsgRecordBean;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsgListAdapter extends BaseQuickAdapter<ChatMsgRecordBean.DataBean.RecordBean, BaseViewHolder> {

    public ChatMsgListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgRecordBean.DataBean.RecordBean item) {
        CircleImageView imgHead = (CircleImageView) helper.findView(R.id.img_head);
        GlideLoader.loadHead(item.getAvatarUrl() + "", imgHead);
        // An empty or null nickname falls back to the recipient from getTo.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getNickName()) ? item.getTo() : item.getNickName());
        String data = item.getData();
        // Only data containing the text showType is parsed as JSON, and its showType value is
        // mapped by ImChatMsgType to a preview label. Data that fails to parse, or has no
        // top-level showType key, throws JSONException and shows the raw data instead.
        if (item.getData().contains("showType")) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String showType = jsonObject.getString("showType");
                helper.setText(R.id.tv_content, ImChatMsgType.getContent(showType));
            } catch (JSONException e) {
                helper.setText(R.id.tv_content, item.getData());
                e.printStackTrace();
            }
        } else {
            helper.setText(R.id.tv_content, item.getData());
        }
        // Read conversations hide the unread marker; unread ones show it.
        if (item.isReadMessage()) {
            helper.setGone(R.id.tv_msg, false);
        } else {
            helper.setGone(R.id.tv_msg, true);
        }
        helper.setText(R.id.tv_time, DateUtils.getTimeFormatText(item.getCreatedTime()));
    }

}
