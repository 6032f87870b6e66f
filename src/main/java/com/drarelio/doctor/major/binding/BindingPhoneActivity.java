/*
 * Binds a phone number to the account identified by the openId this screen is started with, then
 * logs the user in. The user enters a phone and asks for an SMS code through LoginCodeDialog, then
 * enters that code and taps bind. From there each View callback starts the next presenter request:
 * VerificationCodeStatus calls bindingPhone, bindingStatus calls getToken, setToken saves the
 * tokens and calls getUserInfo, and setUserInfo starts the Hyphenate chat login. mPhone, mCode and
 * mOpenId are kept in fields because later steps read them after the click that set them. A
 * successful chat login opens MainActivity and closes this screen.
 */
package com.drarelio.doctor.major.binding;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.drarelio.doctor.db.DemoDbHelper;
import com.drarelio.doctor.hx.DemoHelper;
import com.drarelio.doctor.major.MainActivity;
import com.drarelio.doctor.major.MyApplication;
import com.drarelio.doctor.major.bean.GetTokenBean;
import com.drarelio.doctor.major.bean.UserInfoBean;
import com.drarelio.doctor.utils.SPKey;
import com.drarelio.doctor.utils.dialog.LoginCodeDialog;
import com.socks.library.KLog;

public class BindingPhoneActivity extends BaseActivity<BindingPresenter> implements BindingContract.View {
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn_binding)
    Button btnBinding;
    /**
     * The openId is read once in initView. mPhone is overwritten on each code request and each
     * bind tap, so the bind chain uses the phone number as it was at the last tap. mCode is set
     * only on a bind tap.
     */
    private String mOpenId;
    private String mPhone;
    private String mCode;
    /**
     * These two flags track whether each input is non-empty. isBinding enables the bind button
     * only when both are true.
     */
    private boolean isCodeInput = false;
    private boolean isPhoneInput = false;
    /**
     * Holds at most one running resend countdown. It is replaced in startCountDownTime and
     * cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * The extra key "openId" must match the key read in initView; otherwise mOpenId is null for
     * the whole bind chain.
     */
    public static void startAction(Context context, String openId) {
        Intent intent = new Intent(context, BindingPhoneActivity.class);
        intent.putExtra("openId", openId);
        context.startActivity(intent);
    }


    @Override
    public String getActivityTitle() {
        return "绑定手机";
    }

    @Override
    protected BindingPresenter createPresenter() {
        return new BindingPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_binding_phone;
    }

    @Override
    public void initView() {
        mOpenId = getIntent().getStringExtra("openId");
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here. A single character counts as input, and the real
                // phone check happens when the user taps a button.
                if (s.toString().length() > 0) {
                    isPhoneInput = true;
                } else {
                    isPhoneInput = false;
                }
                isBinding();
            }
        });
        edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    isCodeInput = true;
                } else {
                    isCodeInput = false;
                }
                isBinding();
            }
        });
    }

    /**
     * Runs after every edit to either field. Example: phone "138", code "" gives a disabled
     * button; typing one code digit enables it.
     */
    private void isBinding() {
        if (isCodeInput && isPhoneInput) {
            btnBinding.setEnabled(true);
            btnBinding.setClickable(true);
        } else {
            btnBinding.setEnabled(false);
            btnBinding.setClickable(false);
        }
    }

    @OnClick({R.id.tv_code, R.id.btn_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                initShowCodeDialog();
                break;
            case R.id.btn_binding:
                // The phone is trimmed and checked again here, because the button is enabled by
                // any non-empty text. An invalid number shows a toast and stops before the code is
                // read or sent.
                mPhone = edPhone.getText().toString().trim();
                if (!Utils.isPhoneNumberValid(mPhone)) {
                    ToastUtils.showToast("请输入正确手机号");
                    return;
                }
                mCode = edCode.getText().toString().trim();
                // This only starts checking the code. Binding continues in VerificationCodeStatus,
                // which reads the mPhone and mCode just saved.
                mPresenter.checkVerificationCode(mPhone, mCode);
                break;
        }
    }
    /**
     * Checks the phone before the dialog opens, so LoginCodeDialog always gets a number that
     * passed isPhoneNumberValid.
     */
    private void initShowCodeDialog() {
        mPhone = edPhone.getText().toString().trim();
        if (!Utils.isPhoneNumberValid(mPhone)) {
            ToastUtils.showToast("请输入正确的手机号");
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
                        // If the dialog returns an empty code, no request is sent.
                        if (!TextUtils.isEmpty(code)) {
                            mPresenter.sendVerificationCode(mPhone, code);
                        }
                    }
                }))
                .show();

    }
    /**
     * Any earlier timer is cancelled first. Otherwise two timers would both write to tvCode, and
     * the older one's onFinish would turn the button back on too early.
     */
    private void startCountDownTime() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Runs for 60,000 ms and ticks every 1,000 ms. The label keeps tvCode disabled until
        // onFinish turns it back on.
        mCountDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 59,850 ms left shows as 59, and 999 ms shows as 0.
                String time = String.valueOf(((int) (millisUntilFinished / 1000)));
                // The null checks keep a late tick from touching a view that no longer exists.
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
    @Override
    public void bindingStatus() {
        // The third step of the chain. It reuses the phone, code and openId saved earlier, not the
        // current field text.
        mPresenter.getToken(mPhone, mCode,mOpenId);
    }
    @Override
    public void setToken(GetTokenBean bean) {
        // An extras code of 0 is taken as success. Any other code shows the server message and
        // ends the chain on this screen.
        if (bean.getData().getExtras().getCode() == 0) {
            Constants.sUserId = bean.getData().getExtras().getUserId();
            // The tokens and user id are written before getUserInfo is requested.
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.TOKEN_NAME_KEY_NAME, bean.getData().getValue());
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.TOKEN_NAME_REFRESH_TOKEN, bean.getData().getRefreshToken().getValue());
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.USER_ID_NAME_KEY_NAME, bean.getData().getExtras().getUserId());
            mPresenter.getUserInfo();
        } else {
            String msg = bean.getData().getExtras().getMsg();
            // The text is cut at the first "[". For example, "Code expired[1001]" is shown as
            // "Code expired"; a message with no bracket is shown whole.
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
        String password = bean.getData().getImPassword();
        showLoading();
        // A non-empty mobile means the account already has a phone. It saves the avatar, nickname
        // and phone, then logs in to chat with the user id and the IM password read above.
        if (bean.getData() == null || !TextUtils.isEmpty(bean.getData().getMobile())) {
            if (bean.getData() != null) {
                //IM
                PreferenceManager.getInstance().setCurrentUserAvatar(bean.getData().getAvatarUrl());
                PreferenceManager.getInstance().setCurrentUserNick(bean.getData().getNickName());
            }
            SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.USER_PHONE, bean.getData().getMobile());
            LoginHX(bean.getData().getUserId(), password);
        } else {
            // With no mobile on file, this screen restarts with the openId from the user data and
            // the current one is closed.
            BindingPhoneActivity.startAction(this, bean.getData().getOpenId() + "");
            finish();
        }
    }

    @Override
    public void VerificationCodeStatus() {
        // Once the code has been checked, it binds mPhone to mOpenId. bindingStatus runs next.
        mPresenter.bindingPhone(mPhone,mOpenId);
    }

    @Override
    public void VerificationCode() {
        startCountDownTime();
    }


    /**
     * DemoHelper is initialised before EMClient.login so the chat client is set up when the login
     * call runs.
     */
    private void LoginHX(String userId, String password) {
        //调用sdk登陆方法登陆聊天服务器
        DemoHelper.getInstance().init(MyApplication.getContext());
        EMClient.getInstance().login(userId, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                hideLoading();
                //保存自动登入状态
                DemoHelper.getInstance().setAutoLogin(true);
                // 加载所有会话到内存
                loadAllConversationsAndGroups();
                // 进入主页面
                MainActivity.startAction(mActivity);
                finish();
            }

            @Override
            public void onError(int code, String error) {
                // Both error paths clear the whole user preferences file. This removes the token,
                // refresh token and user id that setToken saved, so the user has to log in again.
                if (code == EMError.USER_ALREADY_LOGIN_ANOTHER) {
                    DemoHelper.getInstance().logout(false, new EaseMessageCallback() {

                        @Override
                        public void onSuccess(EMMessage message, int index) {
                            KLog.d("LoginOut  onSuccess");
                        }

                        @Override
                        public void onError(int code, String error) {
                            super.onError(code, error);
                            KLog.d("LoginOut  code=" + code + "error=" + error);
                        }
                    });
                    // The preference clearing and the toast are posted to the UI thread, because
                    // this callback comes from the chat SDK.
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

                // This runs after either error branch. It hides the loading indicator that
                // setUserInfo showed and closes the chat database.
                hideLoading();
                closeDb();
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });

    }

    /**
     * initDb must run before the loads, so the database for the logged-in chat user is open before
     * conversations and groups are read.
     */
    private void loadAllConversationsAndGroups() {
        initDb();
        getChatManager().loadAllConversations();
        getGroupManager().loadAllGroups();
    }

    public void initDb() {
        // The database is keyed by getCurrentUser, the chat user who just logged in.
        DemoDbHelper.getInstance(MyApplication.getInstance()).initDb(getCurrentUser());
    }

    public EMChatManager getChatManager() {
        return DemoHelper.getInstance().getEMClient().chatManager();
    }

    public EMGroupManager getGroupManager() {
        return DemoHelper.getInstance().getEMClient().groupManager();
    }

    public String getCurrentUser() {
        return DemoHelper.getInstance().getCurrentUser();
    }

    private void closeDb(){
        DemoDbHelper.getInstance(MyApplication.getContext()).closeDb();

    }

    /**
     * Cancelling the timer stops ticks from running after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }


}
