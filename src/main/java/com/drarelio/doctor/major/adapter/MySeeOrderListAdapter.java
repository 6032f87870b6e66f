/*
 * Binds order rows in a list, each showing the first detail's thumbnail, the order name and a live
 * countdown to the order's end time. convert starts a one-second CountDownTimer for each row whose
 * end time is still ahead. It records that timer in a map keyed by the row's time TextView, so
 * rebinding that view stops the old countdown first. When a countdown finishes, its order is
 * removed from the adapter, and cancelAllTimers stops every recorded timer.
 */
package com.drarelio.doctor.major.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.weight.RoundImgView;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.bean.RecentOrderBean;
import com.drarelio.doctor.utils.TimeTools;
import com.socks.library.KLog;

public class MySeeOrderListAdapter extends BaseQuickAdapter<RecentOrderBean.DataBean, BaseViewHolder> {

    /**
     * Holds at most one timer per key, since put replaces whatever was stored under the same
     * TextView hash.
     */
    private SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();


    /**
     * Walks the map by index over its keys and cancels each non-null timer, so none of them ticks
     * or finishes afterwards.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        KLog.e("TAG", "size :  " + countDownCounters.size());
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    public MySeeOrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecentOrderBean.DataBean bean) {
        RoundImgView imgHead = baseViewHolder.getView(R.id.img_head);
        // The image is shown only when the first detail has a non-empty thumbnail URL; setting
        // GONE otherwise keeps a reused row from showing a previous order's image.
        if (bean.getOrderDetails() != null && bean.getOrderDetails().size() > 0 && !TextUtils.isEmpty(bean.getOrderDetails().get(0).getThumbnailImageUrl())) {
            imgHead.setVisibility(View.VISIBLE);
            GlideLoader.load(bean.getOrderDetails().get(0).getThumbnailImageUrl(), imgHead);
        } else {
            imgHead.setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.tv_title, bean.getOrderName());
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        // Timers are keyed by the bound TextView, so a recycled row stops its previous countdown
        CountDownTimer timer = countDownCounters.get(tvTime.hashCode());
        if (timer != null) {
            timer.cancel();
        }
        // Remaining milliseconds until the order's end time. Zero or negative means it has already
        // ended: no timer is started and the time text is cleared.
        long millisLeft = DateUtils.getStringToDate(bean.getEndTime()) - System.currentTimeMillis();
        if (millisLeft > 0) {
            // With an end time 90 s away, millisLeft is 90000, so the text is rewritten about once
            // a second, starting right at start(), until about zero.
            CountDownTimer countDownTimer = new CountDownTimer(millisLeft, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(TimeTools.getCountTimeByLong(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    if (countDownCounters != null && countDownCounters.size() > 0 && countDownCounters.get(tvTime.hashCode()) != null) {
                        countDownCounters.get(tvTime.hashCode()).cancel();
                    }
                    // When the countdown ends, the row of this order is removed wherever it now
                    // is, so the list shrinks as orders expire.
                    remove(bean);
                }
            };
            countDownTimer.start();
            // Stored after starting so a later bind of the same TextView, or cancelAllTimers, can
            // cancel this exact timer.
            countDownCounters.put(tvTime.hashCode(), countDownTimer);
        } else {
            tvTime.setText("");
        }
    }
}
