package com.drarelio.doctor.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctor.AppTest;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.pay.PayActivity;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;
import com.drarelio.doctor.utils.SPKey;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import backend.Faults;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** What the order tests share: a family member, the page's bridge calls, and taps on list rows. */
abstract class OrderFlow extends AppTest {

    private static final List<ActivityController<PayActivity>> PAY_SCREENS = new ArrayList<>();

    /**
     * Waits for the app to start the pay screen and opens it. Robolectric keeps screens alive
     * between tests: the pay screens are closed after each test, so that no earlier one takes
     * WeChat's answer.
     */
    static PayActivity pay() {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStarted()) != null);
        assertEquals(PayActivity.class.getName(), intent[0].getComponent().getClassName());
        return open(intent[0]);
    }

    static PayActivity open(Intent intent) {
        ActivityController<PayActivity> screen = Robolectric.buildActivity(PayActivity.class, intent).setup();
        PAY_SCREENS.add(screen);
        return screen.get();
    }

    @After
    public void closePayScreens() {
        for (ActivityController<PayActivity> screen : PAY_SCREENS) {
            screen.pause().stop().destroy();
        }
        PAY_SCREENS.clear();
    }

    /** The logged-in user's token, as the app stored it. */
    static String token() {
        return SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME);
    }

    /** A family member added for the logged-in user, as the family screen would; returns its id. */
    static String patient(String name) {
        return call("/client/patientManage/createPatient", token(), new JSONObject().fluentPut("patientName", name)
                .fluentPut("mobile", "13800000000")).getJSONObject("data").getString("patientId");
    }

    /** A screen to start others from (the caller's own screen is not under test). */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The web screen's page calls its "android" object's webCallBack with {type, data}. */
    static void page(Activity web, String type, JSONObject data) {
        WebView view = first(web.getWindow().getDecorView(), WebView.class);
        AndroidInterface bridge = (AndroidInterface) shadowOf(view).getJavascriptInterface("android");
        bridge.webCallBack(new JSONObject().fluentPut("type", type).fluentPut("data", data).toJSONString());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses the view showing the text (a dialog button). */
    static void press(Dialog dialog, String text) {
        withText(dialog.getWindow().getDecorView(), text).performClick();
        waitFor(() -> true);
    }

    static View withText(View view, String text) {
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

    /** Taps the list row showing the text in the dialog, then waits until its list changes or it closes. */
    static void tap(Dialog dialog, String text) {
        View root = dialog.getWindow().getDecorView();
        waitFor(() -> row(root, text) != null);
        RecyclerView list = (RecyclerView) row(root, text).getParent();
        List<String> before = texts(list);
        row(root, text).performClick();
        waitFor(() -> !dialog.isShowing() || !texts(list).equals(before));
    }

    /** The row of a list under the view that shows the text, or null. */
    static View row(View view, String text) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            View found = view instanceof RecyclerView ? (texts(child).contains(text) ? child : null) : row(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the screen's add-photo cell and answers as the gallery would, with that many pictures. */
    static void pickPhoto(Activity screen, int count) throws IOException {
        RecyclerView list = screen.findViewById(R.id.rc_list);
        waitFor(() -> list.getChildCount() > 0);
        // The picker opens again only 800 ms after its last opening.
        long open = System.currentTimeMillis() + 800;
        waitFor(() -> System.currentTimeMillis() > open);
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ll_layout_add).performClick();
        assertEquals(PictureSelectorActivity.class.getName(), nextStarted().getComponent().getClassName());
        PictureSelectionConfig.listener.onResult(photos(count));
    }

    /** The app's next request leaves two seconds late, so the requests sent after it are answered first. */
    static void delayNextRequest() {
        RxJavaPlugins.setIoSchedulerHandler(io -> {
            RxJavaPlugins.setIoSchedulerHandler(null);
            return Schedulers.from(task -> new Thread(() -> {
                LockSupport.parkNanos(2_000_000_000L);
                task.run();
            }).start());
        });
    }

    /** Lets the screen's clock run until its loading popup has closed. */
    static void loaded(Dialog loading) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !loading.isShowing();
        });
    }

    /** The ids of the user's stored uploads, sorted. */
    static List<String> uploads(String userId) {
        List<String> ids = new ArrayList<>();
        for (JSONObject row : SERVER.table("uploads")) {
            if (userId.equals(row.getString("userId"))) {
                ids.add(row.getString("fileUploadId"));
            }
        }
        Collections.sort(ids);
        return ids;
    }

    /** The ids of a comma list, sorted. */
    static List<String> ids(String commaList) {
        List<String> ids = new ArrayList<>(Arrays.asList(commaList.split(",")));
        Collections.sort(ids);
        return ids;
    }

    /** A failed upload is told; the next two photos are waited for, the first answered last. */
    static void failedUploadThenTwoPhotos(Activity screen) throws IOException {
        Faults.refuseNext(SERVER, "/common/file/uploadFileToML", "上传失败");
        pickPhoto(screen, 1);
        Dialog loading = latestDialog();
        waitFor(() -> "上传失败".equals(toast()));
        loaded(loading);
        delayNextRequest();
        pickPhoto(screen, 2);
        loaded(loading);
    }

    /** Lets replies still in flight reach the screen. */
    static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The newest stored row of the table that belongs to the user. */
    static JSONObject newest(String table, String userId) {
        List<JSONObject> rows = SERVER.table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (userId.equals(rows.get(i).getString("userId"))) {
                return rows.get(i);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
