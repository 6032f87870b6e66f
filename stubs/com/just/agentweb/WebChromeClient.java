// Stand-in for the AgentWeb library: the chrome client; a page asking for the location goes through the PermissionInterceptor.
package com.just.agentweb;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.webkit.GeolocationPermissions;

import androidx.core.content.ContextCompat;

public class WebChromeClient extends android.webkit.WebChromeClient {

    Activity activity;
    PermissionInterceptor interceptor;

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (interceptor != null && interceptor.intercept(origin, permissions, "Location")) {
            return;
        }
        // Default handling: the page gets the location when the app holds the permission.
        callback.invoke(origin, ContextCompat.checkSelfPermission(activity, permissions[1])
                == PackageManager.PERMISSION_GRANTED, false);
    }
}
