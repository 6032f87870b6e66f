/*
 * Runs a two-step phone login screen: the user first enters a phone number and requests a code
 * through a dialog, then the same input field takes the code, which is exchanged for a token. On
 * first run an agreement dialog is shown, and setup continues only after it is accepted. Results
 * arrive through the contract's view callbacks: a successful token triggers upgrade and user-info
 * requests, and the user info leads either to phone binding or to a chat-server login whose
 * success opens the main screen. mIsLogin records which step is showing and decides what the main
 * button, the close button and the back key do. WeChat login joins the same chain by passing a
 * code from the LiveDataBus to the presenter.
 */
package com.drarelio.doctor.major.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.EaseMessageCallback;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.lxj.xpopup.XPopup;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.db.DemoDbHelper;
import com.drarelio.doctor.hx.DemoHelper;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.MainActivity;
import com.drarelio.doctor.major.MyApplication;
import com.drarelio.doctor.major.bean.GetTokenBean;
import com.drarelio.doctor.major.bean.UpdateBean;
import com.drarelio.doctor.major.bean.UserInfoBean;
import com.drarelio.doctor.major.binding.BindingPhoneActivity;
import com.drarelio.doctor.major.web.BaseWebViewActivity;
import com.drarelio.doctor.utils.SPKey;
import com.drarelio.doctor.utils.dialog.LoginCodeDialog;
import com.drarelio.doctor.utils.dialog.UserAgreementDialog;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.img_login)
    ImageView imgLogin;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn_code)
    Button btnCode;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.img_wx_login)
    ImageView imgWxLogin;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_phone_name)
    TextView tvPhoneName;
    /**
     * Only one resend countdown runs at a time: startCountDownTime cancels any existing timer
     * before creating a new one, and onDestroy cancels it so ticks stop after teardown.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Phone number captured when a code is requested; getToken sends it with the code and
     * checkLogin puts it back into the input field.
     */
    private String mPhone = "";
    /**
     * False while the phone step shows and true once the code step shows; checkVerification sets
     * it and checkLogin clears it.
     */
    private boolean mIsLogin = false;
    /**
     * Last code read from the shared input field during the code step.
     */
    private String mCode = "";
    /**
     * Created by regToWx inside nextInit; wxLogin calls methods on it directly.
     */
    private IWXAPI mIWXAPI;
    private String TAG = "LoginActivity";

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    /**
     * The first-run flag is stored only when the agreement is accepted, so declining closes the
     * screen and the dialog appears again on the next launch. The dialog cannot be dismissed by
     * touching outside it or by pressing back, so one of its two buttons must be chosen.
     */
    @Override
    public void initView() {
        if (!SPUtils.init(SPKey.IS_FIRST_SP_NAME).getBoolean(SPKey.IS_FIRST)) {
            new XPopup.Builder(mActivity)
                    .moveUpToKeyboard(true)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(new UserAgreementDialog(mActivity, new UserAgreementDialog.onClickListener() {
                        @Override
                        public void onClick(boolean isSure) {
                            if (!isSure) {
                                finish();
                            } else {
                                // The application's remaining initialization runs only after
                                // acceptance, before the flag is saved and the screen is set up.
                                MyApplication.getInstance().initNext();
                                SPUtils.init(SPKey.IS_FIRST_SP_NAME).putBoolean(SPKey.IS_FIRST, true);
                                nextInit();
                            }
                        }
                    }
                    ))
                    .show();
        } else {
            nextInit();
        }
    }

    /**
     * Sets up the screen in order: WeChat registration, the input watcher, the soft keyboard, and
     * then a lifecycle-bound observer of the "wx_login" channel.
     */
    private void nextInit() {
        regToWx();
        initListener();
        Utils.showInput(this,edPhone);
        LiveDataBus.get().with("wx_login", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String code) {
                // The bus keeps its last value: an answer is used once, then cleared.
                if (code == null) return;
                LiveDataBus.get().with("wx_login").setValue(null);
                mPresenter.wxLogin(code);
            }
        });
    }

    /**
     * Enables the main button only while the field holds non-blank text. The same field holds the
     * phone number and later the code, so this gates both requesting a code and logging in;
     * clearing the field in checkVerification disables the button again.
     */
    private void initListener() {
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 0) {
                    btnCode.setEnabled(true);
                } else {
                    btnCode.setEnabled(false);
                }
            }
        });
    }

    /**
     * Counts 60000 ms in 1000 ms ticks. onTick shows the whole seconds left, truncated, so 59500
     * ms shows 59. Resending stays disabled until onFinish re-enables it. The null checks cover
     * ticks that arrive after the view bindings have been cleared.
     */
    private void startCountDownTime() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownTimer = new CountDownTimer(60000,
                1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time = String.valueOf((int) (millisUntilFinished / 1000));
                if (tvCode != null) {
                    tvCode.setText("重新获取(" + time + ")");
                    tvCode.setClickable(false);
                    tvCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (tvCode != null) {
                    tvCode.setText("重新获取");
                    tvCode.setClickable(true);
                    tvCode.setEnabled(true);
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * An extras code of 0 means success. On success the user id goes into Constants.sUserId, and
     * the access token, refresh token and user id are saved before upgrade info and user info are
     * requested. Any other code shows the server message cut before its first "[", so "bad
     * code[1002]" shows as "bad code".
     */
    @Override
    public void setToken(GetTokenBean tokenBean) {
        if (tokenBean.getData().getExtras().getCode() == 0) {
            Constants.sUserId = tokenBean.getData().getExtras().getUserId();
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.TOKEN_NAME_KEY_NAME, tokenBean.getData().getValue());
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.TOKEN_NAME_REFRESH_TOKEN, tokenBean.getData().getRefreshToken().getValue());
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.USER_ID_NAME_KEY_NAME, tokenBean.getData().getExtras().getUserId());
            mPresenter.getAppUpgrade();
            mPresenter.getUserInfo();
        } else {
            String msg = tokenBean.getData().getExtras().getMsg();
            if (msg.contains("[")) {
                ToastUtils.showToast(msg.substring(0, msg.indexOf("[")));
            } else {
                ToastUtils.showToast(msg);
            }

        }
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
        // Without the user's data there is nothing to log in with: say so and stay on this screen.
        if (bean.getData() == null) {
            onError("获取用户信息失败");
            return;
        }
        // The chat password is read before branching; only the chat-login branch uses it.
        String password = bean.getData().getImPassword();
        // The loading indicator is hidden by the chat-login callbacks in LoginHX.
        showLoading();
        //是三方登录成功且未绑定手机号的
        if (bean.getData() != null && TextUtils.isEmpty(bean.getData().getMobile())) {
            // A missing mobile number sends the user to the phone-binding screen with the open id.
            // String concatenation turns a null open id into the text "null".
            BindingPhoneActivity.startAction(this, bean.getData().getOpenId() + "");
            finish();
        } else {
            // When a mobile number is present, the phone, avatar and nickname are stored, and then
            // the app logs into the chat server with the user id and the chat password.
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.USER_PHONE, bean.getData().getMobile());
            if (bean.getData() != null) {
                PreferenceManager.getInstance().setCurrentUserAvatar(bean.getData().getAvatarUrl());
                PreferenceManager.getInstance().setCurrentUserNick(bean.getData().getNickName());
            }
            LoginHX(bean.getData().getUserId(), password);
        }
    }

    /**
     * Runs after a code has been sent. It switches to the code step only from the phone step, and
     * it restarts the countdown in either case, so a resend from the code step only resets the
     * timer.
     */
    @Override
    public void VerificationCode() {
        if (!mIsLogin) {
            checkVerification();
        }
        startCountDownTime();
    }

    /**
     * Saves the upgrade response's alert flag under the audit-setting key; when data is null, the
     * previously stored value is kept.
     */
    @Override
    public void getAppUpdate(UpdateBean bean) {
        if (bean.getData() != null) {
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putBoolean(SPKey.APP_IS_AUDIT_SETTING, bean.getData().isAlert());
        }
    }

    /**
     * DemoHelper is initialized before the chat login. onError moves its preference clearing and
     * toasts onto the UI thread with runOnUiThread.
     */
    private void LoginHX(String userId, String password) {
        DemoHelper.getInstance().init(MyApplication.getContext());
        // 调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(userId, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                hideLoading();
                // ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
                DemoHelper.getInstance().setAutoLogin(true);
                loadAllConversationsAndGroups();
                MainActivity.startAction(mActivity);
                finish();
            }

            @Override
            public void onError(final int code, final String error) {
                Log.e(TAG, "code=" + code + "   error" + error);
                // If the account is already logged in on another device, the app logs out of the
                // chat server. Both error branches clear the user-info preferences, which drops
                // the tokens, user id and phone saved earlier, so the user has to log in again.
                if (code == EMError.USER_ALREADY_LOGIN_ANOTHER) {
                    DemoHelper.getInstance().logout(false, new EaseMessageCallback() {

                        @Override
                        public void onSuccess(EMMessage message, int progress) {
                            KLog.d("LoginOut  onSuccess");
                        }

                        @Override
                        public void onError(int code, String error) {
                            super.onError(code, error);
                            KLog.d("LoginOut  code=" + code + "error=" + error);
                        }
                    });
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SPUtils.init(SPKey.USER_INFO_SP_NAME).clear();
                            ToastUtils.showToast("im登录失败,请重新登录");

                        }

                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SPUtils.init(SPKey.USER_INFO_SP_NAME).clear();
                            ToastUtils.showToast("im登录失败  code=" + code + "errorMsg= " + error);
                        }
                    });
                }
                // Every failure hides the loading indicator and closes the local database.
                hideLoading();
                closeDb();
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * The database is opened for the current user before conversations and groups are loaded into
     * memory.
     */
    private void loadAllConversationsAndGroups() {
        initDb();

        getChatManager().loadAllConversations();

        getGroupManager().loadAllGroups();
    }

    public void initDb() {
        DemoDbHelper.getInstance(MyApplication.getInstance()).initDb(getCurrentUser());
    }

    /**
     * 获取会话管理类
     */
    public EMChatManager getChatManager() {
        return DemoHelper.getInstance().getEMClient().chatManager();
    }

    /**
     * 获取群聊管理类
     */
    public EMGroupManager getGroupManager() {
        return DemoHelper.getInstance().getEMClient().groupManager();
    }

    /**
     * 获得当前登陆用户的username
     */
    public String getCurrentUser() {
        return DemoHelper.getInstance().getCurrentUser();
    }

    private void closeDb() {
        DemoDbHelper.getInstance(MyApplication.getContext()).closeDb();
    }

    /**
     * ButterKnife routes these six views here. In the phone step, the main button captures the
     * number and opens the code dialog; in the code step, it requests the token. The close icon
     * exits from the phone step and returns to the phone step from the code step, the same as the
     * back key.
     */
    @OnClick({R.id.tv_code, R.id.btn_code, R.id.img_wx_login, R.id.tv_xieyi, R.id.tv_tuiyue, R.id.img_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                //获取验证码
                initShowCodeDialog();
                break;
            case R.id.btn_code:
                //登录
                if (!mIsLogin) {
                    mPhone = edPhone.getText().toString().trim();
                    initShowCodeDialog();
                } else {
                    getToken();
                }
                break;
            case R.id.img_wx_login:
                //微信登录
                if (!checkbox.isChecked()) {
                    ToastUtils.showToast("请勾选《我已阅读并同意用户协议》");
                    return;
                }
                wxLogin();
                break;
            case R.id.tv_xieyi:
                BaseWebViewActivity.actionStart(mActivity, WebUrl.USER_AGREEMENT, "用户协议");
                break;
            case R.id.tv_tuiyue:
                BaseWebViewActivity.actionStart(mActivity, WebUrl.USER_PRIVACY, "隐私政策");
                break;
            case R.id.img_finish:
                //退出
                if (!mIsLogin) {
                    finish();
                } else {
                    checkLogin();
                }
                break;
        }
    }

    /**
     * Validates the stored mPhone rather than the field, then checks the agreement, then opens the
     * code dialog for that number. A non-empty code from the dialog is sent to the presenter with
     * the phone number; empty input sends nothing. The resend link reaches here with the number
     * kept from the phone step.
     */
    private void initShowCodeDialog() {
        if (!Utils.isPhoneNumberValid(mPhone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        if (!checkbox.isChecked()) {
            ToastUtils.showToast("请勾选用户协议");
            return;
        }
        new XPopup.Builder(mActivity)
                .moveUpToKeyboard(true)
                .enableDrag(true)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .dismissOnTouchOutside(false)
                .asCustom(new LoginCodeDialog(mActivity, mPhone, new LoginCodeDialog.onCodeListener() {
                    @Override
                    public void getCode(String code) {
                        if (!TextUtils.isEmpty(code)) {
                            mPresenter.sendVerificationCode(mPhone, code);
                        }
                    }
                }))
                .show();
    }


    private void getToken() {
        // In the code step the phone field holds the code, so it is read from edPhone.
        mCode = edPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mCode)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        mPresenter.getToken(mPhone, mCode);

    }

    /**
     * Restores the phone step and puts mPhone back into the field, which re-enables the main
     * button through the text watcher.
     */
    private void checkLogin() {
        mIsLogin = false;
        imgLogin.setVisibility(View.VISIBLE);
        llCode.setVisibility(View.GONE);
        tvPhoneName.setText("手机号");
        edPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        imgPhone.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_phone));
        edPhone.setHint("请输入您的手机号");
        edPhone.setText(mPhone);
        btnCode.setText("获取验证码");
        llAgreement.setVisibility(View.VISIBLE);
        tvCode.setVisibility(View.GONE);
        rlWx.setVisibility(View.VISIBLE);
        Utils.showKeyboard(edPhone);
    }

    /**
     * Captures the number again and shows it masked with a +86 prefix. Clearing the field disables
     * the main button until a code is typed. The agreement row and the WeChat row are hidden.
     */
    private void checkVerification() {
        mPhone = edPhone.getText().toString().trim();
        mIsLogin = true;
        txtPhone.setText("+86 " + Utils.phoneNumberEncrypt(mPhone));
        imgLogin.setVisibility(View.GONE);
        llCode.setVisibility(View.VISIBLE);
        tvPhoneName.setText("验证码");
        imgPhone.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_code));
        edPhone.setHint("请输入验证码");
        edPhone.setText("");
        btnCode.setText("登录");
        Utils.showInput(mActivity, edPhone);
        llAgreement.setVisibility(View.GONE);
        tvCode.setVisibility(View.VISIBLE);
        rlWx.setVisibility(View.GONE);
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        // Shows a toast if WeChat is not installed; otherwise sends an authorization request with
        // the user-info scope. The observer set up in nextInit handles any code posted under
        // "wx_login".
        if (!mIWXAPI.isWXAppInstalled()) {
            Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            mIWXAPI.sendReq(req);
        }
    }

    /**
     * 将应用注册到微信
     */
    private void regToWx() {
        // Creates the API object for the configured app id and re-registers the app whenever the
        // refresh broadcast arrives.
        mIWXAPI = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                mIWXAPI.registerApp(Constants.WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                RxPermissions permissions = new RxPermissions(this);
                permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入权限
                        Manifest.permission.RECORD_AUDIO,//麦克风权限
                        Manifest.permission.CAMERA,//相机权限
                        Manifest.permission.CALL_PHONE,//拨打电话权限
                        Manifest.permission.ACCESS_FINE_LOCATION,//定位权限
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        .subscribe(permission -> {
                            if (permission.granted) {
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                //有弹窗没通过
                            } else {
                                //全部选择拒绝且勾选了不再提示
                            }
                        });
            }
        }
    }

    /**
     * Cancels the countdown so it does not keep running after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * In the code step, back returns to the phone step and consumes the event; in every other case
     * the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsLogin) {
                checkLogin();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public String getActivityTitle() {
        return null;
    }
}
