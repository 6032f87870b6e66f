/*
 * Sends the refund screen's two requests and reports the results to the view. Each method shows
 * loading and builds a JSON body that always carries the current user id from Constants. It then
 * posts the body through mApiServer and passes the observable to addDisposable with a BaseObserver
 * bound to the view. In both methods an error becomes a toast.
 */
package com.drarelio.doctor.major.health.refund;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.RefundDetailBean;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RefundPresenter extends BasePresenter<RefundContract.View> implements RefundContract.Presenter {
    public RefundPresenter(RefundContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getOrderShoppingDetail(String orderDetailId) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderDetailId",orderDetailId);
        jsonObject.put("userId", Constants.sUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toJSONString());
        addDisposable(mApiServer.getOrderShoppingDetail(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The raw response text is parsed whole into RefundDetailBean, and the view then
                // checks whether its data is present.
                RefundDetailBean refundDetailBean = JSONObject.parseObject(data, RefundDetailBean.class);
                mBaseView.queryRefundDetail(refundDetailBean);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    @Override
    public void refundOrder(ArrayList<String> orderDetailIds, String orderParentId, String refundAmount, String refundReason, String refundImage) {
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        // fastjson writes the list as a JSON array of ids, e.g. ["7"] for one line.
        jsonObject.put("orderDetailIds",orderDetailIds);
        jsonObject.put("orderParentId",orderParentId);
        jsonObject.put("refundReason",refundReason);
        // refundImage is a comma-separated string of ids, possibly empty, not an array.
        jsonObject.put("refundImage",refundImage);
        jsonObject.put("refundAmount",refundAmount);
        // The device field is always the literal "android".
        jsonObject.put("device","android");
        jsonObject.put("userId", Constants.sUserId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toJSONString());
        addDisposable(mApiServer.refundOrder(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The response body is ignored; success alone tells the view to close.
                mBaseView.refundOrder();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }
}
