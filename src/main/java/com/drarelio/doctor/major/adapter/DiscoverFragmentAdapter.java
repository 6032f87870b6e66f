package com.drarelio.doctor.major.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.MyListBean;

/**
 * Binds one list entry with an icon, a name and an optional right-hand hint.
 */
public class DiscoverFragmentAdapter extends BaseQuickAdapter<MyListBean, BaseViewHolder> {

    public DiscoverFragmentAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyListBean item) {

        ImageView img_head =  baseViewHolder.getView(R.id.img_head);
        img_head.setImageDrawable(item.getIcon());


        baseViewHolder.setText(R.id.tv_name,item.getName());

        // An empty hint clears tv_right_name, which a recycled row may still fill. The four
        // trailing spaces pad the hint away from the edge.
        if(!TextUtils.isEmpty(item.getHint())){
            baseViewHolder.setText(R.id.tv_right_name,item.getHint()+"    ");
        }else{
            baseViewHolder.setText(R.id.tv_right_name,"");
        }

        // Both views are hidden for every item.
        baseViewHolder.setGone(R.id.view,true);
        baseViewHolder.setGone(R.id.view_line,true);

    }

}
