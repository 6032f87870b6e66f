/*
 * Builds a tabbed screen with one fragment page for each OnLineBean that startAction passes in.
 * initView reads the list back from the date extra. The first entry becomes an
 * OnLineInquiryFragment built from its home config id, and each later entry an
 * OnLineInquiryFragment2 built from its code, with the entry's name as the tab title.
 * ViewPageComment then links the adapter, pager and tab bar.
 */
package com.drarelio.doctor.major.inquiry;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.OnLineBean;
import com.drarelio.doctor.major.adapter.FsFragmentAdapter;
import com.drarelio.doctor.major.weight.AutoHeightViewPager;
import com.drarelio.doctor.major.weight.ViewPageComment;

import java.util.ArrayList;

public class OnlineInquiryActivity extends BaseActivity {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    AutoHeightViewPager viewPager;

    public static void startAction(final Context context, ArrayList<OnLineBean> list) {
        Intent intent = new Intent(context, OnlineInquiryActivity.class);
        // The list goes in as a serializable extra under the key date, which initView reads back.
        intent.putExtra("date", list);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public String getActivityTitle() {
        return "在线问诊";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_online_inquiry;
    }


    @Override
    public void initView() {
        ArrayList<OnLineBean> list = (ArrayList<OnLineBean>) getIntent().getSerializableExtra("date");
        // If there is no list extra, no adapter is built and the tab bar and pager stay empty.
        if (list != null) {
            FsFragmentAdapter adapter = new FsFragmentAdapter(getSupportFragmentManager());
            for (int i = 0; i < list.size(); i++) {
                // For a list of three entries, index 0 gets OnLineInquiryFragment and indexes 1
                // and 2 get OnLineInquiryFragment2, and each is also passed its index.
                if (i == 0) {
                    adapter.addFragment(OnLineInquiryFragment.newInstance(i, list.get(i).getHomeConfigId()), list.get(i).getName());
                } else {
                    adapter.addFragment(OnLineInquiryFragment2.newInstance(i, list.get(i).getCode()), list.get(i).getName());
                }
            }
            new ViewPageComment(mActivity, adapter, viewPager, tabLayout).vpSetHomeData();
        }

    }


}
