package com.drarelio.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.utils.SPKey;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.entity.LocalMedia;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * What the tests share: one backend stand-in for the whole run (the app is pointed at it through
 * the base.url setting before MyApplication starts), and ways to wait for and read screens.
 */
public abstract class AppTest {
    protected static final BackendServer SERVER = startServer();

    private static BackendServer startServer() {
        try {
            BackendServer server = BackendServer.start(0);
            System.setProperty("base.url", server.baseUrl() + "/");
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private final List<Activity> mScreens = new ArrayList<>();

    @Before
    public void resetApp() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ScreenList(mScreens));
        // The first test of a run gets its application before SERVER set base.url: set it again.
        if (!Constants.sBaseUrl.equals(SERVER.baseUrl() + "/")) {
            System.setProperty("base.url", SERVER.baseUrl() + "/");
            RuntimeEnvironment.getApplication().onCreate();
        }
        // Robolectric's clock starts again in each test; the double-tap guards' last taps must too.
        java.lang.reflect.Field lastTap = Utils.class.getDeclaredField("sLastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, -10000L);
        java.lang.reflect.Field lastOpen = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        lastOpen.setLong(null, -10000L);
        // ButterKnife takes one tap per main-loop turn; a test that ended mid-turn must not block the next.
        java.lang.reflect.Field tapsOn = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        tapsOn.setAccessible(true);
        tapsOn.setBoolean(null, true);
        // Screens of earlier tests stay alive and keep observing the bus: give this test a new one.
        java.lang.reflect.Field bus = LiveDataBus.class.getDeclaredField("mBus");
        bus.setAccessible(true);
        ((java.util.Map<?, ?>) bus.get(LiveDataBus.get())).clear();
    }

    /** Screens a test leaves open would go on hearing the IM and the bus in later tests: close them. */
    @After
    public void closeScreens() {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (int i = mScreens.size() - 1; i >= 0; i--) {
            Activity screen = mScreens.get(i);
            if (!(screen instanceof androidx.lifecycle.LifecycleOwner)) {
                continue;
            }
            androidx.lifecycle.Lifecycle.State state = ((androidx.lifecycle.LifecycleOwner) screen).getLifecycle().getCurrentState();
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                instrumentation.callActivityOnPause(screen);
            }
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                instrumentation.callActivityOnStop(screen);
            }
            if (state != androidx.lifecycle.Lifecycle.State.DESTROYED) {
                instrumentation.callActivityOnDestroy(screen);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static class ScreenList implements android.app.Application.ActivityLifecycleCallbacks {
        private final List<Activity> mScreens;

        ScreenList(List<Activity> screens) {
            mScreens = screens;
        }

        @Override
        public void onActivityCreated(Activity activity, android.os.Bundle state) {
            mScreens.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mScreens.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) {
        }
    }

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Calls the backend as the app would: a JSON body (POST) or, with a null body, a GET. */
    protected static JSONObject call(String path, String token, JSONObject body) {
        Request.Builder request = new Request.Builder().url(SERVER.baseUrl() + path);
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        if (body != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString()));
        }
        try (okhttp3.Response response = HTTP.newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A user who has agreed to the terms and logged in by SMS code before: the backend knows the
     * phone, the app has its token, user id and phone stored and the IM client is logged in.
     * Returns the user id.
     */
    protected static String loggedIn(String phone) {
        call("/common/verification/code/getCode", null, new JSONObject().fluentPut("mobile", phone).fluentPut("codeSize", 4));
        call("/user/common/sendVerificationCode", null, new JSONObject().fluentPut("mobile", phone)
                .fluentPut("imgVerficationCode", SERVER.lastCaptcha(phone)));
        JSONObject data = call("/oauth/token?grant_type=user_login&loginType=authCode&mobile=" + phone
                + "&mobileCode=" + SERVER.lastSmsCode(phone), null, null).getJSONObject("data");
        String userId = data.getJSONObject("extras").getString("userId");
        SPUtils.init(SPKey.IS_FIRST_SP_NAME).putBoolean(SPKey.IS_FIRST, true);
        SPUtils user = SPUtils.init(SPKey.USER_INFO_SP_NAME);
        user.putString(SPKey.TOKEN_NAME_KEY_NAME, data.getString("value"));
        user.putString(SPKey.TOKEN_NAME_REFRESH_TOKEN, data.getJSONObject("refreshToken").getString("value"));
        user.putString(SPKey.USER_ID_NAME_KEY_NAME, userId);
        user.putString(SPKey.USER_PHONE, phone);
        Constants.sUserId = userId;
        String imPassword = call("/client/user/info/" + userId, data.getString("value"), new JSONObject())
                .getJSONObject("data").getString("imPassword");
        EMClient.getInstance().logout(false, null);
        EMClient.getInstance().login(userId, imPassword, new com.hyphenate.EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        return userId;
    }

    /** Runs the main looper until the condition holds (requests run on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app asked to start, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity, then launches it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStarted()) != null);
        if (!type.getName().equals(intent[0].getComponent().getClassName())) {
            throw new AssertionError("started " + intent[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** The visible texts under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** New picture files, as the gallery hands them to the app. */
    protected static ArrayList<LocalMedia> photos(int count) throws IOException {
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("photo", ".png");
            Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setAndroidQToPath(file.getPath());
            media.setMimeType("image/png");
            picked.add(media);
        }
        return picked;
    }
}
