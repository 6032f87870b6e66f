/*
 * Sends the three requests behind the order screen and hands each parsed reply back to the view.
 * Every method shows loading, builds a JSON body with fastjson, posts it through mApiServer and
 * registers the subscription with addDisposable. On success the reply string is parsed into a bean
 * and passed to the matching view callback; on error only a toast is shown and the view gets no
 * callback.
 */
package com.drarelio.doctor.major.order;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.GetOrderInfoBean;
import com.drarelio.doctor.major.bean.GetSubmitOrderBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SubmitOrderPresenter extends BasePresenter<SubmitOrderContract.View> implements SubmitOrderContract.Presenter {
    public SubmitOrderPresenter(SubmitOrderContract.View view) {
        super(view);
    }

    //获取护理人列表
    @Override
    public void setFamilyListData() {
        mBaseView.showLoading();

        JSONObject object = new JSONObject();
        // The user ID comes from static Constants.sUserId, not from the caller.
        object.put("userId", Constants.sUserId);

        // All three requests send the JSON text with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        addDisposable(mApiServer.setFamilyListData(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                FamilyListBean data = JSONObject.parseObject(response, FamilyListBean.class);
                mBaseView.getFamilyListData(data);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    //获取提交订单需要的值
    @Override
    public void getProductInfo(String distributorId, String productSkuId, String productSpuId,
                               String evaluationSkuId,String merchantId) {
        mBaseView.showLoading();

        JSONObject object = new JSONObject();
        object.put("distributorId", distributorId);
        object.put("productSkuId", productSkuId);
        object.put("productSpuId", productSpuId);
        object.put("evaluationSkuId", evaluationSkuId);
        object.put("merchantId", merchantId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        addDisposable(mApiServer.getProductInfo(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                GetSubmitOrderBean data = JSONObject.parseObject(response, GetSubmitOrderBean.class);
                // The view stores this bean, and submitBuy reads its IDs when the order is sent.
                mBaseView.getProductInfo(data);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    //提交订单
    @Override
    public void submitOrder(String distributorId, String patientId, String productSkuId, String productSpuId,
                            String address, String evaluationSkuId, String province, String city,
                            String district, String street, String expectedTime, String merchantId) {
        mBaseView.showLoading();

        JSONObject object = new JSONObject();
        object.put("distributorId", distributorId);
        object.put("patientId", patientId);
        object.put("productSkuId", productSkuId);
        object.put("productSpuId", productSpuId);
        // userId and orderSource are added here rather than passed in, so callers supply only the
        // order's own fields.
        object.put("userId", Constants.sUserId);
        object.put("address", address);
        object.put("city", city);
        object.put("district", district);
        object.put("evaluationSkuId", evaluationSkuId);
        object.put("expectedTime", expectedTime);
        object.put("province", province);
        object.put("street", street);
        object.put("merchantId", merchantId);
        // orderSource is always the string "2" for orders sent from this method.
        object.put("orderSource", "2");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        addDisposable(mApiServer.getSubmitOrder(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                GetOrderInfoBean data = JSONObject.parseObject(response, GetOrderInfoBean.class);
                mBaseView.getSubmitOrder(data);
            }

            @Override
            public void onError(String msg) {
                // No view callback runs on failure, so the activity keeps its previous state and
                // the user can tap buy again.
                ToastUtils.showToast(msg);
            }
        });
    }
}
