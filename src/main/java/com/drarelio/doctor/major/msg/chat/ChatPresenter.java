/*
 * Acts as the MVP presenter for the chat screen, fetching user info and paged chat history and
 * pushing the results to ChatContract.View. It sends the same requests as ChatModel's getUserInfo
 * and getIMUserChatRecordDetails. Instead of optional listeners, it reports both the parsed beans
 * and the error messages to mBaseView.
 */
package com.drarelio.doctor.major.msg.chat;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.MsgChatRecordDetailsBean;
import com.drarelio.doctor.major.bean.UserInfoBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChatPresenter extends BasePresenter<ChatContract.View> implements ChatContract.Presenter{

    public ChatPresenter(ChatContract.View baseView) {
        super(baseView);
    }
    @Override
    public void getUserInfo(String userId) {
        addDisposable(mApiServer.getUserInfo(userId),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        UserInfoBean userInfoBean = JSONObject.parseObject(result, UserInfoBean.class);
                        // The parsed UserInfoBean goes straight to the view. Errors also reach the
                        // view, whereas ChatModel's version ignores them.
                        mBaseView.setUserInfo(userInfoBean);
                    }

                    @Override
                    public void onError(String msg) {
                        mBaseView.onError(msg);
                    }
                });
    }

    @Override
    public void getIMUserChatRecordDetails(int page, int pageSize, String friendId) {
        // The body has the same shape as in ChatModel: the current user id, currentPage, pageSize
        // and friendId.
        JSONObject json = new JSONObject();
        json.put("userId", Constants.sUserId);
        json.put("currentPage", page);
        json.put("pageSize", pageSize);
        json.put("friendId", friendId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        addDisposable(mApiServer.getIMUserChatRecordDetails(body),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        MsgChatRecordDetailsBean bean = JSONObject.parseObject(result, MsgChatRecordDetailsBean.class);
                        mBaseView.getIMUserChatRecordDetails(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        mBaseView.onError(msg);
                    }
                });
    }
}
