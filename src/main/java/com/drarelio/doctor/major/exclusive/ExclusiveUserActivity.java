/*
 * Loads page 1 on creation, with page as the only paging state. Refresh resets page to 1, and
 * load-more raises it before each request. getOrderInfo replaces the list on page 1 and appends on
 * later pages. Load-more stays enabled only while fewer items are shown than the server's total.
 */
package com.drarelio.doctor.major.exclusive;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.major.adapter.ExclusiveUserAdapter;
import com.drarelio.doctor.major.bean.ManagerAndDoctorOrderInfoBean;

import java.util.List;

/**
 * The user's orders with the health manager ("健康管家") or the private doctor ("私人医生"); the
 * title picks the service type. Pull to reload, load more until totalCount is shown.
 */
public class ExclusiveUserActivity extends BaseActivity<ExclusiveUserPresenter> implements ExclusiveUserContract.View {

    private SmartRefreshLayout refreshLayout;
    private ExclusiveUserAdapter mAdapter;
    private String mServiceType;
    private int page = 1;
    private final int pageSize = 20;

    public static void startAction(Context context, String title) {
        Intent intent = new Intent(context, ExclusiveUserActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exclusive_user;
    }

    @Override
    protected ExclusiveUserPresenter createPresenter() {
        return new ExclusiveUserPresenter(this);
    }

    @Override
    protected void initView() {
        // Any title other than exactly 私人医生, including a missing title, selects the steward
        // service type.
        mServiceType = "私人医生".equals(getActivityTitle()) ? Config.USER_DOCTOR : Config.USER_STEWARD;
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView rcList = findViewById(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new ExclusiveUserAdapter(R.layout.adapter_exclusive_user);
        rcList.setAdapter(mAdapter);
        setAdapterEmptyView(mAdapter);

        refreshLayout.setOnRefreshListener(refresh -> {
            page = 1;
            mPresenter.getManagerAndDoctorOrderInfo(mServiceType, page, pageSize);
            refresh.finishRefresh(1000);
        });
        refreshLayout.setOnLoadMoreListener(refresh -> {
            // page is raised before the request is sent, so getOrderInfo already sees the new page
            // number.
            page++;
            mPresenter.getManagerAndDoctorOrderInfo(mServiceType, page, pageSize);
            refresh.finishLoadMore(1000);
        });
        mPresenter.getManagerAndDoctorOrderInfo(mServiceType, page, pageSize);
    }

    @Override
    public void getOrderInfo(ManagerAndDoctorOrderInfoBean bean) {
        // A reply without data leaves both the list and the load-more setting untouched.
        if (bean.getData() == null) {
            return;
        }
        List<ManagerAndDoctorOrderInfoBean.DataBean.RecordBean> record = bean.getData().getRecord();
        // On page 1 the record list goes to setNewInstance even when it is null. On later pages a
        // null list is skipped.
        if (page == 1) {
            mAdapter.setNewInstance(record);
        } else if (record != null) {
            mAdapter.addData(record);
        }
        // Example with totalCount 30: page 1 shows 20, which is below 30, so load-more stays on.
        // Page 2 adds 10, and 30 is not below 30, so load-more switches off.
        refreshLayout.setEnableLoadMore(mAdapter.getData().size() < bean.getData().getTotalCount());
    }
}
