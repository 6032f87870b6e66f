/*
 * Singleton that starts the IM client, UI kit and call kit from an application context and adds
 * one message listener, which posts a change event per batch, hands each message to the notifier
 * and flags finish cards. DemoModel holds the auto-login user: restoreLogin logs that user back in
 * and opens their database through DemoDbHelper, setAutoLogin stores or clears the current user,
 * and logout clears it and closes the database. Messages are handled only after init has run.
 */
package com.drarelio.doctor.hx;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.drarelio.base.utils.IMType;
import com.drarelio.base.utils.ImChatMsgType;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.interfaces.EaseMessageCallback;
import com.hyphenate.easeui.manager.EaseMessageTypeSetManager;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.util.EMLog;
import com.drarelio.doctor.base.LiveDataBusKey;
import com.drarelio.doctor.db.DemoDbHelper;
import com.drarelio.doctor.hx.delegate.ChatRecommendAdapterDelegate;
import com.drarelio.doctor.hx.delegate.ChatVideoCallAdapterDelegate;
import com.drarelio.doctor.hx.delegate.ChatVoiceCallAdapterDelegate;
import com.drarelio.doctor.hx.delegate.EaseImageAdapterDelegate;
import com.drarelio.doctor.hx.delegate.EaseTextAdapterDelegate;
import com.drarelio.doctor.hx.delegate.EaseVoiceAdapterDelegate;
import com.drarelio.doctor.hx.delegate.FinishInquiryAdapterDelegate;
import com.drarelio.doctor.hx.delegate.HousekeeperRecommendAdapterDelegate;
import com.drarelio.doctor.hx.delegate.ProductAdapterDelegate;
import com.drarelio.doctor.hx.delegate.RegistrationAdapterDelegate;
import com.drarelio.doctor.hx.delegate.SetMealAdapterDelegate;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.MyApplication;
import com.drarelio.doctor.major.msg.call.EaseCallKit;
import com.drarelio.doctor.utils.EaseCallKitNotifier;

import java.util.List;

/**
 * Starts the IM client, its UI kit and the call kit, registers the app's message rows, and passes
 * received messages on: a "message_change" bus event, an inquiry-finish bus event for a finish
 * card, and a notification while the app is in the background.
 */
public class DemoHelper {
    private static final String TAG = "DemoHelper";
    private static final DemoHelper INSTANCE = new DemoHelper();

    private final DemoModel mModel = new DemoModel();
    private Context mContext;
    /**
     * Replaced on each init with a new application; the listener reads this field per message, so
     * it uses the latest notifier.
     */
    private EaseCallKitNotifier mNotifier;

    public static DemoHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Once per application (a test run starts several in one process): the kits and the notifier
     * follow the new one, the rows and the message listener are set up the first time only.
     */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        // Identity check: a second call with the same application does nothing, e.g. an activity
        // context that resolves to the same app.
        if (mContext == app) {
            return;
        }
        // mContext is null only before the first init.
        boolean first = mContext == null;
        mContext = app;
        EaseIM.getInstance().init(mContext, new EMOptions());
        EaseCallKit.getInstance().init(mContext);
        mNotifier = new EaseCallKitNotifier(mContext);
        if (first) {
            registerMessageTypes();
            EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
                @Override
                public void onMessageReceived(List<EMMessage> messages) {
                    // One change event per batch, however many messages it holds; the notifier and
                    // the finish check below run once per message.
                    LiveDataBus.get().with(LiveDataBusKey.MESSAGE_CHANGE_CHANGE).postValue(
                            new EaseEvent(LiveDataBusKey.MESSAGE_CHANGE_CHANGE, EaseEvent.TYPE.MESSAGE));
                    // the notifier shows nothing while the app is in the foreground
                    for (EMMessage message : messages) {
                        mNotifier.notify(message);
                        // the doctor's finish card ends the inquiry: an open chat hides its input bar
                        if (isFinishReception(message)) {
                            // Posts the conversation id of the finished inquiry.
                            LiveDataBus.get().with(LiveDataBusKey.DOCTOR_ONLINE_INQUIRY_FINISH).postValue(message.conversationId());
                        }
                    }
                }
            });
        }
        // Runs after the listener is in place, so messages arriving after the restored login are
        // handled.
        restoreLogin();
    }

    private static boolean isFinishReception(EMMessage message) {
        // Only text bodies can carry the JSON card; image, voice and other bodies are never finish
        // cards.
        if (!(message.getBody() instanceof EMTextMessageBody)) {
            return false;
        }
        String text = ((EMTextMessageBody) message.getBody()).getMessage();
        try {
            // The contains check skips JSON parsing for ordinary chat text; the expected show type
            // sits on the left of equals, so a missing showType field gives false, not an
            // exception.
            return text.contains("showType")
                    && ImChatMsgType.getShowType(IMType.FINISH_RECEPTION).equals(JSON.parseObject(text).getString("showType"));
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Chat rows: the first delegate that claims a message draws it, plain text is the default.
     */
    private void registerMessageTypes() {
        // EaseTextAdapterDelegate comes after the card delegates, so text messages carrying cards,
        // such as the finish card, reach their own delegate first.
        EaseMessageTypeSetManager.getInstance()
                .addMessageType(EaseImageAdapterDelegate.class)
                .addMessageType(EaseVoiceAdapterDelegate.class)
                .addMessageType(ChatVideoCallAdapterDelegate.class)
                .addMessageType(ChatVoiceCallAdapterDelegate.class)
                .addMessageType(ChatRecommendAdapterDelegate.class)
                .addMessageType(HousekeeperRecommendAdapterDelegate.class)
                .addMessageType(ProductAdapterDelegate.class)
                .addMessageType(SetMealAdapterDelegate.class)
                .addMessageType(RegistrationAdapterDelegate.class)
                .addMessageType(FinishInquiryAdapterDelegate.class)
                .addMessageType(EaseTextAdapterDelegate.class)
                .setDefaultMessageType(EaseTextAdapterDelegate.class);
    }

    /**
     * With auto-login on, the last user's IM session is taken up again at start.
     */
    private void restoreLogin() {
        String user = mModel.getAutoLoginUser();
        // Skips when auto-login is off (empty user) or the SDK already holds a session, so a
        // restart does not log in twice.
        if (TextUtils.isEmpty(user) || EMClient.getInstance().isLoggedInBefore()) {
            return;
        }
        EMClient.getInstance().login(user, "", new EMCallBack() {
            @Override
            public void onSuccess() {
                // The user's database is opened only after the IM login succeeds; on failure it
                // stays closed and the error is only logged.
                DemoDbHelper.getInstance(mContext).initDb(user);
            }

            @Override
            public void onError(int code, String error) {
                EMLog.e(TAG, "auto login failed: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public void setAutoLogin(boolean autoLogin) {
        // Turning auto-login off stores null, which DemoModel saves as an empty string that
        // restoreLogin treats as off.
        mModel.setAutoLoginUser(autoLogin ? getCurrentUser() : null);
    }

    public void logout(boolean unbindDeviceToken, EaseMessageCallback callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Auto-login is cleared before the database closes, so the next start does not
                // restore the session; the caller then gets onSuccess(null, 0).
                setAutoLogin(false);
                DemoDbHelper.getInstance(MyApplication.getContext()).closeDb();
                callback.onSuccess(null, 0);
            }

            @Override
            public void onError(int code, String error) {
                // On failure the auto-login user and the open database are left as they were.
                callback.onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public EMClient getEMClient() {
        return EMClient.getInstance();
    }

    public String getCurrentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    public DemoModel getModel() {
        return mModel;
    }
}
