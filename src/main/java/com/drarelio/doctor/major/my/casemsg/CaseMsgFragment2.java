/*
 * Shows one patient's records as a paged list with pull-to-refresh and load-more. The patient id
 * and tab position come from the arguments set by newInstance. Only position 0 requests page 1 on
 * creation and keeps the refresh gestures on. The page field is shared by the listeners, the reply
 * handler and the error handler: the listeners set it before each request, getConsultation uses it
 * to choose between replacing and appending, and onError steps it back after a failed load-more.
 */
package com.drarelio.doctor.major.my.casemsg;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.major.adapter.DoctorsRecordAdapter;
import com.drarelio.doctor.major.bean.CaseMsgBean;

import java.util.List;

public class CaseMsgFragment2 extends BaseFragment<CaseMsgPresenter> implements CaseMsgContract.View {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int mPosition;
    private DoctorsRecordAdapter mDoctorsRecordAdapter;

    /**
     * The 1-based number of the page last requested, sent to the server as currentPage.
     */
    private int page = 1;
    private int pageSize = 20;
    private String mPatientId;

    public static CaseMsgFragment2 newInstance(String patientId,int position) {
        CaseMsgFragment2 caseMsgFragment = new CaseMsgFragment2();

        Bundle bundle = new Bundle();

        bundle.putString("patientId", patientId);
        bundle.putInt("position", position);
        caseMsgFragment.setArguments(bundle);
        return caseMsgFragment;
    }

    @Override
    protected CaseMsgPresenter createPresenter() {
        return new CaseMsgPresenter(this);
    }

    @Override
    protected void initView() {
        mPatientId = getArguments().getString("patientId");
        mPosition = getArguments().getInt("position");

        rcList.setLayoutManager(new LinearLayoutManager(mContext));
        mDoctorsRecordAdapter = new DoctorsRecordAdapter(R.layout.adapter_doctors_record);
        rcList.setAdapter(mDoctorsRecordAdapter);
        setAdapterEmptyView(mDoctorsRecordAdapter);

        // Only the first tab loads. For other positions both gestures are off and no request is
        // made, so that list stays empty.
        if (mPosition == 0) {
            mPresenter.setConsultation(page, pageSize, mPatientId);
            refreshLayout.setEnableRefresh(true);//启用刷新
            refreshLayout.setEnableLoadMore(true);//启用加载
        } else {
            refreshLayout.setEnableRefresh(false);//禁用刷新
            refreshLayout.setEnableLoadMore(false);//禁用加载
        }
    }

    @Override
    protected void initListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新时重新加载第一页
                page = 1;
                mPresenter.setConsultation(page, pageSize, mPatientId);
                // The spinner closes after a fixed 1000 ms delay, whether or not the reply has
                // arrived.
                refreshLayout.finishRefresh(1000);
            }
        });


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载下一页
                page++;
                // page has just been advanced, so the reply to this request is appended.
                mPresenter.setConsultation(page, pageSize, mPatientId);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void getConsultation(CaseMsgBean bean) {
        List<CaseMsgBean.DataBean.RecordBean> record = bean.getData().getRecord();

        // Page 1 means a first load or a refresh, so the reply replaces the list; any later page
        // is appended.
        if (page == 1) {
            mDoctorsRecordAdapter.setNewInstance(record);
        } else {
            mDoctorsRecordAdapter.addData(record);
        }

        // Load-more stays on until the list holds exactly the server's total. For example, with
        // pageSize 20 and a total of 45, the list grows to 20, then 40, then 45 items, and
        // load-more turns off at 45.
        if (mDoctorsRecordAdapter.getData().size() == bean.getData().getTotalCount()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onError(String msg) {
        // A failed load-more leaves the page counter on the last page shown, so the next load-more
        // asks for the missing page again.
        if (page > 1) {
            page--;
        }
        super.onError(msg);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_case_msg2;
    }
}
