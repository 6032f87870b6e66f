/*
 * Gives fragments the same frame as the activities. onCreateView inflates a base layout, wraps the
 * getLayout view in a StatusLayoutManager showing content, binds views and creates a fresh
 * presenter. It then calls initView, initData and initListener in that order. The loading popup
 * and error toast behave as in the activity base, with the popup built from the fragment's
 * context.
 */
package com.drarelio.doctor.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.drarelio.base.statuslayout.StatusLayoutManager;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.R;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * 获取默认布局参数
     */
    protected abstract int getLayout();

    /**
     * 数据请求
     */
    protected abstract void initData();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * 创建Presenter
     */
    protected abstract P createPresenter();
    private Unbinder unbinder;

    /**
     * Set from getActivity in onCreateView; setAdapterEmptyView relies on it, so it is null until
     * that has run.
     */
    public Activity mContext;
    protected P mPresenter;
    private StatusLayoutManager mStatusLayoutManager;
    private LinearLayout mLinearContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup mContainer, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_base, mContainer, false);
        mLinearContent = view.findViewById(R.id.ll_base_fragment);
        mContext = getActivity();
        mStatusLayoutManager = StatusLayoutManager.newBuilder(getActivity())
                .contentView(getLayout())
                .emptyDataView(R.layout.activity_base_emptydata)
                .errorView(R.layout.activity_base_error)
                .loadingView(R.layout.activity_base_loading)
                .netWorkErrorView(R.layout.activity_base_networkerror)
                .build();

        mLinearContent.addView(mStatusLayoutManager.getRootLayout());
        mStatusLayoutManager.showContent();
        // A recreated view (back stack, view pager) first releases the binding and presenter of
        // the previous one.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder = ButterKnife.bind(this, view);
        // A new presenter is created for each view. Subclasses can use bound views and mPresenter
        // in initView, initData and initListener.
        mPresenter = createPresenter();
        initView();
        initData();
        initListener();
        return view;
    }

    public void setAdapterEmptyView(BaseQuickAdapter mAdapter) {
        // Uses mContext, so it works only after onCreateView has run.
        @SuppressLint("InflateParams") View mEmptyView = View.inflate(mContext, R.layout.adapter_all_empty, null);
        mAdapter
                .setEmptyView(mEmptyView);
    }

    private long dialogCreateTime;
    private LoadingPopupView loadingPopup;

    @Override
    public void showLoading() {
        // Each show resets the time that hideLoading measures from.
        dialogCreateTime = System.currentTimeMillis();
        if (loadingPopup == null) {
            // Built once from getContext and reused, so later shows need no rebuild.
            loadingPopup = (LoadingPopupView) new XPopup.Builder(getContext())
                    .dismissOnBackPressed(false)
                    .isLightNavigationBar(true)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(false)
                    .asLoading("加载中")
                    .show();
        } else {
            loadingPopup.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingPopup != null) {
            loadingPopup.post(new Runnable() {
                @Override
                public void run() {
                    // A popup shown less than 500 ms ago closes after a further 500 ms. For
                    // example, hiding 100 ms after showing closes it near 600 ms.
                    if (System.currentTimeMillis() - dialogCreateTime < 500) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingPopup.dismiss();
                            }
                        }, 500);
                    } else {
                        loadingPopup.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onError(String msg) {
        // Shows the message as a toast, the same as in BaseActivity.
        ToastUtils.showToast(msg);
    }


    /**
     * The last binding and presenter are released here, after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder!=null){
            unbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            // Dropped so no reference to the presenter stays after teardown.
            mPresenter = null;
        }
    }
}
