/*
 * Builds the settings screen as a vertical list of eight rows and sends each tap to another
 * screen, a web page, a logout prompt or an update check. The presenter reports update results
 * through getAppUpdate, which relabels the update row and, only after the user has tapped that
 * row, shows a dialog or a toast. The update dialog hands back an AppDownloadManager, which this
 * activity resumes in onResume and cancels in onDestroy.
 */
package com.drarelio.doctor.major.setting;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.drarelio.base.utils.DialogUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.adapter.MyAdapter;
import com.drarelio.doctor.major.bean.MyListBean;
import com.drarelio.doctor.major.bean.UpdateBean;
import com.drarelio.doctor.major.download.AppDownloadManager;
import com.drarelio.doctor.major.my.about.MyAboutActivity;
import com.drarelio.doctor.major.setting.safety.AccountAndSafetyActivity;
import com.drarelio.doctor.major.setting.user.UserInfoActivity;
import com.drarelio.doctor.major.web.BaseWebViewActivity;
import com.drarelio.doctor.utils.UpdateDialog;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View{

     /**
      * Assigned by the view binder when the activity binds its layout, so it is usable by the time
      * initView runs.
      */
     @BindView(R.id.rc_list)
     RecyclerView rcList;

     private MyAdapter mMyAdapter;


    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public String getActivityTitle() {
        return "设置";
    }

    @Override
    public void initView() {
        rcList.setLayoutManager(new LinearLayoutManager(this));
        mMyAdapter = new MyAdapter(R.layout.adapter_my);
        rcList.setAdapter(mMyAdapter);

        // Runs a silent check on open: isClickUpdate is still false, so the response can only
        // change the update row's hint and never shows a dialog or toast.
        mPresenter.getAppUpgrade();

        ArrayList<MyListBean> list = new ArrayList<>();
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_setting_item1),"个人信息"));
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_setting_item8),"个性化推荐"));
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_setting_item2),"账户安全"));
        // This row sits at index 3, which getAppUpdate addresses directly. Its initial hint "最新版"
        // stays unless a newer version is reported.
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_setting_item3),"检查更新","最新版"));
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_setting_item4),"用户协议"));
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_setting_item5),"隐私政策"));
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_about),"关于我们"));
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_logout),"退出登录"));
        mMyAdapter.setNewInstance(list);
        mMyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyListBean myListBean = mMyAdapter.getItem(position);
                // Dispatches on the displayed label, so any label changed in the list above must
                // be changed in its case too, or the tap silently does nothing.
                switch (myListBean.getName()){
                    case "个人信息":
                        UserInfoActivity.startAction(mActivity);
                        break;
                    case "账户安全":
                        startActivity(new Intent(mActivity, AccountAndSafetyActivity.class));
                        break;
                    case "检查更新":
                        // Set before the request so the response knows the user asked and shows a
                        // dialog or toast instead of only updating the row. Once set, it stays
                        // true for the rest of the activity's life.
                        isClickUpdate=true;
                        mPresenter.getAppUpgrade();
                        break;
                    case "用户协议":
                        BaseWebViewActivity.actionStart(mActivity, WebUrl.USER_AGREEMENT,"用户协议");
                        break;
                    case "隐私政策":
                        BaseWebViewActivity.actionStart(mActivity, WebUrl.USER_PRIVACY,"隐私协议");
                        break;
                    case "个性化推荐":
                        Utils.openNotificationSettingsForApp(mActivity);
                        break;
                    case "关于我们":
                        startActivity(new Intent(mActivity, MyAboutActivity.class));
                        break;
                    case "反馈与帮助":
                        break;
                    case "退出登录":
                        // Logout runs only from the confirm callback; cancelling just closes the
                        // dialog.
                        DialogUtils.getInstance().showConfirmDialog(mActivity,"","确定退出当前登录账号吗?", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Constants.LoginOut();
                            }
                        });
                        break;
                }
            }
        });
    }
    /**
     * Held only while a download started from the update dialog exists; onResume and onDestroy act
     * on it when it is non-null.
     */
    private AppDownloadManager mDownloadManager;
    private boolean isClickUpdate=false;
    @Override
    public void getAppUpdate(UpdateBean bean) {
        // A response with no data is treated the same as "no newer version": nothing changes, and
        // a toast appears only for a user-initiated check.
        if (bean.getData()!=null) {
            // A positive comparison means the server's version is newer than the installed one.
            // Only in that case is the row relabelled and, after a tap, the dialog offered.
            if (Utils.VersionComparison(bean.getData().getAppVersion(), Utils.getVersionName()) > 0) {
                if (mMyAdapter!=null) {
                    // The hard-coded index 3 is the update row's position in initView's list;
                    // reordering that list would relabel the wrong row.
                    mMyAdapter.getItem(3).setHint("检测到最新版本");
                    mMyAdapter.notifyItemChanged(3);
                }
                if (isClickUpdate) {
                    // The dialog cannot be closed by touching outside it or pressing back, so the
                    // user must act through its own buttons.
                    new XPopup.Builder(mActivity).moveUpToKeyboard(false).enableDrag(true)
                            .isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(new UpdateDialog(mActivity, bean, new UpdateDialog.onClickListener() {
                                @Override
                                public void onUpdateClickListener(AppDownloadManager downloadManager) {
                                    // Keeps the download manager created by the dialog so the
                                    // activity's lifecycle can resume or stop it later.
                                    mDownloadManager = downloadManager;
                                }
                            })).show();
                }
            } else {
                if (isClickUpdate) {
                    ToastUtils.showToast("已是最新版本");
                }
            }
        }else{
            if (isClickUpdate) {
                ToastUtils.showToast("已是最新版本");
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes an in-progress download when the user returns to this screen.
        if (mDownloadManager != null) {
            mDownloadManager.resume();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels and releases the download with the activity, so it does not outlive the screen
        // that started it.
        if (mDownloadManager != null) {
            mDownloadManager.cancel();
            mDownloadManager.onPause();
            mDownloadManager = null;
        }
    }

}
