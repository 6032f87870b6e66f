/*
 * Shows location search suggestions from the Baidu map SDK. tv_1 shows the suggestion key,
 * formatted against the current search text, and tv_2 shows the address, which is hidden when
 * empty.
 */
package com.drarelio.doctor.major.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;

/**
 * 地址搜索返回数据
 */
public class LocationSuggestionAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {
    public LocationSuggestionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SuggestionResult.SuggestionInfo suggestionInfo) {
        // The search text stored by setSearch and the suggestion key go to
        // Utils.StringInterceptionChangeRed, which fills tv_1. The search text is null until
        // setSearch is called.
        Utils.StringInterceptionChangeRed((TextView) holder.getView(R.id.tv_1),mSearch ,suggestionInfo.key);
        // A null or empty address hides tv_2; the text is still set afterwards in both cases.
        if(TextUtils.isEmpty(suggestionInfo.address)){
            holder.setGone(R.id.tv_2,true);
        }else{
            holder.setGone(R.id.tv_2,false);
        }
        holder.setText(R.id.tv_2,suggestionInfo.address);
    }
    private String mSearch;

    /**
     * Only stores the text and does not refresh, so call it before new data is set or rows are
     * notified.
     */
    public void setSearch(String search){
        mSearch = search;
    }
}
