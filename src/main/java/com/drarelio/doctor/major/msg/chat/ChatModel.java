/*
 * Sends chat-related requests to the backend and reports results through the listener interfaces
 * declared at the end of the class. Each network method builds a JSON body or a list of multipart
 * parts, passes the API observable to addDisposable with a BaseObserver, and forwards success or
 * failure to the caller's listener when one is given. Requests that identify the local user read
 * Constants.sUserId, so it has to be set before any call. saveLocalData does not use the network:
 * it writes a text message into the Hyphenate local store and posts a "message_change" event on
 * LiveDataBus. detachView clears mBaseView and calls removeDisposable.
 */
package com.drarelio.doctor.major.msg.chat;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseEvent;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.bean.MsgChatRecordDetailsBean;
import com.drarelio.doctor.major.bean.UploadBean;
import com.drarelio.doctor.major.bean.UserInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @ 描述 ：业务处理层
 */
public class ChatModel extends BasePresenter {

    /**
     * 患者/业务消息保存到后台
     *
     * @param to             接收人的用户id
     * @param custom         自定义内容
     * @param text           消息内容
     * @param chatResultListener   回调结果
     */
    public void sendIMChatUserMessage(String to,String custom,String text,ChatResultListener chatResultListener) {
        // The sender is always the logged-in user. fileName and imgUrl are sent as empty strings,
        // so this call carries only the text and the custom payload.
        JSONObject json = new JSONObject();
        json.put("from", Constants.sUserId);
        json.put("messageClass", 0);
        json.put("messageType", "1");
        json.put("target", to);
        json.put("targetType", "1");
        json.put("custom", custom);
        json.put("fileName", "");
        json.put("imgUrl", "");
        json.put("message", text);
        // The JSON object is serialized with fastjson and sent as a UTF-8 application/json body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        // The listener may be null. Both callbacks check for null, so passing null sends the
        // message and drops the outcome.
        addDisposable(mApiServer.sendIMChatMessage(body),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        if (chatResultListener != null) {
                            chatResultListener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (chatResultListener != null) {
                            chatResultListener.onError(msg);
                        }
                    }
                });
    }

    /**
     * 保存会话消息记录至本地数据库
     *
     * @param from      会话对方的用户id
     * @param text      文本内容
     */
    public void saveLocalData(String from, String text){
        // createTxtSendMessage takes the peer id as the receiver, so the message is filed under
        // the conversation with "from" as if the local user had sent it.
        EMMessage message = EMMessage.createTxtSendMessage(text, from);
        // The status is forced to SUCCESS because the message is only stored locally and never
        // goes through the SDK's send path.
        message.setStatus(EMMessage.Status.SUCCESS);
        //保存消息至本地数据库
        EMClient.getInstance().chatManager().saveMessage(message);
        //发事件刷新会话列表
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change",
                EaseEvent.TYPE.MESSAGE));
    }

    /**
     * 图片上传
     *
     * @param filePath      图片地址
     */
    public void uploadFile(String filePath,UploadFileListener uploadFileListener){
        // The parts are a text field "bucketName" holding the current user id, followed by the
        // image file under "file".
        File file = new File(filePath);
        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(toRequestBodyOfText("bucketName", Constants.sUserId));
        list.add(toRequestBodyOfImage("file", file));
        // Unlike the JSON requests, this observer is built without mBaseView.
        addDisposable(mApiServer.uploadFile(list),new BaseObserver() {
            @Override
            public void onSuccess(String result) {
                // fastjson parses the raw result string into UploadBean before the listener is
                // checked.
                UploadBean uploadBean = JSONObject.parseObject(result,UploadBean.class);
                if (uploadFileListener !=null){
                    uploadFileListener.onSuccess(uploadBean);
                }
            }

            @Override
            public void onError(String msg) {
                if (uploadFileListener !=null){
                    uploadFileListener.onError(msg);
                }
            }
        });
    }

    /**
     * 机器人图片上传
     *
     * @param filePath      图片地址
     */
    public void uploadFileToML(String filePath,UploadFileListener uploadFileListener){
        // The parts are the same as in uploadFile; only the endpoint, uploadFileToML, differs.
        File file = new File(filePath);
        List<MultipartBody.Part> list = new ArrayList<>();
        list.add(toRequestBodyOfText("bucketName", Constants.sUserId));
        list.add(toRequestBodyOfImage("file", file));
        addDisposable(mApiServer.uploadFileToML(list),new BaseObserver() {
            @Override
            public void onSuccess(String result) {
                UploadBean uploadBean = JSONObject.parseObject(result,UploadBean.class);
                if (uploadFileListener !=null){
                    uploadFileListener.onSuccess(uploadBean);
                }
            }

            @Override
            public void onError(String msg) {
                if (uploadFileListener !=null){
                    uploadFileListener.onError(msg);
                }
            }
        });
    }

    /**
     * 初始化会话接口
     *
     * @param doctorId             接收人的用户id
     * @param chatResultListener   回调结果
     */
    public void getInitConsultation(String doctorId,ChatResultListener chatResultListener) {
        // The body pairs the current user id with the given doctorId. The raw result string goes
        // to the listener unparsed.
        JSONObject json = new JSONObject();
        json.put("userId", Constants.sUserId);
        json.put("doctorId", doctorId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        addDisposable(mApiServer.getInitConsultation(body),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        if (chatResultListener != null) {
                            chatResultListener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (chatResultListener != null) {
                            chatResultListener.onError(msg);
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     *
     * @param userId      用户id信息
     */
    public void getUserInfo(String userId,getUserInfoListener userInfoListener) {
        // Only success reaches the caller, because getUserInfoListener has no error method and
        // onError here is empty.
        addDisposable(mApiServer.getUserInfo(userId),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String result) {
                        UserInfoBean userInfoBean = JSONObject.parseObject(result, UserInfoBean.class);
                        if (userInfoListener != null) {
                            userInfoListener.getUserInfo(userInfoBean);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * 获取用户记录
     *
     * @param page     第几页
     * @param pageSize 每页条数
     * @param friendId 用户id
     */
    public void getIMUserChatRecordDetails(int page,int pageSize,String friendId,onChattingRecordsListener listener) {
        // page and pageSize are sent as currentPage and pageSize. For example, page 2 with size 20
        // requests the second block of 20 records for friendId. Errors are ignored, so the
        // listener is called only on success.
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
                        if (listener != null) {
                            listener.getChattingRecords(bean);
                        }
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    /**
     * 文本表单参数
     *
     * @param key    唯一值
     * @param value  key的参数值
     * @return Part
     */
    private MultipartBody.Part toRequestBodyOfText(String key, String value) {
        // Creates a plain form field with no filename or content type.
        return MultipartBody.Part.createFormData(key, value);
    }

    /**
     * 上传图片
     *
     * @param key  唯一值
     * @param file 文件路径
     * @return Part
     */
    private MultipartBody.Part toRequestBodyOfImage(String key, File file) {
        // The file part is labelled application/x-www-form-urlencoded and carries file.getName()
        // as its filename.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), file);
        return MultipartBody.Part.createFormData(key, file.getName(), requestBody);
    }

    @Override
    public void detachView() {
        // The view reference is cleared first, then the tracked subscriptions are handed to
        // removeDisposable.
        mBaseView = null;
        removeDisposable();
    }
    /**
     * Used by sendIMChatUserMessage and getInitConsultation; onSuccess receives the unparsed
     * response string.
     */
    public interface ChatResultListener {
        void onSuccess(String result);
        void onError(String msg);
    }

    public interface getUserInfoListener {
        void getUserInfo(UserInfoBean bean);
    }

    public interface onChattingRecordsListener {
        void getChattingRecords(MsgChatRecordDetailsBean bean);
    }

    /**
     * Shared by uploadFile and uploadFileToML; onSuccess receives the response already parsed into
     * UploadBean.
     */
    public interface UploadFileListener {
        void onSuccess(UploadBean bean);
        void onError(String msg);
    }
}
