/*
 * Builds a chat screen on the Hyphenate EaseUI chat fragment and sends every outgoing message
 * through ChatModel's server call, then mirrors the result into the local message store. Text,
 * card, picture and voice sends all end in sendMsg. Pictures and voices first save an INPROGRESS
 * placeholder, upload the file, and hand that same placeholder to sendMsg, which marks it SUCCESS
 * or FAIL. The resend listener reads a failed message's JSON body to decide whether to upload
 * again or only resend the content. LiveDataBus events refresh the list, load earlier history or
 * hide the input bar, and initShowInputMenu can hide the bar after a server check.
 */
package com.drarelio.doctor.major.msg.chat;

import android.Manifest;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.easeui.modules.chat.EaseChatLayout;
import com.hyphenate.easeui.modules.chat.EaseChatMessageListLayout;
import com.hyphenate.easeui.modules.chat.EaseInputMenuStyle;
import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;
import com.hyphenate.easeui.modules.chat.interfaces.IChatPrimaryMenu;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.UriUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.drarelio.base.utils.IMType;
import com.drarelio.base.utils.ImChatMsgType;
import com.drarelio.base.utils.OpenPhotoUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.bean.ImCustomMsgBean;
import com.drarelio.doctor.major.bean.UploadBean;
import com.drarelio.doctor.major.bean.WebChatMsgBean;
import com.drarelio.doctor.major.msg.call.EaseCallKit;
import com.drarelio.doctor.major.weight.dialog.DemoListDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Fields set in initView (mChatModel, mConversationId, mEditText) are used by every send and
 * resend callback, so no send can start before initView has run; mChatLayout, mContext and
 * conversationId come from EaseChatFragment.
 */
public class ChatFragment extends EaseChatFragment {

    /**
     * Bound to this fragment; its only request is made once in initView.
     */
    private RxPermissions mRxPermissions;
    /**
     * Labels for the call dialog: index 0 starts a video call and index 1 a voice call in
     * showSelectDialog, so their order must match that switch.
     */
    private static final String[] calls = {"视频通话", "语音通话"};
    private ChatModel mChatModel;
    /**
     * Read from the arguments; it is both the conversation id sent to the server and the recipient
     * of every locally created message.
     */
    private String mConversationId;
    /**
     * The primary menu's input box, cleared whenever a send or resend gets a server reply.
     */
    private EditText mEditText;
    /**
     * Size of the last picked picture; it is also written into the placeholder JSON, so a resend
     * of a failed upload can reuse it.
     */
    private int mImgHeight;
    private int mImgWidth;
    /**
     * Last picture placeholder made in selectPicFromLocal; the upload callbacks use the reference
     * passed to them, not this field.
     */
    private EMMessage mImgEMMessage;
    /**
     * Last voice placeholder; each upload captures its own copy in a local variable before
     * starting.
     */
    private EMMessage mVoiceEMMessage;
    /**
     * Only the value "2" starts the consultation check in initShowInputMenu; null or empty skips
     * it.
     */
    private String mRoleTagVale;
    /**
     * Reset in initData from whether the finish channel already holds a value; while true, the
     * next finish event does not hide the input bar.
     */
    private boolean isFirst = true;

