/*
 * Fetches an RTC token for a channel name and user account from the server and hands the result to
 * a listener given at construction. getRtcToken builds a JSON request body and sends it through
 * the inherited mApiServer. The BaseObserver callbacks then forward either the token or the error
 * message to GetRtcTokenListener.
 */
package com.drarelio.doctor.utils;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RtcTokenUtils extends BasePresenter {

    /**
     * May be null. Each callback checks it first, so with no listener the outcome of the request
     * is dropped.
     */
    private final GetRtcTokenListener mListener;

    public RtcTokenUtils(GetRtcTokenListener listener) {
        mListener = listener;
    }

    public void getRtcToken(String channeName, String account) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("channelName", channeName);
        jsonObject.put("userAccount", account);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The body is sent as UTF-8 JSON carrying exactly two keys, channelName and userAccount,
        // taken from the arguments as given.
        RequestBody body = RequestBody.create(mediaType, jsonObject.toJSONString());

        addDisposable(mApiServer.getRtcToken(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String token) {
                if (mListener != null)
                    mListener.onSuccess(token);
            }

            @Override
            public void onError(String message) {
                if (mListener != null)
                    mListener.onError(message);
            }
        });
    }


    public interface GetRtcTokenListener {
        void onSuccess(String token);
        void onError(String message);
    }
}
