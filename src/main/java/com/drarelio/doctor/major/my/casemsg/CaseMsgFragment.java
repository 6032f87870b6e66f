/*
 * Shows up to four of a patient's records in a list, driven by events rather than by a patient id
 * in its arguments. When its position argument is 0 it observes the my_health_record channel of
 * LiveDataBus. Each event's patient id either clears the list or asks CaseMsgPresenter for page 1
 * with size 4, and the presenter's reply replaces the list through getConsultation. Other
 * positions only show the empty list.
 */
package com.drarelio.doctor.major.my.casemsg;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.adapter.DoctorsRecordAdapter;
import com.drarelio.doctor.major.bean.CaseMsgBean;
import com.drarelio.doctor.major.bean.RecordHealthBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 包名: com.drarelio.doctor.major.my.casemsg
 */
public class CaseMsgFragment extends BaseFragment<CaseMsgPresenter> implements CaseMsgContract.View {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    /**
     * Set from the position argument in initView; only the value 0 turns on the event
     * subscription.
     */
    private int mPosition;
    private DoctorsRecordAdapter mDoctorsRecordAdapter;

    public static CaseMsgFragment newInstance(int position) {
        CaseMsgFragment caseMsgFragment = new CaseMsgFragment();

        Bundle bundle = new Bundle();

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
        mPosition = getArguments().getInt("position");
        rcList.setLayoutManager(new LinearLayoutManager(mContext));
        mDoctorsRecordAdapter = new DoctorsRecordAdapter(R.layout.adapter_doctors_record);
        rcList.setAdapter(mDoctorsRecordAdapter);
        setAdapterEmptyView(mDoctorsRecordAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // Reads mPosition, so initView must already have stored it. Observing with this fragment
        // as owner ties the subscription to its lifecycle.
        if (mPosition == 0) {
            LiveDataBus.get().with("my_health_record", RecordHealthBean.class).observe(this, new Observer<RecordHealthBean>() {
                @Override
                public void onChanged(RecordHealthBean recordHealthBean) {

                    String patientId = recordHealthBean.getPatientId();

                    // An event without a patient id clears any records shown earlier instead of
                    // requesting a page.
                    if (TextUtils.isEmpty(patientId)) {
                        mDoctorsRecordAdapter.setNewInstance(new ArrayList<>());
                        return;
                    }
                    mPresenter.setConsultation(1, 4, patientId);
                }
            });
        }

    }

    @Override
    public void getConsultation(CaseMsgBean bean) {
        // Each reply replaces the whole list, so one patient's records are never mixed with an
        // earlier patient's.
        List<CaseMsgBean.DataBean.RecordBean> record = bean.getData().getRecord();

        mDoctorsRecordAdapter.setNewInstance(record);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_case_msg;
    }
}
