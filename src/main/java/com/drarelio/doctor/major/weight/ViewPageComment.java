/*
 * Links a ViewPager, its fragment adapter and a TabLayout. vpSetHomeData attaches the adapter,
 * keeps pages alive offscreen and builds the tabs from the pager. It then asks for a new layout
 * whenever a page is selected, so a pager that measures its current page, such as
 * AutoHeightViewPager, takes the new page's height.
 */
package com.drarelio.doctor.major.weight;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.doctor.major.adapter.FsFragmentAdapter;

import java.util.List;

public class ViewPageComment {

    private final Context mContext;
    private final FsFragmentAdapter fsFragmentAdapter;
    /**
     * Only the five-argument constructor sets this; the four-argument one leaves it null.
     */
    private List<String> mTitleDataList;
    private final TabLayout mTabLayout;
    private final ViewPager vpData;

    public ViewPageComment(Context context, FsFragmentAdapter fsFragmentAdapter, List<String> titleList, ViewPager viewPager, TabLayout tabLayout) {
        mContext = context;
        this.fsFragmentAdapter = fsFragmentAdapter;
        mTitleDataList = titleList;
        mTabLayout = tabLayout;
        vpData = viewPager;
    }

    public ViewPageComment(Context context, FsFragmentAdapter fsFragmentAdapter, ViewPager viewPager, TabLayout tabLayout) {
        mContext = context;
        this.fsFragmentAdapter = fsFragmentAdapter;
        mTabLayout = tabLayout;
        vpData = viewPager;
    }


    /**
     * The adapter must be ready before this call. Each call adds one more page-change listener.
     */
    public void vpSetHomeData() {
        vpData.setAdapter(fsFragmentAdapter);
        // The limit equals the page count, so with 3 pages no fragment is ever destroyed when the
        // user swipes.
        vpData.setOffscreenPageLimit(fsFragmentAdapter.getCount());
        // This must follow setAdapter, because the tabs are built from the adapter already
        // attached to the pager.
        mTabLayout.setupWithViewPager(vpData);
        mTabLayout.setTabsFromPagerAdapter(fsFragmentAdapter);
        vpData.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 切换页面后重新测量高度
                vpData.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

}
