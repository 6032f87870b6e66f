package com.drarelio.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base of the app: keeps the application context for the base utils, which take no
 * Context of their own.
 */
public class BaseUtilsApplication extends Application {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }
}
