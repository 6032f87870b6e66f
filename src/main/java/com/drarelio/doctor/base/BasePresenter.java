package com.drarelio.doctor.base;

import com.drarelio.doctor.base.net.IApiService;
import com.drarelio.doctor.base.net.RetrofitHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the view and the API service, and runs requests on io with results on the main thread.
 * Requests still running when the view goes away are disposed in detachView.
 */
public class BasePresenter<V extends BaseView> {
    protected V mBaseView;
    protected IApiService mApiServer = RetrofitHelper.getInstance().getApiService();
    private CompositeDisposable mCompositeDisposable;

    public BasePresenter() {
    }

    public BasePresenter(V baseView) {
        mBaseView = baseView;
    }

    public void addDisposable(Observable<?> observable, DisposableObserver observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void removeDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    public void detachView() {
        mBaseView = null;
        removeDisposable();
    }
}
