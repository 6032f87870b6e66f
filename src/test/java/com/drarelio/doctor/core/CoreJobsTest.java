/*
 * Runs the start and account jobs through the real activities under Robolectric against the shared
 * SERVER backend. The jobs are token refresh and routing on start, the consent dialog, SMS and
 * WeChat login, phone binding, the update check and download, logout, an expired session, the tab
 * bar and BaseObserver's handling of answers. Static helpers find dialogs by view id and find
 * views or list rows by exact text. Others tap and then run the main looper, pass the captcha step
 * and deliver WeChat's answer to WXEntryActivity. Most flows first meet a one-shot fault from
 * Faults, then succeed on the next try.
 */
package com.drarelio.doctor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.AppTest;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.MainActivity;
import com.drarelio.doctor.major.binding.BindingPhoneActivity;
import com.drarelio.doctor.major.health.live.LiveFragment;
import com.drarelio.doctor.major.login.LoginActivity;
import com.drarelio.doctor.major.setting.SettingActivity;
import com.drarelio.doctor.major.splash.SplashActivity;
import com.drarelio.doctor.major.web.BaseWebViewActivity;
import com.drarelio.doctor.utils.SPKey;
import com.drarelio.doctor.wxapi.WXEntryActivity;
import com.google.gson.JsonParseException;
import com.hyphenate.chat.EMClient;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import backend.Faults;

