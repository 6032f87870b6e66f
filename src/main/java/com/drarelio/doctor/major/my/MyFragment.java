/*
 * Builds a personal-centre screen: a profile header, four order-count cells, a list of recent shop
 * orders, a horizontal strip of family members, and three tabbed pager sections for health
 * records, reports and visits. initView creates the adapters and pagers. Each resume and each
 * pull-to-refresh sends the same presenter requests, whose answers come back through the
 * MyContract.View callbacks at the end of the class and fill those adapters. The selected family
 * member is kept in mHealthRecordBean and shared with the record pages through the
 * "my_health_record" LiveDataBus channel. initData and initListener use adapters that initView
 * creates, so they rely on it having run first.
 */
package com.drarelio.doctor.major.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarelio.base.dialog.CallListDialog;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.RecyclerItemDecoration;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.adapter.FsFragmentAdapter;
import com.drarelio.doctor.major.adapter.HealthRecordAdapter;
import com.drarelio.doctor.major.adapter.MyOrderAdapter;
import com.drarelio.doctor.major.adapter.MyOrderListAdapter;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.MyListBean;
import com.drarelio.doctor.major.bean.RecentOrderBean;
import com.drarelio.doctor.major.bean.RecordHealthBean;
import com.drarelio.doctor.major.bean.UserInfoBean;
import com.drarelio.doctor.major.exclusive.ExclusiveUserActivity;
import com.drarelio.doctor.major.family.FamilyListActivity;
import com.drarelio.doctor.major.my.casemsg.CaseMsgActivity;
import com.drarelio.doctor.major.my.casemsg.CaseMsgFragment;
import com.drarelio.doctor.major.my.health.HealthRecordFragment;
import com.drarelio.doctor.major.my.inspection.InspectionReportFragment;
import com.drarelio.doctor.major.record.RecordDetailsActivity;
import com.drarelio.doctor.major.setting.SettingActivity;
import com.drarelio.doctor.major.web.MyIncomeWebActivity;
import com.drarelio.doctor.major.web.MyOrderWebActivity;
import com.drarelio.doctor.major.web.MyShopOrderWebActivity;
import com.drarelio.doctor.major.weight.AutoHeightViewPager;
import com.drarelio.doctor.major.weight.ViewPageComment;
import com.drarelio.doctor.utils.SPKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is built with this fragment as its view, so every network answer arrives through
 * one of the overridden View methods below.
 */
