/*
 * Gives the web tests their shared helpers. obj builds fastjson objects, caller gives a started
 * plain screen to launch from, and web, loaded and bridge reach a screen's WebView through its
 * Robolectric shadow. page delivers a callback the way a page would: off the main thread first,
 * then with the main looper idled.
 */
package com.drarelio.doctor.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.AppTest;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the web tests share: the page's WebView, the URL it loaded, and its "android" bridge called as the page calls it. */
abstract class WebFlow extends AppTest {

    /**
     * Arguments alternate key and value, so obj("a", 1, "b", 2) gives {"a":1,"b":2}; an odd count
     * throws ArrayIndexOutOfBoundsException on the last key.
     */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** A screen to start others from. */
    static Activity caller() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static WebView web(Activity screen) {
        return find(screen.getWindow().getDecorView());
    }

    /**
     * Depth-first through the view tree, returning the first WebView in child order, or null when
     * the screen holds none; WebScreensTest relies on that null for a screen given no URL.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String loaded(Activity screen) {
        return shadowOf(web(screen)).getLastLoadedUrl();
    }

    static AndroidInterface bridge(Activity screen) {
        return (AndroidInterface) shadowOf(web(screen)).getJavascriptInterface("android");
    }

    /** The page calls webCallBack({type, data}) on its own JavaBridge thread, as the WebView does. */
    static void page(Activity screen, String type, JSONObject data) {
        // The payload goes in as a JSON string nested in the envelope, not as an object, e.g.
        // {"type":"refund","data":"{\"orderId\":\"o1\"}"}.
        String json = obj("type", type, "data", data == null ? null : data.toJSONString()).toJSONString();
        Thread bridgeThread = new Thread(() -> bridge(screen).webCallBack(json), "JavaBridge");
        bridgeThread.start();
        try {
            // Joining makes sure the callback has returned before the looper is idled; otherwise
            // work it posts could arrive after the checks.
            bridgeThread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Runs what the callback posted to the main thread, such as starting a screen or showing a
        // toast, so the test can observe it at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
