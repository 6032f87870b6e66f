/*
 * Shows the home screen and sends its taps to other screens. Loading starts in initHttp, which
 * fires five presenter requests. Each reply comes back through a HomeContract.View callback, which
 * fills the grid, the background image, the recommend list, the banner or the onLineBeans list.
 * Pull-to-refresh repeats the same five requests. Callbacks and click handlers share onLineBeans,
 * mBannerData and mRefreshCount, and initListener needs the adapters that initView creates.
 */
package com.drarelio.doctor.major.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.easeui.model.EaseEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseFragment;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.base.OnLineBean;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.MainViewModel;
import com.drarelio.doctor.major.adapter.HomeItemAdapter;
import com.drarelio.doctor.major.adapter.HomeRecommendAdapter;
import com.drarelio.doctor.major.bean.BaseBannerBean;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.bean.UserButlerBean;
import com.drarelio.doctor.major.classify.ClassifyActivity;
import com.drarelio.doctor.major.clinic.ClinicActivity;
import com.drarelio.doctor.major.inquiry.OnlineInquiryActivity;
import com.drarelio.doctor.major.msg.MsgActivity;
import com.drarelio.doctor.major.msg.chat.ChatActivity;
import com.drarelio.doctor.major.qrcode.SecondActivity;
import com.drarelio.doctor.major.web.BaseWebViewActivity;
import com.drarelio.doctor.utils.ImageBannerUrlAdapter;
import com.drarelio.doctor.utils.SPKey;
import com.drarelio.doctor.utils.ShareUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    /**
     * Two-column grid for the items from config code "001".
     */
    private GridLayoutManager mGridLayoutManager;

    /**
     * Banner items built from the advertising reply; handed to mAdapterBanner at construction and
     * again through updateData.
     */
    ArrayList<BaseBannerBean> mBannerData = new ArrayList<>();
    @BindView(R.id.img_scan)
    ImageView imgScan;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.img_msg)
    ImageView imgMsg;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.img_img1)
    ImageView imgImg1;
    @BindView(R.id.img_img2)
    ImageView imgImg2;
    LinearLayout llNurse;
    @BindView(R.id.ll_drug)
    LinearLayout llDrug;
    @BindView(R.id.ll_inquiry)
    LinearLayout llInquiry;
    @BindView(R.id.banner)
    Banner mBanner;
    private HomeItemAdapter mHomeItemAdapter;
    private ImageBannerUrlAdapter mAdapterBanner;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rc_recommend)
    RecyclerView rcRecommend;
    private HomeRecommendAdapter homeRecommendAdapter;
    private MainViewModel viewModel;
    /**
     * Counts non-empty recommend replies, starting at 1, so getHomeRecommend can tell the first
     * load from later refreshes.
     */
    private int mRefreshCount = 1;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    public static Fragment newInstance() {
        Bundle arguments = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected HomePresenter createPresenter() {
        // The presenter holds this view and answers through the HomeContract.View callbacks below.
        return new HomePresenter(this);
    }

    @Override
    protected void initView() {
        // ViewModelProvider(this) scopes the instance to this fragment's own ViewModelStore rather
        // than to the hosting activity.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // A non-empty unread string shows the tvMsg badge; null or empty hides it.
        viewModel.homeUnReadObservable().observe(this, s -> {
            if(!TextUtils.isEmpty(s)){
                tvMsg.setVisibility(View.VISIBLE);
            }else{
                tvMsg.setVisibility(View.GONE);
            }

        });
        // Each message_change event re-runs the unread check so the badge follows new messages.
        viewModel.messageChangeObservable().with("message_change", EaseEvent.class).observe(this, event -> checkUnReadMsg(event));
        // The badge starts from the IM store's current count, not from the first message event.
        viewModel.checkUnreadMsg();
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rcList.setLayoutManager(mGridLayoutManager);
        mHomeItemAdapter = new HomeItemAdapter(R.layout.adapter_home_item);
        rcList.setAdapter(mHomeItemAdapter);

        mAdapterBanner = new ImageBannerUrlAdapter(mBannerData, getActivity());
        mBanner.setAdapter(mAdapterBanner);
        rcRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        homeRecommendAdapter = new HomeRecommendAdapter(R.layout.adapter_home_recommend);
        rcRecommend.setAdapter(homeRecommendAdapter);

        // A refresh re-sends all five requests; finishRefresh(1000) closes the indicator 1000 ms
        // later whether or not the replies have come back.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initHttp();
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setEnableLoadMore(false);
        //审核设置关闭时隐藏问诊入口
        boolean isOpen = SPUtils.init(SPKey.USER_INFO_SP_NAME).getBoolean(SPKey.APP_IS_AUDIT_SETTING, true);
        if(!isOpen){
            llInquiry.setVisibility(View.GONE);
        }
    }

    /**
     * The three getHomeConfig calls share one callback and are told apart by the code passed back;
     * each reply updates its own part of the screen, so none depends on another arriving first.
     */
    private void initHttp(){
        mPresenter.getHomeConfig("001");
        mPresenter.getHomeConfig("000");
        mPresenter.getHomeConfig("003");
        mPresenter.getHomeRecommend();
        mPresenter.getHomeAdvertising();
    }


    private void checkUnReadMsg(EaseEvent event){
        if (event == null) {
            return;
        }
        viewModel.checkUnreadMsg();
    }

    @Override
    protected void initData() {
      initHttp();
    }

    @Override
    protected void initListener() {
        // The tv_all_more view has to be registered here for the child click listener to fire for
        // it.
        homeRecommendAdapter.addChildClickViewIds(R.id.tv_all_more);
        homeRecommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_all_more) {
                HomeConfigBean.DataBean.ChildrenBeanX item = homeRecommendAdapter.getItem(position);
                // Section code "004006" goes to the clinic screen; any other section opens
                // ClassifyActivity with its moreCode as the category and its name as the title.
                if(item.getCode().equals("004006")){
                    ClinicActivity.startAction(mContext);
                }else{
                    ClassifyActivity.startAction(getActivity(),item.getMoreCode(),item.getName());
                }
            }
        });
        mHomeItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Grid item code "001002" opens ClinicActivity; other items open ClassifyActivity
                // with the item's own code and name.
                if(mHomeItemAdapter.getData().get(position).getCode().equals("001002")){
                    ClinicActivity.startAction(mContext);
                }else{
                    ClassifyActivity.startAction(getActivity(),mHomeItemAdapter.getData().get(position).getCode(),mHomeItemAdapter.getData().get(position).getName());
                }
            }
        });

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Position 0 shares one mini-program page and cover image, any other position a
                // second page; both paths carry Constants.sUserId as shareUserId.
                if(position == 0){
                    ShareUtils.getInstance().shareMiniProgram(Config.sC_TERMINAL, "/pages/home/home?shareUserId=" + Constants.sUserId, "", "", "https://file.drarelio.com/shishi-common/fxzq.png");
                }else{
                    ShareUtils.getInstance().shareMiniProgram(Config.sC_TERMINAL, "/pages/shareTransfer/shareTransfer?shareUserId=" + Constants.sUserId, "", "", "https://file.drarelio.com/shishi-common/tjrc.png");
                }
            }
        });
    }


    @OnClick({R.id.img_img1, R.id.img_img2, R.id.img_msg, R.id.img_scan, R.id.ll_drug, R.id.ll_inquiry})
    public void onViewClicked(View view) {
        // Handlers run only when Utils.isFastClick() returns true, on top of the debouncing the
        // click bindings already apply.
        if (Utils.isFastClick()){
            switch (view.getId()) {
                case R.id.img_img1:
                    // The reply arrives in getUserButler, which opens the chat.
                    mPresenter.setUserButler();
                    break;
                case R.id.img_img2:
                    BaseWebViewActivity.actionStart(getActivity(), WebUrl.ASSESSINDEX,"健康评估");
                    break;
                case R.id.img_msg:
                    startActivity(new Intent(mContext,MsgActivity.class));
                    break;
                case R.id.img_scan:
                    requestPermissions();
                    break;
                case R.id.ll_drug:
                    ToastUtils.showToast("开发中...");
                    break;
                case R.id.ll_inquiry:
                    // onLineBeans is filled only by the "003" config reply, so it is empty if that
                    // reply has not arrived or had fewer than two children, and the user gets an
                    // error toast instead.
                    if (onLineBeans.size()>0){
                        OnlineInquiryActivity.startAction(mContext,onLineBeans);
                    }else{
                        ToastUtils.showToast("服务器异常");
                    }
                    break;
            }
        }
    }

    private void requestPermissions() {
        // Runs from Lollipop, the lowest version the app installs on; there the permissions are
        // granted at install, so the scanner opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The check looks at storage permission; when it is missing, storage and camera are
            // requested together and RxPermissions emits true only if both are granted, so a
            // denial leaves the scanner closed.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                new RxPermissions(getActivity()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent = new Intent(mContext, SecondActivity.class);
                                // Started through mContext, so the result with request code 0X254
                                // goes to that activity rather than to this fragment.
                                mContext.startActivityForResult(intent, 0X254);
                            }
                        });
            } else {
                //已有权限 去操作
                Intent intent = new Intent(mContext, SecondActivity.class);
                mContext.startActivityForResult(intent, 0X254);
            }
        }
    }

    @Override
    public void getUserButler(UserButlerBean userButlerBean) {
        // A null data body ends here with no chat opened; otherwise the friend-entity request for
        // the butler id is issued before the chat with that id opens.
        UserButlerBean.DataBean dataBean = userButlerBean.getData();
        if (dataBean != null){
            mPresenter.createUserFriendEntity(dataBean.getButlerId());
            ChatActivity.actionStart(getActivity(), dataBean.getButlerId());
        }
    }

    /**
     * Online-inquiry options, rebuilt from each non-empty "003" reply and passed to
     * OnlineInquiryActivity on tap.
     */
    private ArrayList<OnLineBean> onLineBeans = new ArrayList<>();
    @Override
    public void getHomeConfig(HomeConfigBean bean, String code) {
        // Replies with null or empty data change nothing, so a failed reload keeps the previous
        // grid, background and inquiry options.
        if(bean.getData() != null && bean.getData().size() > 0){
            if(code.equals("001")){
                // Only the first data entry is used; its children replace the grid contents.
                List<HomeConfigBean.DataBean.ChildrenBeanX> children = bean.getData().get(0).getChildren();
                mHomeItemAdapter.setNewInstance(children);

            }else if(code.equals("000")){
                // The background comes from the image URL of the first detail's link; with no
                // details the current background stays.
                if(bean.getData().get(0).getHomeConfigDetails() != null && bean.getData().get(0).getHomeConfigDetails().size()>0){
                    GlideLoader.load(bean.getData().get(0).getHomeConfigDetails().get(0).getLinke().getImageUrl(),imgBg);
                }
            }else if(code.equals("003")){
                // Cleared first so a refresh replaces rather than appends. The options are the
                // grandchildren under the second child (index 1): for children [A, B], each of B's
                // children becomes one OnLineBean of name, code and homeConfigId; with only [A]
                // the list stays empty.
                onLineBeans.clear();
                if(bean.getData() != null && bean.getData().size() > 0){
                    if(bean.getData().get(0).getChildren() != null && bean.getData().get(0).getChildren().size()>1){
                        List<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean> children = bean.getData().get(0).getChildren().get(1).getChildren();
                        for (int i = 0; i < children.size(); i++) {
                            onLineBeans.add(new OnLineBean(children.get(i).getName(),children.get(i).getCode(),children.get(i).getHomeConfigId()));
                        }
                    }

                }
            }
        }
    }

    @Override
    public void getHomeRecommend(HomeConfigBean bean) {
        // Worked case: mRefreshCount is 1 on first load, so no setRefresh and it becomes 2; a
        // pull-to-refresh reply sees 2, calls setRefresh and makes it 3. Empty replies leave both
        // the list and the count unchanged.
        if(bean.getData() != null && bean.getData().size() > 0){
            List<HomeConfigBean.DataBean.ChildrenBeanX> children = bean.getData().get(0).getChildren();
            homeRecommendAdapter.setNewInstance(children);
            if(mRefreshCount > 1){
                homeRecommendAdapter.setRefresh();
            }
           mRefreshCount++;
        }
    }

    @Override
    public void getHomeAdverting(HomeConfigBean bean) {
        if (bean.getData() != null && bean.getData().size() > 0) {
            if(bean.getData().get(0).getHomeConfigDetails() != null ) {
                List<HomeConfigBean.DataBean.HomeConfigDetailsBean> homeConfigDetails = bean.getData().get(0).getHomeConfigDetails();
                // The banner adapter is cleared before new items are appended to mBannerData, one
                // per detail, each taking image URL and target URL from that detail's link.
                mAdapterBanner.clear();

                for (int i = 0; i < homeConfigDetails.size(); i++) {
                    HomeConfigBean.DataBean.HomeConfigDetailsBean.LinkeBean linke = homeConfigDetails.get(i).getLinke();
                    mBannerData.add(new BaseBannerBean(linke.getImageUrl(), linke.getUrl()));
                }

                mAdapterBanner.updateData(mBannerData);
            }

        }
        // This depends on mBannerData after any update and runs even when the reply had no data,
        // so an empty list hides the banner.
        if( mBannerData.size() <= 0 ){
            mBanner.setVisibility(View.GONE);
        }else{
            mBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }
}
