package com.drarelio.doctor.major.health.live.sears;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.bean.ClassifyItemBean;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiveSearsPresenter extends BasePresenter<LiveSearsContract.View> implements LiveSearsContract.Presenter {

    /**
     * Item requests sent since the last first page. A first page starts the list again, so the
     * replies still pending for the earlier list are dropped.
     */
    private final CompositeDisposable mItemRequests = new CompositeDisposable();

    public LiveSearsPresenter(LiveSearsContract.View view) {
        super(view);
    }

    @Override
    public void getHomeConfigItemData(int currentPage, int pageSize, String homeConfigId) {
        mBaseView.showLoading();
        JSONObject object = new JSONObject();
        object.put("currentPage", currentPage);
        object.put("pageSize", pageSize);
        object.put("homeConfigId", homeConfigId);
        // Fastjson leaves out null values by default, so a null homeConfigId is missing from the
        // body rather than sent as null.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        if (currentPage == 1) {
            mItemRequests.clear();
        }
        BaseObserver observer = new BaseObserver(mBaseView) {
            @Override
            public void onSuccess(String result) {
                // The view gets the parsed bean and itself handles null data or record.
                ClassifyItemBean bean = JSONObject.parseObject(result, ClassifyItemBean.class);
                mBaseView.getHomeConfigItemData(bean);
            }

            @Override
            public void onError(String error_msg) {
                // The view shows the error and takes back the page it asked for.
                mBaseView.onError(error_msg);
            }
        };
        mItemRequests.add(observer);
        addDisposable(mApiServer.getHomeConfigItemData(body), observer);

    }
}
