/*
 * Binds one category section per row: its name and a nested vertical list of config entries backed
 * by ClassifyRightItemAdapter. A tap on a nested entry, when Utils.isFastClick returns true, opens
 * a shop or clinic details screen chosen by the entry's refType. Every bind rewrites the rcList
 * field, which getRcList exposes.
 */
package com.drarelio.doctor.major.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.clinic.details.ClinicDetailsActivity;
import com.drarelio.doctor.major.shop.ShopDetailsActivity;

import java.util.List;

public class ClassifyRightAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {

    /**
     * Holds the nested list of whichever row was bound most recently, not of any particular
     * section. It is null until the first bind.
     */
    private RecyclerView rcList;

    public ClassifyRightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean item) {
        helper.setText(R.id.tv_title, item.getName());
        rcList = (RecyclerView) helper.findView(R.id.rc_list);
        List<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean.HomeConfigDetailsBean> homeConfigDetails = item.getHomeConfigDetails();
        // A null list hides the nested view; an empty list keeps it visible with no entries.
        if (homeConfigDetails != null) {
            rcList.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are made on every bind, so a recycled row never
            // keeps the previous section's entries or listener.
            rcList.setLayoutManager(new LinearLayoutManager(getContext()));
            ClassifyRightItemAdapter classifyRightItemAdapter = new ClassifyRightItemAdapter(R.layout.adapter_classify_content);
            rcList.setAdapter(classifyRightItemAdapter);
            classifyRightItemAdapter.setNewInstance(homeConfigDetails);
            // The listener reads from this row's own nested adapter, so position indexes this
            // section's entries.
            classifyRightItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The tap goes ahead only when Utils.isFastClick returns true; otherwise it is
                    // dropped.
                    if (Utils.isFastClick()) {
                        HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean.HomeConfigDetailsBean homeConfig =
                                classifyRightItemAdapter.getData().get(position);

                        // Type 6 opens the package by its id, and type 5 opens the clinic page by
                        // disease species id. Every other type is treated as a product and uses
                        // its spu, distributor, sku and merchant ids. An entry without the object
                        // its type reads opens nothing.
                        if (homeConfig.getRefType() == 6) {
                            HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean.HomeConfigDetailsBean.PackageInfoBean packageInfo = homeConfig.getPackageInfo();
                            if (packageInfo != null) {
                                // Passes the refType, which is 6 here, along with the package id.
                                ShopDetailsActivity.actionStart(getContext(), homeConfig.getRefType(), packageInfo.getPackageId());
                            }
                        } else if (homeConfig.getRefType() == 5) {
                            HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean.HomeConfigDetailsBean.DiseaseBean disease = homeConfig.getDisease();
                            if (disease != null) {
                                ClinicDetailsActivity.startAction(getContext(), disease.getDiseaseSpeciesId());
                            }
                        } else {
                            HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean.HomeConfigDetailsBean.ProductBean product = homeConfig.getProduct();
                            if (product != null) {
                                // Product entries use the four-id overload of actionStart.
                                ShopDetailsActivity.actionStart(getContext(), product.getProductSpuId(), product.getDistributorId(), product.getProductSkuId(), product.getMerchantId());
                            }
                        }

                    }
                }
            });
        } else {
            // Visibility is set in both branches because the row view may be reused.
            rcList.setVisibility(View.GONE);
        }
    }


    public RecyclerView getRcList() {
        return rcList;
    }
}
