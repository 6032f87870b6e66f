package com.drarelio.doctor.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctor.AppTest;
import com.drarelio.doctor.major.MainActivity;
import com.drarelio.doctor.utils.SPKey;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the My-area tests share: the My tab, family members made through the backend, taps on rows, the gallery's answer. */
abstract class MyAreaTest extends AppTest {

    /** The gallery refuses a second opening within 800 ms, and the test clock starts again in each test. */
    @Before
    public void galleryOpens() throws Exception {
        Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        lastOpen.setLong(null, System.currentTimeMillis() - 1000);
    }

    static String token() {
        return SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME);
    }

    /** A family member the user added before (through the backend); returns the stored row. */
    static JSONObject patient(String name) {
        return call("/client/patientManage/createPatient", token(), new JSONObject().fluentPut("patientName", name)
                .fluentPut("birthday", "1960-05-01").fluentPut("sexTypeDictionaryId", "d102")
                .fluentPut("relationTypeDictionaryId", "d202").fluentPut("mobile", "13800000000")).getJSONObject("data");
    }

    /** The logged-in user opens the app (MainActivity, as the splash starts it) and taps the My tab. */
    static ActivityController<MainActivity> myTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get(), "我的");
        return main;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** The shown view with exactly this text, or null. */
    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for the text, then taps it: the list row holding it, else its nearest clickable view. */
    static void tap(View root, String text) {
        waitFor(() -> withText(root, text) != null);
        View v = withText(root, text);
        while (!(v.getParent() instanceof RecyclerView) && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        waitFor(() -> true);
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The list row showing the text. */
    static View row(Activity activity, String text) {
        waitFor(() -> withText(activity.getWindow().getDecorView(), text) != null);
        View v = withText(activity.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Asks the list for its next page, after the last load-more has closed. */
    static void loadMore(SmartRefreshLayout refresh) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.autoLoadMore();
        waitFor(() -> true);
    }

    /** Answers the gallery the screen opened, as the user picking these new pictures would. */
    static void pick(int count) throws IOException {
        waitFor(() -> PictureSelectionConfig.listener != null);
        PictureSelectionConfig.listener.onResult(photos(count));
        PictureSelectionConfig.listener = null;
        waitFor(() -> true);
    }

    /** Waits until the backend has stored the uploads and their answers have reached the screen. */
    static void uploaded(int count) throws InterruptedException {
        waitFor(() -> SERVER.table("uploads").size() >= count);
        Thread.sleep(300);
        waitFor(() -> true);
    }
}
