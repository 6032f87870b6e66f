/*
 * Centered popup that shows an update notice from an UpdateBean and, on confirmation, downloads
 * the new APK while showing progress. onCreate fills in the hint text, shows or hides the skip
 * option from isUpdateNow, and wires the two buttons. The update button registers a progress
 * listener on the shared AppDownloadManager, starts the download and then passes the manager to
 * the caller's listener. The dialog closes itself when the reported bytes reach the total.
 */
package com.drarelio.doctor.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarelio.base.utils.MyBigDecimal;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.MyApplication;
import com.drarelio.doctor.major.bean.UpdateBean;
import com.drarelio.doctor.major.download.AppDownloadManager;

/**
 * @description：更新Dialog
 */
public class UpdateDialog extends CenterPopupView {

    /**
     * Read in onCreate, and getData() is used without a null check, so the bean must carry data
     * before the popup is shown.
     */
    private final UpdateBean mBean;
    private final onClickListener mOnClickListener;

    public UpdateDialog(Context context, UpdateBean bean, onClickListener onClickListener) {
        super(context);
        mBean = bean;
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.mTVUpdateText);
        Button mBTNowUpdate = findViewById(R.id.mBTNowUpdate);
        TextView mTVNoUpdate = findViewById(R.id.mTVNoUpdate);

        final ProgressBar progressBar = findViewById(R.id.progress);
        final TextView tvProgress = findViewById(R.id.tv_progress);
        RelativeLayout rlProgress = findViewById(R.id.rl_progress);

        UpdateBean.DataBean data = mBean.getData();
        tvContent.setText(data.getHintMessage());

        // When the update is mandatory, the skip option is hidden and the update button is the
        // only action offered.
        if (!data.isUpdateNow()) {
            mTVNoUpdate.setVisibility(View.VISIBLE);
        } else {
            mTVNoUpdate.setVisibility(View.GONE);
        }

        mTVNoUpdate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBTNowUpdate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both buttons are hidden once the download starts, so it cannot be started a
                // second time from this dialog or skipped part-way through.
                rlProgress.setVisibility(View.VISIBLE);

                mBTNowUpdate.setVisibility(View.GONE);
                mTVNoUpdate.setVisibility(View.GONE);

                AppDownloadManager instance = AppDownloadManager.getInstance();

                // The listener is set before downloadApk is called, so progress reported from the
                // start of the download reaches this progress bar.
                AppDownloadManager.getInstance().setUpdateListener(new AppDownloadManager.OnUpdateListener() {
                    @Override
                    public void update(int currentByte, int totalByte) {
                        Log.e("update", "currentByte=" + currentByte + "-----totalByte=" + totalByte);
                        progressBar.setMax(totalByte);
                        progressBar.setProgress(currentByte);
                        // Requiring both counts above zero keeps the percentage from being
                        // computed against an unknown or zero total; the bar itself is still
                        // updated.
                        if (currentByte > 0 && totalByte > 0) {
                            //保留小数点后面一位
                            int percent = (int) (MyBigDecimal.div(currentByte, totalByte, 1) * 100);
                            tvProgress.setText(percent + "%");
                        }
                        // Equal counts close the dialog; this includes both being 0 if the manager
                        // ever reports that.
                        if (currentByte == totalByte) {
                            dismiss();
                        }
                    }
                });

                // The download takes the update URL, the app name and the hint message from this
                // bean.
                instance.downloadApk(data.getUpdateUrl(), Utils.getAppName(MyApplication.getContext()), data.getHintMessage());

                // The caller receives the manager only after the download has started, and only
                // when a listener was supplied.
                if (mOnClickListener != null)
                    mOnClickListener.onUpdateClickListener(instance);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_update;
    }

    public interface onClickListener {
        void onUpdateClickListener(AppDownloadManager instance);
    }
}
