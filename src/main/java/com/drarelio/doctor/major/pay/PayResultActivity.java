/*
 * Shows the payment success page that PayActivity opens after a successful WeChat payment. It uses
 * no presenter, so createPresenter returns null, and initView does nothing. Tapping tv_home just
 * finishes this screen.
 */
package com.drarelio.doctor.major.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.BasePresenter;

/**
 * 支付结果
 */
public class PayResultActivity extends BaseActivity {

    @BindView(R.id.img_pay)
    ImageView imgPay;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_home)
    TextView tvHome;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_result;
    }

    @Override
    public String getActivityTitle() {
        return "付款成功";
    }

    @OnClick(R.id.tv_home)
    public void onViewClicked(View view) {
        // The switch on the view id lets more buttons share this handler, though only tv_home is
        // bound to it.
        switch (view.getId()) {
            case R.id.tv_home://返回主页
                finish();
                break;
        }
    }
}
