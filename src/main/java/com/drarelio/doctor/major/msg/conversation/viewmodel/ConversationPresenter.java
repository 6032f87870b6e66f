/*
 * Sends the conversation screen's server requests and passes each reply back to the view. Every
 * method follows the same path: fill a fastjson JSONObject, serialize it into a UTF-8 JSON
 * RequestBody, and pass the matching mApiServer call with a BaseObserver to addDisposable, whose
 * onSuccess receives the raw response string. The two list methods parse that string into a bean
 * for the view. The three order-detail checks all report through the same argument-less
 * getOrderDetailStatus, and setReadMsg ignores the reply.
 */
package com.drarelio.doctor.major.msg.conversation.viewmodel;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.ChatMsgRecordBean;
import com.drarelio.doctor.major.bean.SystemNotifyBean;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConversationPresenter extends BasePresenter<ConversationContract.View> implements ConversationContract.Presenter {

    public ConversationPresenter(ConversationContract.View view) {
        super(view);
    }

    @Override
    public void setSystemNotifyList(int currentPage, int pageSize, String userId) {
        // currentPage and pageSize are passed through as given, so any paging limits are left to
        // the server.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("currentPage", currentPage);
        jsonObject.put("pageSize", pageSize);
        // The caller's userId is sent under the key userId.
        jsonObject.put("userId", userId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.systemNotify(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                SystemNotifyBean listBean = JSONObject.parseObject(result, SystemNotifyBean.class);
                mBaseView.getSystemNotifyList(listBean);
            }

            // Failures are dropped here, so the view receives no callback and keeps whatever
            // notifications it already shows.
            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void setChatMsgRecordList(int currentPage, int pageSize, String userId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("currentPage", currentPage);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("userId", userId);
        // Unlike the notification request, this body also carries the app-wide Config.SYSTEM_ID
        // next to the user id.
        jsonObject.put("systemId", Config.SYSTEM_ID);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.ChatMsgListRecord(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                ChatMsgRecordBean listBean = JSONObject.parseObject(result, ChatMsgRecordBean.class);
                mBaseView.getChatMsgRecordList(listBean);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    @Override
    public void setReadMsg(ArrayList<String> ids) {
        JSONObject jsonObject = new JSONObject();
        // The list is written as a JSON array; for example, ids a and b give {"ids":["a","b"]},
        // and an empty list gives {"ids":[]}.
        jsonObject.put("ids", ids);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.setReadMsg(requestBody), new BaseObserver(mBaseView) {
            // The reply is ignored on both paths, so the caller gets no confirmation that the
            // messages were marked read.
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    @Override
    public void setOrderDrugsDetail(String orderId) {
        JSONObject jsonObject = new JSONObject();
        // The id is sent under orderParentId, while the clinic and service checks send it as
        // orderId together with the user id.
        jsonObject.put("orderParentId", orderId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.setOrderDrugsDetail(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                // Whether the order exists is decided by a plain substring test on the raw
                // response. A body such as {"data":{...}} passes, and one without the text data
                // anywhere shows the expired-order toast.
                if (result.contains("data")) {
                    //订单存在
                    mBaseView.getOrderDetailStatus();
                } else {
                    //订单不存在
                    ToastUtils.showToast("该待支付订单已失效，请到我的订单查看");
                }
            }

            @Override
            public void onError(String message) {
                // A failed request shows the observer's message as a toast instead of reaching the
                // view.
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void setOrderClinicCheckDetail(String orderId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);
        // The user id comes from the global Constants.sUserId rather than a parameter, so it has
        // to be set before this call.
        jsonObject.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.setOrderClinicCheckDetail(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                // Any successful reply counts as a valid order, because the body is never parsed.
                mBaseView.getOrderDetailStatus();
            }

            @Override
            public void onError(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void setOrderServiceDetail(String orderId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);
        jsonObject.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        addDisposable(mApiServer.setOrderServiceDetail(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                // This is the same callback the drug and clinic checks use, so the view cannot
                // tell which kind of order triggered it.
                mBaseView.getOrderDetailStatus();
            }

            @Override
            public void onError(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

}
