/*
 * Each convert call clears the tag layout, then fills the shared image and name views plus the
 * fields its branch shows. Images are loaded through GlideLoader and prices are formatted through
 * MyBigDecimal.
 */
package com.drarelio.doctor.major.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.MyBigDecimal;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.ClassifyItemBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

/**
 * Binds one classify record by refType: 1 uses the product, 6 the package, 5 the disease. Any
 * other refType only clears the tags.
 */
public class ClassifyContentAdapter extends BaseQuickAdapter<ClassifyItemBean.DataBean.RecordBean, BaseViewHolder> {

    public ClassifyContentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyItemBean.DataBean.RecordBean item) {
        // The same image view is filled in every branch, each time from a different URL field.
        ImageView imgIcon = (ImageView) helper.getView(R.id.img_icon);
        // A recycled row may hold the previous item's tags.
        ((TagFlowLayout) helper.getView(R.id.tag_flow_layout)).removeAllViews();
        // Each type sets the visibility of the title, price and price-start label, as holders are
        // recycled across types.
        if (item.getRefType() == 1) {
            // Product rows show all three: the price-start label, the title and the price.
            helper.setGone(R.id.tv_price_start, false);
            helper.setGone(R.id.txt_title, false);
            helper.setGone(R.id.tv_salePrice, false);
            ClassifyItemBean.DataBean.RecordBean.ProductBean product = item.getProduct();
            if (product != null) {
                GlideLoader.load(product.getThumbnailImageUrl(), imgIcon);
                helper.setText(R.id.txt_name, product.getName());
                helper.setText(R.id.txt_title, product.getTitle());
                // The shown price combines the sale price and the evaluation sale price through
                // MyBigDecimal.add, after a "¥ " prefix.
                helper.setText(R.id.tv_salePrice, "¥ " + MyBigDecimal.add(product.getSalePrice(), product.getEvaluationSalePrice()));

                TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.findView(R.id.tag_flow_layout);
                // Tags are split on the full-width comma only, and only when one is present. "A，B"
                // gives two tags, while a single tag with no comma leaves the layout empty,
                // because the views were removed above and no adapter is set.
                if (!TextUtils.isEmpty(product.getTag()) && product.getTag().contains("，")) {
                    List<String> tagDatas = Arrays.asList(product.getTag().split("，"));
                    tagFlowLayout.setAdapter(new TagAdapter<String>(tagDatas) {
                        @Override
                        public View getView(FlowLayout parent, int position, String t) {
                            // Inflated without a parent, and the tv_title view is what the flow
                            // layout receives for each tag.
                            View inflate = View.inflate(getContext(), R.layout.adapter_tag_flow_layout, null);
                            TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
                            tvTitle.setText(t);
                            return tvTitle;
                        }
                    });
                }
            }
        } else if (item.getRefType() == 6) {
            // Package rows show only the price, without the title or the price-start label.
            helper.setGone(R.id.tv_price_start, true);
            helper.setGone(R.id.txt_title, true);
            helper.setGone(R.id.tv_salePrice, false);
            ClassifyItemBean.DataBean.RecordBean.PackageInfoBean packageInfo = item.getPackageInfo();
            if (packageInfo != null) {
                GlideLoader.load(packageInfo.getLogoUrl(), imgIcon);
                // txt_name is written only for a non-empty package name.
                if (!TextUtils.isEmpty(packageInfo.getPackageName())) {
                    helper.setText(R.id.txt_name, packageInfo.getPackageName());
                }
                // Unlike products, the package price comes from a single price field, formatted
                // through MyBigDecimal.BigDecimal.
                helper.setText(R.id.tv_salePrice, "¥ " + MyBigDecimal.BigDecimal(packageInfo.getPrice()));
            }
        } else if (item.getRefType() == 5) {
            // Disease rows hide the title, the price and the price-start label.
            helper.setGone(R.id.txt_title, true);
            helper.setGone(R.id.tv_salePrice, true);
            helper.setGone(R.id.tv_price_start, true);
            // The image comes from the disease's thumbnail image name and the text from its
            // disease species name.
            if (item.getDisease() != null) {
                ClassifyItemBean.DataBean.RecordBean.DiseaseBean disease = item.getDisease();
                GlideLoader.load(disease.getThumbnailImageName(), imgIcon);
                helper.setText(R.id.txt_name, disease.getDiseaseSpeciesName());
            }
        }
    }
}
