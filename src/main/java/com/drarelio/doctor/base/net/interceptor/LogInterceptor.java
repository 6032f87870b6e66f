/*
 * OkHttp interceptor that times the rest of the chain and logs method, URL, status code and
 * elapsed milliseconds.
 */
package com.drarelio.doctor.base.net.interceptor;

import com.socks.library.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request line with its status and time.
 */
public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        // If proceed throws, the exception propagates and nothing is logged.
        Response response = chain.proceed(request);
        KLog.d(request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.currentTimeMillis() - start) + " ms)");
        return response;
    }
}
