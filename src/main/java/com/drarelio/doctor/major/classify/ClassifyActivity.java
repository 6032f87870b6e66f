/*
 * Starts by asking for the config tree of the category code it was launched with. getHomeConfig
 * turns the first node's children into groups, ticks the first group and loads page 1 of its
 * items. Group taps arrive over LiveDataBus and reset paging to that group, while refresh and
 * load-more reuse the current group id. page and mHomeConfigId are shared by all these paths.
 * onError steps page back after a failed later page, and getHomeConfigItemData replaces or appends
 * items and switches load-more.
 */
package com.drarelio.doctor.major.classify;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.adapter.ClassifyContentAdapter;
import com.drarelio.doctor.major.adapter.ClassifyTitleAdapter2;
import com.drarelio.doctor.major.bean.ClassifyItemBean;
import com.drarelio.doctor.major.bean.ClassifyItemClickBean;
import com.drarelio.doctor.major.bean.ClassifyNewBean;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.clinic.details.ClinicDetailsActivity;
import com.drarelio.doctor.major.shop.ShopDetailsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The catalogue of one home category: its groups on the left (first one selected), the paged
 * items of the selected group on the right.
 */
public class ClassifyActivity extends BaseActivity<ClassifyPresenter> implements ClassifyContract.View {

    @BindView(R.id.rc_type)
    RecyclerView rcType;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ClassifyTitleAdapter2 mClassifyTitleAdapter;
    private ClassifyContentAdapter mClassifyContentAdapter;
    /**
     * A tap's reported position is used as an index into this list.
     */
    private final List<ClassifyNewBean.tabData.tagData> mGroups = new ArrayList<>();
    /**
     * Page 1 replaces the list, later pages append.
     */
    private int page = 1;
    /**
     * Every page request asks for twenty items.
     */
    private final int pageSize = 20;
    /**
     * Empty until a group is chosen. A refresh before that asks with an empty id.
     */
    private String mHomeConfigId = "";

