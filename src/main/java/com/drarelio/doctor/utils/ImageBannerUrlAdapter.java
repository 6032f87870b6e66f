/*
 * Banner adapter that shows each BaseBannerBean as one full-size, center-cropped image loaded from
 * its URL. The banner library asks onCreateHolder for a bare ImageView and passes each bean to
 * onBindView, which fills that view through Glide.
 */
package com.drarelio.doctor.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarelio.doctor.major.bean.BaseBannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerUrlAdapter extends BannerAdapter<BaseBannerBean, ImageBannerUrlAdapter.ImageHolder> {

    private Activity context;

    public ImageBannerUrlAdapter(List<BaseBannerBean> mDatas, Activity context) {
        super(mDatas);
        this.context = context;
    }

    /**
     * Swaps in a new list reference and redraws every page; clear() instead empties the current
     * list in place and makes no redraw call.
     */
    public void updateData(List<BaseBannerBean> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BaseBannerBean data, int position, int size) {
        // Glide.with(Activity) ties the load to that activity's lifecycle, so a pending request is
        // cleared when the activity is destroyed.
        Glide.with(context)
                .load(data.getImageUrl())
                .into(holder.imageView);
    }

    class ImageHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            // The cast holds because onCreateHolder always passes an ImageView.
            this.imageView = (ImageView) view;
        }
    }

    public void clear() {
        mDatas.clear();
    }


}
