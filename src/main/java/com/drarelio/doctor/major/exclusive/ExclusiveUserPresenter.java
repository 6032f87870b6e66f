/*
 * Requests one page of the current user's orders for a given service type and hands the parsed
 * reply to the view. The view calls getManagerAndDoctorOrderInfo with the type and paging values.
 * The presenter builds a JSON body, sends it through the shared API service, and on success calls
 * View.getOrderInfo with an ExclusiveUserContract bean. A failed request only shows a toast and
 * never reaches the view.
 */
package com.drarelio.doctor.major.exclusive;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.ManagerAndDoctorOrderInfoBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Loads the user's orders of one service type (manager or doctor), a page at a time.
 */
public class ExclusiveUserPresenter extends BasePresenter<ExclusiveUserContract.View> implements ExclusiveUserContract.Presenter {

    public ExclusiveUserPresenter(ExclusiveUserContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getManagerAndDoctorOrderInfo(String userServiceType, int currentPage, int pageSize) {
        // The loading state is raised before the request is built, so it covers the whole round
        // trip.
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        // The user id comes from the global Constants.sUserId, so it must be set before this call.
        object.put("userId", Constants.sUserId);
        object.put("userServiceType", userServiceType);
        // The page number and size go to the server unchanged; which page number is first depends
        // on the caller and the server.
        object.put("currentPage", currentPage);
        object.put("pageSize", pageSize);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.getManagerAndDoctorOrderInfo(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The whole reply is parsed into the bean and passed on as is; the view checks for
                // empty data itself.
                mBaseView.getOrderInfo(JSONObject.parseObject(data, ManagerAndDoctorOrderInfoBean.class));
            }

            @Override
            public void onError(String msg) {
                // On failure the message is shown, and getOrderInfo is not called for that page.
                ToastUtils.showToast(msg);
            }
        });
    }
}
