// Stand-in for the AgentWeb library: the web cache folders and clearing the WebView disk cache.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

import java.io.File;

public class AgentWebConfig {

    private static final String CACHE_DIR = "agentweb-cache";

    public static String getCachePath(Context context) {
        return new File(context.getCacheDir(), CACHE_DIR).getAbsolutePath();
    }

    public static String getExternalCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        return dir == null ? "" : new File(dir, CACHE_DIR).getAbsolutePath();
    }

    /** The WebView disk cache is shared by all WebViews of the app, so any one of them clears it. */
    public static void clearDiskCache(Context context) {
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
    }
}
