/*
 * Binds each home section: its name goes to tv_name and its detail list fills a nested two-column
 * grid driven by a fresh HomeNurseAdapter. A click in that grid reads the clicked detail's refType
 * and opens the product, clinic or package detail screen with ids from its payload. The mPage
 * counter takes no part in binding; only setRefresh changes it.
 */
package com.drarelio.doctor.major.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.RecyclerItemDecoration;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.clinic.details.ClinicDetailsActivity;
import com.drarelio.doctor.major.shop.ShopDetailsActivity;

/**
 ** 首页推荐的适配器
 */
public class HomeRecommendAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX, BaseViewHolder> {

    /**
     * Starts at 1 and is raised only by setRefresh. The item decoration does not depend on it:
     * convert adds one to each inner list that has none.
     */
    private int mPage = 1;

    public HomeRecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeConfigBean.DataBean.ChildrenBeanX item) {

        helper.setText(R.id.tv_name, item.getName());

        // Every bind replaces the inner layout manager and adapter, so a reused section row never
        // keeps the grid or data of the section it showed before.
        RecyclerView rcItemList = helper.getView(R.id.rc_item_list);
        //布局管理器
        rcItemList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        HomeNurseAdapter homeNurseAdapter = new HomeNurseAdapter(R.layout.adapter_home_set_meal);
        //适配器
        rcItemList.setAdapter(homeNurseAdapter);

        //只设置一次
        // Once per inner list: a rebound or recycled section already holds its spacing.
        if (rcItemList.getItemDecorationCount() == 0) {
            rcItemList.addItemDecoration(new RecyclerItemDecoration(Utils.dip2px(25f),
                    Utils.dip2px(25f), 2));
        }

        // A null or empty detail list hides the inner grid, and the new inner adapter stays empty.
        if (item.getHomeConfigDetails() != null && item.getHomeConfigDetails().size() > 0) {
            rcItemList.setVisibility(View.VISIBLE);
            homeNurseAdapter.setNewInstance(item.getHomeConfigDetails());
        } else {
            rcItemList.setVisibility(View.GONE);
        }

        //适配器点击
        homeNurseAdapter.setOnItemClickListener(new OnItemClickListener() {
            // The listener belongs to this bind's inner adapter, so position indexes that
            // adapter's detail list, not the outer section list.
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // refType decides which payload is read; any other value, or a missing payload,
                // does nothing on click.
                HomeConfigBean.DataBean.ChildrenBeanX.HomeConfigDetailsBean homeConfig =
                        homeNurseAdapter.getItem(position);
                //1 是商品，5 是疾病诊所，6 是套餐
                if (homeConfig.getRefType() == 1) {

                    HomeConfigBean.DataBean.ChildrenBeanX.HomeConfigDetailsBean.ProductBean
                            product = homeConfig.getProduct();

                    if (product != null) {
                        // A product opens ShopDetailsActivity with its productSpuId,
                        // distributorId, productSkuId and merchantId.
                        ShopDetailsActivity.actionStart(getContext(), product.getProductSpuId(), product.getDistributorId(), product.getProductSkuId(), product.getMerchantId());
                    }

                } else if (homeConfig.getRefType() == 5) {

                    HomeConfigBean.DataBean.ChildrenBeanX.HomeConfigDetailsBean.DiseaseBean disease =
                            homeConfig.getDisease();
                    if (disease != null) {
                        // A disease entry opens ClinicDetailsActivity keyed by its
                        // diseaseSpeciesId.
                        ClinicDetailsActivity.startAction(getContext(), disease.getDiseaseSpeciesId());
                    }

                } else if (homeConfig.getRefType() == 6) {

                    HomeConfigBean.DataBean.ChildrenBeanX.HomeConfigDetailsBean.PackageInfoBean  packageInfo =
                            homeConfig.getPackageInfo();

                    if (packageInfo != null) {
                        // A package uses a different ShopDetailsActivity.actionStart overload that
                        // takes the refType, here always 6, and the package id.
                        ShopDetailsActivity.actionStart(getContext(), homeConfig.getRefType(),packageInfo.getPackageId());
                    }

                }


            }
        });
    }

    /**
     * Advances mPage.
     */
    public void setRefresh() {

        // Each call adds one, so after three calls mPage is 4.
        mPage = mPage + 1;
    }
}
