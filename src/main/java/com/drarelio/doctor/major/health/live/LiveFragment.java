/*
 * Builds the live tab's pages from the category config loaded by LivePresenter. initView asks for
 * config "002". The reply in getHomeConfig creates a pager adapter: the recommend page comes
 * first, then one LiveSearsFragment for each child of the first config node. ViewPageComment then
 * wires the adapter, pager and tabs together. The search entry opens SearchActivity.
 */
package com.drarelio.doctor.major.health.live;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.major.adapter.FsFragmentAdapter;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.health.HealthContract;
import com.drarelio.doctor.major.health.live.recommend.LiveRecommendFragment;
import com.drarelio.doctor.major.health.live.search.SearchActivity;
import com.drarelio.doctor.major.health.live.sears.LiveSearsFragment;
import com.drarelio.doctor.major.weight.ViewPageComment;

/**
 * The live tab: a search entry, then the recommend page and one page per product category
 * (config "002" of the live tree).
 */
public class LiveFragment extends BaseFragment<LivePresenter> implements HealthContract.View {

    /**
     * Assigned by LiveFragment_ViewBinding; null after unbind.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    public static Fragment newInstance() {
        return new LiveFragment();
    }

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initView() {
        // The pages are built once the categories arrive.
        mPresenter.getHomeConfig("002");
    }

    @Override
    public void getHomeConfig(HomeConfigBean bean) {
        // The child fragment manager is used because the pages are nested inside this fragment.
        FsFragmentAdapter adapter = new FsFragmentAdapter(getChildFragmentManager());
        // The recommend page is always tab 0, even when the config has no categories.
        adapter.addFragment(LiveRecommendFragment.newInstance(), "推荐");
        // Only the first top-level node's children become tabs. For example, one node with three
        // children gives four tabs in all; missing or empty data gives just the recommend tab.
        if (bean.getData() != null && bean.getData().size() > 0 && bean.getData().get(0).getChildren() != null) {
            for (HomeConfigBean.DataBean.ChildrenBeanX category : bean.getData().get(0).getChildren()) {
                adapter.addFragment(LiveSearsFragment.newInstance(category), category.getName());
            }
        }
        // The tabs are made visible only once the adapter has pages.
        tabLayout.setVisibility(View.VISIBLE);
        // Each reply builds a new adapter and hands it, with the pager and tabs, to
        // ViewPageComment.
        new ViewPageComment(mContext, adapter, viewpager, tabLayout).vpSetHomeData();
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        // Wired through the binding's debounced click listener on the search view.
        startActivity(new Intent(mContext, SearchActivity.class));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