/**
 * The start and account jobs J1-J8, run through the real screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest extends AppTest {

    /**
     * An IM login left over from an earlier test would still be current. Tests that need one log
     * in again through loggedIn, and the logout test checks that no user remains.
     */
    @Before
    public void before() {
        EMClient.getInstance().logout(false, null);
    }

    /**
     * The prefs file that holds the token, refresh token, user id, phone and audit flag.
     */
    static SPUtils user() {
        return SPUtils.init(SPKey.USER_INFO_SP_NAME);
    }

    /** The last shown dialog that holds the view id. */
    static Dialog dialogWith(int id) {
        // A dialog can appear only after a request returns on another thread, so this first waits
        // for any dialog. The search runs newest first and skips dismissed dialogs, so a newer
        // match wins over an older one that is still showing.
        waitFor(() -> !ShadowDialog.getShownDialogs().isEmpty());
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog with that view");
    }

    /** The visible view under root that shows exactly this text. */
    static View withText(View root, String text) {
        // Searches depth first, parent before children, and the first match wins. The whole text
        // must match, so a view showing a longer text is not found. Returns null when nothing
        // matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** A tap, then the main loop runs (ButterKnife takes one tap per loop turn). */
    static void tap(View view) {
        // performClick runs the listener at once. Idling then lets posted work run, including
        // ButterKnife turning taps back on, so the next tap is not swallowed.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list that shows the text, with all rows laid out. */
    static View row(RecyclerView list, String text) {
        // A RecyclerView has no child rows until it is measured and laid out. The width is fixed
        // at 1080 pixels and the height left unspecified, so the list takes the height of all its
        // rows and binds each one as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the top-level row, not the matching text view, so a tap reaches the row's
            // own click handling.
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Kept so that closeLogin can drive the screen through pause, stop and destroy.
     */
    private ActivityController<LoginActivity> loginScreen;

    /**
     * The login screen, destroyed after the test: a login screen left running would take the
     * next test's WeChat answer from the bus.
     */
    LoginActivity login() {
        // A test that opens the login screen twice, as the binding test does, has the first screen
        // destroyed here before the second is built.
        closeLogin();
        loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        return loginScreen.get();
    }

    @After
    public void closeLogin() {
        // Null when the test opened no login screen. JUnit runs this before AppTest.closeScreens,
        // which then skips this screen because it is already destroyed.
        if (loginScreen != null) {
            loginScreen.pause().stop().destroy();
        }
    }

    /** The login screen of a user who agreed to the terms before. */
    LoginActivity agreedLogin() {
        // True is what agreeing in the consent dialog stores, so the screen starts without that
        // dialog.
        SPUtils.init(SPKey.IS_FIRST_SP_NAME).putBoolean(SPKey.IS_FIRST, true);
        return login();
    }

    /** Types the phone, solves the captcha the backend drew and waits for the SMS code to be sent. */
    static void requestSms(Activity screen, View codeButton, String phone) {
        // The caller must already have typed the phone and, on screens that have one, ticked the
        // agreement box. The captcha is drawn off the main thread, so its text is read from SERVER
        // only once it exists for this phone. The button text turning into the resend countdown
        // shows that the SMS request succeeded.
        tap(codeButton);
        Dialog captcha = dialogWith(R.id.tv_next);
        waitFor(() -> SERVER.lastCaptcha(phone) != null);
        ((EditText) captcha.findViewById(R.id.ed_code)).setText(SERVER.lastCaptcha(phone));
        tap(captcha.findViewById(R.id.tv_next));
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_code)).getText().toString().startsWith("重新获取("));
    }

    /** WeChat's answer to SendAuth, sent to the app's WXEntryActivity the way WeChat sends it. */
    static WXEntryActivity wechatAnswers(int errCode, String code) {
        // The answer is serialized into a Bundle and sent through the SDK's MMessageActV2 from a
        // context that reports WeChat's package name. It therefore reaches the app's entry
        // activity in the form of a real reply. follow launches WXEntryActivity with that intent.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Context app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=test";
        args.bundle = bundle;
        args.launchMode = 0;
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        return follow(WXEntryActivity.class);
    }

    // J1: Splash refreshes the token and routes by stored token and phone.
    @Test
    public void startRefreshesTokenAndOpensMain() {
        // Both stored tokens must differ once Main opens, which shows that splash stored a
        // refreshed pair before routing.
        loggedIn("13900000010");
        String token = user().getString(SPKey.TOKEN_NAME_KEY_NAME);
        String refresh = user().getString(SPKey.TOKEN_NAME_REFRESH_TOKEN);
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(MainActivity.class);
        assertNotEquals(token, user().getString(SPKey.TOKEN_NAME_KEY_NAME));
        assertNotEquals(refresh, user().getString(SPKey.TOKEN_NAME_REFRESH_TOKEN));
    }

    // J2: fresh install: consent dialog; its links open the web pages; agreeing sets up the form.
    @Test
    public void consentAgreeShowsLoginForm() {
        LoginActivity login = login();
        Dialog consent = dialogWith(R.id.tv_consent);
        TextView content = consent.findViewById(R.id.tv_content);
        // The spans are read in text order: the first opens the privacy page and the second the
        // user agreement. Each link click queues one start request, and nextStarted takes them off
        // in turn.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals(WebUrl.USER_PRIVACY, nextStarted().getStringExtra("url"));
        links[1].onClick(content);
        Intent agreement = nextStarted();
        assertEquals(BaseWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(WebUrl.USER_AGREEMENT, agreement.getStringExtra("url"));

        // Agreeing closes the dialog and stores the flag. With a phone typed, the code button
        // becomes usable.
        tap(consent.findViewById(R.id.tv_consent));
        assertFalse(consent.isShowing());
        assertTrue(SPUtils.init(SPKey.IS_FIRST_SP_NAME).getBoolean(SPKey.IS_FIRST));
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13900000011");
        assertTrue(login.findViewById(R.id.btn_code).isEnabled());
    }

    @Test
    public void consentDisagreeClosesTheScreen() {
        LoginActivity login = login();
        // Disagreeing finishes the login screen and leaves the flag at its default, false.
        tap(dialogWith(R.id.tv_no_consent).findViewById(R.id.tv_no_consent));
        assertTrue(login.isFinishing());
        assertFalse(SPUtils.init(SPKey.IS_FIRST_SP_NAME).getBoolean(SPKey.IS_FIRST));
    }

    // J3: SMS code login; the agreement tick and a wrong code are checked on the way.
    @Test
    public void smsLoginStoresTheUserAndOpensMain() {
        String phone = "13900000012";
        LoginActivity login = agreedLogin();
        EditText field = login.findViewById(R.id.ed_phone);
        View button = login.findViewById(R.id.btn_code);
        field.setText(phone);
        // Without the tick, this tap only shows the toast asking to tick the agreement.
        tap(button);
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        requestSms(login, button, phone);
        // Once the SMS is sent, the same button becomes the login button. The phone is shown
        // masked, keeping its first three and last four digits.
        assertEquals("登录", ((TextView) button).getText().toString());
        assertTrue(texts(login).contains("+86 139****0012"));

        // The phone field now takes the code. The wrong code can never equal the real one: a real
        // code of 000000 gives 111111, and any other gives 000000.
        field.setText("000000".equals(SERVER.lastSmsCode(phone)) ? "111111" : "000000");
        tap(button);
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A failed token request or a user info answer without data is said, and the form stays.
        field.setText(SERVER.lastSmsCode(phone));
        // Each fault lasts for one call of its path. Here the token call answers HTTP 500, the
        // next tap gets a token but a user info reply without data, and the third tap goes
        // through. String.valueOf copes with a null toast text.
        Faults.breakNext(SERVER, "/oauth/token");
        tap(button);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("HTTP 500"));
        Faults.answerNext(SERVER, "/client/user/info/*", null);
        tap(button);
        waitFor(() -> "获取用户信息失败".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failure may close the form.
        assertFalse(login.isFinishing());
        tap(button);
        follow(MainActivity.class);
        assertEquals(phone, user().getString(SPKey.USER_PHONE));
        assertFalse(user().getString(SPKey.TOKEN_NAME_KEY_NAME).isEmpty());
        assertFalse(user().getString(SPKey.TOKEN_NAME_REFRESH_TOKEN).isEmpty());
        // The IM client is logged in under the stored user id.
        assertEquals(user().getString(SPKey.USER_ID_NAME_KEY_NAME), EMClient.getInstance().getCurrentUser());
        assertTrue(login.isFinishing());
    }

    // J4: WeChat login: the tick, no WeChat installed, a cancelled and a granted answer.
    @Test
    public void wechatLoginOfNewAccountAsksToBindPhone() {
        LoginActivity login = agreedLogin();
        // The checks run in order: the agreement tick first, then whether WeChat is installed,
        // which it is not on the test device.
        tap(login.findViewById(R.id.img_wx_login));
        assertEquals("请勾选《我已阅读并同意用户协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login.findViewById(R.id.img_wx_login));
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // Answers are delivered straight to the app whatever the install check said. A cancelled
        // answer closes the entry screen with a toast, and a granted answer whose token call fails
        // leaves login open.
        assertTrue(wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        Faults.breakNext(SERVER, "/oauth/token");
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wxcode13");
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("HTTP 500"));
        assertFalse(login.isFinishing());
        // The retry with the same code succeeds. SERVER gives the account the open id wx_ plus the
        // code, here wx_wxcode13, and a new account without a phone is sent to binding.
        assertTrue(wechatAnswers(BaseResp.ErrCode.ERR_OK, "wxcode13").isFinishing());
        BindingPhoneActivity binding = follow(BindingPhoneActivity.class);
        assertEquals("wx_wxcode13", binding.getIntent().getStringExtra("openId"));
        assertTrue(login.isFinishing());
    }

    // J5: binding a phone after a WeChat login; a wrong code first. The refresh token of the
    // bound login is stored for the next start.
    @Test
    public void bindPhoneStoresTokensAndOpensMain() {
        String phone = "13900000014";
        LoginActivity login = agreedLogin();
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wxcode14");
        BindingPhoneActivity binding = follow(BindingPhoneActivity.class);
        // The WeChat login stores a refresh token, and binding must replace it, which is checked
        // once Main opens.
        String wechatRefresh = user().getString(SPKey.TOKEN_NAME_REFRESH_TOKEN);
        assertTrue(texts(binding).contains("绑定手机"));
        // The bind button starts disabled.
        assertFalse(binding.findViewById(R.id.btn_binding).isEnabled());
        ((EditText) binding.findViewById(R.id.ed_phone)).setText(phone);
        requestSms(binding, binding.findViewById(R.id.tv_code), phone);
        EditText code = binding.findViewById(R.id.ed_code);
        // The wrong code is chosen as in the SMS login: 111111 when the real code is 000000,
        // otherwise 000000.
        code.setText("000000".equals(SERVER.lastSmsCode(phone)) ? "111111" : "000000");
        tap(binding.findViewById(R.id.btn_binding));
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(SERVER.lastSmsCode(phone));
        // The one-shot user info reply without data must leave the binding screen open; the tap
        // after it succeeds.
        Faults.answerNext(SERVER, "/client/user/info/*", null);
        tap(binding.findViewById(R.id.btn_binding));
        waitFor(() -> "获取用户信息失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(binding.isFinishing());
        tap(binding.findViewById(R.id.btn_binding));
        follow(MainActivity.class);
        assertEquals(phone, user().getString(SPKey.USER_PHONE));
        assertNotEquals(wechatRefresh, user().getString(SPKey.TOKEN_NAME_REFRESH_TOKEN));
        String token = user().getString(SPKey.TOKEN_NAME_KEY_NAME);

        // A new start must refresh the token that binding stored.
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(MainActivity.class);
        assertNotEquals(token, user().getString(SPKey.TOKEN_NAME_KEY_NAME));

        // The account has its phone now: WeChat login goes straight to Main.
        agreedLogin();
        // The same code gives the same open id. That account now has a phone, so login skips
        // binding and opens Main.
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wxcode14");
        follow(MainActivity.class);
    }

    // J6: Settings says when the app is current; a newer version on the server: Main stores the
    // audit flag, offers the version, downloads it with progress and hands it to the installer.
    @Test
    public void updateCheckOffersNewVersionAndDownloads() {
        loggedIn("13900000015");
        // The seed object is changed in place, so SERVER serves the new values at once. The
        // finally block restores the version and sets alert back to true.
        JSONObject upgrade = SERVER.seed().getJSONObject("appUpgrade").getJSONObject("Android");
        String version = upgrade.getString("appVersion");
        try {
            // A server version equal to the app's own version gives the already-current toast.
            upgrade.put("appVersion", Utils.getVersionName());
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
            tap(row(setting.findViewById(R.id.rc_list), "检查更新"));
            waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

            // 9.9 counts as newer here. With alert false, Main stores the audit flag as false, and
            // the default of true in the read below makes a missing value fail the check.
            upgrade.put("appVersion", "9.9");
            upgrade.put("alert", false);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Dialog update = dialogWith(R.id.mBTNowUpdate);
            assertFalse(user().getBoolean(SPKey.APP_IS_AUDIT_SETTING, true));
            assertTrue(texts(update.getWindow().getDecorView()).contains("修复已知问题"));
            tap(update.findViewById(R.id.mBTNowUpdate));
            DownloadManager dm = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
            ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(0));
            assertEquals(upgrade.getString("updateUrl"), request.getUri().toString());
            // Progress is driven through the shadow request, and each notifyChange on the
            // downloads URI makes the app read it again. 500 of 1000 bytes shows 50%, all 1000
            // closes the dialog, and a successful status then starts the installer.
            request.setTotalSize(1000);
            request.setBytesSoFar(500);
            RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
            waitFor(() -> "50%".equals(((TextView) update.findViewById(R.id.tv_progress)).getText().toString()));
            request.setBytesSoFar(1000);
            RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
            waitFor(() -> !update.isShowing());
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
            // The condition holds at once, so this only idles the main looper once more to let the
            // install start run.
            waitFor(() -> true);
            Intent install = nextStarted();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The package is handed over through the app's FileProvider with read permission
            // granted.
            assertEquals(main.getPackageName() + ".fileprovider", install.getData().getAuthority());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        } finally {
            upgrade.put("appVersion", version);
            upgrade.put("alert", true);
        }
    }

    // J7: logout from Settings, after first cancelling the confirmation.
    @Test
    public void logoutLeavesOnlyLogin() {
        loggedIn("13900000016");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(row(setting.findViewById(R.id.rc_list), "退出登录"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("确定退出当前登录账号吗?"));
        // The first confirmation is cancelled, and the settings screen and the token must both
        // survive it.
        withText(dialog, "取消").performClick();
        assertFalse(setting.isFinishing());
        assertFalse(user().getString(SPKey.TOKEN_NAME_KEY_NAME).isEmpty());

        tap(row(setting.findViewById(R.id.rc_list), "退出登录"));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Exactly these two flags, so Login starts a new task with every earlier screen cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(main.isFinishing() && setting.isFinishing());
        assertTrue(user().getString(SPKey.TOKEN_NAME_KEY_NAME).isEmpty());
        // Logout keeps the consent flag and also logs the IM client out.
        assertTrue(SPUtils.init(SPKey.IS_FIRST_SP_NAME).getBoolean(SPKey.IS_FIRST));
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    // J7: a request answered HTTP 401 (the session expired on the server) logs the user out.
    @Test
    public void expiredSessionLogsOut() {
        loggedIn("13900000017");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After expireTokens, SERVER answers the old token with HTTP 401. The tap goes to the tab
        // item, the parent of its label, and leads to a request whose 401 closes Main, clears the
        // token and starts Login.
        SERVER.expireTokens();
        tap((View) withText(main.findViewById(R.id.navigationBar), "我的").getParent());
        waitFor(() -> main.isFinishing());
        assertEquals("登录失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(user().getString(SPKey.TOKEN_NAME_KEY_NAME).isEmpty());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // J8: five tabs with the live tab third; Back goes to the home screen.
    @Test
    public void mainShowsFiveTabsAndBackGoesHome() {
        loggedIn("13900000018");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 1 of the navigation bar holds the tab items, in label order.
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1);
        assertEquals("[首页, 分类, 时时生活, 发现, 我的]", texts(bar).toString());
        // Index 2, the third tab, must show the live fragment.
        tap(bar.getChildAt(2));
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LiveFragment && f.isVisible()));

        // Back starts the home screen instead of finishing Main.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void mainShowsFourTabsWhenTheAuditFlagIsOff() {
        loggedIn("13900000019");
        // With the audit flag false, the live tab is left out.
        user().putBoolean(SPKey.APP_IS_AUDIT_SETTING, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1);
        assertEquals("[首页, 分类, 发现, 我的]", texts(bar).toString());
    }

    // Rule: Splash routes by the stored token and phone, also when no refresh token is stored
    // (the refresh request then fails before it is sent).
    @Test
    public void startRoutesByStoredTokenAndPhone() {
        loggedIn("13900000020");
        // Even without a refresh token, the stored token and phone still lead to Main. Clearing
        // the phone afterwards sends the next start to Login.
        user().putString(SPKey.TOKEN_NAME_REFRESH_TOKEN, null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(MainActivity.class);
        user().putString(SPKey.USER_PHONE, null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // peek waits without taking the intent off the queue. Only the start request is checked,
        // so no login screen is built.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // Rule: BaseObserver passes code 0 on, cuts a refusal's msg at "[", names network errors.
    @Test
    public void observerRoutesAnswersAndErrors() {
        List<String> seen = new ArrayList<>();
        // Records each callback in the order of the calls.
        BaseObserver<Object> observer = new BaseObserver<Object>() {
            @Override
            public void onSuccess(String strings) {
                seen.add("ok " + JSON.parseObject(strings).getString("data"));
            }

            @Override
            public void onError(String desc) {
                seen.add(desc);
            }
        };
        // One entry per call: code 0 passes the whole answer to onSuccess, whose data is x. The
        // refusal's msg is cut at the bracket, dropping [mobile], and each exception type maps to
        // its own message.
        observer.onNext(new JSONObject().fluentPut("code", 0).fluentPut("data", "x"));
        observer.onNext(new JSONObject().fluentPut("code", 1).fluentPut("msg", "手机号格式不正确[mobile]"));
        observer.onError(new ConnectException());
        observer.onError(new SocketTimeoutException());
        observer.onError(new JsonParseException("bad"));
        assertEquals("[ok x, 手机号格式不正确, 连接错误, 连接超时, 数据解析失败]", seen.toString());
    }
}
