/*
 * Lets the user pick images into a three-column grid, preview them, and upload them for a
 * treatment record. The button label acts as the state: "选择图片" opens the picker, and any other
 * text starts the upload. Each image is uploaded separately through ChatModel. A counter and a
 * buffer collect the returned file IDs. When every file has succeeded, the comma-joined IDs go to
 * the presenter, and the presenter's uploadResult callback shows a toast and closes the screen.
 */
package com.drarelio.doctor.major.upload;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.drarelio.base.utils.GlideEngine;
import com.drarelio.base.utils.OpenPhotoUtils;
import com.drarelio.base.utils.RecyclerItemDecoration;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.major.adapter.ImgSelectListAdapter2;
import com.drarelio.doctor.major.bean.UploadBean;
import com.drarelio.doctor.major.msg.chat.ChatModel;

import java.util.ArrayList;
import java.util.List;

public class UploadingActivity extends BaseActivity<UploadingPresenter> implements UploadingContract.View {

    @BindView(R.id.img_no)
    ImageView imgNo;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    private ChatModel mChatModel;
    private ImgSelectListAdapter2 mImgSelectListAdapter;

    private String mAttachmentId;
    private String mTreatRecordId;
    private List<LocalMedia> mData;
    /**
     * Counts successful uploads in the current batch. The batch is complete only when this equals
     * the list size.
     */
    private int mHttpCount = 0;
    /**
     * Collects each returned file ID followed by a comma, for example "a,b,".
     */
    private StringBuffer mStringBuffer;

    @Override
    protected UploadingPresenter createPresenter() {
        return new UploadingPresenter(this);
    }

    @Override
    protected void initView() {
        mTreatRecordId = getIntent().getStringExtra("treatRecordId");
        mChatModel = new ChatModel();
        rcList.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mImgSelectListAdapter = new ImgSelectListAdapter2(mActivity);
        rcList.setAdapter(mImgSelectListAdapter);
        // The 15dp spacing and the column count of 3 match the three-column grid above.
        rcList.addItemDecoration(new RecyclerItemDecoration(Utils.dip2px(15), Utils.dip2px(15), 3));

        mImgSelectListAdapter.setOnPhotoClickListener(new ImgSelectListAdapter2.OpenPhotoClickListener() {
            @Override
            public void OnOpenPhotoClick() {
                openPicture();
            }
        });

        mImgSelectListAdapter.setOnLookPhotoClickListener(new ImgSelectListAdapter2.OnLookPhotoClickListener() {
            @Override
            public void OnClick(int i) {
                // Previews the adapter's current list, starting at the tapped index.
                PictureSelector.create(mActivity)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .openExternalPreview(i, mImgSelectListAdapter.getList());
            }
        });
    }

    //打开相册
    private void openPicture() {
        OpenPhotoUtils.getInstance().startOpenPhoto(mActivity, 9,
                1, true, false, mImgSelectListAdapter.getList(), new OnResultCallbackListener() {
                    @Override
                    public void onResult(List result) {
                        Log.e("onResult", "onResult");
                        // The label flips to "确认上传" once any image is selected. onViewClicked
                        // compares against this text to decide what a tap does.
                        mImgSelectListAdapter.setList((ArrayList<LocalMedia>) result);
                        if (mImgSelectListAdapter.getList().size() > 0) {
                            tvSelected.setText("确认上传");
                        } else {
                            tvSelected.setText("选择图片");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void imgHttp() {
        showLoading();
        // The counter is reset before each batch so a retry counts from zero.
        mHttpCount = 0;
        if (mStringBuffer != null) {
            mStringBuffer = null;
        }
        mStringBuffer = new StringBuffer();
        mData = mImgSelectListAdapter.getList();
        if (mData != null && mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                LocalMedia localMedia = mData.get(i);
                // IDs are appended in the order the callbacks arrive.
                mChatModel.uploadFileToML(localMedia.getAndroidQToPath(), new ChatModel.UploadFileListener() {
                    @Override
                    public void onSuccess(UploadBean uploadBean) {
                        mStringBuffer.append(uploadBean.getData().getFileUploadId() + ",");
                        mHttpCount++;
                        // Example: with 3 images, the third success brings the count to 3, the
                        // buffer holds "a,b,c,", and the ID string becomes "a,b,c".
                        if (mHttpCount == mData.size()) {
                            hideLoading();
                            String uploadIds = mStringBuffer.toString().trim();
                            // trim does not remove the trailing comma, so the last character is
                            // dropped here.
                            mAttachmentId = uploadIds.substring(0, uploadIds.length() - 1);
                            mPresenter.uploadImg(mAttachmentId, mTreatRecordId);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // After any failure, the count can reach at most size minus 1, so this
                        // batch never calls uploadImg.
                        hideLoading();
                        ToastUtils.showToast(message);
                    }
                });
            }
        } else {
            tvSelected.setText("选择图片");
        }
    }

    @OnClick(R.id.tv_selected)
    public void onViewClicked() {
        // The label text, not a separate flag, decides whether a tap picks images or uploads them.
        if (tvSelected.getText().toString().trim().equals("选择图片")) {
            openPicture();
        } else {
            if (mImgSelectListAdapter.getList().size() <= 0) {
                ToastUtils.showToast("请选择图片");
                return;
            }
            imgHttp();
        }
        // Both branches reach this line, except when the empty-list check above returns early.
        llLayout.setVisibility(View.VISIBLE);
        imgNo.setVisibility(View.GONE);
    }

    @Override
    protected String getActivityTitle() {
        return "上传图片";
    }

    @Override
    protected int getLayout() {
        return R.layout.uploading_activity;
    }

    @Override
    public void uploadResult() {
        ToastUtils.showToast("上传成功");
        finish();
    }
}
