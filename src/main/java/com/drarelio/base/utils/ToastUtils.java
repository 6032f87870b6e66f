package com.drarelio.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.drarelio.base.BaseUtilsApplication;

/**
 * Toasts through the application context. Calls from other threads (the JS bridge, SDK callbacks)
 * are handed to the main thread.
 */
public class ToastUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseUtilsApplication.getContext(), msg, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            sHandler.post(toast);
        }
    }
}
