/*
 * Shows a screen with a fixed title and one bound text view, which gets a version label built from
 * Utils.getVersionName; it needs no presenter.
 */
package com.drarelio.doctor.major.my.about;

import android.widget.TextView;

import butterknife.BindView;

import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.BasePresenter;

public class MyAboutActivity extends BaseActivity {

    @BindView(R.id.tv_code)
    TextView tvCode;

    @Override
    public String getActivityTitle() {
        return "关于我们";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_abount;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because the screen loads nothing and only fills in text.
        return null;
    }

    @Override
    public void initView() {
        tvCode.setText("版本号:" + Utils.getVersionName());
    }
}
