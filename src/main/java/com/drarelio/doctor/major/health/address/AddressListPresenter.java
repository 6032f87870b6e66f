/*
 * Sends address requests for the current user to mApiServer as JSON bodies and passes the results
 * back to the view. Each method puts Constants.sUserId plus its own fields into a fastjson
 * JSONObject and posts it as UTF-8 JSON. It registers the call through addDisposable with a
 * BaseObserver tied to the view. Create, update and delete show loading first and report success
 * through the same createResult, ignoring the response text. The list call parses its response
 * into an AddressListBean. Each error handler only shows the message as a toast.
 */
package com.drarelio.doctor.major.health.address;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.AddressListBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddressListPresenter extends BasePresenter<AddressListContract.View> implements AddressListContract.Presenter {

    public AddressListPresenter(AddressListContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getUserAddressLists() {
        JSONObject object = new JSONObject();
        object.put("userId", Constants.sUserId);
        // The content type is JSON in UTF-8, and the body is the object's JSON text.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());

        // Unlike the write calls, the list fetch calls no showLoading first.
        addDisposable(mApiServer.getUserAddressLists(body), new BaseObserver<String>(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // Parsed with fastjson; AddressListActivity skips the update when getData() is
                // null.
                AddressListBean bean = JSONObject.parseObject(data, AddressListBean.class);
                mBaseView.getUserAddressLists(bean);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void createUserAddress(String address, String city, String contact, String contactPhone, String district, String province, String street, boolean selected) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("userId", Constants.sUserId);
        object.put("address", address);
        object.put("city", city);
        object.put("contact", contact);
        object.put("contactPhone", contactPhone);
        object.put("district", district);
        object.put("province", province);
        // selected goes out as a JSON boolean holding the checkbox state.
        object.put("selected", selected);
        object.put("street", street);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.createUserAddress(body), new BaseObserver<String>(mBaseView) {
            @Override
            public void onSuccess(String data) {
                // The response text is not read; success alone triggers the view's toast and
                // close.
                mBaseView.createResult();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void updateUserAddress(String address, String city, String contact, String contactPhone, String district, String province, String street, boolean selected, String userAddressId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("userId", Constants.sUserId);
        object.put("address", address);
        object.put("city", city);
        object.put("contact", contact);
        object.put("contactPhone", contactPhone);
        object.put("district", district);
        object.put("province", province);
        object.put("selected", selected);
        object.put("street", street);
        // This is the only field beyond the create body, and it names the address to change.
        object.put("userAddressId", userAddressId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.updateUserAddress(body), new BaseObserver<String>(mBaseView) {
            @Override
            public void onSuccess(String data) {
                mBaseView.createResult();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void delUserAddress(String addressId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("userId", Constants.sUserId);
        // Delete sends just the user id and the address id.
        object.put("userAddressId", addressId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        addDisposable(mApiServer.delUserAddress(body), new BaseObserver<String>(mBaseView) {
            @Override
            public void onSuccess(String data) {
                mBaseView.createResult();
            }

            @Override
            public void onError(String msg) {
                // On failure the view gets no callback, so the edit screen stays open with
                // isDelete still set until the next save clears it.
                ToastUtils.showToast(msg);
            }
        });
    }
}