    /**
     * Both extras are read later: code feeds the config request in initView, and name becomes the
     * screen title and the name of the category row.
     */
    public static void startAction(Activity activity, String code, String name) {
        Intent intent = new Intent(activity, ClassifyActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    protected ClassifyPresenter createPresenter() {
        return new ClassifyPresenter(this);
    }

    @Override
    protected String getActivityTitle() {
        return getIntent().getStringExtra("name");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_classify;
    }

    @Override
    protected void initView() {
        rcType.setLayoutManager(new LinearLayoutManager(this));
        mClassifyTitleAdapter = new ClassifyTitleAdapter2(R.layout.adapter_classify_title);
        rcType.setAdapter(mClassifyTitleAdapter);

        rcContent.setLayoutManager(new LinearLayoutManager(this));
        mClassifyContentAdapter = new ClassifyContentAdapter(R.layout.adapter_classify_content);
        rcContent.setAdapter(mClassifyContentAdapter);
        setAdapterEmptyView(mClassifyContentAdapter);

        // Group taps come from ClassifyTitleItemAdapter2; one only in range of the groups shown
        // here is taken (the bus may hand over an earlier screen's tap on registering).
        LiveDataBus.get().with("classify_item_click2", ClassifyItemClickBean.class).observe(this, clickBean -> {
            if (clickBean.getPosition() >= mGroups.size()) {
                return;
            }
            // Afterwards exactly one group is ticked, the tapped one.
            for (int i = 0; i < mGroups.size(); i++) {
                mGroups.get(i).setCheckbox(i == clickBean.getPosition());
            }
            mClassifyTitleAdapter.notifyDataSetChanged();
            // A new group starts from page 1, so its items replace the previous group's list.
            page = 1;
            mHomeConfigId = mGroups.get(clickBean.getPosition()).getHomeConfigId();
            mPresenter.getHomeConfigItemData(page, pageSize, mHomeConfigId);
        });
        refreshLayout.setOnRefreshListener(refresh -> {
            page = 1;
            mPresenter.getHomeConfigItemData(page, pageSize, mHomeConfigId);
            // Closes the refresh header after 1000 ms, whether or not the reply has come back.
            refresh.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refresh -> {
            // page is raised before the request is sent. If that request fails, onError lowers it
            // again: page 3 failing goes back to 2, so the next pull asks for 3 again.
            page++;
            mPresenter.getHomeConfigItemData(page, pageSize, mHomeConfigId);
            refresh.finishLoadMore(1000);
        });
        mClassifyContentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, so this is the item drawn in the tapped
            // row.
            ClassifyItemBean.DataBean.RecordBean item = mClassifyContentAdapter.getData().get(position);
            // An item without the object its type reads opens nothing.
            if (item.getRefType() == 6) {
                if (item.getPackageInfo() != null) {
                    ShopDetailsActivity.actionStart(this, item.getRefType(), item.getPackageInfo().getPackageId());
                }
            } else if (item.getRefType() == 5) {
                if (item.getDisease() != null) {
                    ClinicDetailsActivity.startAction(this, item.getDisease().getDiseaseSpeciesId());
                }
            } else {
                // Any refType other than 5 or 6, including 0, is treated as a product.
                ClassifyItemBean.DataBean.RecordBean.ProductBean product = item.getProduct();
                if (product != null) {
                    ShopDetailsActivity.actionStart(this, product.getProductSpuId(), product.getDistributorId(), product.getProductSkuId(), product.getMerchantId());
                }
            }
        });

        // All later loading waits for this reply. The groups and the first item page are both
        // started from getHomeConfig.
        mPresenter.getHomeConfig(getIntent().getStringExtra("code"));
    }

    @Override
    public void getHomeConfig(HomeConfigBean data) {
        // The category's children are its groups, listed under the category name.
        if (data == null || data.getData() == null || data.getData().isEmpty() || data.getData().get(0).getChildren() == null) {
            // A reply with no first node, or with no children under it, leaves the group list
            // empty and loads no items.
            return;
        }
        // Only the first top-level node is read. Any further nodes in the reply are ignored.
        for (HomeConfigBean.DataBean.ChildrenBeanX child : data.getData().get(0).getChildren()) {
            ClassifyNewBean.tabData.tagData group = new ClassifyNewBean.tabData.tagData();
            group.setName(child.getName());
            group.setHomeConfigId(child.getHomeConfigId());
            mGroups.add(group);
        }
        ClassifyNewBean.tabData category = new ClassifyNewBean.tabData();
        category.setName(getIntent().getStringExtra("name"));
        category.setTagData(mGroups);
        // The title adapter gets a single row, the category, which carries every group as its tag
        // data.
        mClassifyTitleAdapter.setNewInstance(new ArrayList<>(Collections.singletonList(category)));
        // With no groups, nothing is ticked and no item request is sent, so mHomeConfigId stays
        // empty.
        if (!mGroups.isEmpty()) {
            mGroups.get(0).setCheckbox(true);
            mHomeConfigId = mGroups.get(0).getHomeConfigId();
            mPresenter.getHomeConfigItemData(page, pageSize, mHomeConfigId);
        }
    }

    @Override
    public void onError(String msg) {
        // A failed load more gives its page back, so the next one asks for that page again.
        if (page > 1) {
            page--;
        }
        super.onError(msg);
    }

    @Override
    public void getHomeConfigItemData(ClassifyItemBean data) {
        // A reply without data is handled the same way as one without records.
        List<ClassifyItemBean.DataBean.RecordBean> record = data.getData() == null ? null : data.getData().getRecord();
        if (record == null) {
            // An empty first page clears the previous items. An empty later page keeps the list
            // that is already shown.
            if (page == 1) {
                mClassifyContentAdapter.setNewInstance(new ArrayList<>());
            }
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        // Example with totalCount 45: page 1 shows 20 and page 2 brings the list to 40, so
        // load-more stays on. Page 3 adds 5, and 45 is not below 45, so load-more switches off.
        if (page == 1) {
            mClassifyContentAdapter.setNewInstance(record);
        } else {
            mClassifyContentAdapter.addData(record);
        }
        // Load more stays on while the last page had items and not all are loaded.
        refreshLayout.setEnableLoadMore(record.size() > 0 && mClassifyContentAdapter.getData().size() < data.getData().getTotalCount());
    }
}
