/*
 * Shows a two-pane online inquiry screen: a category list from the home config for the given code,
 * and a paged doctor list for the selected category. initView requests the config; its reply,
 * getHomeConfig, fills the category list, selects the first entry and loads that category's first
 * doctor page. Category taps, pull-to-refresh and load-more all call getAllDepartments with
 * mHomeConfigId and currentPage, and the reply handler uses currentPage to replace or append rows
 * and to switch load-more on or off. Tapping a doctor's subscribe view opens
 * OnLineInquiryWebActivity for that doctor.
 */
package com.drarelio.doctor.major.inquiry;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.major.adapter.OnlineInquiryAdapter;
import com.drarelio.doctor.major.adapter.OnlineInquiryTitleAdapter;
import com.drarelio.doctor.major.bean.ClassifyItemBean;
import com.drarelio.doctor.major.bean.HomeConfigBean;

import java.util.ArrayList;
import java.util.List;

public class OnLineInquiryFragment2 extends BaseFragment<OnLineInquiryPresenter> implements OnLineInquiryContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rc_type)
    RecyclerView rcType;
    @BindView(R.id.rc_content)
    RecyclerView rcContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private OnlineInquiryAdapter mOnlineInquiryAdapter;
    private OnlineInquiryTitleAdapter mOnlineInquiryTitleAdapter;
    /**
     * ID of the selected category; it stays null until a config reply or a tap sets it, and every
     * doctor request in this class sends it as homeConfigId.
     */
    private String mHomeConfigId;
    /**
     * Page of the last doctor request; reset to 1 on refresh and on a category tap, increased by
     * load-more.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    private int mPosition;
    private String mCode;

    public static OnLineInquiryFragment2 newInstance(int position, String code) {
        OnLineInquiryFragment2 fragment = new OnLineInquiryFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("code", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected OnLineInquiryPresenter createPresenter() {
        return new OnLineInquiryPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initView() {
        mPosition = getArguments().getInt("position", 0);
        mCode = getArguments().getString("code");
        title.setVisibility(View.GONE);
        // The config request is the entry point: the doctor list is first loaded only from its
        // reply.
        mPresenter.getHomeConfig(mCode);
        rcType.setLayoutManager(new LinearLayoutManager(mContext));
        mOnlineInquiryTitleAdapter = new OnlineInquiryTitleAdapter(R.layout.adapter_classify_title);
        rcType.setAdapter(mOnlineInquiryTitleAdapter);
        rcContent.setLayoutManager(new LinearLayoutManager(mContext));
        mOnlineInquiryAdapter = new OnlineInquiryAdapter(R.layout.adapter_online_inquiry2);
        rcContent.setAdapter(mOnlineInquiryAdapter);
        // The empty view set through BaseFragment applies only to the doctor list, not to the
        // category list.
        setAdapterEmptyView(mOnlineInquiryAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Requires initView to have created both adapters, since the listeners are attached to
        // them here.
        mOnlineInquiryTitleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Marks only the tapped row as checked and clears all others, so exactly one
                // category shows as selected; the same loop picks up that row's ID.
                for (int i = 0; i < mOnlineInquiryTitleAdapter.getData().size(); i++) {
                    HomeConfigBean.DataBean.ChildrenBeanX childrenBeanX = mOnlineInquiryTitleAdapter.getItem(i);
                    if (position == i) {
                        childrenBeanX.setChekbox(true);
                        mHomeConfigId = childrenBeanX.getHomeConfigId();
                    } else {
                        childrenBeanX.setChekbox(false);
                    }
                }

                // a new category starts from its first page
                currentPage = 1;
                mPresenter.getAllDepartments(currentPage, pageSize, mHomeConfigId);
                // notifyDataSetChanged redraws every row because the checkbox flags were changed
                // on the beans directly.
                mOnlineInquiryTitleAdapter.notifyDataSetChanged();
            }
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            mPresenter.getAllDepartments(currentPage, pageSize, mHomeConfigId);
            refreshLayout.finishRefresh(1000);

        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {

            currentPage = currentPage + 1;
            mPresenter.getAllDepartments(currentPage, pageSize, mHomeConfigId);
            refreshLayout.finishLoadMore(1000);

        });

        mOnlineInquiryAdapter.addChildClickViewIds(R.id.ll_subscribe);

        mOnlineInquiryAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ClassifyItemBean.DataBean.RecordBean.DoctorBean doctor = mOnlineInquiryAdapter.getItem(position).getDoctor();
            OnLineInquiryWebActivity.actionStart(getActivity(), doctor.getDepartmentId(), doctor.getDoctorId(), "zaixian");

        });
    }

    @Override
    public void getAllDepartments(ClassifyItemBean classifyItemBean) {
        if (classifyItemBean.getData() != null && classifyItemBean.getData().getRecord() != null) {
            List<ClassifyItemBean.DataBean.RecordBean> records = classifyItemBean.getData().getRecord();
            if (currentPage == 1) {
                mOnlineInquiryAdapter.setNewInstance(records);
            } else {
                mOnlineInquiryAdapter.addData(records);
            }
            // With 45 total and pageSize 20, currentPage 2 leaves 40 rows and keeps load-more on;
            // currentPage 3 reaches 45 and turns it off.
            if (mOnlineInquiryAdapter.getData().size() >= classifyItemBean.getData().getTotalCount()){
                refreshLayout.setEnableLoadMore(false);
            }else {
                refreshLayout.setEnableLoadMore(true);
            }


        } else {
            // A reply without data or record ends paging. Only a first page clears the doctor
            // list; a later page keeps the rows already loaded.
            if (currentPage == 1) {
                mOnlineInquiryAdapter.setList(new ArrayList<>());
            }
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getHomeConfig(HomeConfigBean configBean) {
        List<HomeConfigBean.DataBean.ChildrenBeanX> childrenX;
        // Only the first data entry is used; its children become the category list.
        if (configBean.getData()!= null && configBean.getData().size() > 0) {
            if (configBean.getData().get(0).getChildren() != null
                    && !configBean.getData().get(0).getChildren().isEmpty()) {
                childrenX = configBean.getData().get(0).getChildren();

                // The first child is checked before setNewInstance, so its row renders as selected
                // without a separate notify.
                childrenX.get(0).setChekbox(true);
                mHomeConfigId = childrenX.get(0).getHomeConfigId();

                // An empty or null first ID skips the doctor request, leaving the doctor list as
                // it was.
                if (!TextUtils.isEmpty(mHomeConfigId)){
                    // currentPage is sent as it stands here, not reset; on the first load it is
                    // still 1.
                    mPresenter.getAllDepartments(currentPage, pageSize,mHomeConfigId);
                }

                mOnlineInquiryTitleAdapter.setNewInstance(childrenX);
            } else {
                // No children means no categories: the list is cleared and no doctor request is
                // made.
                mOnlineInquiryTitleAdapter.setList(new ArrayList<>());
            }

        } else {
            mOnlineInquiryTitleAdapter.setList(new ArrayList<>());
        }

    }

}
