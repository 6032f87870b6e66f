/*
 * Shows a two-tab message screen. initView builds the tab titles, creates one ConversationFragment
 * per title from its index and hands the adapter, titles, pager and tab layout to ViewPageComment
 * to link them. The screen has no presenter, and its loading and error callbacks do nothing.
 * tabLayout and viewpager are filled in by MsgActivity_ViewBinding.
 */
package com.drarelio.doctor.major.msg;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.adapter.FsFragmentAdapter;
import com.drarelio.doctor.major.msg.conversation.viewmodel.ConversationFragment;
import com.drarelio.doctor.major.weight.AutoHeightViewPager;
import com.drarelio.doctor.major.weight.ViewPageComment;

import java.util.ArrayList;

public class MsgActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    AutoHeightViewPager viewpager;


    @Override
    protected int getLayout() {
        return R.layout.fragment_msg;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so this screen makes no presenter calls.
        return null;
    }

    /**
     * The loading and error callbacks are left empty, so nothing is shown for them.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public String getActivityTitle() {
        return "消息列表";
    }

    @Override
    public void initView() {
        ArrayList<String> mPagerData = new ArrayList<>();
        mPagerData.add("消息列表");
        mPagerData.add("系统通知");
        FsFragmentAdapter adapter = new FsFragmentAdapter(getSupportFragmentManager());
        // Titles and fragments are added in the same order, so tab i labels the fragment built
        // with index i (0 for 消息列表, 1 for 系统通知).
        for (int i = 0; i < mPagerData.size(); i++) {
            adapter.addFragment(ConversationFragment.newInstance(i), mPagerData.get(i));
        }
        // Uses viewpager and tabLayout, so it needs the bound views to be in place first.
        new ViewPageComment(mActivity, adapter, mPagerData, viewpager, tabLayout).vpSetHomeData();
    }

}
