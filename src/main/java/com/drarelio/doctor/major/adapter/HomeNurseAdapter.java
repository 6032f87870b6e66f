/*
 * Fills one recommendation cell inside a home section. The item's refType decides which payload is
 * read: 1 a product, 5 a disease entry, 6 a package. Each branch loads that payload's image into
 * img_head, writes its name, and sets tv_title and tv_salePrice to suit the payload.
 * HomeRecommendAdapter creates one of these per section and routes clicks by the same refType
 * values.
 */
package com.drarelio.doctor.major.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.MyBigDecimal;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HomeConfigBean;

/**
 ** 首页推荐条目的适配器
 */
public class HomeNurseAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX.HomeConfigDetailsBean, BaseViewHolder> {

    public HomeNurseAdapter(int layoutResId) {

        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeConfigBean.DataBean.ChildrenBeanX.HomeConfigDetailsBean item) {

        ImageView imgHead = helper.getView(R.id.img_head);

        // A refType other than 1, 5 or 6, or a matching refType whose payload is null, binds
        // nothing into the cell.
        if (item.getRefType() == 1) {

            if (item.getProduct() != null) {
                helper.setGone(R.id.tv_title,false);
                helper.setGone(R.id.tv_salePrice,false);
                HomeConfigBean.DataBean.ChildrenBeanX.HomeConfigDetailsBean.ProductBean product = item.getProduct();
                GlideLoader.load(product.getThumbnailImageUrl(), imgHead);

                helper.setText(R.id.tv_name, product.getName());

                if (TextUtils.isEmpty(product.getTitle())){
                    helper.setGone(R.id.tv_title,true);
                } else {
                    helper.setGone(R.id.tv_title,false);
                    helper.setText(R.id.tv_title, product.getTitle());
                }
                // The shown price is the sale price plus the evaluation sale price through
                // MyBigDecimal.add, so 100 and 20 give a price of 120.
                helper.setText(R.id.tv_salePrice, "¥ " + MyBigDecimal.add(product.getSalePrice(), product.getEvaluationSalePrice()));
            }

        } else if (item.getRefType() == 5) {

            if (item.getDisease() != null) {

                HomeConfigBean.DataBean.ChildrenBeanX.HomeConfigDetailsBean.DiseaseBean disease = item.getDisease();
                GlideLoader.load(disease.getThumbnailImageName(), imgHead);
                helper.setText(R.id.tv_name, disease.getDiseaseSpeciesName());

                // Disease entries carry no title or price, so both text views are hidden.
                helper.setGone(R.id.tv_title,true);
                helper.setGone(R.id.tv_salePrice,true);
            }

        } else if (item.getRefType() == 6) {

            if (item.getPackageInfo() != null) {
                HomeConfigBean.DataBean.ChildrenBeanX.HomeConfigDetailsBean.PackageInfoBean packageInfo = item.getPackageInfo();
                GlideLoader.load(packageInfo.getLogoUrl(), imgHead);
                helper.setText(R.id.tv_name, packageInfo.getPackageName());

                helper.setGone(R.id.tv_title,true);

                // The package price is formatted by MyBigDecimal.BigDecimal alone, with nothing
                // added to it.
                helper.setText(R.id.tv_salePrice, "¥ " + MyBigDecimal.BigDecimal(packageInfo.getPrice()));
            }
        }

    }
}
