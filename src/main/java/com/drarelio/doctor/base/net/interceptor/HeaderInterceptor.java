/*
 * OkHttp interceptor that reads the login token from the user-info preferences on each request
 * and, when it is non-empty, adds a Bearer Authorization header.
 */
package com.drarelio.doctor.base.net.interceptor;

import android.text.TextUtils;

import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctor.utils.SPKey;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored login token with every request.
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME);
        if (!TextUtils.isEmpty(token)) {
            // header() replaces any Authorization header already present instead of adding a
            // second; with no token the request goes out unchanged.
            builder.header("Authorization", "Bearer " + token);
        }
        return chain.proceed(builder.build());
    }
}
