// Stand-in for the KLog library: debug and error logging through android.util.Log.
package com.socks.library;

import android.util.Log;

public final class KLog {

    private static final String TAG = "KLog";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
