/*
 * Screen that asks DiscoverPresenter for the discover categories and turns the reply into tabs.
 * Each child of the first category becomes one DiscoverContentFragment page, and ViewPageComment
 * links the pager and tab layout to that adapter.
 */
package com.drarelio.doctor.major.discover;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.major.adapter.FsFragmentAdapter;
import com.drarelio.doctor.major.bean.GetDiscoverBean;
import com.drarelio.doctor.major.weight.AutoHeightViewPager;
import com.drarelio.doctor.major.weight.ViewPageComment;

import java.util.List;

public class DiscoverActivity extends BaseActivity<DiscoverPresenter> implements DiscoverContract.View {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    AutoHeightViewPager viewpager;

    @Override
    protected DiscoverPresenter createPresenter() {
        return new DiscoverPresenter(this);
    }

    @Override
    protected void initView() {
        // This only sends the request; the tabs are built later in getDiscover, when the reply
        // arrives.
        mPresenter.setDiscover();
    }

    @Override
    public void getDiscover(GetDiscoverBean bean) {
        List<GetDiscoverBean.DataBean> dataBeans = bean.getData();
        // With an empty data list no adapter is made and the pager stays empty. Otherwise only the
        // first entry's children are used: children [A, B, C] give three tabs, each titled by its
        // dictionary name, whose fragments get positions 0, 1 and 2.
        if (dataBeans.size() > 0) {
            List<GetDiscoverBean.DataBean.ChildrenBean> childrenBeans = dataBeans.get(0).getChildren();
            FsFragmentAdapter fragmentAdapter = new FsFragmentAdapter(getSupportFragmentManager());
            for (int i = 0; i < childrenBeans.size(); i++) {
                GetDiscoverBean.DataBean.ChildrenBean dataBean = childrenBeans.get(i);
                fragmentAdapter.addFragment(DiscoverContentFragment.newInstance(i,dataBean.getDictionaryId(),dataBean.getDictionaryValue()), dataBean.getDictionaryName());
            }
            new ViewPageComment(mActivity, fragmentAdapter, viewpager, tabLayout)
                    .vpSetHomeData();


        }

    }

    @Override
    protected String getActivityTitle() {
        return "健康科普";
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_discover;
    }


}
