/*
 * Lets the user report a target by entering a reason and attaching photos, then submits both
 * through the presenter. The target id arrives as an Intent extra set by startAction. Picking
 * photos replaces the adapter's list and immediately uploads every picked file. Each successful
 * upload appends its returned id plus a comma to sb, and mUploadCount tracks how many have
 * finished. Pressing next requires a non-empty reason and at least one uploaded id, strips the
 * trailing comma and calls createReport, and reportResult then toasts and closes the screen.
 */
package com.drarelio.doctor.major.report;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.drarelio.base.utils.OpenPhotoUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.major.adapter.ImgSelectListAdapter;
import com.drarelio.doctor.major.bean.UploadBean;
import com.drarelio.doctor.major.msg.chat.ChatModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：举报界面
 */
public class ReportActivity extends BaseActivity<ReportPresenter> implements ReportContract.View {

    @BindView(R.id.ed_reason)
    EditText edReason;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.btn_next)
    Button btnNext;

    private ImgSelectListAdapter mImgSelectListAdapter;

    private String mReportObjectId;//举报对象id
    /**
     * Holds a comma-terminated list of uploaded file ids. It is rebuilt from scratch on every new
     * photo selection and stays null until the first one.
     */
    private StringBuffer sb;
    /**
     * Uploads of the current selection that have succeeded. Loading hides when it reaches the
     * selection's size.
     */
    private int mUploadCount;
    private ChatModel chatModel;//图片上传

    /**
     * Use this to open the screen so the reportObjectId extra is present, because initView reads
     * it back with the same key.
     */
    public static void startAction(Context mContext, String reportObjectId) {
        Intent intent = new Intent(mContext, ReportActivity.class);
        intent.putExtra("reportObjectId", reportObjectId);
        mContext.startActivity(intent);
    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    protected void initView() {
        mReportObjectId = getIntent().getStringExtra("reportObjectId");
        chatModel = new ChatModel();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcList.setLayoutManager(linearLayoutManager);
        mImgSelectListAdapter = new ImgSelectListAdapter(mActivity);
        rcList.setAdapter(mImgSelectListAdapter);
        mImgSelectListAdapter.setOnPhotoClickListener(new ImgSelectListAdapter.OpenPhotoClickListener() {
            @Override
            public void OnOpenPhotoClick() {
                OpenPhotoUtils.getInstance().startOpenPhoto(ReportActivity.this, 9, 1, true, false,
                        mImgSelectListAdapter.getList(), new OnResultCallbackListener() {
                            @Override
                            public void onResult(List result) {
                                Log.e("onResult", "onResult");
                                // The picker's result replaces the whole selection, so the upload
                                // below resends every picked file, not only the newly added ones.
                                mImgSelectListAdapter.setList((ArrayList) result);
                                imgHttp();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });

        edReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint shows the reason's length against 100; for example, typing "abc" shows
                // "3/100", and clearing the field shows "0/100".
                if (s.toString().length() > 0) {
                    tvHint.setText(s.toString().length() + "/100");
                } else {
                    tvHint.setText("0/100");
                }
            }
        });
    }

    /**
     * 图片上传
     */
    private void imgHttp() {
        showLoading();
        if (sb != null) {
            sb = null;
        }
        // A fresh buffer and a zeroed count discard ids from any earlier selection, so only the
        // current pick is submitted.
        sb = new StringBuffer();
        mUploadCount = 0;
        List<LocalMedia> list = mImgSelectListAdapter.getList();
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LocalMedia media = list.get(i);
                // One upload is started per picked file using its getAndroidQToPath path, without
                // waiting for earlier ones, and results come back through the callbacks.
                chatModel.uploadFileToML(media.getAndroidQToPath(), new ChatModel.UploadFileListener() {
                    @Override
                    public void onSuccess(UploadBean bean) {
                        // Ids are appended in the order uploads complete, which need not match the
                        // list order.
                        sb.append(bean.getData().getFileUploadId() + ",");
                        // Uploads finish in any order, so loading waits for all of them.
                        mUploadCount++;
                        if (mUploadCount == list.size()) {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // A failed upload hides loading and shows the message, and its id is never
                        // added, so a later submit carries only the ids that succeeded.
                        hideLoading();
                        ToastUtils.showToast(errorMsg);
                    }
                });
            }
        }
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        String reason = edReason.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showToast("请填写举报原因");
            return;
        }

        // A null buffer means no photos have been picked yet, and an empty one means no upload of
        // the current pick has succeeded so far.
        if (sb == null || TextUtils.isEmpty(sb.toString())) {
            ToastUtils.showToast("请上传照片");
            return;
        }
        String reportImgs = sb.toString().trim();
        // Every id was appended with a trailing comma, so dropping the last character turns
        // "12,34," into "12,34". The non-empty check above guarantees at least one character here.
        String reportImg = reportImgs.substring(0, reportImgs.length() - 1);

        mPresenter.createReport(mReportObjectId, reason, reportImg);
    }

    @Override
    public void reportResult() {
        ToastUtils.showToast("举报成功");
        // The screen closes only after the server has accepted the report.
        finish();
    }

    @Override
    protected String getActivityTitle() {
        return "举报";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_report;
    }

}
