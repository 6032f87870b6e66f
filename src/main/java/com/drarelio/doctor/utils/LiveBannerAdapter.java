/*
 * Banner adapter in which each page is a list of ChildrenBeanX items laid out as a five-column
 * grid in a nested RecyclerView. onBindView gives each page a fresh grid adapter, and a tap on a
 * grid cell is reported to the onItemClick listener as the page index plus the cell's index within
 * that page. The listener field is read when the tap happens, so it may be set before or after
 * pages are bound.
 */
package com.drarelio.doctor.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.adapter.LiveBannerItemAdapter;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class LiveBannerAdapter extends BannerAdapter<List<HomeConfigBean.DataBean.ChildrenBeanX>, LiveBannerAdapter.LiveHolder> {

    private Activity context;
    private onItemClick mOnItemClickListener;

    public LiveBannerAdapter(List<List<HomeConfigBean.DataBean.ChildrenBeanX>> mDatas, Activity context) {
        super(mDatas);
        this.context = context;

    }

    @Override
    public LiveHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new LiveHolder(BannerUtils.getView(parent, R.layout.banner_live_list));
    }

    @Override
    public void onBindView(LiveHolder holder, List<HomeConfigBean.DataBean.ChildrenBeanX> data, final int supPosition, int position) {

        // A new layout manager and item adapter are created on every bind, so a recycled holder
        // never keeps the previous page's items or click handler.
        holder.rcList.setLayoutManager(new GridLayoutManager(context, 5));

        LiveBannerItemAdapter itemAdapter = new LiveBannerItemAdapter(R.layout.adapter_live_banner_item);
        holder.rcList.setAdapter(itemAdapter);
        itemAdapter.setList(data);

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(supPosition, position);
                }
            }
        });
    }

    class LiveHolder extends RecyclerView.ViewHolder {

        public RecyclerView rcList;

        public LiveHolder(View view) {
            super(view);
            rcList = view.findViewById(R.id.rc_list);
        }
    }

    public void setOnItemClickListener(onItemClick mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface onItemClick {
        void onClick(int supPosition, int subPosition);
    }


    public void clear() {
        mDatas.clear();
    }

}
