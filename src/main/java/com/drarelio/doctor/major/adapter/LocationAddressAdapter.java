/*
 * Shows saved addresses as contact plus phone, with the full address built from its parts. The
 * constructor flag picks the mode. In select mode a check mark appears only on the selected
 * address; otherwise the edit icon is shown.
 */
package com.drarelio.doctor.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.AddressListBean;

/**
 * 地址列表适配器
 */
public class LocationAddressAdapter extends BaseQuickAdapter<AddressListBean.DataBean, BaseViewHolder> {
    /**
     * true 为可选地址
     */
    private final boolean IsSelect;

    /**
     * isSelect is fixed for the adapter's lifetime, so switching modes means building a new
     * adapter.
     */
    public LocationAddressAdapter(int layoutResId , boolean isSelect) {
        super(layoutResId);
        IsSelect = isSelect;
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressListBean.DataBean dataBean) {
        // The contact and phone are separated by eight literal spaces.
        holder.setText(R.id.tv_name,dataBean.getContact()+"        "+dataBean.getContactPhone());
        // The parts are joined with no separators, in the order province, city, district, street,
        // detail address.
        holder.setText(R.id.tv_address,dataBean.getProvinceName()+dataBean.getCityName()
                +dataBean.getDistrictName()+dataBean.getStreetName()+dataBean.getAddress());
        // In select mode only img_select is toggled. Otherwise only img_compile is made visible
        // and img_select is left as the layout sets it.
        if(IsSelect){
            if(dataBean.isSelected()==true){
                holder.setGone(R.id.img_select,false);
            }else{
                holder.setGone(R.id.img_select,true);
            }
        }else{
            holder.setGone(R.id.img_compile,false);
        }
    }
}
