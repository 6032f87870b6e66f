/*
 * Binds each article record with its thumbnail, its title and a created time formatted by
 * DateUtils.getTimeFormatText.
 */
package com.drarelio.doctor.major.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.ArtocleBean;

public class DiscoverAdapter extends BaseQuickAdapter<ArtocleBean.DataBean.RecordBean, BaseViewHolder> {

    public DiscoverAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArtocleBean.DataBean.RecordBean recordBean) {

        final ImageView img_icon = holder.getView(R.id.img_icon);
        // Joining with "" turns the URL into a String, so a null URL becomes the text "null"
        // before it reaches GlideLoader.
        GlideLoader.load(""+recordBean.getThumbFileUrl(),img_icon);
        holder.setText(R.id.tv_title,recordBean.getTitle());
        holder.setText(R.id.tv_time, DateUtils.getTimeFormatText(recordBean.getCreatedTime()));
    }

}
