/*
 * Renders a product card from a text message whose body is JSON for a WebChatMsgBean. onSetUpView
 * loads the thumbnail, then fills title, subtitle and price in one of two layouts chosen by
 * refType, and finally sets the bubble background for the sending or receiving side.
 */
package com.drarelio.doctor.hx.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.weight.RoundImgView;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.WebChatMsgBean;

public class ProductChatRow extends EaseChatRow {

    private RoundImgView imgView;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvMoney;
    private View tvPriceStart;
    private RelativeLayout mRelativeLayout;

    public ProductChatRow(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        // The sent layout is inflated when showSenderType is true.
        inflater.inflate(showSenderType ? R.layout.product_sent_chat_row : R.layout.product_received_chat_row, this);
    }

    @Override
    protected void onFindViewById() {
        imgView = findViewById(R.id.img);
        tvTitle = findViewById(R.id.tv_title);
        tvSubTitle = findViewById(R.id.tv_sub_title);
        tvMoney = findViewById(R.id.tv_money);
        mRelativeLayout = findViewById(R.id.bubble);
        tvPriceStart = findViewById(R.id.tv_price_start);
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        WebChatMsgBean mChatMsgBean = JSONObject.parseObject(txtBody.getMessage(), WebChatMsgBean.class);
        GlideLoader.load(mChatMsgBean.getThumbnailImageUrl(), imgView);
        // refType 6 shows the package layout: package name as title, getPrice as the amount, with
        // the subtitle and price-start marker hidden.
        if (mChatMsgBean.getRefType() == 6) {
            tvPriceStart.setVisibility(View.GONE);
            tvMoney.setText("¥ " + mChatMsgBean.getPrice());
            tvTitle.setText(mChatMsgBean.getPackageName());
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvPriceStart.setVisibility(View.VISIBLE);
            tvTitle.setText(mChatMsgBean.getName());
            tvSubTitle.setText(mChatMsgBean.getTitle());
            tvSubTitle.setVisibility(View.VISIBLE);
            // The parentheses combine the two prices before they are appended to the prefix; for
            // numeric prices 100 and 20 this gives "¥ 120" rather than "¥ 10020".
            tvMoney.setText("¥ " + (mChatMsgBean.getSalePrice() + mChatMsgBean.getEvaluationSalePrice()));
        }

        // White sent bubble when showSenderType is true, received bubble otherwise.
        if (showSenderType) {
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.ease_chat_bubble_send_white_bg));
        } else {
            mRelativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.ease_chat_bubble_receive_bg));
        }
    }
}
