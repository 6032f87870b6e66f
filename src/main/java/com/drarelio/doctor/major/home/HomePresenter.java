/*
 * Drives the home screen's network requests: each public method builds a small JSON map, posts it
 * through mApiServer and hands the call plus a BaseObserver to addDisposable, so replies come back
 * as strings in onSuccess or onError. Successful replies are parsed with fastjson into
 * UserButlerBean or HomeConfigBean and passed to the matching HomeContract.View callback.
 * getHomeConfig, getHomeRecommend and getHomeAdvertising all hit the same getHomeConfig endpoint
 * with typeCode "02" and differ only in the code sent and the view method called. The reply for
 * code "001" is also written to shared preferences and announced on the "home_key" LiveDataBus
 * channel.
 */
package com.drarelio.doctor.major.home;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.bean.UserButlerBean;
import com.drarelio.doctor.utils.SPKey;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View mBaseView) {
        super(mBaseView);
    }

    /**
     * Sends the configured system ID with the current user ID; the parsed UserButlerBean goes to
     * the view's getUserButler, and onError takes no action here.
     */
    @Override
    public void setUserButler() {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("systemId", Config.SYSTEM_ID);
        jsonObject.put("userId", Constants.sUserId);
        // Every request in this class is sent as a UTF-8 JSON body made from the map's
        // toJSONString output.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());

        addDisposable(mApiServer.setUserButler(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                UserButlerBean userButlerBean = JSONObject.parseObject(response,UserButlerBean.class) ;
                mBaseView.getUserButler(userButlerBean);
            }

            @Override
            public void onError(String response) {
            }
        });
    }
    /**
     * Posts the friend ID together with the current user ID; both observer callbacks take no
     * action on the reply.
     */
    @Override
    public void createUserFriendEntity(String friendId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("friendId", friendId);
        jsonObject.put("userId", Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());

        addDisposable(mApiServer.createUserFriendEntity(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(String response) {
            }
        });
    }

    /**
     * Unlike the other requests in this class, this one calls no showLoading before sending. The
     * code parameter is captured by the callback, so each reply is handled with the code it was
     * requested with.
     */
    @Override
    public void getHomeConfig(String code) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("typeCode", "02");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());


        addDisposable(mApiServer.getHomeConfig(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                // cache the "001" config and notify listeners
                if (code.equals("001")){
                    SPUtils.init(SPKey.HOME_CONFIG_SP_NAME).put(SPKey.HOME_CONFIG_KEY_NAME, response);
                    LiveDataBus.get().with("home_key").postValue("onSuccess");
                }

                HomeConfigBean configBean = JSONObject.parseObject(response, HomeConfigBean.class);
                // Passing code along lets the single view callback tell replies apart, for example
                // a "001" reply from one for another code, since all codes share this method.
                mBaseView.getHomeConfig(configBean,code);
            }

            @Override
            public void onError(String response) {
                ToastUtils.showToast(response);
            }
        });
    }



    //中间最新推荐
    @Override
    public void getHomeRecommend() {
        // Fixed code "004" on the shared getHomeConfig endpoint; the parsed bean goes to
        // getHomeRecommend with no code attached, so the view callback itself identifies the
        // block.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", "004");
        jsonObject.put("typeCode", "02");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        addDisposable(mApiServer.getHomeConfig(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                HomeConfigBean configBean = JSONObject.parseObject(response, HomeConfigBean.class);
                mBaseView.getHomeRecommend(configBean);
            }

            @Override
            public void onError(String response) {
                ToastUtils.showToast(response);
            }
        });
    }

    /**
     * 获取首页广告栏数据
     */
    @Override
    public void getHomeAdvertising() {
        // Same request shape as getHomeRecommend but with code "002", and the result is delivered
        // to the view's getHomeAdverting.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", "002");
        jsonObject.put("typeCode", "02");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        addDisposable(mApiServer.getHomeConfig(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                HomeConfigBean configBean = JSONObject.parseObject(response, HomeConfigBean.class);
                mBaseView.getHomeAdverting(configBean);
            }

            @Override
            public void onError(String response) {
                ToastUtils.showToast(response);
            }
        });
    }
}
