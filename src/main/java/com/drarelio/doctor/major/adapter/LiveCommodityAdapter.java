/*
 * Each row shows a named entry with a horizontal nested list of its children, or hides that list
 * when there are none. Tapping the row's rl_2 area or a child opens ScreeningWebActivity. The
 * activity receives that entry's config id, name and code plus WebUrl.SCREENING, but only when
 * Utils.isFastClick() returns true. The nested adapter and its click listener are rebuilt on every
 * bind.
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
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.web.ScreeningWebActivity;

public class LiveCommodityAdapter extends BaseQuickAdapter<HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean, BaseViewHolder> {
    public LiveCommodityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean dataBean) {
        RecyclerView recyclerView = holder.findView(R.id.rc_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A fresh nested adapter per bind means the children list and its click listener always
        // belong to the item currently bound.
        LiveCommodityItemAdapter liveCommodityItemAdapter = new LiveCommodityItemAdapter(R.layout.adapter_live_commodity_item);
        recyclerView.setAdapter(liveCommodityItemAdapter);
        holder.setText(R.id.tv_name,dataBean.getName());
        // A null or empty children list hides both the nested list and the view divider, and the
        // nested adapter gets no data. Otherwise both are shown and the children become its data.
        if(dataBean.getChildren()!=null&&dataBean.getChildren().size()>0){
            holder.setGone(R.id.rc_list,false);
            holder.setGone(R.id.view,false);
            liveCommodityItemAdapter.setNewInstance(dataBean.getChildren());
        }else{
            holder.setGone(R.id.rc_list,true);
            holder.setGone(R.id.view,true);
        }
        holder.getView(R.id.rl_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation runs only when Utils.isFastClick() returns true; otherwise the tap is
                // ignored.
                if (Utils.isFastClick()) {
                    ScreeningWebActivity.actionStart(getContext(),dataBean.getHomeConfigId(),dataBean.getName(), WebUrl.SCREENING,dataBean.getCode());

                }

            }
        });
        liveCommodityItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (Utils.isFastClick()) {
                    // getItem reads from the nested adapter's data, which is this row's children
                    // list set above.
                    HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean.childrenBean item = liveCommodityItemAdapter.getItem(position);
                    ScreeningWebActivity.actionStart(getContext(),item.getHomeConfigId(),item.getName(), WebUrl.SCREENING,item.getCode());
                }
            }
        });
    }
}
