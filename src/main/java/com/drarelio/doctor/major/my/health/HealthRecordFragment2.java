/*
 * Paged version of the patient record list. The position and patient id come in through
 * newInstance, and initView builds the adapter for that position and requests page 1 with pageSize
 * 20 right away. Load-more raises page and requests again; the get callbacks replace the rows on
 * page 1, append them on later pages, and turn load-more off once the adapter holds totalCount
 * rows. A "my_health_record" event on LiveDataBus switches to another patient and restarts from
 * page 1. Position 0 (health data) is not paged.
 */
package com.drarelio.doctor.major.my.health;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.adapter.AssessRecordAdapter;
import com.drarelio.doctor.major.adapter.HealthDataAdapter;
import com.drarelio.doctor.major.adapter.ServePlanAdapter;
import com.drarelio.doctor.major.adapter.WarningMsgAdapter;
import com.drarelio.doctor.major.bean.AlarmMsgBean;
import com.drarelio.doctor.major.bean.AssessRecordBean;
import com.drarelio.doctor.major.bean.HealthRecordBean;
import com.drarelio.doctor.major.bean.RecordHealthBean;
import com.drarelio.doctor.major.bean.ServePlanBean;
import com.drarelio.doctor.major.web.AssessWebActivity;
import com.drarelio.doctor.major.web.ServeWebActivity;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordFragment2 extends BaseFragment<HealthRecordPresenter> implements HealthRecordContract.View {
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    private HealthDataAdapter mHealthDataAdapter;
    private WarningMsgAdapter mWarningMsgAdapter;
    private ServePlanAdapter mServePlanAdapter;
    private AssessRecordAdapter mAssessRecordAdapter;
    /**
     * The last page requested. onLoadMore raises it, bus events reset it to 1, and onError lowers
     * it after a failed later page. The get callbacks read it to choose between replacing and
     * appending rows.
     */
    private int page=1;
    /**
     * 20 rows per request, so the loaded row count goes 20, 40, 60 until totalCount is reached.
     */
    private int pageSize=20;
    private int mPosition;
    private String mPatientId;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Both values go into the arguments Bundle and are read back in initView.
     */
    public static HealthRecordFragment2 newInstance(int position, String patientId) {
        HealthRecordFragment2 healthRecordFragment = new HealthRecordFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putString("patientId",patientId);
        healthRecordFragment.setArguments(bundle);
        return healthRecordFragment;
    }

    @Override
    protected HealthRecordPresenter createPresenter() {
        return new HealthRecordPresenter(this);
    }

    @Override
    protected void initView() {
        mPosition = getArguments().getInt("position");
        // The starting patient comes from the arguments, so the first request in initView does not
        // wait for a bus event.
        mPatientId = getArguments().getString("patientId");
        rcList.setLayoutManager(new LinearLayoutManager(mContext));
        // Runs before the adapters are built and before the first request, so load-more is already
        // set when a reply arrives and may switch it off.
        initRefresh();
        switch (mPosition){
            case 0:
                initHealthData();
                break;
            case 1:
                initWarningMsg();
                break;
            case 2:
                initServePlan();
                break;
            case 3:
                initAssess();
                break;
        }
        // Requests the first page for the patient from the arguments.
        initHttp();
    }

    private void initAssess() {
        mAssessRecordAdapter = new AssessRecordAdapter(R.layout.adapter_assess_record);
        rcList.setAdapter(mAssessRecordAdapter);
        mAssessRecordAdapter.setEmptyView(View.inflate(mContext, R.layout.adapter_empty,null));
        mAssessRecordAdapter.addChildClickViewIds(R.id.tv_look);
        mAssessRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_look) {
                AssessRecordBean.DataBean.RecordBean item = mAssessRecordAdapter.getItem(position);
                AssessWebActivity.actionStart(getActivity(),item.getWorkId());
            }
        });
    }

    private void initRefresh() {
        // Pull-down refresh is always off. Load-more is used only for positions 1 to 3, because
        // health data comes back as one unpaged list.
        refreshLayout.setEnableRefresh(false);
        if (mPosition == 0) {
            refreshLayout.setEnableLoadMore(false);
        }else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    private void initServePlan() {
        mServePlanAdapter = new ServePlanAdapter(R.layout.adapter_serve_plan);
        rcList.setAdapter(mServePlanAdapter);
        mServePlanAdapter.setEmptyView(View.inflate(mContext, R.layout.adapter_all_empty,null));
        mServePlanAdapter.addChildClickViewIds(R.id.tv_look);
        mServePlanAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_look) {
                ServePlanBean.DataBean.RecordBean item = mServePlanAdapter.getItem(position);
                ServeWebActivity.actionStart(getActivity(),item.getBatchWorkId());
            }
        });
    }

    private void initWarningMsg() {
        mWarningMsgAdapter = new WarningMsgAdapter(R.layout.adapter_warnig_msg);
        rcList.setAdapter(mWarningMsgAdapter);
        mWarningMsgAdapter.setEmptyView(View.inflate(mContext, R.layout.adapter_all_empty,null));
    }

    private void initHealthData() {
        mHealthDataAdapter = new HealthDataAdapter(R.layout.adapter_health_data);
        rcList.setAdapter(mHealthDataAdapter);
        mHealthDataAdapter.setEmptyView(View.inflate(mContext, R.layout.adapter_all_empty,null));
    }

    @Override
    protected void initData() {
        // Each event replaces the patient id carried in since newInstance.
        LiveDataBus.get().with("my_health_record", RecordHealthBean.class)
                .observe(this, new Observer<RecordHealthBean>() {
                    @Override
                    public void onChanged(RecordHealthBean recordHealthBean) {
                        mPatientId = recordHealthBean.getPatientId();
                        // Another member starts again from page 1.
                        page = 1;
                        if (TextUtils.isEmpty(mPatientId)) {
                            // An empty id clears the list without a request, and page is already
                            // back at 1 so the next patient starts fresh.
                            initEmpty();
                            return;
                        }
                        initHttp();
                    }
                });
    }

    private void initHttp() {
        switch (mPosition){
            case 0:
                mPresenter.setHealthRecord(mPatientId);
                break;
            case 1:
                mPresenter.alarmMsg(page, pageSize,mPatientId);
                break;
            case 2:
                mPresenter.setServePlan(page, pageSize,mPatientId);
                break;
            case 3:
                mPresenter.setAssessReport(page,pageSize,mPatientId);
                break;
        }
    }

    private void initEmpty() {
        switch (mPosition){
            case 0:
                mHealthDataAdapter.setNewInstance(new ArrayList<>());
                break;
            case 1:
                mWarningMsgAdapter.setNewInstance(new ArrayList<>());
                break;
            case 2:
                mServePlanAdapter.setNewInstance(new ArrayList<>());
                break;
            case 3:
                mAssessRecordAdapter.setNewInstance(new ArrayList<>());
                break;
        }
    }

    @Override
    protected void initListener() {
        // Each load-more asks for the next page of the current patient and list type.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                initHttp();
                // finishLoadMore(500) closes the footer after 500 ms whether or not the reply has
                // arrived; the get callbacks then decide whether load-more stays enabled.
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    @Override
    public void getHealthRecord(HealthRecordBean bean) {
        List<HealthRecordBean.DataBean> list = bean.getData();
        // Shows the whole list, with no 4-entry cut.
        mHealthDataAdapter.setNewInstance(list);
    }

    @Override
    public void getAlarmMsg(AlarmMsgBean bean) {
        List<AlarmMsgBean.DataBean.RecordBean> record = bean.getData().getRecord();
        // Page 1 replaces the rows, as on a first load or a new patient; later pages are appended
        // to what is shown.
        if (page == 1) {
            mWarningMsgAdapter.setNewInstance(record);
        }else {
            mWarningMsgAdapter.addData(record);
        }
        // Load-more stays on until the rows held reach totalCount. With totalCount 45 and pageSize
        // 20, it stays on after page 1 (20 rows) and page 2 (40), and goes off after page 3 (45).
        if (mWarningMsgAdapter.getData().size() >= bean.getData().getTotalCount()) {
            refreshLayout.setEnableLoadMore(false);
        }else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void getServePlan(ServePlanBean bean) {
        List<ServePlanBean.DataBean.RecordBean> record = bean.getData().getRecord();
        if (page == 1) {
            mServePlanAdapter.setNewInstance(record);
        }else {
            mServePlanAdapter.addData(record);
        }
        // Same paging rule as for warning messages, applied to the serve plan rows.
        if (mServePlanAdapter.getData().size() >= bean.getData().getTotalCount()) {
            refreshLayout.setEnableLoadMore(false);
        }else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void getAssessReport(AssessRecordBean bean) {
        List<AssessRecordBean.DataBean.RecordBean> record = bean.getData().getRecord();
        if (page == 1) {
            mAssessRecordAdapter.setNewInstance(record);
        }else {
            mAssessRecordAdapter.addData(record);
        }
        // Same paging rule again, so the assess list also stops loading once it holds totalCount
        // rows.
        if (mAssessRecordAdapter.getData().size() >= bean.getData().getTotalCount()) {
            refreshLayout.setEnableLoadMore(false);
        }else {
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
        return R.layout.fragment_health_record2;
    }

}
