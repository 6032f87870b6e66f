/*
 * Sends the package order requests: saved addresses, package details, order creation and freight.
 * Each request is a JSON body made by body and registered with addDisposable. The parsed reply
 * goes to the view method of the same name. getFreight is the only request with two outcomes: a
 * usable quote goes to getFreight, while a missing fee or a failed call goes to getFreightResult.
 * Only package details and order creation raise the loading state.
 */
package com.drarelio.doctor.major.order.setmeal;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.AddressListBean;
import com.drarelio.doctor.major.bean.DeliveryAddressRequest;
import com.drarelio.doctor.major.bean.InquirePackageInfoBean;
import com.drarelio.doctor.major.bean.MerchantProducts;
import com.drarelio.doctor.major.bean.ServiceAddressRequest;
import com.drarelio.doctor.major.bean.SetMealOrderBean;
import com.drarelio.doctor.major.bean.ShopFreighBean;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends the package order requests as JSON bodies and passes each parsed reply to the view
 * method of the same name. A failed freight quote tells the view through getFreightResult.
 */
public class SetMealOrderPresenter extends BasePresenter<SetMealOrderContract.View> implements SetMealOrderContract.Presenter {
    public SetMealOrderPresenter(SetMealOrderContract.View view) {
        super(view);
    }

    /**
     * The shared JSON body builder for every request in this presenter.
     */
    private RequestBody body(JSONObject object) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
    }

    //收货地址列表
    @Override
    public void getUserAddressLists() {
        JSONObject object = new JSONObject();
        // Only the user id is sent; the server picks that user's addresses.
        object.put("userId", Constants.sUserId);
        addDisposable(mApiServer.getUserAddressLists(body(object)), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                mBaseView.getUserAddressLists(JSONObject.parseObject(response, AddressListBean.class));
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    //套餐详情
    @Override
    public void InquirePackageInfoById(String packageId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("packageId", packageId);
        addDisposable(mApiServer.inquirePackage(body(object)), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                // The bean is passed on as parsed; an empty package is the view's concern.
                mBaseView.InquirePackageInfoById(JSONObject.parseObject(response, InquirePackageInfoBean.class));
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    //购买套餐
    @Override
    public void createOrder(String deliveryFee, DeliveryAddressRequest deliveryAddressRequest, String packageId, ServiceAddressRequest serviceAddressRequest) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("userId", Constants.sUserId);
        object.put("packageId", packageId);
        // The fee is sent as the string the caller passes, without parsing.
        object.put("deliveryFee", deliveryFee);
        // The request beans are put as objects; fastjson serializes their properties when
        // toJSONString is called in body.
        object.put("deliveryAddressRequest", deliveryAddressRequest);
        object.put("serviceAddressRequest", serviceAddressRequest);
        // The order source value is fixed for every order sent from here.
        object.put("orderSource", "2");
        addDisposable(mApiServer.createSetMealOrder(body(object)), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                mBaseView.createOrder(JSONObject.parseObject(response, SetMealOrderBean.class));
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    //运费
    @Override
    public void getFreight(String address, String city, String district, String province, ArrayList<MerchantProducts> merchantProducts) {
        JSONObject object = new JSONObject();
        object.put("address", address);
        // The caller's city, district and province are sent under the server's ...Name keys.
        object.put("cityName", city);
        object.put("districtName", district);
        object.put("provinceName", province);
        // The list is serialized item by item in the same body.
        object.put("merchantProducts", merchantProducts);
        addDisposable(mApiServer.getFreight(body(object)), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String response) {
                ShopFreighBean bean = JSONObject.parseObject(response, ShopFreighBean.class);
                // A reply without data or without a fee counts as no quote. Because of this,
                // getFreight is only called with a non-null fee.
                if (bean.getData() == null || bean.getData().getDeliveryFee() == null) {
                    mBaseView.getFreightResult();
                } else {
                    mBaseView.getFreight(bean);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
                // A network or server failure also ends in getFreightResult after the toast. The
                // view therefore handles "no freight" in one place, however it was caused.
                mBaseView.getFreightResult();
            }
        });
    }
}
