/*
 * Runs a one-to-one chat screen for a single conversation id. initView reads the intent extras
 * and, when the local store holds no messages for that id, asks the presenter for remote history.
 * It then mounts ChatFragment with arguments built from those extras. Each onResume requests the
 * peer's profile, and setUserInfo shows the name and installs a user provider that title lookups
 * then consult. Fetched history is turned into text messages on a disk thread, imported into the
 * local store, and announced through LiveDataBus so observers reload.
 */
package com.drarelio.doctor.major.msg.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.provider.EaseUserProfileProvider;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.hx.DemoHelper;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.bean.MsgChatRecordDetailsBean;
import com.drarelio.doctor.major.bean.UserInfoBean;
import com.drarelio.doctor.major.bean.WebChatMsgBean;
import com.drarelio.doctor.major.report.ReportActivity;
import com.drarelio.doctor.utils.AppExecutors;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity<ChatPresenter> implements EaseTitleBar.OnBackPressListener, EaseTitleBar.OnRightClickListener, ChatFragment.OnFragmentInfoListener, ChatContract.View {
    /**
     * Read from the "roleTagVale" extra, which neither actionStart sets, so it stays null unless
     * the intent is built elsewhere; it is passed to the fragment unchanged.
     */
    private String mRoleTagVale;
    /**
     * Returned by getActivityTitle and never reassigned in this class; the visible title is set
     * separately through mTvTitle.
     */
    private String mNickName = "示例应用";
    private String conversationId;
    private ChatFragment fragment;
    private WebChatMsgBean mWebChatMsgBean;

    @Override
    public String getActivityTitle() {
        return mNickName;
    }

    public static void actionStart(Activity activity, String conversationId) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        activity.startActivity(intent);
    }

    /**
     * msgBean must be non-null; the whole bean travels as the "data" extra, and initChatFragment
     * decides whether it reaches the fragment.
     */
    public static void actionStart(Activity activity, WebChatMsgBean msgBean) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("conversationId", msgBean.getConversationId());
        intent.putExtra("data", msgBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    public void initView() {
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .init();
        isHideKeyboard(false);
        //下方虚拟键盘颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        mImgRight.setVisibility(View.VISIBLE);

        // conversationId is null if the extra is missing; onResume checks for that, but the
        // conversation lookup and the fragment arguments below do not.
        conversationId = getIntent().getStringExtra("conversationId");
        mRoleTagVale = getIntent().getStringExtra("roleTagVale");
        mWebChatMsgBean = (WebChatMsgBean) getIntent().getSerializableExtra("data");

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        // Remote history is requested only when the SDK has no conversation or no message list for
        // this id, asking for page 1 with a page size of 1000.
        if (conversation == null || conversation.getAllMessages() == null) {
            mPresenter.getIMUserChatRecordDetails(1, 1000, conversationId);
        }
        // initChatFragment must run before initListener, because initListener registers this
        // activity on the fragment it creates.
        initChatFragment();
        initListener();
        initData();
    }

    private void initData() {
        setDefaultTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //标题查询

        if (!TextUtils.isEmpty(conversationId)) {
            // Runs on every resume, so the title and the installed user provider are rebuilt each
            // time the screen returns to the foreground.
            mPresenter.getUserInfo(conversationId);
        }
    }

    private void initListener() {
        //fragment监听
        fragment.setOnFragmentInfoListener(this);

        mImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportActivity.startAction(mActivity, conversationId);
            }
        });
    }

    private void initChatFragment() {
        fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("conversationId", conversationId);
        bundle.putInt("chatType", 1);
        bundle.putBoolean("isRoaming", DemoHelper.getInstance().getModel().isMsgRoaming());

        bundle.putString("roleTagVale", mRoleTagVale);
        //如果不为空则表示从web页跳转
        if (mWebChatMsgBean != null &&
                !(TextUtils.isEmpty(mWebChatMsgBean.getMerchantId())
                        && TextUtils.isEmpty(mWebChatMsgBean.getPackageId()))) {

            if (mWebChatMsgBean.isPutaway()) {
                bundle.putSerializable("webData", mWebChatMsgBean);
            }

        }

        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, fragment, "chat").commit();
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    public void onOtherTyping(String action) {
        // Only the two exact action strings change the title; any other action leaves it as it is.
        if (TextUtils.equals(action, "TypingBegin")) {
            mTvTitle.setText(getString(R.string.alert_during_typing));
        } else if (TextUtils.equals(action, "TypingEnd")) {
            setDefaultTitle();
        }
    }

    private void setDefaultTitle() {
        // Starts from the raw conversation id and replaces it with the nickname only when a
        // provider exists and returns a user; after setUserInfo that provider is the one installed
        // there.
        String title = conversationId;
        EaseUserProfileProvider userProvider = EaseIM.getInstance().getUserProvider();
        if (userProvider != null) {
            EaseUser user = userProvider.getUser(conversationId);
            if (user != null) {
                title = user.getNickname();
            }
        }
        mTvTitle.setText(title);
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onBackPress(View view) {
        onBackPressed();
    }

    @Override
    public void setUserInfo(UserInfoBean userInfo) {
        mRaTitle.setVisibility(View.VISIBLE);
        // The real name is preferred; an empty or null real name falls back to the nickname, and
        // the provider below applies the same rule.
        if (TextUtils.isEmpty(userInfo.getData().getRealName())) {
            mTvTitle.setText(userInfo.getData().getNickName());
        } else {
            mTvTitle.setText(userInfo.getData().getRealName());
        }

        // This replaces the app-wide provider. It knows only this conversation's peer, built from
        // this userInfo; any other username gets no user.
        EaseIM.getInstance().setUserProvider(new EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                if (!TextUtils.equals(username, conversationId)) {
                    return null;
                }
                // A fresh EaseUser is built on each lookup from the captured userInfo, so it
                // reflects the last setUserInfo call.
                EaseUser easeUser = new EaseUser(conversationId);
                if (TextUtils.isEmpty(userInfo.getData().getRealName())) {
                    easeUser.setNickname(userInfo.getData().getNickName());
                } else {
                    easeUser.setNickname(userInfo.getData().getRealName());
                }
                easeUser.setAvatar(userInfo.getData().getAvatarUrl());
                return easeUser;
            }
        });
    }

    @Override
    public void getIMUserChatRecordDetails(MsgChatRecordDetailsBean bean) {
        // The conversion and import run on the disk IO executor rather than the main thread, which
        // is why the events below use postValue.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // With no data or no record list, nothing is imported and no events are posted.
                if (bean.getData() != null && bean.getData().getRecord() != null) {
                    List<MsgChatRecordDetailsBean.DataBean.RecordBean> record = bean.getData().getRecord();
                    List<EMMessage> fetchMessages = new ArrayList<>();
                    for (int i = 0; i < record.size(); i++) {
                        String from = record.get(i).getFrom();
                        String to = record.get(i).getTo();
                        String createdTime = record.get(i).getCreatedTime();
                        String data = record.get(i).getData();
                        EMMessage message;
                        // Direction comes from comparing the sender with Constants.sUserId: a
                        // match becomes a sent message, any other sender a received one.
                        if (from.equals(Constants.sUserId)) {
                            message = EMMessage.createSendMessage(EMMessage.Type.TXT);
                        } else {
                            message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                        }
                        EMTextMessageBody body = new EMTextMessageBody(data);
                        message.addBody(body);
                        //设置消息接收方
                        message.setTo(to);
                        // The record's creation time string is converted by
                        // DateUtils.getStringToDate into the message timestamp.
                        message.setMsgTime(DateUtils.getStringToDate(createdTime));
                        message.setFrom(from);
                        // Every imported message is marked SUCCESS, whatever its record contains.
                        message.setStatus(EMMessage.Status.SUCCESS);
                        fetchMessages.add(message);
                    }
                    // All converted messages go in as one batch after the loop, then two events
                    // follow: an empty-payload "message_change_locality" and a MESSAGE-type
                    // "message_change" EaseEvent.
                    EMClient.getInstance().chatManager().importMessages(fetchMessages);
                    LiveDataBus.get().with("message_change_locality").postValue("");
                    LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change",
                            EaseEvent.TYPE.MESSAGE));
                }
            }
        });
    }
}
