package com.drarelio.doctor.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarelio.doctor.AppTest;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.MainActivity;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;

import org.robolectric.Robolectric;

import java.time.Duration;

/** What the home-area tests share: the main screen of a logged-in user, its tabs, list rows, the seed tree. */
abstract class HomeFlow extends AppTest {

    /** MainActivity of a user who logged in before, on a tab. */
    static MainActivity main(String phone, int tab) {
        loggedIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1)).getChildAt(tab));
        return main;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tap, half a second after the last one. */
    static void tap(View view) {
        pass(600);
        view.performClick();
        waitFor(() -> true);
    }

    /** The row view at the adapter position. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View row(View root, int listId, int position) {
        return row((RecyclerView) root.findViewById(listId), position);
    }

    static int count(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The items a list holds (its empty view aside). */
    static int items(View root, int listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(listId)).getAdapter()).getData().size();
    }

    /** Lets time pass on the main looper (refresh animations, delayed posts). */
    static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Gives replies a second to come back (when nothing should change). */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The activity the app asked to start next, checked to be of the type. */
    static Intent started(Class<?> type) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStarted()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** The visible view under root that shows exactly this text. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** What the page reads from the screen's "android" bridge. */
    static JSONObject webData(Activity web) {
        WebView view = find(web.getWindow().getDecorView(), WebView.class);
        return JSON.parseObject(((AndroidInterface) shadowOf(view).getJavascriptInterface("android")).webData());
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = find(((ViewGroup) root).getChildAt(i), type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The seed's config node (typeCode "02" or "07") with this name; a test may change it and put it back. */
    static JSONObject node(String typeCode, String name) {
        return node(SERVER.seed().getJSONObject("config").getJSONArray(typeCode), name);
    }

    private static JSONObject node(JSONArray nodes, String name) {
        for (Object o : nodes == null ? new JSONArray() : nodes) {
            JSONObject n = (JSONObject) o;
            JSONObject found = name.equals(n.getString("name")) ? n : node(n.getJSONArray("children"), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
