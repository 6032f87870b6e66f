/*
 * Opens shop details from a product chat message. The create factory builds a ProductChatRow as
 * the item view. On a tap, the text body is parsed as a WebChatMsgBean, and its refType decides
 * which ShopDetailsActivity.actionStart overload receives the ids.
 */
package com.drarelio.doctor.hx.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.drarelio.doctor.hx.chatrow.ProductChatRow;
import com.drarelio.doctor.major.bean.WebChatMsgBean;
import com.drarelio.doctor.major.shop.ShopDetailsActivity;

/**
 * 商品
 */
public class ProductHolder extends EaseChatRowViewHolder {
    public ProductHolder(@NonNull View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }
    public static ProductHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener itemClickListener){
        return new ProductHolder(new ProductChatRow(parent.getContext(), isSender), itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
        // The body has to be a text body holding WebChatMsgBean JSON.
        WebChatMsgBean productBean = JSONObject.parseObject(((EMTextMessageBody) message.getBody()).getMessage(), WebChatMsgBean.class);
        // refType 6 opens the details by package id, everything else by sku
        if (productBean.getRefType() == 6) {
            // The refType itself, which is always 6 in this branch, is passed along with the
            // package id.
            ShopDetailsActivity.actionStart(getContext(), productBean.getRefType(), productBean.getPackageId());
        } else {
            // This branch passes spu, distributor, sku and merchant ids, and no refType.
            ShopDetailsActivity.actionStart(getContext(), productBean.getProductSpuId(), productBean.getDistributorId(), productBean.getProductSkuId(), productBean.getMerchantId());
        }

    }
}
