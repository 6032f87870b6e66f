/*
 * Posts chat-message and call notifications, with every notify overload acting only while the app
 * is not in the foreground. Message and sender counts build up in fields across calls until reset
 * clears them. Every post uses the one id NOTIFY_ID, so each new notification replaces the last.
 * handleMessage takes its text from the message body and opens MsgActivity on tap, while the
 * string and intent overloads post a plain or full-screen notification. Before Android O the tone
 * is played here by vibrateAndPlayTone; from O on, the channel created in the constructor gives
 * the sound.
 */
package com.drarelio.doctor.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.EasyUtils;
import com.drarelio.base.utils.ImChatMsgType;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.MyApplication;
import com.drarelio.doctor.major.msg.MsgActivity;
import com.drarelio.doctor.major.msg.call.utils.EaseCallKitUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * new message notification
 */
public class EaseCallKitNotifier {
    private static final String TAG = "EaseCallKitNotifier";

    protected final static String CHANNEL_ID = "call_kit_notification";
    /**
     * Filled with the sender count, then the message count; the constructor picks one by system
     * language.
     */
    protected final static String MSG_CH = "%s个联系人发来%s条消息";
    protected final static String MSG_ENG = "%s contacts sent %s messages";
    /**
     * In milliseconds: no delay, vibrate 180, pause 80, vibrate 120. It is set on the channel, so
     * it applies only from Android O on.
     */
    protected static final long[] VIBRATION_PATTERN = new long[]{0, 180, 80, 120};

    protected String packageName;
    protected String msg;
    protected Context appContext;
    protected Vibrator vibrator;
    protected AudioManager audioManager;

    protected NotificationManager notificationManager = null;

    /**
     * A set, so several messages from one sender count as one sender.
     */
    protected HashSet<String> fromUsers = new HashSet<String>();
    /**
     * One per message since the last reset, repeats from a sender included.
     */
    protected int notificationNum = 0;
    protected Ringtone ringtone = null;

    protected EaseNotificationInfoProvider notificationInfoProvider;

    protected long lastNotifyTime;



