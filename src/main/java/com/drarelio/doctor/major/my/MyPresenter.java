/*
 * Fetches the current user's profile, family list, recent orders and four counters from the API
 * and hands each result to the view. Every method reads the user id from the static
 * Constants.sUserId at the moment of the call and builds a JSON request body when the endpoint
 * takes one. It then passes the call and a BaseObserver to addDisposable. Each observer's
 * onSuccess parses the response string with fastjson and calls one setter on mBaseView. The
 * methods share no state of their own, so they can be called in any order.
 */
package com.drarelio.doctor.major.my;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.RecentOrderBean;
import com.drarelio.doctor.major.bean.UserInfoBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyPresenter extends BasePresenter<MyContract.View> implements MyContract.Presenter{

    public MyPresenter(MyContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getUserInfo() {
        // This endpoint takes the user id as a direct argument rather than a JSON body. It is the
        // only method here whose failure is forwarded to the view's onError.
        addDisposable(mApiServer.getUserInfo(Constants.sUserId),new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                UserInfoBean userInfoBean = JSONObject.parseObject(data, UserInfoBean.class);
                mBaseView.setUserInfo(userInfoBean);
            }

            @Override
            public void onError(String message) {
                mBaseView.onError(message);
            }
        });
    }

    @Override
    public void setFamilyListData() {
        // Produces the body {"userId": <id>}. The same one-key shape is reused by the wait-pay,
        // refund and work count requests.
        JSONObject object = new JSONObject();
        object.put("userId", Constants.sUserId);
        // The content type is set explicitly to JSON with UTF-8 so the server parses the string
        // from toJSONString as JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.setFamilyListData(body),new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                FamilyListBean familyListBean = JSONObject.parseObject(data, FamilyListBean.class);
                mBaseView.getFamilyListData(familyListBean);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void getOrderList() {
        JSONObject object = new JSONObject();
        object.put("userId", Constants.sUserId);
        // Adds a row limit of 3, so the body becomes {"userId": <id>, "rowCount": 3}. Changing
        // this number changes how many recent orders are requested.
        object.put("rowCount", 3);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());

        addDisposable(mApiServer.getRecentOrder(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                RecentOrderBean recentOrderBean = JSONObject.parseObject(data, RecentOrderBean.class);
                // The parsed recent orders go to getShopOrder, despite the presenter method being
                // named getOrderList.
                mBaseView.getShopOrder(recentOrderBean);
            }

            @Override
            public void onError(String message) {
                // Failures here are shown as a toast directly instead of going through the view.
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void getWaitPayCount() {
        JSONObject object = new JSONObject();
        object.put("userId",Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.getWaitPayCount(body),new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The counter endpoints are expected to answer with an object whose data field is
                // the number. For example, {"data": 2} becomes count 2, which is passed to
                // setWaitPayCount.
                JSONObject jo = JSONObject.parseObject(data);
                int count = jo.getInteger("data");
                mBaseView.setWaitPayCount(count);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void getRefundCount() {
        JSONObject object = new JSONObject();
        object.put("userId",Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.getRefundCount(body),new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                JSONObject jo = JSONObject.parseObject(data);
                int count = jo.getInteger("data");
                mBaseView.setRefundCount(count);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void getExpressCount() {
        JSONObject object = new JSONObject();
        // This endpoint keys the user as buyerId instead of userId. It gives {"buyerId": <id>}.
        object.put("buyerId",Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.getExpressCount(body),new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                JSONObject jo = JSONObject.parseObject(data);
                int count = jo.getInteger("data");
                mBaseView.setExpressCount(count);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void getWorkCount() {
        JSONObject object = new JSONObject();
        object.put("userId",Constants.sUserId);
        // Sends the business type from Config alongside the user id, so the count is taken for
        // that business type, as in {"userId": <id>, "businessTypeId": <Config value>}.
        object.put("businessTypeId", Config.businessTypeId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.getWorkCount(body),new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                JSONObject jo = JSONObject.parseObject(data);
                int count = jo.getInteger("data");
                mBaseView.setWorkCount(count);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

}
