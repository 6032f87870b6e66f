/*
 * Turns RxJava results into two callbacks: onSuccess with the raw JSON text, or onError with a
 * readable message. When a view was given, its loading popup is hidden first. onNext serializes
 * each item back to JSON with Gson and reads its code field. onError(Throwable) maps exception
 * types to fixed messages through onException, and an HTTP 401 logs the user out instead of
 * calling onError.
 */
package com.drarelio.doctor.base;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.drarelio.base.utils.ToastUtils;
import com.socks.library.KLog;

import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver {


    public static final int NETWORK_ERROR = 0x186a0;

    /**
     * 请求返回成功但业务失败的错误码
     */
    public final static int NOT_TRUE_OVER = 1004;

    /**
     * 当前是否登录失效或者没有登录
     */
    public static final int TOKEN_FAILURE = 401;

    /**
     * 连接超时
     */
    public static final int CONNECT_TIMEOUT = 1005;
    /**
     * 连接错误
     */
    public static final int CONNECT_ERROR = 1006;
    /**
     * 网络超时
     */
    public static final int BAD_NETWORK = 1007;
    /**
     * 数据转换异常
     */
    public static final int PARSE_ERROR = 1008;
    private boolean mTag = false;
    /**
     * Null when the no-argument constructor is used; then no loading popup is hidden.
     */
    protected BaseView mView;

    public BaseObserver(BaseView view) {
        mView = view;
    }

    public BaseObserver() {

    }

    @Override
    protected void onStart() {
    }

    /**
     * 在此方法统一处理数据
     */
    @Override
    public void onNext(Object object) {
        // Any item type works as long as its JSON has a top-level int code. A missing code throws
        // JSONException and ends in the parse-failure message.
        String json = new Gson().toJson(object);
        String message;
        if (mView != null) {
            mView.hideLoading();
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                onSuccess(json);
            } else {
                // The check looks for the text msg anywhere in the JSON. If the key itself is
                // absent, getString throws and the parse-failure message is reported. With no such
                // text at all, neither callback runs.
                if (json.contains("msg")) {
                    message = jsonObject.getString("msg");
                    if (message.contains("[")) {
                        // Cuts at the first bracket, so "Bad request[field]" becomes "Bad
                        // request".
                        message = message.substring(0,
                                message.indexOf("["));
                    }
                    onError(message);
                }
            }
        } catch (JSONException e) {
            onError("数据解析失败");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            mView.hideLoading();
        }
        KLog.d("NetError：" + e);

        // HTTP statuses go through onException: 401 logs out, any other status reports its message.
        if (e instanceof HttpException) {
            // For example, status 500 reaches the default branch and passes the exception message
            // to onError.
            onException(((HttpException) e).code(), e.getMessage());
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(CONNECT_ERROR, "");
        } else if (e instanceof InterruptedIOException) {
            onException(CONNECT_TIMEOUT, "");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(PARSE_ERROR, "");
            e.printStackTrace();
        } else {
            // Any other throwable reports its toString.
            if (e != null)
                onError(e.toString());
            else {
                onError("未知错误");
            }
        }
    }

    private void onException(int code, String msg) {
        switch (code) {
            case CONNECT_ERROR:
                onError("连接错误");
                break;

            case CONNECT_TIMEOUT:
                onError("连接超时");
                break;
            case BAD_NETWORK:
                onError("网络超时");
                break;
            case PARSE_ERROR:
                onError("数据解析失败");
                break;
            case NOT_TRUE_OVER:
                onError(msg);
                break;
            // No onError call here: the user sees a toast and is sent to the login screen.
            case TOKEN_FAILURE:
                ToastUtils.showToast("登录失效,请重新登录");
                Constants.LoginOut();
                break;
            default:
                onError(msg);
                break;
        }
    }

    /**
     * 请求结束
     */
    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(@NonNull String json);

    public abstract void onError(@NonNull String desc);

}