public class MyFragment extends BaseFragment<MyPresenter> implements MyContract.View {

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.img_service)
    ImageView imgService;
    @BindView(R.id.img_setting)
    ImageView imgSetting;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_sex_and_age)
    TextView txtSexAndAge;
    @BindView(R.id.txt_family_number)
    TextView txtFamilyNumber;
    @BindView(R.id.txt_coupon)
    TextView txtCoupon;
    @BindView(R.id.txt_health_integrate)
    TextView txtHealthIntegrate;
    @BindView(R.id.txt_my_earnings)
    TextView txtMyEarnings;
    @BindView(R.id.txt_all_order)
    TextView txtAllOrder;
    @BindView(R.id.rc_my_order)
    RecyclerView rcMyOrder;
    @BindView(R.id.rc_shop_order)
    RecyclerView rcShopOrder;
    @BindView(R.id.rc_health_record)
    RecyclerView rcHealthRecord;
    @BindView(R.id.tab_health_record)
    TabLayout mTabHealthRecord;
    @BindView(R.id.viewpager_health_record)
    AutoHeightViewPager mViewpagerHealthRecord;
    @BindView(R.id.viewpager_inspection_report)
    AutoHeightViewPager mViewpagerInspectionReport;
    @BindView(R.id.viewpager_case_msg)
    AutoHeightViewPager mViewpagerCaseMsg;
    @BindView(R.id.txt_case_msg)
    TextView txtCaseMsg;
    @BindView(R.id.tab_inspection_report)
    TabLayout mTabInspectionReport;
    @BindView(R.id.tab_case_msg)
    TabLayout mTabCaseMsg;
    @BindView(R.id.my_order_view)
    View myOrderView;
    @BindView(R.id.my_case)
    View myCase;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rl_see_order)
    RelativeLayout rlSeeOrder;
    @BindView(R.id.rc_see_order)
    RecyclerView rcSeeOrder;
    @BindView(R.id.rc_see_order2)
    RecyclerView rcSeeOrder2;
    //初始化订单信息适配器
    private MyOrderAdapter mMyOrderAdapter;
    //初始化实时订单适配器
    private MyOrderListAdapter mMyOrderListAdapter;
    //健康数据适配器
    private HealthRecordAdapter mHealthRecordAdapter;
    //健康数据源
    private ArrayList<String> mHealthRecordTitles;
    //健康数据实体类
    private FamilyListBean.DataBean mHealthRecordBean;
    //订单信息实体类
    private ArrayList<MyListBean> myListBeans;

    /**
     * The arguments bundle is attached empty; nothing is read back from it in this class.
     */
    public static Fragment newInstance() {
        MyFragment fragment = new MyFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        initRefresh();
        myListBeans = new ArrayList<>();

        // The order of these four entries is fixed: positions 0 to 3 are what the count setters
        // and the order click switch refer to, so reordering them would mix up badges and targets.
        myListBeans.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_order1), "待付款"));
        myListBeans.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_order2), "待收货"));
        myListBeans.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_order3), "服务中"));
        myListBeans.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_order4), "退款/售后"));

        //设置网格布局管理器
        rcMyOrder.setLayoutManager(new GridLayoutManager(mContext, myListBeans.size()));
        //实例我的订单的适配器
        mMyOrderAdapter = new MyOrderAdapter(R.layout.adapter_my_order);
        //设置我的订单适配器
        rcMyOrder.setAdapter(mMyOrderAdapter);
        //给适配器添加数据
        mMyOrderAdapter.setNewInstance(myListBeans);
        //实例实时订单线性布局
        rcShopOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        //实例实时订单的适配器
        mMyOrderListAdapter = new MyOrderListAdapter(R.layout.adapter_my_order_list);
        //设置实时订单适配器
        rcShopOrder.setAdapter(mMyOrderListAdapter);

        //健康记录设置横向线性布局
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Horizontal orientation lets the family members scroll sideways in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcHealthRecord.setLayoutManager(manager);
        //实例健康记录的适配器
        mHealthRecordAdapter = new HealthRecordAdapter(R.layout.adapter_health_record);
        //设置健康记录适配器
        rcHealthRecord.setAdapter(mHealthRecordAdapter);
        //设置间距
        rcHealthRecord.addItemDecoration(new RecyclerItemDecoration(Utils.dip2px(10), Utils.dip2px(30), 4));

        //初始化健康数据
        mHealthRecordTitles = new ArrayList<>();
        // The list index of each title is also passed to HealthRecordFragment.newInstance(i), so
        // the kind of page follows this order and the tab text stays paired with its page.
        mHealthRecordTitles.add("健康数据");
        mHealthRecordTitles.add("预警消息");
        mHealthRecordTitles.add("服务计划");
        mHealthRecordTitles.add("评估报告");

        //初始化viewpager的适配器
        FsFragmentAdapter healthRecordPagerAdapter = new FsFragmentAdapter(getChildFragmentManager());
        // Each page is added together with its title at the same index, so the pager and the tab
        // row have the same count.
        for (int i = 0; i < mHealthRecordTitles.size(); i++) {
            healthRecordPagerAdapter.addFragment(HealthRecordFragment.newInstance(i), mHealthRecordTitles.get(i));
        }

        // 自定义ViewPageComment
        ViewPageComment healthRecordTabs = new ViewPageComment(mContext, healthRecordPagerAdapter, mHealthRecordTitles, mViewpagerHealthRecord, mTabHealthRecord);
        // Called only after all pages are added, so the pager and tab layout are bound with the
        // full set.
        healthRecordTabs.vpSetHomeData();

        // The report section repeats the same pattern with two pages, indexed 0 and 1 for
        // InspectionReportFragment.
        ArrayList<String> reportTitles = new ArrayList<>();
        reportTitles.add("检查报告");
        reportTitles.add("检验报告");

        //健康档案-体检报告
        //初始化viewpager的适配器
        FsFragmentAdapter reportPagerAdapter = new FsFragmentAdapter(getChildFragmentManager());
        for (int i = 0; i < reportTitles.size(); i++) {
            reportPagerAdapter.addFragment(InspectionReportFragment.newInstance(i), reportTitles.get(i));
        }

        // 自定义ViewPageComment
        ViewPageComment reportTabs = new ViewPageComment(mContext, reportPagerAdapter, reportTitles, mViewpagerInspectionReport, mTabInspectionReport);
        reportTabs.vpSetHomeData();

        // The visit section has three pages, indexed 0 to 2 for CaseMsgFragment.
        ArrayList<String> caseTitles = new ArrayList<>();
        caseTitles.add("就诊记录");
        caseTitles.add("会诊记录");
        caseTitles.add("转诊记录");

        //健康档案-就诊记录
        //初始化viewpager的适配器
        FsFragmentAdapter casePagerAdapter = new FsFragmentAdapter(getChildFragmentManager());
        for (int i = 0; i < caseTitles.size(); i++) {
            casePagerAdapter.addFragment(CaseMsgFragment.newInstance(i), caseTitles.get(i));
        }
        // 自定义ViewPageComment
        ViewPageComment caseTabs = new ViewPageComment(mContext, casePagerAdapter, caseTitles, mViewpagerCaseMsg, mTabCaseMsg);
        caseTabs.vpSetHomeData();

        //设置家庭列表数据
        mPresenter.setFamilyListData();

        //是否显示线上订单
        if (!SPUtils.init(SPKey.USER_INFO_SP_NAME).getBoolean(SPKey.APP_IS_AUDIT_SETTING, true)) {
            // The stored flag defaults to true, so the online order block is hidden only when
            // false has been saved under that key.
            rlSeeOrder.setVisibility(View.GONE);
            rcSeeOrder.setVisibility(View.GONE);
        }

    }

    private void initRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reruns the same requests as onResume, including the family list.
                initHttp();
                mPresenter.setFamilyListData();
                // The spinner is closed after a fixed 1000 ms delay, whether or not the requests
                // have answered by then.
                mSmartRefreshLayout.finishRefresh(1000);
            }
        });
        // Load-more is turned off because this page is refreshed as a whole and has no paging.
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    //请求用户信息、实时订单和4个订单的数量
    private void initHttp() {
        // The six requests are independent; each answer arrives through its own callback, so they
        // can finish in any order.
        mPresenter.getUserInfo();
        //设置实时订单的数据
        mPresenter.getOrderList();
        //查看待付款订单数量
        mPresenter.getWaitPayCount();
        //查看待收货订单数量
        mPresenter.getExpressCount();
        //查看服务中订单数量
        mPresenter.getWorkCount();
        //查看售后退款订单数量
        mPresenter.getRefundCount();
    }

    @Override
    protected void initData() {
        // The pay button must be registered as a child click id before the child listener below
        // receives its clicks.
        mMyOrderListAdapter.addChildClickViewIds(R.id.tv_pay);
        mMyOrderListAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.tv_pay) {
                RecentOrderBean.DataBean item = mMyOrderListAdapter.getItem(i);
                // The parent order id is added as an extra query parameter; for id 123 the URL
                // ends in "&orderParentId=123".
                MyShopOrderWebActivity.actionStart(mContext, "待付款", WebUrl.ORDER_GOODS_LIST_DETAIL + "&orderParentId=" + item.getOrderParentId());
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the counts, user info and family members change after they are
        // handled in other screens.
        initHttp();
        // The family list is requested after initHttp so that getFamilyListData can restore the
        // previous selection.
        mPresenter.setFamilyListData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter holds timers that are stopped here when the fragment is destroyed; the null
        // check covers a fragment whose view setup never ran.
        if (mMyOrderListAdapter != null) {
            mMyOrderListAdapter.cancelAllTimers();
        }
    }

    @Override
    protected void initListener() {
        //设置健康数据的点击事件
        mHealthRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped member becomes the selection used by the record and visit buttons,
                // and is then sent to the record pages with the flag false.
                mHealthRecordBean = mHealthRecordAdapter.getData().get(position);
                checkBoxHealthData(position);
                LiveDataBus.get().with("my_health_record").postValue(new RecordHealthBean(position, mHealthRecordBean.getPatientId(), false));
            }
        });

        // The observer is tied to this fragment's lifecycle, so it stops receiving posts once the
        // fragment is destroyed.
        LiveDataBus.get().with("my_health_record", RecordHealthBean.class).observe(this, new Observer<RecordHealthBean>() {
            @Override
            public void onChanged(RecordHealthBean recordHealthBean) {
                // Every post from this class uses false, so only posts sent elsewhere with true
                // move the selection here, and this fragment's own posts don't loop back.
                if (recordHealthBean.isMyCheckBox()) {
                    checkBoxHealthData(recordHealthBean.getPosition());
                    // For an out-of-range position, for example 5 in a list of 3, every mark is
                    // cleared but mHealthRecordBean keeps its previous member.
                    if (recordHealthBean.getPosition() < mHealthRecordAdapter.getData().size()) {
                        mHealthRecordBean = mHealthRecordAdapter.getData().get(recordHealthBean.getPosition());
                    }
                }
            }
        });

        //设置我的订单的点击事件
        mMyOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cases match the myListBeans order set in initView; any other position does
                // nothing.
                switch (position) {
                    case 0:
                        MyShopOrderWebActivity.actionStart(mContext, "待付款", WebUrl.ORDER_GOODS_LIST);
                        break;
                    case 1:
                        MyShopOrderWebActivity.actionStart(mContext, "待收货", WebUrl.MY_SERVICE_ORDER);
                        break;
                    case 2:
                        MyShopOrderWebActivity.actionStart(mContext, "服务中", WebUrl.MY_SERVICE);
                        break;
                    case 3:
                        MyShopOrderWebActivity.actionStart(mContext, "退款/售后", WebUrl.MY_REFUND_LIST);
                        break;
                }
            }
        });
    }

    //设置健康数据点击后效果
    private void checkBoxHealthData(int position) {
        // At most one member ends up marked: the one at position, or none if position is out of
        // range. The whole list is then redrawn so the old mark disappears.
        List<FamilyListBean.DataBean> data = mHealthRecordAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setCheckbox(true);
            } else {
                data.get(i).setCheckbox(false);
            }
        }
        mHealthRecordAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.img_head, R.id.ll_my_income, R.id.txt_all_order, R.id.img_service, R.id.img_setting,
            R.id.ll_family, R.id.txt__health_record, R.id.txt_case_msg, R.id.ll_chat1, R.id.ll_chat2, R.id.txt_see_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_income:
                MyIncomeWebActivity.actionStart(mContext);
                break;
            case R.id.txt_all_order:
                MyOrderWebActivity.actionStart(mContext, "商品订单", WebUrl.MY_ORDER);
                break;
            case R.id.img_service:
                // The dialog reports the chosen row index, which is used to look up the number in
                // this same list.
                ArrayList<String> phoneNumbers = new ArrayList<>();
                phoneNumbers.add("400 000 0000");
                new CallListDialog(mContext, phoneNumbers, new CallListDialog.onClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        Utils.callPhone(mContext, phoneNumbers.get(position));
                    }
                }).show();
                break;
            case R.id.img_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_chat1:
                //健康管家
                ExclusiveUserActivity.startAction(mContext, "健康管家");
                break;
            case R.id.ll_chat2:
                //私人医生
                ExclusiveUserActivity.startAction(mContext, "私人医生");
                break;
            case R.id.ll_family:
                startActivity(new Intent(mContext, FamilyListActivity.class));
                break;
            case R.id.txt__health_record: {//健康档案
                // With no member selected, because the family list was empty or has not loaded
                // yet, a toast is shown instead of opening the screen.
                if (null == mHealthRecordBean) {
                    ToastUtils.showToast("暂无更多");
                    return;
                }
                Intent intent = new Intent(mContext, RecordDetailsActivity.class);
                intent.putExtra("data", mHealthRecordBean);
                startActivity(intent);
            }
            break;
            case R.id.txt_case_msg: {//就诊记录
                if (null == mHealthRecordBean) {
                    ToastUtils.showToast("暂无更多");
                    return;
                }
                Intent intent = new Intent(mContext, CaseMsgActivity.class);
                intent.putExtra("patientId", mHealthRecordBean.getPatientId());
                startActivity(intent);
            }
            break;
        }
    }

    //用户信息
    @Override
    public void setUserInfo(UserInfoBean bean) {
        UserInfoBean.DataBean data = bean.getData();
        // An answer without the user's data leaves the profile as shown.
        if (data == null) {
            return;
        }
        // An empty avatar URL leaves the current image and the stored IM avatar unchanged.
        if (!TextUtils.isEmpty(data.getAvatarUrl())) {
            GlideLoader.loadHead(data.getAvatarUrl(), imgHead);
            //im头像保存
            PreferenceManager.getInstance().setCurrentUserAvatar(data.getAvatarUrl());
        }

        // Kept in a static field, so other classes can read the latest profile after this callback
        // has run.
        Constants.mUserInfo = data;
        // The real name is preferred, and the nickname is used only when the real name is empty;
        // the same choice is saved as the IM nickname.
        if (TextUtils.isEmpty(data.getRealName())) {
            txtName.setText(data.getNickName());
            PreferenceManager.getInstance().setCurrentUserNick(data.getNickName());
        } else {
            txtName.setText(data.getRealName());
            PreferenceManager.getInstance().setCurrentUserNick(data.getRealName());
        }
        txtSexAndAge.setText(data.getSexName());
        // Concatenating with "" passes a String, so the value is shown as text; passing an int
        // directly to setText would be read as a string resource id.
        txtFamilyNumber.setText("" + data.getPatientNumber());
        txtCoupon.setText("" + data.getCouponNumber());
        txtHealthIntegrate.setText("" + data.getHealthNumber());
        txtMyEarnings.setText("" + data.getIncomeNumber());
    }

    //家庭数据列表
    @Override
    public void getFamilyListData(FamilyListBean bean) {
        // A null or empty list takes the else branch, which clears both the strip and the
        // selection.
        List<FamilyListBean.DataBean> data = bean.getData();
        if (null != data && data.size() > 0) {
            // The member selected before stays selected if still listed, else the first one.
            int index = 0;
            // The previously selected patient id is searched for in the new list. If members p1,
            // p2, p3 arrive and p2 was selected, index is 1; if p2 is gone, index stays 0.
            for (int i = 0; i < data.size(); i++) {
                if (mHealthRecordBean != null && TextUtils.equals(mHealthRecordBean.getPatientId(), data.get(i).getPatientId())) {
                    index = i;
                }
            }
            mHealthRecordBean = data.get(index);
            // Only the chosen member is marked here; the marks of the others are left as they
            // arrived in the data.
            mHealthRecordBean.setCheckbox(true);
            mHealthRecordAdapter.setNewInstance(data);
            // Tells the health record pages that this position and patient are now current.
            LiveDataBus.get().with("my_health_record").postValue(new RecordHealthBean(index, mHealthRecordBean.getPatientId(), false));
        } else {
            // An empty list replaces the old one, so members no longer returned don't stay on
            // screen.
            mHealthRecordAdapter.setNewInstance(new ArrayList<>());
            mHealthRecordBean = null;
            // An empty family list still posts position 0 with a null patient id.
            LiveDataBus.get().with("my_health_record").postValue(new RecordHealthBean(0, null, false));
        }
    }

    //订单数据列表
    @Override
    public void getShopOrder(RecentOrderBean orderBean) {
        // A response without data keeps the list already shown.
        if (null != orderBean.getData()) {
            mMyOrderListAdapter.setNewInstance(orderBean.getData());
        }
    }

    //4个订单数量
    @Override
    public void setWaitPayCount(int payCount) {
        // Relies on the four entries created in initView; only this cell is redrawn.
        mMyOrderAdapter.getItem(0).setCount(payCount);
        mMyOrderAdapter.notifyItemChanged(0);
    }

    @Override
    public void setExpressCount(int expressCount) {
        // Index 1 is the second order entry, matching the second click case.
        mMyOrderAdapter.getItem(1).setCount(expressCount);
        mMyOrderAdapter.notifyItemChanged(1);
    }

    @Override
    public void setWorkCount(int workCount) {
        // Index 2 is the third order entry, matching the third click case.
        mMyOrderAdapter.getItem(2).setCount(workCount);
        mMyOrderAdapter.notifyItemChanged(2);
    }

    @Override
    public void setRefundCount(int refundCount) {
        // Index 3 is the last order entry, matching the last click case.
        mMyOrderAdapter.getItem(3).setCount(refundCount);
        mMyOrderAdapter.notifyItemChanged(3);
    }
}
