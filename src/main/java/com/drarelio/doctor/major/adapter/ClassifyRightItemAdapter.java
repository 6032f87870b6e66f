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
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

/**
 * Binds one right-hand item. The refType value picks what is shown: 1 is a product, 6 is a package
 * and 5 is a disease. Any other value only clears the tags.
 */
public class ClassifyRightItemAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean.HomeConfigDetailsBean, BaseViewHolder> {
    public ClassifyRightItemAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean.HomeConfigDetailsBean item) {

        final ImageView img_icon =  holder.getView(R.id.img_icon);
        // A recycled holder may hold the previous item's tags.
        ((TagFlowLayout) holder.getView(R.id.tag_flow_layout)).removeAllViews();
        // Title, price and start price are shown again here because a recycled holder may have
        // hidden them while it showed a type 6 or 5 item.
        if(item.getRefType()==1){
            holder.setGone(R.id.tv_price_start,false);
            holder.setGone(R.id.txt_title,false);
            holder.setGone(R.id.tv_salePrice,false);

            HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean.HomeConfigDetailsBean.ProductBean productBean =  item.getProduct();
            if(productBean!=null){
                GlideLoader.load(productBean.getThumbnailImageUrl(),img_icon);
                holder.setText(R.id.txt_name,productBean.getName());
                holder.setText(R.id.txt_title,productBean.getTitle());
                // The label is "¥ " plus the result of MyBigDecimal.add over sale price and
                // evaluation sale price.
                holder.setText(R.id.tv_salePrice,"¥ "+ MyBigDecimal.add(productBean.getSalePrice(), productBean.getEvaluationSalePrice()));
                 TagFlowLayout  tag_flow_layout  = holder.findView(R.id.tag_flow_layout);
                // Tags are split only on the full-width comma "，". A tag string without one adds
                // no tags. For example, "a，b" gives the two tags "a" and "b".
                if(!TextUtils.isEmpty(productBean.getTag())&&productBean.getTag().contains("，")){
                    List<String> tagLists =   Arrays.asList( productBean.getTag().split("，"));
                    TagAdapter<String> tagAdapter = new TagAdapter<String>(tagLists) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            View tags = View.inflate(getContext(), R.layout.adapter_tag_flow_layout, null);
                            TextView tv_title = tags.findViewById(R.id.tv_title);
                            tv_title.setText(s);
                            return tv_title;
                        }
                    };
                    tag_flow_layout.setAdapter(tagAdapter);

                }
            }

        }else if(item.getRefType()==6){
            // Packages have no title or start price, so both are hidden; the price is shown.
            holder.setGone(R.id.tv_price_start,true);
            holder.setGone(R.id.txt_title,true);
            holder.setGone(R.id.tv_salePrice,false);

            HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean.HomeConfigDetailsBean.PackageInfoBean packageInfo = item.getPackageInfo();
            if(packageInfo!=null){
                GlideLoader.load(packageInfo.getLogoUrl(),img_icon);
                // An empty package name keeps whatever txt_name text the holder already had.
                if(!TextUtils.isEmpty(packageInfo.getPackageName())){
                    holder.setText(R.id.txt_name,packageInfo.getPackageName());
                }
                holder.setText(R.id.tv_salePrice,"¥ " + MyBigDecimal.BigDecimal(packageInfo.getPrice()));
            }

        }else if(item.getRefType()==5){
            // Disease items show only the image and the name. The title, the price and the start
            // price are hidden.
            holder.setGone(R.id.txt_title,true);
            holder.setGone(R.id.tv_salePrice,true);
            holder.setGone(R.id.tv_price_start,true);
            if(item.getDisease()!=null){
                HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean.HomeConfigDetailsBean.DiseaseBean disease = item.getDisease();
                GlideLoader.load(disease.getThumbnailImageName(),img_icon);
                holder.setText(R.id.txt_name,disease.getDiseaseSpeciesName());
            }

        }

    }
}