    /**
     * Declares per-message title, icon, text and launch intent callbacks; the posting paths here
     * build those values themselves.
     */
    public static interface EaseNotificationInfoProvider {
        String getTitle(EMMessage message);
        int getSmallIcon(EMMessage message);
        String getDisplayedText(EMMessage message);
        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);
        Intent getLaunchIntent(EMMessage message);
    }

    public EaseCallKitNotifier(Context context) {
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "hyphenate chatuidemo message default channel.", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setVibrationPattern(VIBRATION_PATTERN);
            notificationManager.createNotificationChannel(channel);
        }

        packageName = appContext.getApplicationInfo().packageName;
        // Matches the language code only, so zh-CN and zh-TW both get the Chinese format and every
        // other language gets the English one.
        if ("zh".equals(Locale.getDefault().getLanguage())) {
            msg = MSG_CH;
        } else {
            msg = MSG_ENG;
        }
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * reset the notification count and cancel the notification
     */
    public void reset() {
        resetNotificationCount();
        cancelNotification();
    }

    void resetNotificationCount() {
        notificationNum = 0;
        fromUsers.clear();
    }

    void cancelNotification() {
        if (notificationManager != null)
            notificationManager.cancel(NOTIFY_ID);
    }

    /**
     * Used both as notification id and as PendingIntent request code. A new post replaces the
     * shown notification, and FLAG_UPDATE_CURRENT overwrites the extras of the reused
     * PendingIntent.
     */
    protected static int NOTIFY_ID = 341;

    /**
     * handle the new message
     */
    public synchronized void notify(EMMessage message) {
        // skip silent messages and messages not allowed by settings
        if(EaseCommonUtils.isSilentMessage(message)
                || !EaseIM.getInstance().getSettingsProvider().isMsgNotifyAllowed(message)) {
            return;
        }

        // In the foreground nothing is counted or shown.
        if(!EasyUtils.isAppRunningForeground(appContext)) {
            EMLog.d(TAG, "app is running in background");

            notificationNum++;
            fromUsers.add(message.getFrom());

            handleMessage(message);
        }
    }

    /**
     * Expects a non-empty list; every message is counted but only the last one is shown. Unlike
     * the single-message overload, it does not check silent or disallowed messages.
     */
    public synchronized void notify(List<EMMessage> messages) {
        if(!EasyUtils.isAppRunningForeground(appContext)) {
            EMLog.d(TAG, "app is running in background");
            for (EMMessage message : messages) {
                notificationNum++;
                fromUsers.add(message.getFrom());
            }
            handleMessage(messages.get(messages.size() - 1));
        }
    }

    /**
     * Leaves the counters untouched. A tap opens the app's launch activity.
     */
    public synchronized void notify(String alertBody) {
        if (!EasyUtils.isAppRunningForeground(appContext)) {
            try {
                NotificationCompat.Builder builder = generateBaseBuilder(alertBody);
                Notification notification = builder.build();
                notificationManager.notify(NOTIFY_ID, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * show customized notification.
     */
    public synchronized void notify(Intent intent, String contentTitle, String contentText) {
        if (!EasyUtils.isAppRunningForeground(appContext)) {
            try {
                // The intent is set as a full-screen intent with high priority and the call
                // category. An empty title keeps the app name from the builder.
                NotificationCompat.Builder builder = generateBaseFullIntentBuilder(intent, contentText);
                if (!TextUtils.isEmpty(contentTitle)) {
                    builder.setContentTitle(contentTitle);
                }
                Notification notification = builder.build();

                notificationManager.notify(NOTIFY_ID, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String mShowType;
    protected void handleMessage(EMMessage message) {
        try{
            int fromUsersNum = fromUsers.size();
            // E.g. three messages from two senders give "2 contacts sent 3 messages" in English.
            // That text only seeds the builder: the ticker and content text set below replace it.
            String notifyText = String.format(msg, fromUsersNum, notificationNum);
            NotificationCompat.Builder builder = generateBaseBuilder(notifyText);
            builder.setTicker("收到一条新消息") //用于提示音呈现的简要说明。
                    .setWhen(System.currentTimeMillis());
            String contentText = null;

             // Text bodies are shown as below; any other body (a picture or voice sent by the SDK)
             // shows the general label.
             String alertBody = message.getType() == EMMessage.Type.TXT ? ((EMTextMessageBody) message.getBody()).getMessage() : ImChatMsgType.getContent(null);
             String chatName = EaseCallKitUtils.getUserNickName(message.getFrom());

             // A body containing "showType" is parsed as JSON and mapped to a label by
             // ImChatMsgType. Other text has emoji codes turned into smiley spans, then flattened
             // back to a String. If the JSON cannot be parsed, contentText stays null and the
             // notification has no body text.
             if (!alertBody.contains("showType")){
                 contentText = EaseSmileUtils.getSmiledText(MyApplication.getContext(), alertBody).toString();
             }else {
                 try {
                     JSONObject jsonObject = new JSONObject(alertBody);
                      mShowType = jsonObject.getString("showType");

                     contentText = ImChatMsgType.getContent(mShowType);
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }
             }

            // The title, icon and content intent set here override those from generateBaseBuilder.
            builder.setContentTitle(Utils.getAppName(MyApplication.getContext()));
            builder.setTicker("收到一条新消息").setWhen(System.currentTimeMillis());
            builder.setContentText(contentText);

            builder.setSmallIcon(R.mipmap.ic_launcher);


            // NEW_TASK is required because the activity is started from outside an activity.
            Intent intent = new Intent(MyApplication.getContext(), MsgActivity.class);
            intent.putExtra("conversationId", message.conversationId());
            intent.putExtra("chat_name", chatName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();
            notificationManager.notify(NOTIFY_ID, notification);
            // Before Android O there is no channel to supply the sound, so it is played here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                vibrateAndPlayTone(message);
            }
        }catch (Exception e){
            // Failures are only printed, and the counters stay incremented.
            e.printStackTrace();
        }
    }

    /**
     * Common base: the app label as title, the text as ticker and body, auto-cancel, and a tap
     * that opens the launch activity.
     */
    private NotificationCompat.Builder generateBaseBuilder(String alertBody) {
        String appName = appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()).toString();
        Intent launchIntent = appContext.getPackageManager().getLaunchIntentForPackage(packageName);
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setTicker(alertBody)
                .setContentText(alertBody)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
    }

    private NotificationCompat.Builder generateBaseFullIntentBuilder(Intent intent, String contentText) {
        String appName = appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()).toString();
        // Here the given intent becomes the full-screen intent, not the content intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setTicker(contentText)
                .setContentText(contentText)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_CALL)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setFullScreenIntent(pendingIntent, true);
    }

    public void vibrateAndPlayTone(EMMessage message) {
        if (message == null)
            return;

        if(System.currentTimeMillis() - lastNotifyTime < 1000) {
            // received new messages within 1 second, skip play ringtone
            return;
        }

        try {
            // Stored before the silent-mode check, so a call in silent mode still starts a new
            // one-second window.
            lastNotifyTime = System.currentTimeMillis();
            // check if in silent mode
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                EMLog.e(TAG, "in slient mode now");
                return;
            }

            // The default notification tone is looked up once and cached. If none is found,
            // nothing is cached and the next call tries again.
            if (ringtone == null) {
                Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(appContext, notificationUri);
                if (ringtone == null) {
                    EMLog.d(TAG, "cant find ringtone at:" + notificationUri.getPath());
                    return;
                }
            }

            if (!ringtone.isPlaying()) {
                String vendor = Build.MANUFACTURER;

                ringtone.play();
                // on samsung devices, stop the ringtone after 3s if it is still playing
                if (vendor != null && vendor.toLowerCase().contains("samsung")) {
                    // Sleeps 3000 ms on a plain thread, and any error there is ignored.
                    Thread ctlThread = new Thread() {
                        public void run() {
                            try {
                                Thread.sleep(3000);
                                if (ringtone.isPlaying()) {
                                    ringtone.stop();
                                }
                            } catch (Exception e) {
                            }
                        }
                    };
                    ctlThread.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
