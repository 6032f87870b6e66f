/*
 * Builds a three-tab pager of record lists for one patient, whose id arrives as the intent extra
 * patientId. Each tab gets a CaseMsgFragment2 that carries that id and its tab index. The finished
 * adapter, titles, pager and tab layout are then passed to ViewPageComment. The loading, hiding
 * and error callbacks do nothing here.
 */
package com.drarelio.doctor.major.my.casemsg;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.adapter.FsFragmentAdapter;
import com.drarelio.doctor.major.weight.AutoHeightViewPager;
import com.drarelio.doctor.major.weight.ViewPageComment;

import java.util.ArrayList;
import java.util.List;

public class CaseMsgActivity extends BaseActivity {

    @BindView(R.id.tab_case_msg)
    TabLayout tabCaseMsg;
    @BindView(R.id.viewpager_case_msg)
    AutoHeightViewPager viewpagerCaseMsg;

    @Override
    public String getActivityTitle() {
        return "就诊记录";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_case_msg;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {

        String patientId = getIntent().getStringExtra("patientId");

        // With a null or empty id no tabs or fragments are created, so the pager stays empty.
        if (TextUtils.isEmpty(patientId)) {
            return;
        }

        List<String> titles = new ArrayList<>();

        titles.add("就诊记录");
        titles.add("会诊记录");
        titles.add("转诊记录");


        FsFragmentAdapter fsFragmentAdapter = new FsFragmentAdapter(getSupportFragmentManager());

        // The loop index becomes the fragment's position, so the first title gets position 0,
        // which is the only tab that fetches records and allows refresh. Reordering the titles
        // changes which tab loads.
        for (int i = 0; i < titles.size(); i++) {
            fsFragmentAdapter.addFragment(CaseMsgFragment2.newInstance(patientId, i), titles.get(i));
        }

        ViewPageComment comment = new ViewPageComment(mActivity, fsFragmentAdapter, titles, viewpagerCaseMsg, tabCaseMsg);

        comment.vpSetHomeData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are bound after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }
}
