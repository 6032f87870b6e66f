/*
 * Binds order rows with a thumbnail, a title and a live countdown to each order's over time, and
 * removes a row from the list when its countdown ends. Each bound row's CountDownTimer is stored
 * in a SparseArray keyed by the hash code of that row's time TextView. Because of that key,
 * rebinding a recycled view first cancels the timer that view still carries. cancelAllTimers stops
 * every stored timer at once.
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

public class MyOrderListAdapter extends BaseQuickAdapter<RecentOrderBean.DataBean, BaseViewHolder> {

    /**
     * Maps a time view's hash code to the timer currently driving that view, giving one entry per
     * distinct view; a rebind replaces the entry.
     */
    private SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();

    /**
     * Cancels each timer still held in the map but leaves the entries in place; cancelling a timer
     * that has already finished has no effect.
     */
    public void cancelAllTimers() {
        if (null == countDownCounters) {
            return;
        }
        KLog.e("TAG", "size :  "+countDownCounters.size());
        final int size = countDownCounters.size();
        // Walks by index and fetches each value through keyAt, so every stored key is visited
        // exactly once.
        for (int i = 0; i < size; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    public MyOrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecentOrderBean.DataBean dataBean) {
        RoundImgView img_head = baseViewHolder.getView(R.id.img_head);
        GlideLoader.load(dataBean.getThumbnailImageUrl(), img_head);
        // The image load is started even for an empty URL; the view is then hidden so that an
        // empty thumbnail takes no space in the row.
        if (TextUtils.isEmpty(dataBean.getThumbnailImageUrl())) {
            img_head.setVisibility(View.GONE);
        } else {
            img_head.setVisibility(View.VISIBLE);
        }
        TextView tvTime = baseViewHolder.getView(R.id.tv_time);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        tvTitle.setText(dataBean.getProductSkuName());

        // Timers are keyed by the recycled time view, so stop the one left from a previous item
        CountDownTimer counterTemp = countDownCounters.get(tvTime.hashCode());
        if (null != counterTemp) {
            counterTemp.cancel();
        }

        // Milliseconds left until the over time. At zero or below, no timer is started for this
        // row and its time text is cleared.
        long millisLeft = DateUtils.getStringToDate(dataBean.getOverTime()) - System.currentTimeMillis();
        if (millisLeft > 0) {
            // The timer ticks about once every 1000 ms from the remaining time, and TimeTools
            // formats each tick. For example, 90,500 ms left updates the text roughly 90 times
            // before onFinish runs.
            CountDownTimer countDownTimer = new CountDownTimer(millisLeft, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(TimeTools.getCountTimeByLong(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // Looks up the timer currently stored for this view before the row is removed.
                    if (countDownCounters != null && countDownCounters.size()>0 && countDownCounters.get(tvTime.hashCode()) != null){
                        countDownCounters.get(tvTime.hashCode()).cancel();
                    }
                    // Drops the row of this order once the countdown reaches zero.
                    remove(dataBean);
                }
            }.start();
            // Stores the new timer under the view's key, replacing the cancelled one, so the next
            // bind of this view can stop it.
            countDownCounters.put(tvTime.hashCode(), countDownTimer);
        } else {
            tvTime.setText("");
        }

    }

}
