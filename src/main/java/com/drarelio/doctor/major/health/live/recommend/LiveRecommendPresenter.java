/*
 * Fetches the four sections of the recommend screen from one endpoint, mApiServer.getHomeConfig,
 * and hands each parsed response back to the view. All four methods send the same kind of JSON
 * body and differ only in the code argument and in which view callback receives the result. So the
 * method called decides which section a response fills, not the payload. Each request goes through
 * addDisposable from BasePresenter, with a BaseObserver bound to the view.
 */
package com.drarelio.doctor.major.health.live.recommend;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.bean.HomeConfigBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiveRecommendPresenter extends BasePresenter<LiveRecommendContract.View> implements LiveRecommendContract.Presenter {
    public LiveRecommendPresenter(LiveRecommendContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getHomeConfig(String code) {
        // The body is {"code": code, "typeCode": "07"}, sent as UTF-8 JSON; typeCode is the same
        // fixed value in every request.
        JSONObject object = new JSONObject();
        object.put("code", code);
        object.put("typeCode", "07");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.getHomeConfig(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String json) {
                // fastjson maps the raw response text onto HomeConfigBean; the view callback then
                // checks the data itself for null or empty.
                HomeConfigBean bean = JSONObject.parseObject(json, HomeConfigBean.class);
                mBaseView.getHomeConfig(bean);
            }

            @Override
            public void onError(String error) {
                // On error only a toast is shown and the view callback is not called, so the
                // section keeps whatever it showed before.
                ToastUtils.showToast(error);
            }
        });
    }

    @Override
    public void getHomeConfigClassify(String code) {
        JSONObject object = new JSONObject();
        object.put("code", code);
        object.put("typeCode", "07");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        // Same request as getHomeConfig; only the receiving callback differs.
        addDisposable(mApiServer.getHomeConfig(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String json) {
                HomeConfigBean bean = JSONObject.parseObject(json, HomeConfigBean.class);
                mBaseView.getHomeConfigClassify(bean);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    @Override
    public void getHomeJigsaw(String code) {
        JSONObject object = new JSONObject();
        object.put("code", code);
        object.put("typeCode", "07");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        // Same request again; the result fills the three promo images and their ids.
        addDisposable(mApiServer.getHomeConfig(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String json) {
                HomeConfigBean bean = JSONObject.parseObject(json, HomeConfigBean.class);
                mBaseView.getHomeConfigJigsaw(bean);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    @Override
    public void getHomeDetails(String code) {
        JSONObject object = new JSONObject();
        object.put("code", code);
        object.put("typeCode", "07");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        // Same request again; the result replaces the product grid.
        addDisposable(mApiServer.getHomeConfig(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String json) {
                HomeConfigBean bean = JSONObject.parseObject(json, HomeConfigBean.class);
                mBaseView.getHomeDetails(bean);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

}
