/*
 * Sends a parent area id to the server and hands the raw response string, or an error message, to
 * the listener given at construction. getAreas builds the JSON body and registers the call through
 * addDisposable; disposable() drops the registered calls, after which their callbacks no longer
 * arrive.
 */
package com.drarelio.doctor.utils;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GetAreasUtils extends BasePresenter {

    private final GetAreasListener mListener;

    public GetAreasUtils(GetAreasListener mListener) {
        this.mListener = mListener;
    }

    public void getAreas(String parentId) {
        // The body is a single-field JSON object, e.g. parentId "12" is posted as
        // {"parentId":"12"}.
        JSONObject json = new JSONObject();
        json.put("parentId", parentId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        addDisposable(mApiServer.getAreas(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                if (mListener != null) {
                    mListener.onSuccess(data);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (mListener != null) {
                    mListener.onError(errorMsg);
                }
            }
        });
    }

    public void disposable() {
        removeDisposable();
    }

    public interface GetAreasListener {
        void onSuccess(String result);

        void onError(String errorMsg);
    }

}
