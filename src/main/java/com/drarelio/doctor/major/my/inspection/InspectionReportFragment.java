/*
 * Shows inspection reports in a vertical RecyclerView inside a fragment that has no presenter.
 * newInstance stores a tab position in the fragment's arguments, and initView reads it back to
 * decide what the list starts with. Position 0 gets a two-item list, so two report rows render.
 * Every other position gets an adapter with no data, so only the inflated empty view shows. The
 * listener, data and loading/error hooks do nothing.
 */
package com.drarelio.doctor.major.my.inspection;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.major.adapter.InspectionReportAdapter;

import java.util.ArrayList;

public class InspectionReportFragment extends BaseFragment {
    @BindView(R.id.rc_list)
    RecyclerView rcList;

    private InspectionReportAdapter mInspectionReportAdapter;

    /**
     * Use this factory rather than the constructor, because initView reads the "position" key from
     * getArguments() and a fragment built any other way has no arguments.
     */
    public static InspectionReportFragment newInstance(int position) {
        InspectionReportFragment fragment = new InspectionReportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        int position = getArguments().getInt("position");
        rcList.setLayoutManager(new LinearLayoutManager(mContext));
        // Both branches build the same adapter with the same empty view; they differ only in
        // whether data is set afterwards.
        if (position == 0) {
            mInspectionReportAdapter = new InspectionReportAdapter(R.layout.adapter_inspectopm_report);
            mInspectionReportAdapter.setEmptyView(View.inflate(mContext, R.layout.adapter_empty, null));
            rcList.setAdapter(mInspectionReportAdapter);

            // Two entries make the adapter render two rows and keep the empty view hidden.
            ArrayList<String> list = new ArrayList<>();
            list.add("");
            list.add("");
            mInspectionReportAdapter.setNewInstance(list);
        } else {
            mInspectionReportAdapter = new InspectionReportAdapter(R.layout.adapter_inspectopm_report);
            mInspectionReportAdapter.setEmptyView(View.inflate(mContext, R.layout.adapter_empty, null));
            // No data is set on this path, so the empty view is what the list shows.
            rcList.setAdapter(mInspectionReportAdapter);
        }
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_inspection_report;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String message) {

    }
}
