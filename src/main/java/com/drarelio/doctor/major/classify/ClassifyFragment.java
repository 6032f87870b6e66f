/*
 * Shows a two-level category list beside a paged list of items, and opens a detail screen for a
 * tapped item. initView asks the presenter for the category tree. getHomeConfig fills the category
 * list, checks its first child and loads page one for that child's id. After that, a tap event on
 * the bus, a pull to refresh or a load more asks for items again using the shared page, pageSize
 * and mHomeConfigId. getHomeConfigItemData replaces the list on page one or appends on later
 * pages, and onError undoes the page step of a failed load more.
 */
package com.drarelio.doctor.major.classify;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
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
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.adapter.ClassifyContentAdapter;
import com.drarelio.doctor.major.adapter.ClassifyTitleAdapter;
import com.drarelio.doctor.major.bean.ClassifyItemBean;
import com.drarelio.doctor.major.bean.ClassifyItemClickBean;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.clinic.details.ClinicDetailsActivity;
import com.drarelio.doctor.major.shop.ShopDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment<ClassifyPresenter> implements ClassifyContract.View {

    @BindView(R.id.rc_type)
    RecyclerView rcType;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ClassifyTitleAdapter mClassifyTitleAdapter;
    private ClassifyContentAdapter mClassifyContentAdapter;
    /**
     * Page of the item list last asked for, starting at 1. A first-page request resets it and load
     * more raises it by one. getHomeConfigItemData reads it to choose between replacing and
     * appending, so it must be set before the request is sent.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * homeConfigId of the checked category child, sent with every item request. It stays empty
     * until getHomeConfig or a tap picks a child, and remains empty if the tree has no first
     * child.
     */
    private String mHomeConfigId = "";

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static Fragment newInstance() {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ClassifyPresenter createPresenter() {
        return new ClassifyPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initView() {
        rcType.setLayoutManager(new LinearLayoutManager(mContext));
        mClassifyTitleAdapter = new ClassifyTitleAdapter(R.layout.adapter_classify_title);
        rcType.setAdapter(mClassifyTitleAdapter);

        rcContent.setLayoutManager(new LinearLayoutManager(mContext));
        mClassifyContentAdapter = new ClassifyContentAdapter(R.layout.adapter_classify_content);
        rcContent.setAdapter(mClassifyContentAdapter);
        setAdapterEmptyView(mClassifyContentAdapter);


        // Only the tree is asked for here. The items wait for its reply, which supplies the first
        // homeConfigId.
        mPresenter.getHomeConfig("006");

    }

    @Override
    protected void initData() {
        mClassifyContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ClassifyItemBean.DataBean.RecordBean item = mClassifyContentAdapter.getData().get(position);
                // Type 6 opens a package and 5 opens a disease clinic; every other type, known or
                // not, is read as a product. An item without the object its type reads opens
                // nothing.
                if (item.getRefType()==6){
                    ClassifyItemBean.DataBean.RecordBean.PackageInfoBean packageInfo = item.getPackageInfo();
                    if (packageInfo != null) {
                        ShopDetailsActivity.actionStart(getActivity(),item.getRefType(),packageInfo.getPackageId());
                    }
                    return;
                }else if (item.getRefType()==5){
                    ClassifyItemBean.DataBean.RecordBean.DiseaseBean disease = item.getDisease();
                    if (disease != null) {
                        ClinicDetailsActivity.startAction(getActivity(),disease.getDiseaseSpeciesId());
                    }
                    return;
                }else {
                    ClassifyItemBean.DataBean.RecordBean.ProductBean product = item.getProduct();
                    if (product != null) {
                        ShopDetailsActivity.actionStart(getActivity(),product.getProductSpuId(),product.getDistributorId(),product.getProductSkuId(),product.getMerchantId());
                    }
                    return;
                }


            }
        });
    }

    @Override
    protected void initListener() {
        // Bound to this fragment's lifecycle. The event carries a group index, a child index and
        // the child's name. The key keeps its last tap and the inquiry screen posts on it too, so
        // only a tap on a child shown here is taken.
        LiveDataBus.get().with("classify_item_click", ClassifyItemClickBean.class).observe(this, new Observer<ClassifyItemClickBean>() {
            @Override
            public void onChanged(ClassifyItemClickBean clickBean) {
                // Checks the event against the shown tree before using its indexes. A group index
                // past the groups, a child index past that group's children, or a name that
                // differs from the child at that place means the event is ignored. Example: with 3
                // groups and 4 children in group 1, supPosition 1 with position 4 is dropped
                // because 4 >= 4.
                List<HomeConfigBean.DataBean.ChildrenBeanX> groups = mClassifyTitleAdapter.getData();
                if (clickBean == null || clickBean.getSupPosition() >= groups.size()
                        || clickBean.getPosition() >= groups.get(clickBean.getSupPosition()).getChildren().size()
                        || !groups.get(clickBean.getSupPosition()).getChildren().get(clickBean.getPosition()).getName().equals(clickBean.getName())) {
                    return;
                }
                // Checks only the tapped child and unchecks every other child in all groups, so
                // exactly one child stays checked. Groups without children are skipped.
                for (int i = 0; i < mClassifyTitleAdapter.getData().size(); i++) {
                    HomeConfigBean.DataBean.ChildrenBeanX item = mClassifyTitleAdapter.getData().get(i);
                    if (item.getChildren() != null && item.getChildren().size() > 0) {
                        List<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean> children = item.getChildren();
                        if (i == clickBean.getSupPosition()) {
                            for (int i1 = 0; i1 < children.size(); i1++) {
                                if (i1 == clickBean.getPosition()) {
                                    children.get(i1).setCheckbox(true);
                                } else {
                                    children.get(i1).setCheckbox(false);
                                }
                            }
                        } else {
                            for (int i1 = 0; i1 < children.size(); i1++) {
                                children.get(i1).setCheckbox(false);
                            }
                        }
                    }
                }
                // A new category starts again from page one. This makes the reply replace the list
                // rather than append to it, and makes the presenter drop the item replies still
                // pending.
                page=1;
                mHomeConfigId =mClassifyTitleAdapter.getData()
                        .get(clickBean.getSupPosition()).getChildren().get(clickBean.getPosition()).getHomeConfigId();

                mPresenter.getHomeConfigItemData(page, pageSize, mHomeConfigId);
                // Redraws the category list so the new check marks show.
                mClassifyTitleAdapter.notifyDataSetChanged();
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads the same category from page one.
                page = 1;
                mPresenter.getHomeConfigItemData(page, pageSize, mHomeConfigId);
                // The header closes 1000 ms after the pull whether or not the reply has arrived.
                // The reply updates the list when it comes.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before asking so that the reply is appended; a failed request
                // lowers it again in onError.
                page++;
                mPresenter.getHomeConfigItemData(page, pageSize, mHomeConfigId);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onError(String desc) {
        // A failed load more gives its page back, so the next one asks for that page again.
        if (page > 1) {
            page--;
        }
        super.onError(desc);
    }

    @Override
    public void getHomeConfigItemData(ClassifyItemBean data) {
        // A reply with no data object is handled like one with no records.
        List<ClassifyItemBean.DataBean.RecordBean> record = data.getData() == null ? null : data.getData().getRecord();
        if (record != null) {
            // Page one replaces the shown items, and any later page adds to them.
            if (page == 1) {
                mClassifyContentAdapter.setNewInstance(record);
            } else {
                mClassifyContentAdapter.addData(record);
            }
            // Load more stays on while this page had records and the list is still short of
            // totalCount. Example: with totalCount 45 and pageSize 20, the list holds 20 and then
            // 40 items with load more on, and reaches 45 after page three, which turns it off.
            if (record.size() > 0 && mClassifyContentAdapter.getData().size() != data.getData().getTotalCount()) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            // A null record list empties the list only on page one. A later page keeps what is
            // shown and just ends load more.
            if (page == 1) {
                mClassifyContentAdapter.setNewInstance(new ArrayList<>());
            }
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getHomeConfig(HomeConfigBean data) {
        // Only the first DataBean is used, and its children become the groups of the category
        // list.
        if (data != null) {
            if (data.getData() != null) {
                if (data.getData().size()>0){
                    HomeConfigBean.DataBean dataBean = data.getData().get(0);
                    if (dataBean!=null){
                        List<HomeConfigBean.DataBean.ChildrenBeanX> children = dataBean.getChildren();
                        if (children!=null&&children.size()>0){
                            // If the first group has a child, that child is checked and its items
                            // are loaded. Otherwise nothing is checked and no items load until a
                            // tap.
                            if (children.get(0).getChildren()!=null&&children.get(0).getChildren().size()>0){
                                children.get(0).getChildren().get(0).setCheckbox(true);
                                mHomeConfigId = children.get(0).getChildren().get(0).getHomeConfigId();
                                mPresenter.getHomeConfigItemData(page, pageSize, mHomeConfigId);
                            }
                        }
                        // The groups are shown even when empty or when no child could be checked.
                        mClassifyTitleAdapter.setNewInstance(children);
                    }
                }
            }
        }
    }
}
