/*
 * Supplies the shared frame for activities. onCreate styles the status and navigation bars,
 * inflates a base layout with a title bar and back icon, and wraps the subclass layout from
 * getLayout in a StatusLayoutManager inside the content frame. Subclasses supply the presenter,
 * the title and initView; the presenter is created before initView and detached in onDestroy. A
 * touch outside the focused EditText hides the keyboard. A connectivity receiver is registered on
 * each resume and removed on each pause. One reused loading popup backs showLoading and
 * hideLoading.
 */
package com.drarelio.doctor.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.drarelio.base.statuslayout.StatusLayoutManager;
import com.drarelio.base.utils.AppManager;
import com.drarelio.base.utils.NetWorkStateReceiver;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.R;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected Activity mActivity;
    protected P mPresenter;
    protected RelativeLayout mRaTitle;
    protected TextView mTvTitle;
    /**
     * Host for the status layout root, so the subclass layout sits inside this frame rather than
     * directly in the window.
     */
    private FrameLayout mFrameContent;
    protected ImageView mImgRight;
    private StatusLayoutManager mStatusLayoutManager;

    /**
     * 获取默认布局参数
     */
    protected abstract int getLayout();

    /**
     * 创建Presenter
     */
    protected abstract P createPresenter();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * When true, the default, a touch outside the focused EditText hides the soft keyboard;
     * isHideKeyboard changes it.
     */
    private boolean mIsKeyboard = true;

    /**
     * A null or empty result hides the whole title bar; any other text is shown in it.
     */
    protected abstract String getActivityTitle();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. setContentView must run before the findViewById calls. The status
        // layout holding getLayout must be added to the frame before ButterKnife.bind, so fields
        // bound to the subclass layout can be found. createPresenter runs before initView, so
        // initView may use mPresenter.
        super.onCreate(savedInstanceState);
        //设置状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        // 设置该activity显示默认的布局
        setContentView(R.layout.activity_base);
        //虚拟导航栏设为白色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        mPresenter = createPresenter();
        mActivity = this;
        mFrameContent = (FrameLayout) findViewById(R.id.frame_content);
        mRaTitle = (RelativeLayout) findViewById(R.id.rl_title);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mImgRight = (ImageView) findViewById(R.id.img_right);
        ImageView mImgLeft = findViewById(R.id.img_left);
        mImgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through leftFinish, so a subclass can override what the back icon does.
                leftFinish();
            }
        });

        //初始化自定义状态布局管理器

        mStatusLayoutManager = StatusLayoutManager.newBuilder(this)
                .contentView(getLayout())
                .emptyDataView(R.layout.activity_base_emptydata)
                .errorView(R.layout.activity_base_error)
                .loadingView(R.layout.activity_base_loading)
                .netWorkErrorView(R.layout.activity_base_networkerror)
                .build();

        // showContent makes the getLayout view visible; the other four layouts are configured here
        // but not shown.
        mFrameContent.addView(mStatusLayoutManager.getRootLayout());
        mStatusLayoutManager.showContent();
        unbinder = ButterKnife.bind(this);
        initView();
        // Registers this activity with AppManager, which Constants.LoginOut uses to finish all
        // activities.
        AppManager.getAppManager().addActivity(this);
        if (!TextUtils.isEmpty(getActivityTitle())) {
            mRaTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(getActivityTitle());
        } else {
            mRaTitle.setVisibility(View.GONE);
        }
    }

    protected void leftFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        //点击返回键，收软键盘
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (mInputMethodManager != null) {
            // Only an exact STATE_HIDDEN mode skips hiding; a mode that also carries adjust flags
            // compares unequal. Every branch still calls super.onBackPressed, so hiding the
            // keyboard and going back happen in the same press.
            if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                super.onBackPressed();
            } else {
                if (getCurrentFocus() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    super.onBackPressed();
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so hiding the
        // keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (mIsKeyboard && isShouldHideKeyboard(v, ev)) {

                // v is non-null here because isShouldHideKeyboard returns false for null.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void isHideKeyboard(boolean isKeyboard) {
        mIsKeyboard = isKeyboard;
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            // Bounds are in window coordinates. For example, an EditText at (100, 200) sized
            // 300x80 gives left 100, right 400, top 200 and bottom 280.
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The strict comparisons count the exact edge as outside. A touch at (250, 240) is
            // inside and returns false, keeping the keyboard; one at (250, 300) returns true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setAdapterEmptyView(BaseQuickAdapter mAdapter) {
        // Inflated with no parent so the adapter can attach it; a new empty view is made on each
        // call.
        @SuppressLint("InflateParams") View mEmptyView = View.inflate(mActivity, R.layout.adapter_all_empty, null);
        mAdapter.setEmptyView(mEmptyView);
    }


    private NetWorkStateReceiver netWorkStateReceiver;

    @Override
    protected void onResume() {
        // One receiver instance is reused. Each onResume registers it and each onPause unregisters
        // it, and those calls must stay paired, since unregistering a receiver that is not
        // registered throws.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, filter);
        super.onResume();
    }

    private long dialogCreateTime;
    private LoadingPopupView loadingPopup;

    @SuppressLint("RtlHardcoded")
    @Override
    public void showLoading() {
        dialogCreateTime = System.currentTimeMillis();
        if (loadingPopup == null) {
            // Built once with back press and outside touches disabled, so only hideLoading closes
            // it; later calls re-show the same popup.
            loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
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
                    // The check is posted to the popup's view, and it measures from the latest
                    // showLoading. If the popup was shown less than 500 ms ago, it closes after a
                    // further 500 ms. For example, shown at t=0 and hidden at t=200, it closes
                    // near t=700; hidden at t=800, it closes at once.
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
        ToastUtils.showToast(msg);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(netWorkStateReceiver);
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Releases the status bar helper, detaches and drops the presenter, then unbinds the
        // views; the null checks let this run even if those were never set up.
        super.onDestroy();
        ImmersionBar.with(this);
        ImmersionBar.destroy(this, null);
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (unbinder!=null){
            unbinder.unbind();
        }
    }


}
