/*
 * Mirrors whichever LiveData was last passed to setSource and re-emits its values through one
 * shared observer. The source is observed only while this LiveData has active observers. onActive
 * attaches the observer, onInactive detaches it, and setSource moves it from the old source to the
 * new one.
 */
package com.drarelio.doctor.livedatas;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class SingleSourceLiveData<T> extends MutableLiveData<T> {

    // 缓存分发的数据
    private T lastData;
    // 数据源
    private LiveData<T> lastSource;
    // 观察者，把数据源的数据分发出去
    private final Observer<T> observer = new Observer<T>() {
        @Override
        public void onChanged(T t) {
            // 相同的非空数据不重复分发
            if (t == null || (t != lastData)) {
                lastData = t;
                setValue(t);
            }
        }
    };

    /**
     * 设置源数据
     */
    public void setSource(LiveData<T> source) {
        if (lastSource == source) {
            return;
        }
        if (lastSource != null) {
            //移除观察以前的数据源
            lastSource.removeObserver(observer);
        }
        lastSource = source;
        if (hasActiveObservers() && lastSource != null) {
            //如果当前有活动的观察者，观察新的数据源
            lastSource.observeForever(observer);
        }
    }

    @Override
    protected void onActive() {
        super.onActive();
        if (lastSource != null) {
            //观察者生命周期是活动时，观察以前的数据源，可以理解初始化数据源
            lastSource.observeForever(observer);
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (lastSource != null) {
            //观察者生命周期不活动时，删除观察以前的数据源，可以理解不接收数据分发
            lastSource.removeObserver(observer);
        }
    }
}
