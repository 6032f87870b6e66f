package com.drarelio.doctor.major;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hyphenate.chat.EMClient;
import com.drarelio.doctor.livedatas.LiveDataBus;

/**
 * Unread count of the IM store for the message badges, and the bus carrying message changes.
 */
public class MainViewModel extends ViewModel {
    private final MutableLiveData<String> homeUnReadObservable = new MutableLiveData<>();

    /**
     * The unread count as text, empty when nothing is unread.
     */
    public LiveData<String> homeUnReadObservable() {
        return homeUnReadObservable;
    }

    public LiveDataBus messageChangeObservable() {
        return LiveDataBus.get();
    }

    public void checkUnreadMsg() {
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        homeUnReadObservable.postValue(count > 0 ? String.valueOf(count) : "");
    }
}
