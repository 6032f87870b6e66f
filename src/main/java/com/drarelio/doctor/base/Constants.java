/*
 * Keeps the signed-in session and environment as mutable static fields shared across the app, and
 * LoginOut ends that session. LoginOut starts the IM logout and does not wait for its callback. It
 * clears the stored user info, finishes every activity tracked by AppManager and opens
 * LoginActivity as the only screen of a new task.
 */
package com.drarelio.doctor.base;

import android.content.Intent;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.EaseMessageCallback;
import com.drarelio.base.utils.AppManager;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.hx.DemoHelper;
import com.drarelio.doctor.major.MyApplication;
import com.drarelio.doctor.major.bean.LocationAddressBean;
import com.drarelio.doctor.major.bean.UserInfoBean;
import com.drarelio.doctor.major.login.LoginActivity;
import com.drarelio.doctor.utils.SPKey;
import com.socks.library.KLog;

public class Constants {
    public static String sBaseUrl = "";
    public static String sWebUrl = "";
    /**
     * Not reset by LoginOut, which clears only the stored preferences.
     */
    public static String sToken = "";
    public static String sUserId = "";
    public static boolean isSendUser;
    public static LocationAddressBean mLocationAddressBean;
    public static UserInfoBean.DataBean mUserInfo;
    public static int Environmental = 2000;
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    public static String sShopWebUrl = "";
    public static String mAgoraAppId = "";

    /**
     * 退出登录
     */
    public static void LoginOut() {
        DemoHelper.getInstance().logout(false, new EaseMessageCallback() {
            @Override
            public void onSuccess(EMMessage message, int code) {
                KLog.d("LoginOut  onSuccess");
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                KLog.d("LoginOut  code=" + code + "error=" + error);
                // onError may arrive on an SDK thread; ToastUtils hands the toast to the main
                // thread, so this thread returns at once.
                ToastUtils.showToast(error);
            }

        });

        SPUtils.init(SPKey.USER_INFO_SP_NAME).clear();
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
        // NEW_TASK is required to start an activity from the application context. CLEAR_TASK drops
        // anything left in that task, so back does not return to a signed-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplication.getContext().startActivity(intent);
    }

}
