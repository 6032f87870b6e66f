/*
 * Hosts a tabbed pager of doctor lists. The caller passes a serializable list of department
 * recommendations under "data" and a starting tab index under "position". initView creates one
 * DoctorListFragment per entry, keyed by its departmentRecommendId and titled by its
 * recommendName. ViewPageComment joins the adapter, pager and tab layout, and then the pager moves
 * to the requested tab. The activity has no presenter.
 */
package com.drarelio.doctor.major.doctor;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.adapter.FsFragmentAdapter;
import com.drarelio.doctor.major.bean.SpecialistData;
import com.drarelio.doctor.major.weight.AutoHeightViewPager;
import com.drarelio.doctor.major.weight.ViewPageComment;

import java.util.List;

public class DoctorListActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    AutoHeightViewPager viewPager;

    @Override
    protected int getLayout() {
        return R.layout.activity_doctor_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The caller must supply "data", and the cast assumes its items are
        // SpecialistData.DataBean.
        List<SpecialistData.DataBean> list= (List<SpecialistData.DataBean>) getIntent().getSerializableExtra("data");
        // Defaults to the first tab when the extra is missing; position 2 opens the third
        // fragment.
        int position=getIntent().getIntExtra("position",0);

        FsFragmentAdapter adapter = new FsFragmentAdapter(getSupportFragmentManager());
        // Fragment index i matches list index i, so tab i shows the doctors for list.get(i).
        for (int i = 0; i < list.size(); i++) {
            adapter.addFragment(DoctorListFragment.newInstance(i,list.get(i).getDepartmentRecommendId()),list.get(i).getRecommendName());
        }
        new ViewPageComment(mActivity, adapter, viewPager, tabLayout).vpSetHomeData();
        viewPager.setCurrentItem(position);
    }


    @Override
    public void onError(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public String getActivityTitle() {
        return "医生列表";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the tabLayout and viewPager fields to their views in this activity's window.
        ButterKnife.bind(this);

    }
}
