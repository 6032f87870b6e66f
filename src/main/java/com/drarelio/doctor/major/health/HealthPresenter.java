/*
 * Fetches home configuration for the live tab. getHomeConfig shows the loading state and posts a
 * JSON body holding the given code and a fixed typeCode. The request runs through addDisposable
 * with a BaseObserver. On success the raw JSON is parsed into HomeConfigBean and passed to the
 * view. On error the message is shown as a toast.
 */
package com.drarelio.doctor.major.health;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.bean.HomeConfigBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HealthPresenter extends BasePresenter<HealthContract.View> implements HealthContract.Presenter {

    public HealthPresenter(HealthContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getHomeConfig(String code) {
        mBaseView.showLoading();
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("code",code);
        jsonObject.put("typeCode","02");

        // For code "005" the body is {"code":"005","typeCode":"02"}, sent as UTF-8 JSON; key order
        // is not guaranteed.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        addDisposable(mApiServer.getHomeConfig(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String jsonString) {
                // Parsing happens in onSuccess, so a bean reaches the view only on success; on
                // error the view gets no callback.
                HomeConfigBean homeConfigBean = JSONObject.parseObject(jsonString, HomeConfigBean.class);
                mBaseView.getHomeConfig(homeConfigBean);

            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }
}
