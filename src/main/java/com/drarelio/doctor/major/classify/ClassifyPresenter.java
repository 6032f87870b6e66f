/*
 * Builds JSON request bodies for the category tree and for one page of a category's items, and
 * sends them through the API server. The parsed reply then goes to the matching view method. Item
 * errors go to the view's onError. Item requests are also tracked in mItemRequests, which is
 * cleared by each first-page request.
 */
package com.drarelio.doctor.major.classify;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.bean.ClassifyItemBean;
import com.drarelio.doctor.major.bean.HomeConfigBean;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ClassifyPresenter extends BasePresenter<ClassifyContract.View> implements ClassifyContract.Presenter{

    /**
     * Item requests sent since the last first page. A first page starts the list again, so the
     * replies still pending for the earlier list are dropped.
     */
    private final CompositeDisposable mItemRequests = new CompositeDisposable();

    public ClassifyPresenter(ClassifyContract.View baseView) {
        super(baseView);
    }

    @Override
    public void getHomeConfigItemData(int currentPage, int pageSize, String homeConfigId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("currentPage", currentPage);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("homeConfigId", homeConfigId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        // CompositeDisposable.clear disposes every tracked observer but keeps the container
        // usable, so later requests can still be added to it.
        if (currentPage == 1) {
            mItemRequests.clear();
        }
        BaseObserver observer = new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String string) {
                // The whole reply string is parsed into ClassifyItemBean; the view then checks its
                // data and record for null.
                ClassifyItemBean data = JSONObject.parseObject(string, ClassifyItemBean.class);
                mBaseView.getHomeConfigItemData(data);
            }

            @Override
            public void onError(String errorMsg) {
                // The view shows the error and takes back the page it asked for; the list keeps
                // what it showed before.
                mBaseView.onError(errorMsg);
            }
        };
        // Tracked here as well as through addDisposable, so a later first-page request can dispose
        // it.
        mItemRequests.add(observer);
        addDisposable(mApiServer.getHomeConfigItemData(requestBody), observer);
    }

    @Override
    public void getHomeConfig(String code) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("typeCode", "02");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        addDisposable(mApiServer.getHomeConfig(requestBody), new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String string) {
                HomeConfigBean data = JSONObject.parseObject(string, HomeConfigBean.class);
                mBaseView.getHomeConfig(data);
            }

            @Override
            public void onError(String errorMsg) {
                // Only a toast is shown. The view's onError is not called, so its page and lists
                // stay as they were.
                ToastUtils.showToast(errorMsg);
            }
        });
    }
}
