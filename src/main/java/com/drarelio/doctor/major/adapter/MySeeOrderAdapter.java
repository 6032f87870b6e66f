/*
 * Binds simple list rows from MyListBean, each showing an icon drawable, a name and a count badge.
 */
package com.drarelio.doctor.major.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.MyListBean;

public class MySeeOrderAdapter extends BaseQuickAdapter<MyListBean, BaseViewHolder> {

    public MySeeOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyListBean myListBean) {
        ImageView img_head = baseViewHolder.getView(R.id.img_head);
        img_head.setImageDrawable(myListBean.getIcon());
        baseViewHolder.setText(R.id.tv_name,myListBean.getName());
        // The badge shows only for a positive count. For example, 3 shows "3", while 0 or a
        // negative count hides the view.
        if (myListBean.getCount()>0){
            baseViewHolder.setGone(R.id.tv_msg,false);
            baseViewHolder.setText(R.id.tv_msg,""+myListBean.getCount());
        }else {
            baseViewHolder.setGone(R.id.tv_msg,true);
        }

    }
}
