/*
 * Runs the message center, chat, chat rows, calls and background notifications on their real
 * screens. Each test logs in its own phone number with returning(), which reruns the application's
 * onCreate so that the IM and backend setup see a stored login. Tests seed the backend tables
 * ("chats", "notices", "users") under the SERVER lock and push messages through EMClient's chat
 * manager with receive(), then tap views. Assertions read three places: the intents the app queued
 * (started()), backend rows (rows() and sent()), and local message states (states()).
 * Faults.breakNext and refuseNext are set just before the step whose failure a test checks.
 */
package com.drarelio.doctor.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.AppTest;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.MainActivity;
import com.drarelio.doctor.major.inquiry.OnLineInquiryWebActivity;
import com.drarelio.doctor.major.msg.MsgActivity;
import com.drarelio.doctor.major.msg.chat.ChatActivity;
import com.drarelio.doctor.major.registration.RegistrationActivity;
import com.drarelio.doctor.major.report.ReportActivity;
import com.drarelio.doctor.major.shop.ShopDetailsActivity;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easeui.delegate.EaseMessageAdapterDelegate;
import com.hyphenate.easeui.manager.EaseMessageTypeSetManager;
import com.hyphenate.easeui.modules.chat.EaseChatLayout;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import backend.Faults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.HashSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The message center, chat, chat rows, calls and the background notification (J43-J47), run
 * through the real screens against the backend stand-in and the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ImJobsTest extends AppTest {

    /** A user who logged in before starts the app again (consent stored: IM and backend setting start). */
    static String returning(String phone) {
        String userId = loggedIn(phone);
        RuntimeEnvironment.getApplication().onCreate();
        return userId;
    }

    static String butlerOf(String userId) {
        // Takes the first user row with this id; get(0) throws IndexOutOfBoundsException if the
        // user is missing.
        return rows("users", u -> u.getString("userId").equals(userId)).get(0).getString("butlerId");
    }

    static void tap(View view) {
        // Advances one second of looper time before the click, so taps made back to back are a
        // second apart. The idle afterwards runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The row of a list under the view that shows the text, or null. */
    static View row(View view, String text) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // Inside a RecyclerView, each direct child is a row: it matches when any text under it
            // equals the text, and the row itself is returned. Outside a list, the search keeps
            // descending. Example: row(decor(msg), "订单消息") returns that notice's list item, whose
            // own views (tv_msg, bubble) can then be looked up.
            View found = view instanceof RecyclerView ? (texts(child).contains(text) ? child : null) : row(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first view under view (itself included) that the test accepts, or null. */
    static View find(View view, Predicate<View> test) {
        // Depth-first and pre-order: the view itself is tested before its children, and the first
        // match in child order wins.
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static EaseChatLayout layout(Activity chat) {
        // The cast of null gives null when the activity holds no EaseChatLayout.
        return (EaseChatLayout) find(decor(chat), EaseChatLayout.class::isInstance);
    }

    /** Home of the logged-in user, once its header is drawn. */
    static ActivityController<MainActivity> home() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Each poll advances a second of looper time, because img_msg exists only once the home
        // header has been drawn after setup.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return main.get().findViewById(R.id.img_msg) != null;
        });
        return main;
    }

    /** A chat opened with the intent its callers build. */
    static ChatActivity chat(String peer) {
        // Goes through the app's own actionStart from a throwaway host, so the intent carries the
        // same extras as real callers; follow then builds the started activity.
        ChatActivity.actionStart(Robolectric.buildActivity(Activity.class).setup().get(), peer);
        return follow(ChatActivity.class);
    }

    static Intent started(Class<?> type) {
        // Unlike a waiting lookup, this takes whatever intent is queued right now. With none
        // queued, the assertion compares against null instead of throwing a NullPointerException.
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** A card's JSON: its showType, then key/value pairs. */
    static String card(String showType, Object... pairs) {
        JSONObject json = new JSONObject().fluentPut("showType", showType);
        // Pairs alternate key and value; an odd count throws ArrayIndexOutOfBoundsException at
        // pairs[i + 1]. Example: card("voice", "url", "u", "duration", 7) yields an object with
        // showType "voice", url "u" and duration 7.
        for (int i = 0; i < pairs.length; i += 2) {
            json.put((String) pairs[i], pairs[i + 1]);
        }
        return json.toJSONString();
    }

    /** The IM server pushes the peer's message to this client. */
    static void receive(String peer, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(peer);
        message.addBody(new EMTextMessageBody(text));
        // No recipient is set. The idle afterwards lets the listeners' main-thread work finish
        // before the caller asserts.
        EMClient.getInstance().chatManager().receiveMessages(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A picture the IM SDK itself carries (no text body), from the peer. */
    static EMMessage sdkPicture(String peer) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
        message.setFrom(peer);
        // An empty anonymous body, so the message carries no EMTextMessageBody; this checks the
        // paths that must cope with non-text bodies.
        message.addBody(new EMMessageBody() {
        });
        return message;
    }

    /** The local chat messages' states, oldest first. */
    static List<EMMessage.Status> states(String peer) {
        // Expects the conversation with the peer to exist already.
        return EMClient.getInstance().chatManager().getConversation(peer).getAllMessages().stream().map(EMMessage::status).collect(Collectors.toList());
    }

    /** The backend's rows of a table that the test accepts (read while no request writes). */
    static List<JSONObject> rows(String table, Predicate<JSONObject> test) {
        // The filtered copy is taken inside the lock, so the caller can read it after the lock is
        // released without iterating the live table.
        synchronized (SERVER) {
            return SERVER.table(table).stream().filter(test).collect(Collectors.toList());
        }
    }

    static void add(String table, JSONObject row) {
        synchronized (SERVER) {
            SERVER.table(table).add(row);
        }
    }

    /** The chat records the backend keeps from one sender, oldest first. */
    static List<JSONObject> sent(String from) {
        return rows("chats", c -> c.getString("from").equals(from));
    }

    /** A system notice the backend holds for the user. */
    static void notice(String userId, String type, String title, String url, String time) {
        // The messageId comes from title.hashCode(), so two notices with the same title would
        // share an id. Each notice starts unread.
        add("notices", new JSONObject().fluentPut("messageId", "n" + title.hashCode()).fluentPut("userId", userId)
                .fluentPut("messageType", type).fluentPut("messageTypeValue", title).fluentPut("content", title).fluentPut("url", url)
                .fluentPut("createdTime", time).fluentPut("readMessage", false));
    }

    static File file(String suffix) throws IOException {
        File file = File.createTempFile("chat", suffix);
        // Four bytes, so uploads send a non-empty file.
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file;
    }

    /** The picker's result: one photo of that size. */
    static ArrayList<LocalMedia> picked(int width, int height) throws IOException {
        LocalMedia media = new LocalMedia();
        File photo = file(".png");
        media.setPath(photo.getPath());
        // Both paths point at the same temp file, so whichever path the app reads exists. Width
        // and height are the values later expected as imgWidth in the sent card.
        media.setAndroidQToPath(photo.getPath());
        media.setWidth(width);
        media.setHeight(height);
        return new ArrayList<>(Collections.singletonList(media));
    }

    // J43: Home's message icon -> the chat list with the unread dot -> a row opens the chat; read, the dot and badge go.
    @Test
    public void messageIconListsChatsWithUnreadDotAndOpensChat() {
        String me = returning("13800000001");
        String butler = butlerOf(me);
        // The message is stored on the backend for the list to load, and it is also pushed through
        // IM so that it counts as unread locally; both are needed for the badge and the list's
        // dot.
        SERVER.addMessage(butler, me, "您好，我是您的专属管家");
        receive(butler, "您好，我是您的专属管家");
        ActivityController<MainActivity> main = home();
        View badge = main.get().findViewById(R.id.tv_msg);
        assertEquals(View.VISIBLE, badge.getVisibility());

        tap(main.get().findViewById(R.id.img_msg));
        // The message center is built from the intent the icon tap queued.
        ActivityController<MsgActivity> list = Robolectric.buildActivity(MsgActivity.class, started(MsgActivity.class)).setup();
        waitFor(() -> row(decor(list.get()), "您好，我是您的专属管家") != null);
        View chatRow = row(decor(list.get()), "您好，我是您的专属管家");
        assertEquals(View.VISIBLE, chatRow.findViewById(R.id.tv_msg).getVisibility());

        tap(chatRow);
        Intent open = started(ChatActivity.class);
        assertEquals(butler, open.getStringExtra("conversationId"));
        // The row passes roleTagVale "3" for this butler conversation.
        assertEquals("3", open.getStringExtra("roleTagVale"));
        Robolectric.buildActivity(ChatActivity.class, open).setup();
        // Pausing and resuming the list, and later home, makes them reload; only then must the
        // read chat's dot and the badge be gone.
        list.pause().resume();
        waitFor(() -> row(decor(list.get()), "您好，我是您的专属管家").findViewById(R.id.tv_msg).getVisibility() == View.GONE);
        main.pause().resume();
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    // J43: notices: read mark, 8 -> registration, 5 gone -> toast, 9 -> the doctor's chat (input hidden: inquiry over), 9 without id -> toast.
    @Test
    public void noticesMarkReadAndOpenTheirPages() {
        String me = returning("13800000002");
        // Adds the registration whose notice, "挂号通知", appears in the list; the type 9 and 5
        // notices are added directly below.
        SERVER.addRegistration(me, "s12");
        notice(me, "9", "问诊通知", "{\"doctorUserId\":\"8001\"}", "2024-05-01 10:00:01");
        notice(me, "9", "问诊提醒", "", "2024-05-01 10:00:02");
        notice(me, "5", "订单消息", "{\"orderParentId\":\"gone\"}", "2024-05-01 10:00:03");
        // A finish card from doctor "8001" is both stored and received, so that the chat opened
        // from the type 9 notice starts with its input hidden.
        String finished = card("finish_reception");
        SERVER.addMessage("8001", me, finished);
        receive("8001", finished);
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class).setup().get();
        ((TabLayout) msg.findViewById(R.id.tab_layout)).getTabAt(1).view.performClick();
        waitFor(() -> row(decor(msg), "挂号通知") != null && row(decor(msg), "订单消息") != null);

        tap(row(decor(msg), "挂号通知"));
        assertTrue(started(RegistrationActivity.class).getStringExtra("registeredRecordId").length() > 0);
        // Opening the notice must also mark it read on the backend.
        waitFor(() -> !rows("notices", n -> n.getString("messageTypeValue").equals("挂号通知") && n.getBooleanValue("readMessage")).isEmpty());

        tap(row(decor(msg), "订单消息"));
        // "gone" is an order id the test never adds, so opening it ends in the expired-order
        // toast.
        waitFor(() -> "该待支付订单已失效，请到我的订单查看".equals(ShadowToast.getTextOfLatestToast()));

        // "问诊提醒" has an empty url and so no doctorUserId: it shows a toast and nothing starts.
        tap(row(decor(msg), "问诊提醒"));
        assertEquals("在线问诊id为空", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        tap(row(decor(msg), "问诊通知"));
        Intent doctor = started(ChatActivity.class);
        assertEquals("8001", doctor.getStringExtra("conversationId"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, doctor).setup().get();
        View input = layout(chat).getChatInputMenu();
        waitFor(() -> input.getVisibility() == View.GONE);
    }

    // J43: after a load-more, coming back to the list reloads page 1 instead of appending the last page again.
    @Test
    public void returningAfterLoadMoreKeepsOneCopy() {
        String me = returning("13800000003");
        // Senders "770" to "7720" (i from 0 to 20) give 21 conversations: page 1 shows 20, and the
        // load-more adds the 21st.
        for (int i = 0; i < 21; i++) {
            SERVER.addMessage("77" + i, me, "消息" + i);
        }
        ActivityController<MsgActivity> list = Robolectric.buildActivity(MsgActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.rc_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) list.get().findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> {
            // Each poll advances 500 ms so that the refresh layout's load-more callbacks can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return rows.getAdapter().getItemCount() == 21;
        });
        // After resuming, the list must hold page 1 again (20 rows), not 21 plus a repeated last
        // page (22).
        list.pause().resume();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return rows.getAdapter().getItemCount() == 20;
        });
    }

    // J44: the butler entry -> history imported -> empty input refused -> text sent; the title's report entry;
    // a finish card hides the input bar at once, and does not hide it in a chat opened later, nor
    // lends that chat the butler's name when its peer's typing ends before the peer's profile came.
    @Test
    public void butlerChatImportsHistoryAndSendsText() {
        String me = returning("13800000004");
        String butler = butlerOf(me);
        SERVER.addMessage(butler, me, "有什么可以帮您");
        ActivityController<MainActivity> main = home();
        tap(main.get().findViewById(R.id.img_img1));
        ChatActivity chat = follow(ChatActivity.class);
        // The title shows the butler's name, chosen by id: "王管家" for "9001", otherwise "赵管家".
        waitFor(() -> texts(chat).contains("有什么可以帮您") && texts(chat).contains(butler.equals("9001") ? "王管家" : "赵管家"));

        EaseChatLayout layout = layout(chat);
        EditText input = layout.getChatInputMenu().getPrimaryMenu().getEditText();
        View send = layout.getChatInputMenu().getPrimaryMenu().getSendButton();
        // An empty send is refused with a toast and leaves no backend record.
        tap(send);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(sent(me).isEmpty());

        input.setText("明天能上门吗");
        tap(send);
        // Waits for both the backend record and the drawn row; the input must then be empty.
        waitFor(() -> sent(me).size() == 1 && row(layout, "明天能上门吗") != null);
        assertEquals(butler, sent(me).get(0).getString("to"));
        assertEquals("明天能上门吗", sent(me).get(0).getString("data"));
        assertEquals("", input.getText().toString());

        // The title's right icon opens the report screen for the butler.
        tap(chat.findViewById(R.id.img_right));
        assertEquals(butler, started(ReportActivity.class).getStringExtra("reportObjectId"));

        receive(butler, card("finish_reception"));
        // receive() has already idled the looper, so the finish row and the hidden input are
        // checked right away.
        assertTrue(texts(chat).contains("问诊已结束"));
        assertEquals(View.GONE, layout.getChatInputMenu().getVisibility());
        // The next user-info request fails, so doctor "8001"'s profile never arrives. The new chat
        // must still show its input, and after TypingEnd its title must fall back to "8001" rather
        // than the butler's name.
        Faults.breakNext(SERVER, "/client/user/info/*");
        ChatActivity doctor = chat("8001");
        assertEquals(View.VISIBLE, layout(doctor).getChatInputMenu().getVisibility());
        EMMessage typed = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        typed.setFrom("8001");
        typed.addBody(new EMCmdMessageBody("TypingEnd"));
        EMClient.getInstance().chatManager().receiveMessages(typed);
        assertEquals("8001", ((TextView) doctor.findViewById(R.id.tv_title)).getText().toString());
    }

    // J44: two photos (the second picked before the first is uploaded) and a voice message: a placeholder
    // each first, then each uploaded and sent as its own JSON card.
    @Test
    public void photoAndVoiceAreUploadedAndSentAsCards() throws IOException {
        String me = returning("13800000005");
        ChatActivity chat = chat(butlerOf(me));
        tap(chat.findViewById(R.id.extend_item_picture));
        // Two picker results are delivered back to back, the second before the first upload
        // returns; each must become its own placeholder and card.
        PictureSelectionConfig.listener.onResult(picked(300, 200));
        PictureSelectionConfig.listener.onResult(picked(100, 50));
        waitFor(() -> sent(me).size() == 2);
        HashSet<Integer> widths = new HashSet<>();
        for (JSONObject record : sent(me)) {
            JSONObject image = JSON.parseObject(record.getString("data"));
            assertEquals("image", image.getString("showType"));
            assertTrue(image.getString("imgUrl").startsWith("http"));
            widths.add(image.getIntValue("imgWidth"));
        }
        // The widths are compared as a set because the two sends may complete in either order.
        assertEquals(new HashSet<>(Arrays.asList(300, 100)), widths);

        // A voice message of length 4 must be drawn as 4" and sent with duration 4. All three
        // local messages must end in SUCCESS.
        layout(chat).sendVoiceMessage(Uri.fromFile(file(".amr")), 4);
        waitFor(() -> sent(me).size() == 3 && texts(chat).contains("4\""));
        JSONObject voice = JSON.parseObject(sent(me).get(2).getString("data"));
        assertEquals("voice", voice.getString("showType"));
        assertEquals(4, voice.getIntValue("duration"));
        assertTrue(voice.getString("url").startsWith("http"));
        assertEquals(Collections.nCopies(3, EMMessage.Status.SUCCESS), states(butlerOf(me)));
    }

    // J44: a failed photo or voice upload, and a refused send of an uploaded photo, each mark the message's
    // own row failed, with the error shown and no second copy; the failed send keeps the uploaded card.
    @Test
    public void failedUploadsAndSendsMarkTheirOwnRow() throws IOException {
        String me = returning("13800000010");
        String butler = butlerOf(me);
        ChatActivity chat = chat(butler);
        tap(chat.findViewById(R.id.extend_item_picture));
        // The image upload path fails: the message turns FAIL and the toast carries the error,
        // starting with "HTTP 500".
        Faults.breakNext(SERVER, "/common/file/uploadFileToML");
        PictureSelectionConfig.listener.onResult(picked(300, 200));
        waitFor(() -> states(butler).equals(Collections.singletonList(EMMessage.Status.FAIL)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"));

        // The voice path uses "/common/file/uploadFile"; its failure adds a second FAIL.
        Faults.breakNext(SERVER, "/common/file/uploadFile");
        layout(chat).sendVoiceMessage(Uri.fromFile(file(".amr")), 4);
        waitFor(() -> states(butler).equals(Collections.nCopies(2, EMMessage.Status.FAIL)));

        // This time the upload succeeds but the send is refused. The third message turns FAIL, its
        // local body keeps the uploaded card with imgUrl, and the backend holds nothing.
        Faults.refuseNext(SERVER, "/client/message/sendIMChatMessage", "发送失败");
        PictureSelectionConfig.listener.onResult(picked(300, 200));
        waitFor(() -> states(butler).equals(Collections.nCopies(3, EMMessage.Status.FAIL)));
        List<EMMessage> all = EMClient.getInstance().chatManager().getConversation(butler).getAllMessages();
        assertTrue(((EMTextMessageBody) all.get(2).getBody()).getMessage().contains("imgUrl"));
        assertTrue(sent(me).isEmpty());

        // Tapping a failed upload's "!" uploads it again before sending it.
        Predicate<View> failed = v -> v.getId() == R.id.msg_status && v.getVisibility() == View.VISIBLE;
        // The first visible msg_status in view order belongs to the photo. Its retry uploads again
        // and sends, leaving one record and two FAILs; the next tap retries the voice message.
        tap(find(layout(chat), failed));
        waitFor(() -> sent(me).size() == 1 && Collections.frequency(states(butler), EMMessage.Status.FAIL) == 2);
        tap(find(layout(chat), failed));
        waitFor(() -> sent(me).size() == 2);
        // Both resent cards carry urls from a real upload ("/files/").
        assertTrue(JSON.parseObject(sent(me).get(0).getString("data")).getString("imgUrl").contains("/files/"));
        assertTrue(JSON.parseObject(sent(me).get(1).getString("data")).getString("url").contains("/files/"));
    }

    // J44: a send (plain text naming showType) the backend refuses shows "!"; tapped while still refused,
    // it shows "!" again; once the peer exists, tapping it sends the message again.
    @Test
    public void failedSendIsMarkedAndResent() {
        String me = returning("13800000006");
        // Peer "7001" is not yet in the users table, so the backend refuses the send. The text
        // names showType to check that plain text is still treated as text.
        ChatActivity chat = chat("7001");
        EaseChatLayout layout = layout(chat);
        String text = "在吗？showType是什么";
        layout.getChatInputMenu().getPrimaryMenu().getEditText().setText(text);
        tap(layout.getChatInputMenu().getPrimaryMenu().getSendButton());
        waitFor(() -> row(layout, text) != null && texts(row(layout, text)).contains("!"));
        assertTrue(sent(me).isEmpty());
        Predicate<View> failed = v -> v instanceof TextView && "!".contentEquals(((TextView) v).getText());
        tap(find(row(layout, text), failed));
        // A retry while the send is still refused keeps a single message in FAIL, with no second
        // copy.
        waitFor(() -> states("7001").equals(Collections.singletonList(EMMessage.Status.FAIL)) && texts(row(layout, text)).contains("!"));

        // Once user "7001" exists, the next retry succeeds and the backend stores the text
        // unchanged.
        add("users", new JSONObject().fluentPut("userId", "7001").fluentPut("nickName", "新用户").fluentPut("realName", "").fluentPut("avatarUrl", ""));
        tap(find(row(layout, text), failed));
        waitFor(() -> sent(me).size() == 1 && !texts(row(layout, text)).contains("!"));
        assertEquals(text, sent(me).get(0).getString("data"));
    }

    // J44: a web page's "consult" opens the chat and sends the product card.
    @Test
    public void webConsultSendsProductCard() {
        String me = returning("13800000007");
        ShopDetailsActivity.actionStart(Robolectric.buildActivity(Activity.class).setup().get(), "spu1", "dis1", "sku1", "m1");
        ShopDetailsActivity shop = follow(ShopDetailsActivity.class);
        AndroidInterface bridge = (AndroidInterface) shadowOf((WebView) find(decor(shop), WebView.class::isInstance)).getJavascriptInterface("android");
        // A "consult" callback from the page opens the chat with conversationId "9001" and sends
        // the product_consulting card built from this data.
        bridge.webCallBack(new JSONObject().fluentPut("type", "consult").fluentPut("data", new JSONObject().fluentPut("conversationId", "9001")
                .fluentPut("merchantId", "m1").fluentPut("putaway", true).fluentPut("refType", 1).fluentPut("name", "上门护理")
                .fluentPut("title", "专业护士上门服务").fluentPut("salePrice", 99).fluentPut("evaluationSalePrice", 20)
                .fluentPut("productSpuId", "spu1").fluentPut("productSkuId", "sku1").fluentPut("distributorId", "dis1")).toJSONString());
        ChatActivity chat = follow(ChatActivity.class);
        waitFor(() -> sent(me).size() == 1 && texts(chat).contains("上门护理"));
        JSONObject product = JSON.parseObject(sent(me).get(0).getString("data"));
        assertEquals("product_consulting", product.getString("showType"));
        assertEquals("sku1", product.getString("productSkuId"));
        assertEquals("9001", sent(me).get(0).getString("to"));
    }

    // J45: each card the peer sends is drawn by its own row; a tap opens its page (showType routing); plain
    // text naming showType is a text row, and a picture without a text body is claimed by no card row.
    @Test
    public void incomingCardsDrawTheirRowsAndOpenTheirPages() {
        returning("13800000008");
        ChatActivity chat = chat("8001");
        RecyclerView list = (RecyclerView) find(decor(chat), RecyclerView.class::isInstance);
        // Each case is the incoming message, the text its row must show, and the activity a bubble
        // tap must start (null means no tap). For example, video_call duration 65 is drawn as
        // "视频通话 01:05" (1 min 5 s).
        Object[][] cases = {
                {card("doctors_recommend", "doctorName", "张华", "professionalTitleName", "副主任医师", "hospitalName", "中心医院",
                        "departmentName", "内分泌科", "doctorUserId", "8002", "departmentId", "dep2", "doctorId", "dr2"), "张华", OnLineInquiryWebActivity.class},
                {card("housekeeper_recommend", "realName", "赵管家", "userTagName", "健康管家", "userId", "9002"), "赵管家", ChatActivity.class},
                {card("product_consulting", "name", "血压计", "title", "电子血压计", "salePrice", 199, "evaluationSalePrice", 0,
                        "productSpuId", "spu3", "distributorId", "dis2", "productSkuId", "sku3", "merchantId", "m2", "refType", 1), "电子血压计", ShopDetailsActivity.class},
                {card("set_meal_consult", "refType", 6, "packageName", "高血压管理套餐", "price", 299, "packageId", "pk1"), "高血压管理套餐", ShopDetailsActivity.class},
                {card("finish_reception"), "问诊已结束", null},
                {card("start_reception"), "问诊已开始", null},
                {card("voice", "url", "http://x/v.amr", "duration", 7), "7\"", null},
                {card("video_call", "duration", 65), "视频通话 01:05", null},
                {card("voice_call"), "语音通话", null},
                {"showType是什么意思", "showType是什么意思", null},
                {"好的，谢谢", "好的，谢谢", null}};
        for (Object[] c : cases) {
            receive("8001", (String) c[0]);
            View row = row(list, (String) c[1]);
            assertTrue(c[1] + " not drawn", row != null);
            if (c[2] != null) {
                tap(row.findViewById(R.id.bubble));
                started((Class<?>) c[2]);
            }
        }
        receive("8001", card("show_registration", "doctorName", "李明", "departmentName", "心内科", "hospitalName", "第一人民医院", "registeredRecordId", "r1"));
        // The registration card's pay button opens RegistrationActivity with its
        // registeredRecordId.
        tap(row(list, "第一人民医院").findViewById(R.id.tv_pay));
        assertEquals("r1", started(RegistrationActivity.class).getStringExtra("registeredRecordId"));

        receive("8001", card("image", "imgUrl", SERVER.baseUrl() + "static/x.png", "imgWidth", 200, "imgHeight", 100));
        // Scrolls to the last row so that the image card is laid out; tapping its bubble must show
        // a dialog.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.bubble));
        assertTrue(latestDialog() != null && latestDialog().isShowing());

        // Every row delegate from the type manager must reject the SDK picture, so no card row
        // claims a message without a text body.
        for (EaseMessageAdapterDelegate<EMMessage, EaseChatRowViewHolder> delegate : EaseMessageTypeSetManager.getInstance().createDelegates()) {
            assertFalse(delegate.getClass().getSimpleName(), delegate.isForViewType(sdkPicture("8001"), 0));
        }
    }

    // J46: the extend menu's video item -> the call choice -> the call kit starts that call with the peer.
    @Test
    public void videoItemStartsTheChosenCall() {
        String me = returning("13800000009");
        String butler = butlerOf(me);
        ChatActivity chat = chat(butler);
        String[] choices = {"视频通话", "语音通话"};
        EaseCallType[] types = {EaseCallType.SINGLE_VIDEO_CALL, EaseCallType.SINGLE_VOICE_CALL};
        // For each choice: tap the video item, pick the option in the dialog, and check the call
        // type, the peer, and that the dialog is dismissed.
        for (int i = 0; i < 2; i++) {
            tap(chat.findViewById(R.id.extend_item_video_call));
            tap(row(latestDialog().getWindow().getDecorView(), choices[i]));
            assertEquals(types[i], EaseCallKit.getInstance().getLastCallType());
            assertEquals(butler, EaseCallKit.getInstance().getLastCallUser());
            assertFalse(latestDialog().isShowing());
        }
    }

    // J47: a message while the app is in the background -> a notification with its text (a card's label, the
    // general label for a body that is not text) that opens the message center.
    @Test
    public void backgroundMessageNotifiesAndOpensMessageCenter() throws Exception {
        returning("13800000000");
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notices = app.getSystemService(NotificationManager.class);
        // While the app is in the foreground, a message posts no notification.
        receive("9001", "在前台不提醒");
        assertTrue(shadowOf(notices).getAllNotifications().isEmpty());

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // Marking the app's own process as IMPORTANCE_CACHED makes it look as if it is in the
        // background.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        receive("9001", "明天上午十点上门");
        Notification notification = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("明天上午十点上门", shadowOf(notification).getContentText());
        // After each message the first notification is read: plain text shows its content, an
        // image card shows "[图片]", and a body that is not text shows "[消息]".
        receive("9001", card("image", "imgUrl", "http://x/p.png"));
        notification = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("[图片]", shadowOf(notification).getContentText());
        EMClient.getInstance().chatManager().receiveMessages(sdkPicture("9001"));
        notification = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("[消息]", shadowOf(notification).getContentText());

        // Firing the notification's content intent must start the message center.
        notification.contentIntent.send();
        started(MsgActivity.class);
    }
}
