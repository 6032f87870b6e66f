/*
 * Shows one paged list of doctor records for the code passed to newInstance, using
 * OnLineInquiryPresenter to fetch pages and this class's getAllDepartments to render them.
 * initView reads the arguments, wires the RecyclerView, adapter and refresh listeners, then
 * requests page 1. The page field ties requests to replies: refresh resets it to 1 and load-more
 * increases it before the call, and the reply handler reads it to choose between replacing and
 * appending rows. Tapping an item's subscribe view opens OnLineInquiryWebActivity for that doctor.
 */
package com.drarelio.doctor.major.inquiry;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.major.adapter.OnlineInquiryAdapter;
import com.drarelio.doctor.major.adapter.SpecialistPhysicianAdapter;
import com.drarelio.doctor.major.bean.ClassifyItemBean;
import com.drarelio.doctor.major.bean.HomeConfigBean;

import java.util.ArrayList;
import java.util.List;

public class OnLineInquiryFragment extends BaseFragment<OnLineInquiryPresenter> implements OnLineInquiryContract.View {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private OnlineInquiryAdapter mOnlineInquiryAdapter;
    private SpecialistPhysicianAdapter mSpecialistPhysicianAdapter;

    /**
     * Page most recently requested; replies are interpreted against it, so it must be set before
     * each getAllDepartments call.
     */
    private int page = 1;
    private int pageSize = 20;
    private int mPosition;
    private String mCode;

    public static OnLineInquiryFragment newInstance(int position, String code) {
        OnLineInquiryFragment onLineInquiryFragment = new OnLineInquiryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("code", code);
        onLineInquiryFragment.setArguments(bundle);
        return onLineInquiryFragment;
    }

    @Override
    protected OnLineInquiryPresenter createPresenter() {
        return new OnLineInquiryPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_online_inquiry;
    }

    @Override
    protected void initView() {
        // Relies on newInstance having set the arguments; a fragment created another way would
        // have null arguments here.
        mPosition = getArguments().getInt("position", 0);
        mCode = getArguments().getString("code");
        initAllEducation();


        // The fragment's code is sent as the presenter's homeConfigId, so this list is fetched
        // straight from the code without a category lookup.
        mPresenter.getAllDepartments(page, pageSize, mCode);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    private void initAllEducation() {
        rcList.setLayoutManager(new LinearLayoutManager(mContext));
        mOnlineInquiryAdapter = new OnlineInquiryAdapter(R.layout.adapter_online_inquiry);
        rcList.setAdapter(mOnlineInquiryAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mPresenter.getAllDepartments(page, pageSize, mCode);
            // finishRefresh(1000) ends the refresh spinner after a fixed 1000 ms delay, not when
            // the reply arrives.
            refreshLayout.finishRefresh(1000);

        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {

            page = page + 1;
            mPresenter.getAllDepartments(page, pageSize, mCode);
            refreshLayout.finishLoadMore(1000);

        });

        mOnlineInquiryAdapter.addChildClickViewIds(R.id.ll_subscribe);

        mOnlineInquiryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Position indexes the adapter's current data, so the tapped row's doctor supplies the
            // department and doctor IDs passed to the web page.
            ClassifyItemBean.DataBean.RecordBean.DoctorBean doctor = mOnlineInquiryAdapter.getItem(position).getDoctor();
            OnLineInquiryWebActivity.actionStart(getActivity(), doctor.getDepartmentId(), doctor.getDoctorId(), "zaixian");

        });
    }

    @Override
    public void getAllDepartments(ClassifyItemBean classifyItemBean) {
        if (classifyItemBean.getData() != null && classifyItemBean.getData().getRecord() != null) {
            List<ClassifyItemBean.DataBean.RecordBean> records = classifyItemBean.getData().getRecord();
            if (page == 1) {
                mOnlineInquiryAdapter.setNewInstance(records);
            } else {
                mOnlineInquiryAdapter.addData(records);
            }

            // Load-more stays on until the rows shown reach totalCount: with 45 total and 20 per
            // page, page 2 leaves 40 rows (enabled) and page 3 reaches 45 (disabled).
            if (mOnlineInquiryAdapter.getData().size() >= classifyItemBean.getData().getTotalCount()){
                refreshLayout.setEnableLoadMore(false);
            }else {
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            // A reply without data or record ends paging. Only a first page clears the list; a
            // later page keeps the rows already loaded.
            if (page == 1) {
                mOnlineInquiryAdapter.setList(new ArrayList<>());
            }
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getHomeConfig(HomeConfigBean configBean) {

    }

}
