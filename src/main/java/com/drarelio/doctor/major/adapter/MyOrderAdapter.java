/*
 * Renders icon-and-name order entries with an optional count badge in tv_msg. The badge is visible
 * only when the count is positive.
 */
package com.drarelio.doctor.major.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.MyListBean;

public class MyOrderAdapter extends BaseQuickAdapter<MyListBean, BaseViewHolder> {
    public MyOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyListBean myListBean) {
        ImageView img = holder.getView(R.id.img_head);
        img.setImageDrawable(myListBean.getIcon());
        holder.setText(R.id.tv_name,myListBean.getName());
        // A count of 3 shows "3". Zero or a negative count hides the badge, leaving its old text
        // unchanged.
        if(myListBean.getCount()>0){
            holder.setGone(R.id.tv_msg,false);
            holder.setText(R.id.tv_msg,myListBean.getCount()+"");
        }else{
            holder.setGone(R.id.tv_msg,true);
        }
    }
}
