/*
 * Renders a menu of icon, name and optional hint rows. Separators depend on position: the view
 * divider is shown after every third row and view_line only on the last row. Both are read from
 * the holder's position and the data size at bind time.
 */
package com.drarelio.doctor.major.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.MyListBean;

public class MyAdapter extends BaseQuickAdapter<MyListBean, BaseViewHolder> {
    public MyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyListBean myListBean) {
        ImageView img = holder.getView(R.id.img_head);
        img.setImageDrawable(myListBean.getIcon());
        holder.setText(R.id.tv_name,myListBean.getName());
        // The hint is padded with four trailing spaces. An empty hint clears the text.
        if(!TextUtils.isEmpty(myListBean.getHint())){
            holder.setText(R.id.tv_right_name,myListBean.getHint()+"    ");
        }else{
            holder.setText(R.id.tv_right_name,"");
        }
        // The view divider appears on every third row. For example, position 2 gives (2+1)%3 = 0,
        // so it is shown, while positions 0 and 1 hide it.
        if((holder.getPosition()+1)%3==0){
            holder.setGone(R.id.view,false);
        }else{
            holder.setGone(R.id.view,true);
        }
        // view_line is shown only on the last row. With 5 items, only position 4 shows it.
        if(holder.getPosition()==getData().size()-1){
            holder.setGone(R.id.view_line,false);
        }else{
            holder.setGone(R.id.view_line,true);
        }
    }
}
