/*
 * Builds a screen of four sections, all fed by one home-config endpoint: an image carousel, a
 * paged category carousel, three fixed promo images and a two-column product grid. initView sets
 * up the adapters and then sends the four presenter requests through initHttp. Each response
 * arrives in its own view callback, which stores the list or ids it needs and updates only its own
 * widgets. The click handlers read that stored state, so they act on whatever the latest response
 * left there. Pull to refresh reruns the same four requests.
 */
package com.drarelio.doctor.major.health.live.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.adapter.LiveListAdapter;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.web.BaseWebViewActivity;
import com.drarelio.doctor.major.web.ScreeningWebActivity;
import com.drarelio.doctor.major.web.SeckillWebActivity;
import com.drarelio.doctor.major.web.ShopDetailsWebActivity;
import com.drarelio.doctor.utils.LiveBannerAdapter;
import com.drarelio.doctor.utils.LiveDataUtils;
import com.drarelio.doctor.utils.WrapContentLinearLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class LiveRecommendFragment extends BaseFragment<LiveRecommendPresenter> implements LiveRecommendContract.View {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_list)
    Banner bannerList;
    @BindView(R.id.rc_list1)
    RecyclerView rcList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.indicator)
    RoundLinesIndicator indicator;
    @BindView(R.id.rl_booking)
    RelativeLayout rlBooking;
    @BindView(R.id.rl_ride)
    RelativeLayout rlRide;

    /**
     * Children of the first data entry from the carousel response; only assigned in getHomeConfig.
     */
    private List<HomeConfigBean.DataBean.ChildrenBeanX> mBannerImgList;
    /**
     * Category children grouped by LiveDataUtils.getSplitList. The outer index is the groupIndex
     * the click listener receives, so this field and mLiveBannerAdapter's data must always be
     * replaced together.
     */
    private List<List<HomeConfigBean.DataBean.ChildrenBeanX>> mBannerClassifyList;
    private LiveBannerAdapter mLiveBannerAdapter;
    private LiveListAdapter mLiveListAdapter;
    //时时限时闪送详情id
    private String mFlashSendHomeConfigId;
    //时时拼团类型id
    private String mGroupActivityTypeId;
    //时时拼团商家id
    private String mGroupMerchantId;
    //时时限时秒杀类型id
    private String mSeckillActivityTypeId;
    //时时限时秒杀商家id
    private String mSeckillMerchantId;

    @Override
    protected LiveRecommendPresenter createPresenter() {
        return new LiveRecommendPresenter(this);
    }

    public static LiveRecommendFragment newInstance() {
        Bundle args = new Bundle();
        LiveRecommendFragment fragment = new LiveRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_live_recommend;
    }

    @Override
    protected void initView() {
        // mBannerImgList is only filled by getHomeConfig, which pushes pictures with setDatas, so
        // this starting list does not decide what is shown once a response arrives.
        banner.setAdapter(new BannerImageAdapter<HomeConfigBean.DataBean.ChildrenBeanX>(mBannerImgList) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeConfigBean.DataBean.ChildrenBeanX data, int position, int size) {
                GlideLoader.load(data.getIocnImageUrl(), holder.imageView);
            }
        });
        banner.setIndicator(new CircleIndicator(mContext));
        banner.setBannerRound(Utils.dip2px(5));

        // Same pattern: the grouped category list reaches this adapter later through setDatas in
        // getHomeConfigClassify.
        mLiveBannerAdapter = new LiveBannerAdapter(mBannerClassifyList, mContext);
        // Uses the indicator view from the layout instead of attaching one to the banner;
        // getHomeConfigClassify toggles its visibility.
        bannerList.setIndicator(indicator, false);
        bannerList.setIndicatorWidth(Utils.dip2px(7), Utils.dip2px(7));
        bannerList.setIndicatorHeight(Utils.dip2px(3));
        bannerList.setAdapter(mLiveBannerAdapter);

        // Two spans per row; the lookup below gives each item either one span (half width) or
        // both.
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity(), 2);
        rcList.setLayoutManager(manager);

        mLiveListAdapter = new LiveListAdapter();
        rcList.setAdapter(mLiveListAdapter);
        // Example: display modes [1, 2, 2, 3] give spans 2, 1, 1, 2. The first item fills a row,
        // the next two share a row, and the last fills a row. An empty list or a null item falls
        // back to a full row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 2; // 默认列数设置为2列
                if (mLiveListAdapter.getData() == null || mLiveListAdapter.getData().size() <= 0 || mLiveListAdapter.getData().get(position) == null) {
                    return spanSize;
                }
                if (mLiveListAdapter.getData().get(position).getDisplayMode() != 2) {
                    spanSize = 2; // 自定义条目列数设置为2列
                } else {
                    spanSize = 1; // 默认条目列数设置为1列
                }
                return spanSize;
            }
        });

        //获取数据
        initHttp();
    }

    /**
     * Sends the four section requests with their section codes. They are independent, and each
     * result goes to its own callback: getHomeConfig, getHomeConfigClassify, getHomeConfigJigsaw
     * or getHomeDetails. Runs from initView and again on every pull to refresh.
     */
    private void initHttp() {
        //轮播图
        mPresenter.getHomeConfig("004");
        //商品分类
        mPresenter.getHomeConfigClassify("002");
        //拼图
        mPresenter.getHomeJigsaw("003");
        //商品展示
        mPresenter.getHomeDetails("005");
    }

    @Override
    protected void initData() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {

            }
        });

        // groupIndex and itemIndex address mBannerClassifyList, the same grouped list given to the
        // adapter. The tapped category opens the screening page with its config id, name and code.
        mLiveBannerAdapter.setOnItemClickListener(new LiveBannerAdapter.onItemClick() {
            @Override
            public void onClick(int groupIndex, int itemIndex) {
                // The click is acted on only when Utils.isFastClick() returns true; the same guard
                // wraps every click handler in this class.
                if (Utils.isFastClick()) {
                    HomeConfigBean.DataBean.ChildrenBeanX item = mBannerClassifyList.get(groupIndex).get(itemIndex);
                    ScreeningWebActivity.actionStart(mContext, item.getHomeConfigId(), item.getName(), WebUrl.SCREENING, item.getCode());
                }
            }
        });
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Rerunning initHttp refreshes all four sections. finishRefresh(1000) closes the
                // header after 1000 ms without waiting for the responses, which arrive later
                // through the view callbacks.
                initHttp();
                refreshLayout.finishRefresh(1000);
            }
        });
        // There is no paging, because getHomeDetails replaces the product grid as a whole.
        refreshLayout.setEnableLoadMore(false);
        mLiveListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (Utils.isFastClick()) {
                    HomeConfigBean.DataBean.HomeConfigDetailsBean item = mLiveListAdapter.getItem(position);
                    // Routing depends on the product's activityTypeCode. An empty code opens the
                    // shop details page with the merchant, SPU and SKU ids. "0" opens the
                    // SECKILLDETAIL page with the activity product id as id. Any other code opens
                    // the GROUPDETAIL page with it as activityProductId.
                    if (TextUtils.isEmpty(item.getProduct().getActivityTypeCode())) {
                        ShopDetailsWebActivity.actionStart(mContext, item.getProduct().getMerchantId(), item.getProduct().getProductSpuId(), item.getProduct().getProductSkuId());
                    } else {
                        if (item.getProduct().getActivityTypeCode().equals("0")) {
                            BaseWebViewActivity.actionStart(mContext, WebUrl.SECKILLDETAIL + "&id=" + item.getProduct().getActivityProductId(), "商品信息");
                        } else {
                            BaseWebViewActivity.actionStart(mContext, WebUrl.GROUPDETAIL + "&activityProductId=" + item.getProduct().getActivityProductId(), "商品信息");
                        }

                    }
                }
            }
        });
    }

    @Override
    public void getHomeConfig(HomeConfigBean bean) {
        // Only the first data entry is read. If data is null or empty, or that entry has no
        // children, the banner keeps what it showed before.
        if (bean.getData() != null && bean.getData().size() > 0 && bean.getData().get(0).getChildren() != null) {
            mBannerImgList = bean.getData().get(0).getChildren();
            banner.setDatas(mBannerImgList);
        }
    }

    @Override
    public void getHomeConfigClassify(HomeConfigBean bean) {
        if (bean.getData() != null && bean.getData().size() > 0 && bean.getData().get(0).getChildren() != null) {
            // getSplitList(10, ...) turns the flat children into a list of groups, and each group
            // is one page of bannerList. The field is assigned before setDatas so the click
            // listener indexes the same groups the adapter shows.
            mBannerClassifyList = LiveDataUtils.getSplitList(10, bean.getData().get(0).getChildren());
            mLiveBannerAdapter.setDatas(mBannerClassifyList);
            // A single page has nothing to indicate, so the indicator is shown only for two or
            // more groups.
            if (mBannerClassifyList.size() > 1) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getHomeConfigJigsaw(HomeConfigBean bean) {
        if (bean.getData() != null && bean.getData().size() > 0 && bean.getData().get(0).getChildren() != null) {
            // The first three children map in order to img1, img2 and img3. A missing child leaves
            // its image and ids as they were.
            List<HomeConfigBean.DataBean.ChildrenBeanX> children = bean.getData().get(0).getChildren();
            if (children.size() > 0) {
                // Child 0 supplies the config id that a tap on img1 opens.
                mFlashSendHomeConfigId = children.get(0).getHomeConfigId();
                GlideLoader.load(children.get(0).getIocnImageUrl(), img1);
            }
            if (children.size() > 1) {
                GlideLoader.load(children.get(1).getIocnImageUrl(), img2);
                // Child 1 supplies img2's activity type id and merchant id, read from the activity
                // type of its first detail. With no details those fields keep their earlier
                // values, or null if never set.
                if (children.get(1).getHomeConfigDetails() != null && children.get(1).getHomeConfigDetails().size() > 0) {
                    mGroupActivityTypeId = children.get(1).getHomeConfigDetails().get(0).getActivityType().getActivityTypeId();
                    mGroupMerchantId = children.get(1).getHomeConfigDetails().get(0).getActivityType().getMerchantId();
                }
            }
            if (children.size() > 2) {
                GlideLoader.load(children.get(2).getIocnImageUrl(), img3);
                // Child 2 fills img3's ids the same way.
                if (children.get(2).getHomeConfigDetails() != null && children.get(2).getHomeConfigDetails().size() > 0) {
                    mSeckillActivityTypeId = children.get(2).getHomeConfigDetails().get(0).getActivityType().getActivityTypeId();
                    mSeckillMerchantId = children.get(2).getHomeConfigDetails().get(0).getActivityType().getMerchantId();
                }
            }

        }
    }

    @Override
    public void getHomeDetails(HomeConfigBean bean) {
        // Only the first entry's homeConfigDetails feed the grid. setNewInstance replaces the
        // adapter's whole list, and the span lookup then sizes each item by its display mode.
        if (bean.getData() != null && bean.getData().size() > 0 && bean.getData().get(0).getHomeConfigDetails() != null) {
            List<HomeConfigBean.DataBean.HomeConfigDetailsBean> homeConfigDetails = bean.getData().get(0).getHomeConfigDetails();
            mLiveListAdapter.setNewInstance(homeConfigDetails);
        }
    }

    @OnClick({R.id.img1, R.id.img2, R.id.img3})
    public void onViewClicked(View view) {
        // The ids passed below come from getHomeConfigJigsaw and are null until that response sets
        // them. img1 passes null as the last argument, where category taps in initData pass the
        // item's code.
        if (Utils.isFastClick()) {
            switch (view.getId()) {
                case R.id.img1:
                    ScreeningWebActivity.actionStart(mContext, mFlashSendHomeConfigId, "时时闪送", WebUrl.FLASHSEND, null);
                    break;
                case R.id.img2:
                    SeckillWebActivity.actionStart(mContext, WebUrl.GROUP, mGroupActivityTypeId, mGroupMerchantId, "时时拼团");
                    break;
                case R.id.img3:
                    SeckillWebActivity.actionStart(mContext, WebUrl.SECKILL, mSeckillActivityTypeId, mSeckillMerchantId, "时时秒杀");

                    break;
            }
        }
    }

}
