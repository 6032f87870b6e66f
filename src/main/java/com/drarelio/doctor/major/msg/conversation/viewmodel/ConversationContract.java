package com.drarelio.doctor.major.msg.conversation.viewmodel;

import com.drarelio.doctor.base.BaseView;
import com.drarelio.doctor.major.bean.ChatMsgRecordBean;
import com.drarelio.doctor.major.bean.SystemNotifyBean;

import java.util.ArrayList;

/**
 * @ 描述 ：消息会话
 */
public interface ConversationContract {
    /**
     * Callbacks the conversation screen receives from its presenter.
     */
    interface View extends BaseView {
        void getSystemNotifyList(SystemNotifyBean bean);
        void getChatMsgRecordList(ChatMsgRecordBean bean);
        /**
         * Takes no argument; the view reads the order id it stored when the notice was clicked.
         */
        void getOrderDetailStatus();
    }

    interface Presenter {
        /**
         * 系统消息记录列表
         * @param page pageIndex
         * @param pageSize 每页条数
         * @param userId 用户id
         */
        void setSystemNotifyList(int page, int pageSize, String userId);

        /**
         * 聊天消息记录列表
         * @param page pageIndex
         * @param pageSize 每页条数
         * @param userId 用户id
         */
        void setChatMsgRecordList(int page, int pageSize, String userId);

        /**
         * 获取药品订单详情状态
         * @param orderParentId 订单父id
         */
        void setOrderDrugsDetail(String orderParentId);

        /**
         * 获取服务详情状态
         * @param orderParentId 订单父id
         */
        void setOrderServiceDetail(String orderParentId);

        /**
         * 获取检查订单状态
         * @param orderParentId 订单父id
         */
        void setOrderClinicCheckDetail(String orderParentId);

        /**
         * Takes a list of message ids; the fragment passes a single id per click.
         */
        void  setReadMsg(ArrayList<String> recordId);
    }
}
