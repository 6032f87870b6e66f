/*
 * Builds and sends the pay request for an order through the shared API server. payOrder shows
 * loading, then posts a JSON body with the order id, the channel, the current user id and the app
 * version. A successful reply is parsed into a PayStatusBean and handed to the view; an error only
 * shows a toast.
 */
package com.drarelio.doctor.major.pay;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.PayStatusBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayPresenter extends BasePresenter<PayContract.View>
        implements PayContract.Presenter {

    public PayPresenter(PayContract.View baseView) {
        super(baseView);
    }

    @Override
    public void payOrder(String orderId, String channel) {
        mBaseView.showLoading();
        JSONObject json = new JSONObject();
        json.put("orderParentId", orderId);
        json.put("payPattern", channel);
        // The user id is read at the moment of the call, so the request carries whatever
        // Constants.sUserId holds then.
        json.put("userId", Constants.sUserId);
        // The device value combines the platform with the app version, for example "android-"
        // followed by the version name.
        json.put("device", "android-" + Utils.getVersionName());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , json.toJSONString());
        addDisposable(mApiServer.payOrder(body), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                // fastjson maps the reply fields onto PayStatusBean, and getPayStatus then checks
                // for missing data.
                PayStatusBean payStatus = JSONObject.parseObject(response, PayStatusBean.class);
                mBaseView.getPayStatus(payStatus);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
