/*
 * Screen callbacks implemented by BaseActivity and BaseFragment; BaseObserver calls hideLoading on
 * them.
 */
package com.drarelio.doctor.base;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void onError(String desc);
}