    @Override
    public void initView() {
        super.initView();
        // getArguments() must be non-null: the host has to pass conversationId and roleTagVale,
        // and may pass webData.
        mConversationId = getArguments().getString("conversationId");
        mRoleTagVale = getArguments().getString("roleTagVale");
        mRxPermissions = new RxPermissions(this);
        // Recording and storage permissions are requested when the view is built, before the user
        // can open the voice recorder.
        mRxPermissions
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                        }
                    }
                });
        // Created before initShowInputMenu and msgListener, which both call it.
        mChatModel = new ChatModel();

        initShowInputMenu();

        EaseChatMessageListLayout messageListLayout = mChatLayout.getChatMessageListLayout();
        messageListLayout.setAvatarShapeType(1);
        // 15sp is converted to pixels and truncated to int; for example, at a scale of 2.0 it
        // becomes 30.
        messageListLayout.setItemTextSize((int) EaseCommonUtils.sp2px(mContext, 15));
        messageListLayout.setItemTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        //See the EaseInputMenuStyle
        IChatPrimaryMenu primaryMenu = mChatLayout.getChatInputMenu().getPrimaryMenu();
        if (primaryMenu != null) {
            // Emoji input is turned off; the null check covers a layout without a primary menu.
            primaryMenu.setMenuShowType(EaseInputMenuStyle.DISABLE_EMOJICON);
        }
        mEditText = mChatLayout.getChatInputMenu().getPrimaryMenu().getEditText();
        msgListener();

        // When the host passes a serialized WebChatMsgBean, it is sent once as a card message as
        // soon as the view is built.
        WebChatMsgBean webChatMsg = (WebChatMsgBean) getArguments().getSerializable("webData");
        if (webChatMsg != null) {
            // refType 6 gets the SET_MEAL_CONSULT show type and any other value
            // PRODUCT_CONSULTING; it is set before serialising, so it ends up in the JSON.
            if (webChatMsg.getRefType() == 6) {
                webChatMsg.setShowType(ImChatMsgType.getShowType(IMType.SET_MEAL_CONSULT));
            } else {
                webChatMsg.setShowType(ImChatMsgType.getShowType(IMType.PRODUCT_CONSULTING));
            }
            // Sent as SET_MEAL_CONSULT with no placeholder, so dataType becomes custom and sendMsg
            // saves a new local message, marked SUCCESS or FAIL.
            sendMsg(JSONObject.toJSONString(webChatMsg), IMType.SET_MEAL_CONSULT, null);
        }
    }

    /**
     * 根据问诊状态决定是否隐藏输入栏
     */
    private void initShowInputMenu() {
        if (!TextUtils.isEmpty(mRoleTagVale)) {
            if (mRoleTagVale.equals("2")) {
                mChatModel.getInitConsultation(mConversationId, new ChatModel.ChatResultListener() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        // The bar is hidden when the code is not 0, when data is missing, on
                        // error, or when data is false and the newest message is a finish notice;
                        // it stays visible only for code 0 with data true, or data false with any
                        // other last message.
                        if (jsonObject.getInteger("code") == 0) {
                            if (jsonObject.containsKey("data")) {
                                boolean isConsult = jsonObject.getBoolean("data");
                                if (!isConsult) {
                                    // The adapter's last item is taken as the newest message, and
                                    // its body is read as a text body, the kind every message this
                                    // fragment creates has.
                                    int size = mChatLayout.getChatMessageListLayout().getMessageAdapter().getData().size();
                                    if (size > 0) {
                                        List<EMMessage> data = mChatLayout.getChatMessageListLayout().getMessageAdapter().getData();
                                        String msg = ((EMTextMessageBody) data.get((size - 1)).getBody()).getMessage();
                                        // This cheap text check, then the JSON check, keep plain
                                        // text from being parsed as JSON.
                                        if (msg.contains("showType") && JSONObject.isValidObject(msg)) {
                                            JSONObject imJson = JSONObject.parseObject(msg);
                                            String showType = imJson.getString("showType");
                                            if (ImChatMsgType.getShowType(IMType.FINISH_RECEPTION).equals(showType)) {
                                                if (mChatLayout != null) {
                                                    mChatLayout.getChatInputMenu().setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (mChatLayout != null) {
                                    mChatLayout.getChatInputMenu().setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (mChatLayout != null) {
                                mChatLayout.getChatInputMenu().setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (mChatLayout != null) {
                            ToastUtils.showToast(error);
                            mChatLayout.getChatInputMenu().setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The Handler runs on the calling thread's looper; 200 ms after each resume the adapter
        // redraws all rows, picking up message changes stored while the screen was not in front.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (mChatLayout.getChatMessageListLayout() != null) {
                    mChatLayout.getChatMessageListLayout().getMessageAdapter().notifyDataSetChanged();
                }
            }
        }, 200);
    }


    private void msgListener() {
        // Overrides the send button's click listener, so typed text goes through sendMsg.
        mChatLayout.getChatInputMenu().getPrimaryMenu().getSendButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The send proceeds only when Utils.isFastClick() returns true; any other tap is
                // ignored without a message.
                if (Utils.isFastClick()) {
                    String text = mChatLayout.getInputContent();
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.showToast("请输入内容");
                        return;
                    }

                    // TXT with no placeholder: dataType stays empty, and the local copy is created
                    // only once the server replies.
                    sendMsg(text, IMType.TXT, null);
                }
            }
        });

        mChatLayout.setVoiceListener(new EaseChatLayout.VoiceListener() {
            @Override
            public void voicePath(Uri voiceUri, int time) {
                // The placeholder JSON keeps the local Uri, the file path and the duration, so the
                // row can show before the upload ends.
                ImCustomMsgBean customMsgBean = new ImCustomMsgBean();
                customMsgBean.setShowType(ImChatMsgType.getShowType(IMType.VOICE));
                customMsgBean.setLocalVoiceUri(voiceUri);
                // The file's path lets a resend upload it again when this upload fails.
                customMsgBean.setLocalUrl(UriUtils.getFilePath(mContext, voiceUri));
                customMsgBean.setDuration(time);
                String json = new Gson().toJson(customMsgBean);
                mVoiceEMMessage = EMMessage.createTxtSendMessage(json, mConversationId);
                // Saved locally only, as INPROGRESS; it later becomes SUCCESS or FAIL through
                // sendMsg or failPlaceholder.
                mVoiceEMMessage.setStatus(EMMessage.Status.INPROGRESS);
                EMClient.getInstance().chatManager().saveMessage(mVoiceEMMessage);
                // This upload's own placeholder: a later recording replaces the field.
                EMMessage voiceMessage = mVoiceEMMessage;
                //文件上传
                mChatModel.uploadFile(UriUtils.getFilePath(mContext, voiceUri), new ChatModel.UploadFileListener() {
                    @Override
                    public void onSuccess(UploadBean uploadBean) {
                        // A fresh bean with only the uploaded URL and the duration; if the server
                        // send then fails, this body is stored, and a resend goes straight to
                        // sendResendMessage without uploading again.
                        ImCustomMsgBean customMsgBean = new ImCustomMsgBean();
                        customMsgBean.setShowType(ImChatMsgType.getShowType(IMType.VOICE));
                        customMsgBean.setUrl(uploadBean.getData().getFileUrl());
                        customMsgBean.setDuration(time);
                        String json = new Gson().toJson(customMsgBean);
                        sendMsg(json, IMType.VOICE, voiceMessage);
                    }

                    @Override
                    public void onError(String message) {
                        // The placeholder keeps its local-path body, which is what makes the
                        // resend listener upload the file again.
                        failPlaceholder(voiceMessage, message);
                    }
                });
            }
        });

        mChatLayout.setOnResendMessageListener(new EaseChatLayout.resendMessageListener() {
            @Override
            public void resendMessage(EMMessage resendMessage) {
                // Reads the body as text, as all messages built here are.
                String msg = ((EMTextMessageBody) resendMessage.getBody()).getMessage();
                // Reset to CREATE and re-stamped with the current time, and stored at once, before
                // the retry begins.
                resendMessage.setStatus(EMMessage.Status.CREATE);
                long currentTime = System.currentTimeMillis();
                resendMessage.setLocalTime(currentTime);
                resendMessage.setMsgTime(currentTime);
                EMClient.getInstance().chatManager().updateMessage(resendMessage);
                // Stays empty for plain text, which sendResendMessage turns into an empty
                // dataType; for example "hello" is resent as plain text, while any JSON with a
                // showType goes as custom.
                String showtype = "";
                if (msg.contains("showType") && JSONObject.isValidObject(msg)) {
                    ImCustomMsgBean bean = JSONObject.parseObject(msg, ImCustomMsgBean.class);
                    showtype = bean.getShowType();
                    // A picture or voice whose upload failed has no uploaded address: it is
                    // uploaded again, and that upload sends it.
                    if (bean.getLocalUrl() != null && bean.getImgUrl() == null && bean.getUrl() == null) {
                        if (ImChatMsgType.getShowType(IMType.IMAGE).equals(showtype)) {
                            uploadFileToML(bean.getLocalUrl(), resendMessage, bean.getImgWidth(), bean.getImgHeight());
                            return;
                        }
                        // Any show type other than IMAGE that reaches this point is uploaded with
                        // uploadFile and sent as VOICE with the stored duration.
                        mChatModel.uploadFile(bean.getLocalUrl(), new ChatModel.UploadFileListener() {
                            @Override
                            public void onSuccess(UploadBean uploadBean) {
                                ImCustomMsgBean customMsgBean = new ImCustomMsgBean();
                                customMsgBean.setShowType(ImChatMsgType.getShowType(IMType.VOICE));
                                customMsgBean.setUrl(uploadBean.getData().getFileUrl());
                                customMsgBean.setDuration(bean.getDuration());
                                sendMsg(new Gson().toJson(customMsgBean), IMType.VOICE, resendMessage);
                            }

                            @Override
                            public void onError(String message) {
                                failPlaceholder(resendMessage, message);
                            }
                        });
                        return;
                    }
                }
                // Plain text and already-uploaded custom messages are sent again with their body
                // unchanged.
                sendResendMessage(msg, showtype, resendMessage);
            }
        });
    }

    /**
     * Mirrors sendMsg for retries, but never rewrites the body: dataType is custom for any
     * non-empty showtype, and the resent object itself gets the new status.
     */
    private void sendResendMessage(String content, String showtype, EMMessage resendMessage) {
        String dataType = "";
        if (!showtype.equals("")) {
            dataType = "custom";
        }
        mChatModel.sendIMChatUserMessage(mConversationId, dataType, content, new ChatModel.ChatResultListener() {
            @Override
            public void onSuccess(String result) {
                // Cleared even though a resend does not start from the input box.
                mEditText.setText("");
                // The same message object is marked SUCCESS and re-stamped. On error it is marked
                // FAIL again, so it can be resent once more.
                resendMessage.setStatus(EMMessage.Status.SUCCESS);
                long currentTime = System.currentTimeMillis();
                resendMessage.setLocalTime(currentTime);
                resendMessage.setMsgTime(currentTime);
                EMClient.getInstance().chatManager().updateMessage(resendMessage);
                if (mChatLayout.getChatMessageListLayout() != null) {
                    mChatLayout.getChatMessageListLayout().refreshToLatest();
                }
            }

            @Override
            public void onError(String error) {
                mEditText.setText("");
                resendMessage.setStatus(EMMessage.Status.FAIL);
                EMClient.getInstance().chatManager().updateMessage(resendMessage);
                if (mChatLayout.getChatMessageListLayout() != null) {
                    mChatLayout.getChatMessageListLayout().refreshToLatest();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // An initial message_change event is posted before the observers below are registered.
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
        resetChatExtendMenu();
        // Observed with the view's lifecycle owner, so this list refresh stops along with the
        // view.
        LiveDataBus.get().with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event.isMessageChange()) {
                mChatLayout.getChatMessageListLayout().refreshToLatest();
            }
        });

        // LiveData hands its last value to an observer when it becomes active: that stale value,
        // if there is one, is ignored.
        isFirst = LiveDataBus.get().with("doctor_online_inquiry_finish").getValue() != null;
        // Observed with the fragment itself as owner, unlike message_change, which uses the view's
        // owner.
        LiveDataBus.get().with("doctor_online_inquiry_finish", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Once the first call has run, isFirst is false, so every later finish event hides
                // the input bar.
                if (!isFirst) {
                    if (mChatLayout != null) {
                        mChatLayout.getChatInputMenu().setVisibility(View.GONE);
                    }
                }
                isFirst = false;
            }
        });
        // Any event on this channel, whatever its value, loads earlier messages into the list.
        LiveDataBus.get().with("message_change_locality", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String envent) {
                mChatLayout.getChatMessageListLayout().loadMorePreviousData();
            }
        });
    }

    /**
     * Drops the default extend items and registers exactly two, picture and video; only the video
     * id is handled in onChatExtendMenuItemClick.
     */
    private void resetChatExtendMenu() {
        IChatExtendMenu chatExtendMenu = mChatLayout.getChatInputMenu().getChatExtendMenu();
        chatExtendMenu.clear();
        chatExtendMenu.registerMenuItem("照片", R.drawable.im_chat_image
                , R.id.extend_item_picture);
        chatExtendMenu.registerMenuItem("视频", R.drawable.im_chat_video
                , R.id.extend_item_video_call);
    }

    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        // The base class sees the click first; here only the video-call id is handled, by opening
        // the call dialog.
        super.onChatExtendMenuItemClick(view, itemId);
        if (itemId == R.id.extend_item_video_call) {//视频
            showSelectDialog();
        }
    }

    /**
     * select pic from local
     */
    @Override
    protected void selectPicFromLocal() {
        // Opens the picker through OpenPhotoUtils; only the first selected item is used.
        OpenPhotoUtils.getInstance().startOpenPicture(getActivity(), 1, 1, false, new OnResultCallbackListener() {
            @Override
            public void onResult(List result) {
                List<LocalMedia> selectList = result;

                // An empty result does nothing, so no placeholder is created.
                if (result.size() > 0) {
                    LocalMedia localMedia = selectList.get(0);
                    String path = localMedia.getAndroidQToPath();
                    // Kept in fields; each upload is handed its own placeholder and size, since a
                    // second pick before the upload returns overwrites them.
                    mImgWidth = localMedia.getWidth();
                    mImgHeight = localMedia.getHeight();

                    //本地消息
                    ImCustomMsgBean imageBean = new ImCustomMsgBean();
                    imageBean.setShowType(ImChatMsgType.getShowType(IMType.IMAGE));
                    imageBean.setLocalUrl(path);
                    imageBean.setImgHeight(mImgHeight);
                    imageBean.setImgWidth(mImgWidth);
                    String imgJson = new Gson().toJson(imageBean);
                    // The placeholder shows at once as INPROGRESS with the local path, and the
                    // list scrolls to it before the upload starts.
                    mImgEMMessage = EMMessage.createTxtSendMessage(imgJson, mConversationId);
                    mImgEMMessage.setStatus(EMMessage.Status.INPROGRESS);
                    EMClient.getInstance().chatManager().saveMessage(mImgEMMessage);
                    if (mChatLayout.getChatMessageListLayout() != null) {
                        mChatLayout.getChatMessageListLayout().refreshToLatest();
                    }

                    uploadFileToML(path, mImgEMMessage, mImgWidth, mImgHeight);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Both a first send and a resend come here: on success, the image JSON with the remote URL,
     * thumbnail and the given size is sent, and imgMessage is the placeholder it updates.
     */
    private void uploadFileToML(String imagePath, EMMessage imgMessage, int imgWidth, int imgHeight) {
        //图片上传
        mChatModel.uploadFileToML(imagePath, new ChatModel.UploadFileListener() {
            @Override
            public void onSuccess(UploadBean uploadBean) {
                ImCustomMsgBean imageBean = new ImCustomMsgBean();
                imageBean.setShowType(ImChatMsgType.getShowType(IMType.IMAGE));
                imageBean.setImgUrl(uploadBean.getData().getFileUrl());
                imageBean.setThumbnailUrl(uploadBean.getData().getThumbnailUrl());
                imageBean.setImgHeight(imgHeight);
                imageBean.setImgWidth(imgWidth);
                String imgJson = new Gson().toJson(imageBean);
                sendMsg(imgJson, IMType.IMAGE, imgMessage);
            }

            @Override
            public void onError(String message) {
                failPlaceholder(imgMessage, message);
            }
        });
    }

    /**
     * An upload failed: its placeholder is marked FAIL and the error shown.
     */
    private void failPlaceholder(EMMessage placeholder, String error) {
        // Only the status changes, not the body, so the local path survives for the resend
        // listener.
        ToastUtils.showToast(error);
        placeholder.setStatus(EMMessage.Status.FAIL);
        EMClient.getInstance().chatManager().updateMessage(placeholder);
        if (mChatLayout.getChatMessageListLayout() != null) {
            mChatLayout.getChatMessageListLayout().refreshToLatest();
        }
    }

    private void showSelectDialog() {
        // mContext must be a BaseActivity, or this cast throws ClassCastException.
        new DemoListDialogFragment.Builder((BaseActivity) mContext)
                .setData(calls)
                .setCancelColorRes(R.color.text_black)
                .setWindowAnimations(R.style.animate_dialog)
                .setOnItemClickListener(new DemoListDialogFragment.OnDialogItemClickListener() {
                    @Override
                    public void OnItemClick(View view, int position) {
                        switch (position) {
                            case 0:
                                // conversationId here is the base class's field, not
                                // mConversationId.
                                EaseCallKit.getInstance().startSingleCall(
                                        EaseCallType.SINGLE_VIDEO_CALL, conversationId, null);
                                break;
                            case 1:
                                EaseCallKit.getInstance().startSingleCall(
                                        EaseCallType.SINGLE_VOICE_CALL, conversationId, null);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Every type except TXT goes to the server with dataType "custom". On success, IMAGE and VOICE
     * rewrite their placeholder with the uploaded-URL JSON and mark it SUCCESS, while other
     * types are saved as a new local message. On error the placeholder, or for other types a new
     * message, holds content and is marked FAIL, which the resend listener can later pick up.
     */
    private void sendMsg(String content, IMType showType, EMMessage placeholder) {
        String dataType = "";
        // Example: TXT sends dataType "", while IMAGE, VOICE and SET_MEAL_CONSULT all send
        // "custom".
        if (showType != IMType.TXT) {
            dataType = "custom";
        }

        mChatModel.sendIMChatUserMessage(mConversationId, dataType, content, new ChatModel.ChatResultListener() {
            @Override
            public void onSuccess(String result) {
                // Cleared on every reply, including replies to picture and voice sends.
                mEditText.setText("");
                // The placeholder this upload was started for.
                if (showType == IMType.IMAGE) {
                    // IMAGE and VOICE need a non-null placeholder here; its body becomes the JSON
                    // with the uploaded URL.
                    EMTextMessageBody body = new EMTextMessageBody(content);
                    placeholder.setBody(body);
                    placeholder.setStatus(EMMessage.Status.SUCCESS);
                    EMClient.getInstance().chatManager().updateMessage(placeholder);
                } else if (showType == IMType.VOICE) {
                    EMTextMessageBody body = new EMTextMessageBody(content);
                    placeholder.setBody(body);
                    placeholder.setStatus(EMMessage.Status.SUCCESS);
                    EMClient.getInstance().chatManager().updateMessage(placeholder);
                } else {
                    // A new local message, so text and card messages never touch the pending
                    // image placeholder.
                    EMMessage message = EMMessage.createTxtSendMessage(content, mConversationId);
                    message.setStatus(EMMessage.Status.SUCCESS);
                    EMClient.getInstance().chatManager().saveMessage(message);
                }
                if (mChatLayout.getChatMessageListLayout() != null) {
                    mChatLayout.getChatMessageListLayout().refreshToLatest();
                }
            }

            @Override
            public void onError(String error) {
                mEditText.setText("");
                // For text and card sends the placeholder is null, so the failed content is saved
                // as a new FAIL message.
                if (placeholder != null) {
                    placeholder.setBody(new EMTextMessageBody(content));
                    placeholder.setStatus(EMMessage.Status.FAIL);
                    EMClient.getInstance().chatManager().updateMessage(placeholder);
                } else {
                    EMMessage message = EMMessage.createTxtSendMessage(content, mConversationId);
                    message.setStatus(EMMessage.Status.FAIL);
                    EMClient.getInstance().chatManager().saveMessage(message);
                }
                if (mChatLayout.getChatMessageListLayout() != null) {
                    mChatLayout.getChatMessageListLayout().refreshToLatest();
                }
            }
        });
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        // With no listener set, chat errors are dropped.
        if (infoListener != null) {
            infoListener.onChatError(code, errorMsg);
        }
    }

    @Override
    public void onOtherTyping(String action) {
        if (infoListener != null) {
            infoListener.onOtherTyping(action);
        }
    }

    /**
     * Lets the host hear of chat errors and the other side's typing, both passed on from the base
     * class callbacks.
     */
    public interface OnFragmentInfoListener {
        void onChatError(int code, String errorMsg);

        void onOtherTyping(String action);
    }

    /**
     * Can be set or replaced at any time; null stops the forwarding.
     */
    public void setOnFragmentInfoListener(OnFragmentInfoListener listener) {
        infoListener = listener;
    }

    private OnFragmentInfoListener infoListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if initView never ran, and then detachView is skipped.
        if (mChatModel != null) {
            mChatModel.detachView();
        }
    }
}
