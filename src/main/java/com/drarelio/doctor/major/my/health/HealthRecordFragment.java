/*
 * Shows one of four patient record lists in a RecyclerView, chosen by the position passed to
 * newInstance: 0 health data, 1 warning messages, 2 serve plans, 3 assess records. initView builds
 * only the adapter for that position. initData listens for "my_health_record" events on
 * LiveDataBus to learn the patient id. Each event either clears the list (empty id) or asks
 * HealthRecordPresenter for data, and the reply comes back through the matching get callback. Only
 * page 1 with 4 rows is ever requested, so the list is a short preview.
 */
package com.drarelio.doctor.major.my.health;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

public class HealthRecordFragment extends BaseFragment<HealthRecordPresenter> implements HealthRecordContract.View {
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    private HealthDataAdapter mHealthDataAdapter;
    private WarningMsgAdapter mWarningMsgAdapter;
    private ServePlanAdapter mServePlanAdapter;
    private AssessRecordAdapter mAssessRecordAdapter;
    /**
     * page is never changed in this class, so every paged request asks for page 1 with pageSize 4.
     */
    private int page=1;
    private int pageSize=4;
    /**
     * mPosition picks the list type from 0 to 3 and is read again by initEmpty and initHttp, so
     * the three switches must keep the same numbering.
     */
    private int mPosition;
    /**
     * Set only from bus events; until one arrives, no request is made.
     */
    private String mPatientId;
    /**
     * The position is kept in the arguments Bundle rather than only in a field, so it is still
     * there when the fragment is recreated.
     */
    public static HealthRecordFragment newInstance(int position) {
        HealthRecordFragment healthRecordFragment = new HealthRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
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
        rcList.setLayoutManager(new LinearLayoutManager(mContext));
        // Only the adapter for this position is created and the other three fields stay null,
        // which is why each later switch and callback touches only the matching adapter.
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
    }

    private void initAssess() {
        mAssessRecordAdapter = new AssessRecordAdapter(R.layout.adapter_assess_record);
        rcList.setAdapter(mAssessRecordAdapter);
        mAssessRecordAdapter.setEmptyView(View.inflate(mContext, R.layout.adapter_empty,null));
        // Taps on the tv_look view inside a row go to the child click listener, which receives the
        // row index and uses it to fetch that row's record.
        mAssessRecordAdapter.addChildClickViewIds(R.id.tv_look);
        mAssessRecordAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_look) {
                AssessRecordBean.DataBean.RecordBean item = mAssessRecordAdapter.getItem(position);
                // Opens the assessment web page for the tapped record's work id.
                AssessWebActivity.actionStart(getActivity(),item.getWorkId());
            }
        });
    }

    private void initServePlan() {
        mServePlanAdapter = new ServePlanAdapter(R.layout.adapter_serve_plan);
        rcList.setAdapter(mServePlanAdapter);
        mServePlanAdapter.setEmptyView(View.inflate(mContext, R.layout.adapter_empty,null));
        mServePlanAdapter.addChildClickViewIds(R.id.tv_look);
        mServePlanAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_look) {
                ServePlanBean.DataBean.RecordBean item = mServePlanAdapter.getItem(position);
                // Serve plans open by batch work id, not by work id as assess records do.
                ServeWebActivity.actionStart(getActivity(),item.getBatchWorkId());
            }
        });
    }

    private void initWarningMsg() {
        mWarningMsgAdapter = new WarningMsgAdapter(R.layout.adapter_warnig_msg);
        rcList.setAdapter(mWarningMsgAdapter);
        mWarningMsgAdapter.setEmptyView(View.inflate(mContext, R.layout.adapter_empty,null));
    }

    private void initHealthData() {
        mHealthDataAdapter = new HealthDataAdapter(R.layout.adapter_health_data);
        rcList.setAdapter(mHealthDataAdapter);
        mHealthDataAdapter.setEmptyView(View.inflate(mContext, R.layout.adapter_empty,null));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Each posted RecordHealthBean replaces mPatientId, so the list follows whichever patient
        // was published last; the observer is tied to this fragment's lifecycle.
        LiveDataBus.get().with("my_health_record", RecordHealthBean.class)
                .observe(this, new Observer<RecordHealthBean>() {
                    @Override
                    public void onChanged(RecordHealthBean recordHealthBean) {
                        mPatientId = recordHealthBean.getPatientId();
                        // An empty or null id clears the list so the previous patient's rows do
                        // not stay on screen, and no request is sent.
                        if (TextUtils.isEmpty(mPatientId)) {
                            initEmpty();
                            return;
                        }
                        initHttp();
                    }
                });
    }

    private void initEmpty() {
        switch (mPosition){
            case 0:
                // Handing the adapter a fresh empty list makes it show its empty view.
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

    private void initHttp() {
        switch (mPosition){
            case 0:
                // Health data takes no paging arguments; the other three lists send page 1 and
                // pageSize 4.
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

    @Override
    public void getHealthRecord(HealthRecordBean bean) {
        List<HealthRecordBean.DataBean> list = bean.getData();
        // Keeps at most the first 4 entries. With 6 entries, subList(0, 4) shows indexes 0 to 3;
        // with 3 entries, the whole list is shown.
        if (list.size() > 4) {
            List<HealthRecordBean.DataBean> subList = list.subList(0, 4);
            mHealthDataAdapter.setNewInstance(subList);
        }else {
            mHealthDataAdapter.setNewInstance(list);
        }
    }

    @Override
    public void getAlarmMsg(AlarmMsgBean bean) {
        List<AlarmMsgBean.DataBean.RecordBean> record = bean.getData().getRecord();
        mWarningMsgAdapter.setNewInstance(record);
    }

    @Override
    public void getServePlan(ServePlanBean bean) {
        List<ServePlanBean.DataBean.RecordBean> record = bean.getData().getRecord();
        if (mServePlanAdapter != null) {
            mServePlanAdapter.setNewInstance(record);
        }
    }

    @Override
    public void getAssessReport(AssessRecordBean bean) {
        List<AssessRecordBean.DataBean.RecordBean> record = bean.getData().getRecord();
        mAssessRecordAdapter.setNewInstance(record);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_health_record;
    }

}
