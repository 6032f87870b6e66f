/*
 * Shows one category's articles as a paged list with pull to refresh and load more. newInstance
 * stores the category id and value in the arguments, and initView reads them back and requests
 * page 1. Each refresh or load more sets the page field and asks again. getArticleContent replaces
 * or appends rows depending on page and turns load more off once every row is shown, while onError
 * rolls page back after a failed load more. Tapping a row opens its article.
 */
package com.drarelio.doctor.major.discover;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.major.adapter.DiscoverAdapter;
import com.drarelio.doctor.major.bean.ArtocleBean;

import java.util.List;

public class DiscoverContentFragment extends BaseFragment<DiscoverContentPresenter> implements DiscoverContentContract.View {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DiscoverAdapter mDiscoverAdapter;
    /**
     * This is the page of the latest request, starting at 1; the listeners change it before
     * asking, and getArticleContent reads it to choose between replacing and appending.
     */
    private int page = 1;
    private String mArticleCategoryDictionaryId;
    private String mArticleCategoryValue;

    /**
     * The three values go into the arguments bundle, which initView reads back through
     * getArguments.
     */
    public static DiscoverContentFragment newInstance(int position,String articleCategoryDictionaryId,String articleCategoryValue) {

        Bundle args = new Bundle();
        args.putInt("position",position);
        args.putString("articleCategoryDictionaryId",articleCategoryDictionaryId);
        args.putString("articleCategoryValue",articleCategoryValue);
        DiscoverContentFragment fragment = new DiscoverContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DiscoverContentPresenter createPresenter() {
        return new DiscoverContentPresenter(this);
    }

    @Override
    protected void initView() {

        int position = getArguments().getInt("position");
         mArticleCategoryDictionaryId = getArguments().getString("articleCategoryDictionaryId");
        mArticleCategoryValue = getArguments().getString("articleCategoryValue");
        // Every request asks for 20 rows per page, with the same category id and value.
        mPresenter.setArticleContent(page, 20, mArticleCategoryDictionaryId, mArticleCategoryValue);

        rcList.setLayoutManager(new LinearLayoutManager(mContext));
        mDiscoverAdapter = new DiscoverAdapter(R.layout.adapter_discover);
        rcList.setAdapter(mDiscoverAdapter);
        // The empty view shows while the adapter holds no rows, for example when page 1 returns an
        // empty record list.
        mDiscoverAdapter.setEmptyView(View.inflate(mContext,R.layout.adapter_all_empty,null));
        //刷新回调
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Going back to page 1 makes the next reply replace the list, and the presenter
                // drops any replies still pending for older pages.
                page = 1;
                mPresenter.setArticleContent(page, 20, mArticleCategoryDictionaryId, mArticleCategoryValue);
                // The header closes after 500 ms whether or not the reply has arrived.
                refreshLayout.finishRefresh(500);
            }
        });
        //加载更多回调
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The page is raised before the request, and onError lowers it again if this
                // request fails.
                page++;
                mPresenter.setArticleContent(page, 20, mArticleCategoryDictionaryId, mArticleCategoryValue);
                // Like the refresh, the footer closes after 500 ms without waiting for the reply.
                refreshLayout.finishLoadMore(500);

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // This relies on initView having already created mDiscoverAdapter.
        mDiscoverAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              ArtocleBean.DataBean.RecordBean dataBean = mDiscoverAdapter.getData().get(position);
                // The article type is turned into a string by concatenation before it is passed
                // on.
                DiscoverWebActivity.actionStart(mContext,dataBean.getArticleId(),dataBean.getArticleType()+"");

            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_disconver_content;
    }


    @Override
    public void getArticleContent(ArtocleBean bean) {
        List<ArtocleBean.DataBean.RecordBean> recordBen = bean.getData().getRecord();
        // page still holds this request's number, so a reply for page 1 replaces the rows and any
        // later page adds to them.
        if (page == 1) {
            mDiscoverAdapter.setNewInstance(recordBen);
        } else {
            mDiscoverAdapter.addData(recordBen);
        }
        // Load more stays on until the shown rows reach the total. With a total of 45, the list
        // holds 20, then 40, then 45 rows, and the third page turns it off.
        if (mDiscoverAdapter.getData().size() >= bean.getData().getTotalCount()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }


    /**
     * Left empty, so the presenter's showLoading call has no visible effect on this list.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String msg) {
        // A failed load more gives its page back, so the next one asks for that page again.
        if (page > 1) {
            page--;
        }
        // After the rollback, the message goes on to the base class's onError.
        super.onError(msg);
    }
}
