/*
 * Shows the account-and-safety screen with no presenter and refreshes the masked phone number each
 * time the screen resumes. All three rows open AmendPhoneAndPwdActivity, and the title string
 * passed in decides which task that screen performs.
 */
package com.drarelio.doctor.major.setting.safety;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Constants;

public class AccountAndSafetyActivity extends BaseActivity {
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; nothing on this screen calls one.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account_and_safety;
    }

    @Override
    public String getActivityTitle() {
        return "账户与安全";
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a number changed on another screen shows up when the user
        // comes back. A user value of "13812345678" keeps the first three and last four
        // characters, becoming "138****5678".
        if (Constants.mUserInfo!=null){
            String userPhone= Constants.mUserInfo.getMobile();
            if (!TextUtils.isEmpty(userPhone)){
                String mobile=userPhone.substring(0, 3)+"****"+userPhone.substring(7,userPhone.length());
                tvPhone.setText(mobile+"  ");
            }
        }
    }

    @OnClick({R.id.rl_logout, R.id.rl_phone, R.id.rl_pwd})
    public void onViewClicked(View view) {
        // Each row passes a different title to the same activity, so that title string is what
        // distinguishes logout, phone change and password change.
        switch (view.getId()) {
            case R.id.rl_logout:
                AmendPhoneAndPwdActivity.startAction(mActivity,"注销账户");
                break;
            case R.id.rl_phone:
                AmendPhoneAndPwdActivity.startAction(mActivity,"更换手机号");
                break;
            case R.id.rl_pwd:
                AmendPhoneAndPwdActivity.startAction(mActivity,"修改密码");
                break;
        }
    }
}
