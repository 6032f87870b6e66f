/*
 * Fills a health-measurement row from one record. A status code picks both a label and its colour,
 * the created time is converted to millis and then reformatted by DateUtils, the measured value
 * and both reference bounds pass through Utils.stripZeroFraction, and a health type code picks the
 * row icon.
 */
package com.drarelio.doctor.major.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.HealthRecordBean;

/**
 ** 健康数据的适配器
 */
public class HealthDataAdapter extends BaseQuickAdapter<HealthRecordBean.DataBean, BaseViewHolder> {

    public HealthDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthRecordBean.DataBean item) {

        // Status 1 gives 偏低 and 2 gives 正常; every other value, including 0, falls to 偏高. Only 正常
        // uses text_black and both other labels use red, and the colour is set in every branch, so
        // a reused row never keeps the previous item's colour.
        if(item.getMeasureStatus() == 1){
            helper.setText(R.id.tv_measureStatus,"偏低");
            helper.setTextColor(R.id.tv_measureStatus,getContext().getResources().getColor(R.color.red));
        } else if (item.getMeasureStatus() == 2){
            helper.setTextColor(R.id.tv_measureStatus,getContext().getResources().getColor(R.color.text_black));
            helper.setText(R.id.tv_measureStatus,"正常");
        } else {
            helper.setTextColor(R.id.tv_measureStatus,getContext().getResources().getColor(R.color.red));
            helper.setText(R.id.tv_measureStatus,"偏高");
        }
        //时间
        helper.setText(R.id.tv_time, DateUtils.timeslashData(DateUtils.toMillis(item.getCreatedTime())));
        //生理指标
        helper.setText(R.id.tv_healthTypeName,item.getHealthTypeName() + "  ");
        // imgIcon is fetched here but only written by the switch on the health type code below.
        ImageView imgIcon = helper.findView(R.id.img_icon);
        //描述+单位
        helper.setText(R.id.tv_1,item.getUnitDescr() + item.getReferUnit());
        //下面的数字
        helper.setText(R.id.tv_value1, Utils.stripZeroFraction(item.getMeasureValue()));
        //参考值：最小值~最大值
        helper.setText(R.id.tv_2,"参考值");
        // The reference range shows as "min~max", each end formatted by Utils.stripZeroFraction like the
        // measured value.
        helper.setText(R.id.tv_value2,Utils.stripZeroFraction(item.getReferMinValue()) + "~" + Utils.stripZeroFraction(item.getReferMaxValue()));

        // Codes "4" and "5" share icon_xueya. A code outside "1" to "7" sets no drawable in this
        // bind.
        switch (item.getHealthTypeValue()){
            case "1":
                imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_xinlv));
                break;
            case "2":
                imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_xueyang));
                break;
            case "3":
                imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_tiwen));
                break;
            case "4":
                imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_xueya));
                break;
            case "5":
                imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_xueya));
                break;
            case "6":
                imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_niaosuan));
                break;
            case "7":
                imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_xuetang));
                break;
        }

    }
}
