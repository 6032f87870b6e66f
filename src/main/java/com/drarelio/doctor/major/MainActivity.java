/*
 * Hosts the bottom-tab screen and drives the upgrade check. initView copies the stored user id and
 * token into Constants, asks the presenter for upgrade info, then builds the tabs from a stored
 * audit flag. getAppUpdate receives the presenter's result, stores a new flag and may show
 * UpdateDialog. The dialog hands back an AppDownloadManager, which onResume resumes and onDestroy
 * cancels. The back key sends the user to the launcher instead of closing this screen.
 */
package com.drarelio.doctor.major;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;
import com.next.easynavigation.view.EasyNavigationBar;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.UpdateBean;
import com.drarelio.doctor.major.classify.ClassifyFragment;
import com.drarelio.doctor.major.discover.DiscoverFragment;
import com.drarelio.doctor.major.download.AppDownloadManager;
import com.drarelio.doctor.major.health.live.LiveFragment;
import com.drarelio.doctor.major.home.HomeFragment;
import com.drarelio.doctor.major.my.MyFragment;
import com.drarelio.doctor.utils.SPKey;
import com.drarelio.doctor.utils.UpdateDialog;
import com.socks.library.KLog;

import java.util.ArrayList;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    /**
     * tabName, normalIcon, selectIcon and fragments are parallel: index i of each describes the
     * same tab, so all four must keep one length and one order.
     */
    private String[] tabName;
    private int[] normalIcon;
    private int[] selectIcon;

    /**
     * Null until the user starts an update from UpdateDialog, so the lifecycle callbacks check it
     * before use.
     */
    private AppDownloadManager mDownloadManager;
    private EasyNavigationBar mEasyNavigationBar;
    private ArrayList<Fragment> fragments;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public String getActivityTitle() {
        return "";
    }

    @Override
    public void initView() {
        // The user id falls back to an empty string when nothing is stored.
        Constants.sUserId = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.USER_ID_NAME_KEY_NAME, "");
        Constants.sToken = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME);
        // Defaults to true, so with no stored flag the five-tab layout with the live tab is built.
        boolean isAudit = SPUtils.init(SPKey.USER_INFO_SP_NAME).getBoolean(SPKey.APP_IS_AUDIT_SETTING, true);
        // The reply arrives later in getAppUpdate and only rewrites the stored flag. A changed
        // flag therefore affects the tabs on the next initView, not the current one.
        mPresenter.getAppUpgrade();

        mEasyNavigationBar = findViewById(R.id.navigationBar);
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(ClassifyFragment.newInstance());
        // With the flag set there are five tabs: live sits at index 2, discover at 3 and my at 4.
        // Without it there are four tabs and discover is at 2.
        if (isAudit) {
            tabName = new String[]{"首页", "分类", "时时生活", "发现", "我的"};
            normalIcon = new int[]{R.drawable.icon_home, R.drawable.icon_classify, R.drawable.icon_health, R.drawable.icon_discover, R.drawable.icon_my};
            selectIcon = new int[]{R.drawable.icon_select_home, R.drawable.icon_select_classify, R.drawable.icon_select_health, R.drawable.icon_select_discover, R.drawable.icon_select_my};
            fragments.add(LiveFragment.newInstance());
        } else {
            tabName = new String[]{"首页", "分类", "发现", "我的"};
            normalIcon = new int[]{R.drawable.icon_home, R.drawable.icon_classify, R.drawable.icon_discover, R.drawable.icon_my};
            selectIcon = new int[]{R.drawable.icon_select_home, R.drawable.icon_select_classify, R.drawable.icon_select_discover, R.drawable.icon_select_my};
        }
        // Discover and my are appended after the optional live fragment, so their positions match
        // the names and icons chosen above.
        fragments.add(DiscoverFragment.newInstance());
        fragments.add(MyFragment.newInstance());
        mEasyNavigationBar
                .defaultSetting()
                //导航栏文字
                .titleItems(tabName)
                //正常时的drawable
                .normalIconItems(normalIcon)
                //选中时的drawable
                .selectIconItems(selectIcon)
                //填入的是Fragment的集合
                .fragmentList(fragments)
                //用FragmentManager来管理Fragment
                .fragmentManager(getSupportFragmentManager())
                //文字大小(sp)
                .tabTextSize(10)
                //导航栏字体正常时颜色
                .normalTextColor(Color.parseColor("#1D1D1F"))
                //导航栏字体被选时颜色
                .selectTextColor(Color.parseColor("#1825AA"))
                .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                .navigationBackground(Color.parseColor("#ffffff"))
                //点击监听
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }
                })
                .smoothScroll(false)
                //false关闭滑动,只能通过点击切换Fragment
                .canScroll(true)
                //设置角标的大小
                .hintPointSize(8)
                .msgPointLeft(-5)
                .msgPointTop(1)
                .hintPointTop(-8)
                .msgPointTextSize(9)
                .msgPointSize(14)
                .centerAlignBottom(true)
                .setMsgPointColor(Color.RED)
                .setMsgPointMoreRadius(15)
                .setMsgPointMoreWidth(25)
                .setMsgPointMoreHeight(15)
                .textSizeType(1)
                .build();

        KLog.d("getDeviceAndroidVersion===" + Utils.getDeviceModel() + "_android-" + Utils.getDeviceAndroidVersion());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the download manager handed back by UpdateDialog, if there is one.
        if (mDownloadManager != null) {
            mDownloadManager.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels and pauses the manager, then drops the reference so it is not kept past this
        // screen.
        if (mDownloadManager != null) {
            mDownloadManager.cancel();
            mDownloadManager.onPause();
            mDownloadManager = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the launcher's home intent and returns true, so the event is consumed and
        // this activity is not finished; the app just moves behind the home screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void getAppUpdate(UpdateBean updateBean) {
        // Without data nothing happens: the audit flag keeps its stored value and no dialog is
        // shown.
        if (updateBean.getData() != null) {
            String newVersionCode = updateBean.getData().getAppVersion();
            // The server's alert flag becomes the audit flag that initView reads on its next run.
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putBoolean(SPKey.APP_IS_AUDIT_SETTING, updateBean.getData().isAlert());

            //比较版本号
            if (Utils.VersionComparison(newVersionCode, Utils.getVersionName()) > 0) {
                // The dialog ignores outside taps and the back key, so it closes only through
                // UpdateDialog itself, and it is destroyed when dismissed.
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(false)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(new UpdateDialog(mActivity, updateBean, new UpdateDialog.onClickListener() {
                            @Override
                            public void onUpdateClickListener(AppDownloadManager appDownloadManager) {
                                // Keeps the manager the dialog created, so onResume and onDestroy
                                // can resume or cancel the download.
                                mDownloadManager = appDownloadManager;
                            }
                        })).show();
            }
        }
    }
}
