/*
 * Shows one department recommendation's doctors in a refreshable list. newInstance stores the
 * position and the departmentRecommendId in the arguments. initView reads the id, asks
 * DoctorListPresenter for the first page and sets up the RecyclerView with an OnlineInquiryAdapter
 * and an empty view. Pull-to-refresh resets page to 1 and load-more increments it; each
 * re-requests with the same pageSize and id. Results come back through
 * getDepartmentRecommendDetail.
 */
package com.drarelio.doctor.major.doctor;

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
import com.drarelio.doctor.major.adapter.OnlineInquiryAdapter;
import com.drarelio.doctor.major.bean.EducationBean;

public class DoctorListFragment extends BaseFragment<DoctorListPresenter> implements DoctorListContract.View{

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private OnlineInquiryAdapter mOnlineInquiryAdapter;

    /**
     * 页码
     */
    private int page=1;

    /**
     * 页内数量
     */
    private int pageSize=20;
    /**
     * Read from the arguments in initView, and every request from this fragment sends it.
     */
    private String departmentRecommendId;

    @Override
    protected int getLayout() {
        return R.layout.fragment_doctor_list;
    }

    @Override
    protected void initView() {
        // Requires the fragment to have been built through newInstance, which sets this argument.
        departmentRecommendId=getArguments().getString("departmentRecommendId");

        // The first request uses the field initialisers, page 1 and pageSize 20.
        mPresenter.getDepartmentRecommendDetail(page,pageSize,departmentRecommendId);

        rcList.setLayoutManager(new LinearLayoutManager(mContext));
        mOnlineInquiryAdapter = new OnlineInquiryAdapter(R.layout.adapter_online_inquiry);
        rcList.setAdapter(mOnlineInquiryAdapter);
        setAdapterEmptyView(mOnlineInquiryAdapter);
        mOnlineInquiryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarts paging, so after pages 1 to 3 have loaded, a refresh asks for page 1
                // again.
                page=1;
                mPresenter.getDepartmentRecommendDetail(page,pageSize, departmentRecommendId);
                // The refresh indicator closes after a fixed 1000 ms delay rather than when the
                // response arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request, so the first load-more after the initial load asks
                // for page 2 with pageSize 20; the indicator then closes after 1000 ms.
                page++;
                mPresenter.getDepartmentRecommendDetail(page, pageSize,departmentRecommendId);
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected DoctorListPresenter createPresenter() {
        // Passes this fragment as the view, so presenter results call back into
        // getDepartmentRecommendDetail here.
        return new DoctorListPresenter(this);
    }

    @Override
    public void getDepartmentRecommendDetail(EducationBean educationBean) {

    }

    /**
     * Builds a fragment whose arguments carry the tab index and the recommendation id.
     */
    public static DoctorListFragment newInstance(int position,String departmentRecommendId){
        DoctorListFragment fragment=new DoctorListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("position",position);
        bundle.putString("departmentRecommendId",departmentRecommendId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
