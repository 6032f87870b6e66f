/*
 * Runs one screen in one of three modes chosen by the title extra: change the phone number, change
 * the password, or cancel the account by phone. Text watchers keep flags for which inputs are
 * non-blank, and each submit button is enabled only when all of its inputs are filled. Asking for
 * an SMS code first checks the phone number, then shows an image-code dialog whose answer goes to
 * the presenter. Once the server accepts, a 60-second countdown locks the resend link. Submits go
 * to the presenter, which calls back amendResult or logoutResult when the server succeeds.
 */
package com.drarelio.doctor.major.setting.safety;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.utils.dialog.LoginCodeDialog;

/**
 * 修改手机号和密码
 * */
public class AmendPhoneAndPwdActivity extends BaseActivity<AmendPhoneAndPwdPresenter> implements AmendPhoneAndPwdContract.View {

    @BindView(R.id.tv_phone_name)
    TextView tvPhoneName;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.img_x)
    ImageView imgX;
    @BindView(R.id.tv_pwd_name)
    TextView tvPwdName;
    @BindView(R.id.img_pwd)
    ImageView imgPwd;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn_phone)
    Button btnPhone;
    @BindView(R.id.amend_phone)
    LinearLayout amendPhone;
    @BindView(R.id.btn_pwd)
    Button btnPwd;
    @BindView(R.id.amend_pwd)
    LinearLayout amendPwd;
    @BindView(R.id.ed_pwd1)
    EditText edPwd1;
    @BindView(R.id.ed_pwd2)
    EditText edPwd2;
    @BindView(R.id.ed_pwd3)
    EditText edPwd3;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;

    /**
     * Read from the intent in initView; it sets the screen title, picks the mode, and is compared
     * again on submit and on success.
     */
    private String mTitle;//标题

    /**
     * Only one countdown exists at a time: startCountDownTime cancels any earlier one and
     * onDestroy cancels the last.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Phone number captured on a code-link or submit click; the image-code dialog, the code
     * request and the success handler all use this value rather than rereading the field.
     */
    private String mPhone;
    /**
     * True while the phone field holds non-blank text; together with isInputCode it gates
     * btnPhone.
     */
    private boolean isInputPhone = false;
    /**
     * Tracks the code field edPwd, which the phone and account modes use for the SMS code.
     */
    private boolean isInputCode = false;

    /**
     * The three password flags mirror edPwd1, edPwd2 and edPwd3, and together they gate btnPwd.
     */
    private boolean isInputOldPwd = false;
    private boolean isInputNewPwd = false;
    private boolean isInputConfirmPwd = false;

    /**
     * The title must be one of the two mode titles checked in initView; any other text opens the
     * account-cancel mode.
     */
    public static void startAction(Context context, String title) {
        Intent intent = new Intent(context, AmendPhoneAndPwdActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_amend_phone_and_pwd;
    }

    @Override
    public String getActivityTitle() {
        return mTitle;
    }

    @Override
    protected AmendPhoneAndPwdPresenter createPresenter() {
        return new AmendPhoneAndPwdPresenter(this);
    }

    @Override
    public void initView() {
        mTitle = getIntent().getStringExtra("title");
        // Exact string match: the change-phone title shows the phone form and the password title
        // shows the password form. Anything else falls to the cancel-account branch, which reuses
        // the phone form with a cancel notice and a different button label.
        if (mTitle.equals("更换手机号")) {//更换手机号
            amendPhone.setVisibility(View.VISIBLE);
            amendPwd.setVisibility(View.GONE);
            btnPhone.setText("完成");
        } else if (mTitle.equals("修改密码")) {//修改密码
            amendPhone.setVisibility(View.GONE);
            amendPwd.setVisibility(View.VISIBLE);
        } else {//注销账号
            llLogout.setVisibility(View.VISIBLE);
            amendPhone.setVisibility(View.VISIBLE);
            amendPwd.setVisibility(View.GONE);
            edPhone.setHint("请输入手机号");
            btnPhone.setText("确定注销");
        }
        initListener();
    }

    private void initListener() {
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the trimmed length, so input of only spaces counts as empty; e.g. "  "
                // clears the flag and hides the clear icon.
                if (s.toString().trim().length() > 0) {
                    isInputPhone = true;
                    imgX.setVisibility(View.VISIBLE);
                } else {
                    isInputPhone = false;
                    imgX.setVisibility(View.GONE);
                }
                // Recomputed on every edit so the button tracks both fields, including when imgX
                // empties the phone field.
                isNextLogin();
            }
        });

        edPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same trimmed check; only whether something was typed matters here, not the code
                // itself.
                if (s.toString().trim().length() > 0) {
                    isInputCode = true;
                } else {
                    isInputCode = false;
                }
                isNextLogin();
            }
        });

        edPwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    isInputOldPwd = true;
                } else {
                    isInputOldPwd = false;
                }
                // All three password watchers end here, so any change re-evaluates the three flags
                // together.
                amendPwdNext();
            }
        });

        edPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    isInputNewPwd = true;
                } else {
                    isInputNewPwd = false;
                }
                amendPwdNext();
            }
        });


        edPwd3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    isInputConfirmPwd = true;
                } else {
                    isInputConfirmPwd = false;
                }
                amendPwdNext();
            }
        });


    }

    //修改密码-提交按钮是否可使用
    private void amendPwdNext() {
        // Only checks that each field is non-blank; whether the new and confirm entries match is
        // left to the presenter call and the server.
        if (isInputOldPwd && isInputNewPwd && isInputConfirmPwd) {
            btnPwd.setClickable(true);
            btnPwd.setEnabled(true);
        } else {
            btnPwd.setClickable(false);
            btnPwd.setEnabled(false);
        }
    }


    private void isNextLogin() {
        if (isInputPhone && isInputCode) {//按钮可点击
            btnPhone.setClickable(true);
            btnPhone.setEnabled(true);
        } else {
            btnPhone.setClickable(false);
            btnPhone.setEnabled(false);
        }
    }

    @OnClick({R.id.img_x, R.id.btn_phone, R.id.btn_pwd, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_x:
                // Setting empty text fires the phone watcher, which hides this icon and disables
                // btnPhone.
                edPhone.setText("");
                break;
            case R.id.tv_code:
                mPhone = edPhone.getText().toString().trim();
                // The phone is checked before the image-code dialog opens, so a bad number
                // produces no dialog and no request.
                if (!Utils.isPhoneNumberValid(mPhone)) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                initShowCodeDialog();//图形验证码
                break;
            case R.id.btn_phone:
                mPhone = edPhone.getText().toString().trim();
                if (!Utils.isPhoneNumberValid(mPhone)) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                // In the phone and cancel modes, edPwd holds the SMS code.
                String phoneCode = edPwd.getText().toString().trim();
                // Any title other than the change-phone one, including the cancel-account mode,
                // sends a cancel request.
                if (mTitle.equals("更换手机号")) {
                    mPresenter.updateOneselfMobile(mPhone, phoneCode);
                } else {
                    mPresenter.logoutMobile(mPhone, phoneCode);
                }
                break;
            case R.id.btn_pwd:
                String oldPwd = edPwd1.getText().toString().trim();
                String newPwd = edPwd2.getText().toString().trim();
                String confirmPwd = edPwd3.getText().toString().trim();
                // The trimmed values are passed as typed, and the presenter sends all three to the
                // server.
                mPresenter.updateOneselfPasswords(oldPwd, newPwd, confirmPwd);
                break;
        }
    }

    private void initShowCodeDialog() {
        // The dialog can't be dismissed by tapping outside and is destroyed on dismiss, so each
        // code-link click builds a fresh one for the current mPhone.
        new XPopup.Builder(mActivity)
                .moveUpToKeyboard(true)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .asCustom(new LoginCodeDialog(mActivity, mPhone, new LoginCodeDialog.onCodeListener() {
                    @Override
                    public void getCode(String code) {
                        // An empty answer from the dialog sends nothing; a non-empty one requests
                        // the SMS code for mPhone together with the image code.
                        if (!TextUtils.isEmpty(code)) {
                            mPresenter.sendVerificationCode(code, mPhone);
                        }
                    }
                }))
                .show();
    }

    @Override
    public void VerificationCode() {
        startCountDownTime();
    }

    @Override
    public void amendResult() {
        // Only the phone mode updates the cached user record, using the number captured at submit;
        // the password mode just reports success and closes.
        if (mTitle.equals("更换手机号")) {
            Constants.mUserInfo.setMobile(mPhone);
        }
        ToastUtils.showToast("修改成功");
        finish();
    }

    @Override
    public void logoutResult() {
        // The account was cancelled on the server, so the app's login state is cleared.
        Constants.LoginOut();
    }

    private void startCountDownTime() {
        // A new request restarts the countdown from 60 instead of running two timers that would
        // both write to tvCode.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Counts 60000 ms in 1000 ms ticks, and each tick shows the whole seconds left; e.g. 59987
        // ms remaining shows 59. The link stays disabled until onFinish re-enables it.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //设置倒计时时间
                String time = String.valueOf((int) (millisUntilFinished / 1000));
                // tvCode becomes null when the bindings are cleared by unbind, so this check keeps
                // a late tick from failing.
                if (tvCode != null) {
                    tvCode.setText("重新获取(" + time + ")");
                    tvCode.setClickable(false);
                    tvCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                //倒计时结束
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer calls back into this activity after it is destroyed.
        if (mCountDownTimer != null) {//销毁倒计时
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
