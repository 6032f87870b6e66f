/*
 * Shows a category's subcategories in a left list and, beside it, a paged grid of product items
 * for the selected one, loaded through LiveSearsPresenter. initView reads the category from the
 * arguments, checks the first subcategory and requests page 1; tapping another subcategory moves
 * the check, resets currentPage and reloads. Refresh, load more and subcategory taps share
 * currentPage and mHomeConfigId. getHomeConfigItemData replaces the list on page 1 and appends on
 * later pages, turning load more off once totalCount is reached. onError gives back a failed page,
 * and tapping an item opens a web page chosen by its activity type code.
 */
package com.drarelio.doctor.major.health.live.sears;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.adapter.LiveSearsContentAdapter;
import com.drarelio.doctor.major.adapter.LiveSearsLeftAdapter;
import com.drarelio.doctor.major.bean.ClassifyItemBean;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.web.BaseWebViewActivity;
import com.drarelio.doctor.major.web.ShopDetailsWebActivity;
import com.drarelio.doctor.utils.WrapContentLinearLayoutManager;

import java.util.List;

public class LiveSearsFragment extends BaseFragment<LiveSearsPresenter> implements LiveSearsContract.View {
    @BindView(R.id.rc_left)
    RecyclerView rcLeft;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LiveSearsLeftAdapter mLiveSearsLeftAdapter;
    /**
     * Category passed in through newInstance; its children fill the left list.
     */
    private HomeConfigBean.DataBean.ChildrenBeanX mData;
    /**
     * Id of the selected subcategory, sent with every item request; it stays null until a
     * subcategory is checked.
     */
    private String mHomeConfigId;
    /**
     * One-based page of the item list; page 1 replaces the grid's data, any higher page appends to
     * it.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    private LiveSearsContentAdapter mLiveSearsContentAdapter;

    /**
     * Puts the category in the arguments under "data", where initView reads it back; a fragment
     * created without these arguments fails in initView.
     */
    public static LiveSearsFragment newInstance(HomeConfigBean.DataBean.ChildrenBeanX category) {
        LiveSearsFragment fragment = new LiveSearsFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LiveSearsPresenter createPresenter() {
        return new LiveSearsPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_live_sears;
    }

    @Override
    protected void initView() {

        mData = (HomeConfigBean.DataBean.ChildrenBeanX) getArguments().getSerializable("data");

        rcLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mLiveSearsLeftAdapter = new LiveSearsLeftAdapter(R.layout.adapter_live_sears_left);
        rcLeft.setAdapter(mLiveSearsLeftAdapter);
        // With no children, nothing is checked or requested and the grid stays empty.
        if (mData.getChildren() != null && mData.getChildren().size() > 0) {
            // Sets the checkbox flag on the first child so the left list matches the id requested
            // below.
            mData.getChildren().get(0).setCheckbox(true);
            mLiveSearsLeftAdapter.setNewInstance(mData.getChildren());
            mHomeConfigId = mData.getChildren().get(0).getHomeConfigId();
            mPresenter.getHomeConfigItemData(currentPage, pageSize, mHomeConfigId);
        }

        // Three spans per row; the lookup below decides how many spans each item takes.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), 3);
        rcContent.setLayoutManager(layoutManager);

        mLiveSearsContentAdapter = new LiveSearsContentAdapter();
        rcContent.setAdapter(mLiveSearsContentAdapter);
        setAdapterEmptyView(mLiveSearsContentAdapter);
        // Display mode 2 takes one of three columns, everything else spans the full row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // An empty list or a null item also gets all 3 spans. Example: three
                // display-mode-2 items share one row, while any other mode fills a row alone.
                if (mLiveSearsContentAdapter.getData() != null
                        && mLiveSearsContentAdapter.getData().size() > 0
                        && mLiveSearsContentAdapter.getData().get(position) != null) {
                    if (mLiveSearsContentAdapter.getData().get(position).getDisplayMode() == 2) {
                        return 1;
                    } else {
                        return 3;
                    }
                } else {
                    return 3;
                }
            }
        });

    }

    @Override
    protected void initData() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1, so the reply replaces the grid instead of adding to it.
                currentPage = 1;
                mPresenter.getHomeConfigItemData(currentPage, pageSize, mHomeConfigId);
                // The spinner stops after a fixed 1000 ms delay, not when the reply arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; if the request fails, onError lowers it again.
                currentPage++;
                mPresenter.getHomeConfigItemData(currentPage, pageSize, mHomeConfigId);
                refreshLayout.finishLoadMore(1000);
            }
        });

    }

    @Override
    protected void initListener() {

        mLiveSearsLeftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Checks only the tapped row and unchecks all the others, so exactly one
                // subcategory is flagged.
                List<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean> data = mLiveSearsLeftAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setCheckbox(true);
                    } else {
                        data.get(i).setCheckbox(false);
                    }
                }
                // Switching subcategory restarts at page 1 with the new id, so the old items are
                // replaced rather than appended.
                mHomeConfigId = mLiveSearsLeftAdapter.getItem(position).getHomeConfigId();
                currentPage = 1;
                mPresenter.getHomeConfigItemData(currentPage, pageSize, mHomeConfigId);
                mLiveSearsLeftAdapter.notifyDataSetChanged();
            }
        });

        mLiveSearsContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The item opens only when Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    ClassifyItemBean.DataBean.RecordBean item = mLiveSearsContentAdapter.getItem(position);
                    // With no activity type code, the plain product page opens from the merchant,
                    // SPU and SKU ids. Code "0" opens the seckill detail URL with id; any other
                    // code opens the group detail URL with activityProductId.
                    if (TextUtils.isEmpty(item.getProduct().getActivityTypeCode())){
                        ShopDetailsWebActivity.actionStart(mContext, item.getProduct().getMerchantId(), item.getProduct().getProductSpuId(),
                                item.getProduct().getProductSkuId());
                    }else {
                        if (item.getProduct().getActivityTypeCode().equals("0")){
                            BaseWebViewActivity.actionStart(mContext, WebUrl.SECKILLDETAIL + "&id=" + item.getProduct().getActivityProductId(),
                                    "商品信息");
                        }else {
                            BaseWebViewActivity.actionStart(mContext, WebUrl.GROUPDETAIL + "&activityProductId=" + item.getProduct().getActivityProductId(),
                                    "商品信息");
                        }
                    }

                }
            }
        });
    }

    @Override
    public void onError(String desc) {
        // A failed load more gives its page back, so the next one asks for that page again.
        if (currentPage > 1) {
            // Example: a load more that moved currentPage from 2 to 3 and failed leaves it at 2; a
            // failed page 1 stays at 1.
            currentPage--;
        }
        super.onError(desc);
    }

    @Override
    public void getHomeConfigItemData(ClassifyItemBean bean) {

        // A reply without data or record counts as the end of the list: page 1 empties the grid,
        // later pages keep what is shown, and load more is turned off.
        if (bean.getData() != null && bean.getData().getRecord() != null) {
            List<ClassifyItemBean.DataBean.RecordBean> record = bean.getData().getRecord();
            if (currentPage == 1) {
                mLiveSearsContentAdapter.setNewInstance(record);
            } else {
                mLiveSearsContentAdapter.addData(record);
            }
            // Compares the items now held, after appending, with the total. Example: totalCount 45
            // at 20 per page gives 20, 40, then 45 items, and load more turns off after the third
            // page.
            if (mLiveSearsContentAdapter.getData().size() >= bean.getData().getTotalCount()) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            if (currentPage == 1) {
                mLiveSearsContentAdapter.setNewInstance(null);
            }
            refreshLayout.setEnableLoadMore(false);
        }


    }

}
