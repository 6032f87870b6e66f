/*
 * Shows one order line for a refund request and submits it. On start it asks the presenter for the
 * line's detail, and queryRefundDetail fills the product views, pre-fills the refund amount and
 * stores the order ids. Each photo selection replaces the adapter's list and uploads every photo
 * in it again, collecting the returned file ids in uploadIds. The submit button checks the amount,
 * the reason and the order id, joins the collected ids and hands everything to the presenter,
 * whose success callback closes the screen.
 */
package com.drarelio.doctor.major.health.refund;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.drarelio.base.utils.GlideEngine;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.MyBigDecimal;
import com.drarelio.base.utils.OpenPhotoUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.major.adapter.ImgSelectListAdapter;
import com.drarelio.doctor.major.bean.RefundDetailBean;
import com.drarelio.doctor.major.bean.UploadBean;
import com.drarelio.doctor.major.msg.chat.ChatModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款
 */
public class RefundActivity extends BaseActivity<RefundPresenter> implements RefundContract.View {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_productName)
    TextView tvProductName;
    @BindView(R.id.tv_specification)
    TextView tvSpecification;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ed_refundAmount)
    EditText edRefundAmount;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ed_reason)
    EditText edReason;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private ImgSelectListAdapter mImgSelectListAdapter;
    /**
     * Set only from the fetched detail, not from the launch intent. While it is empty, submission
     * is refused, which also guarantees mData is non-null when the refund is sent.
     */
    private String mOrderId;
    private String refundImage = "";
    private ChatModel chatModel;
    private String mOrderDetailId;
    private String mQuantity;
    /**
     * Detail of the order line, kept so submission can send its parent order id. It is null until
     * a response with data arrives.
     */
    private RefundDetailBean.DataBean mData;
    /**
     * File ids returned by the uploads of the latest photo selection, each followed by a comma,
     * e.g. "12,34,". It is null until the first selection and is rebuilt by every imgHttp call.
     */
    private StringBuffer uploadIds;
    /**
     * Uploads of the current batch that have succeeded. Loading is hidden once it reaches the
     * batch size.
     */
    private int mHttpCount;

    /**
     * Opens the screen for one order line. initView reads the two extras back under the same keys,
     * "orderId" and "orderDetailId".
     */
    public static void startAction(Activity activity, String orderId,String orderDetailId) {
        Intent intent = new Intent(activity, RefundActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderDetailId", orderDetailId);
        activity.startActivity(intent);
    }
    @Override
    protected RefundPresenter createPresenter() {
        return new RefundPresenter(this);
    }

    @Override
    protected String getActivityTitle() {
        return "退款售后";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initView() {
        getIntent().getStringExtra("orderId");
        // Without an order detail id no detail is fetched, so mOrderId stays empty and the submit
        // button can only show a toast.
        mOrderDetailId = getIntent().getStringExtra("orderDetailId");
        if (!TextUtils.isEmpty(mOrderDetailId))
            mPresenter.getOrderShoppingDetail(mOrderDetailId);
        chatModel = new ChatModel();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcList.setLayoutManager(linearLayoutManager);
        mImgSelectListAdapter = new ImgSelectListAdapter(mActivity);
        rcList.setAdapter(mImgSelectListAdapter);
        // Each completed selection replaces the whole list and starts a fresh upload of every
        // selected photo, including ones uploaded before, so ids from an earlier selection are
        // discarded.
        mImgSelectListAdapter.setOnPhotoClickListener(new ImgSelectListAdapter.OpenPhotoClickListener() {
            @Override
            public void OnOpenPhotoClick() {
                OpenPhotoUtils.getInstance().startOpenPhoto(RefundActivity.this,
                        9, 1, true, false, mImgSelectListAdapter.getList(),
                        new OnResultCallbackListener() {
                            @Override
                            public void onResult(List list) {
                                Log.e("onResult", "onResult");
                                mImgSelectListAdapter.setList((ArrayList<LocalMedia>) list);
                                imgHttp();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
        // Tapping a thumbnail opens the picture library's external viewer on the current list at
        // position pos, with download turned off.
        mImgSelectListAdapter.setOnLookPhotoClickListener(new ImgSelectListAdapter.OnLookPhotoClickListener() {
            @Override
            public void OnClick(int pos) {
                //外部预览图片
                PictureSelector.create(RefundActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(pos, mImgSelectListAdapter.getList());
            }
        });

        edReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the reason's current length out of 100, e.g. typing "abc" shows "3/100" and
            // clearing the field shows "0/100".
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    tvHint.setText(editable.toString().length() + "/100");
                } else {
                    tvHint.setText("0/100");
                }
            }
        });
    }

    /**
     * Starts one ChatModel upload per photo in the adapter's list, all from a single loop, and
     * gathers the returned ids. The buffer and the counter are reset first so results from a
     * previous selection are not mixed in. Ids are appended in the order the success callbacks
     * arrive, which need not match list order. With a null or empty list no upload starts.
     */
    private void imgHttp() {
        showLoading();
        if (uploadIds != null) {
            uploadIds = null;
        }
        uploadIds = new StringBuffer();
        mHttpCount = 0;
        List<LocalMedia> list = mImgSelectListAdapter.getList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LocalMedia localMedia = list.get(i);
                chatModel.uploadFileToML(localMedia.getAndroidQToPath(), new ChatModel.UploadFileListener() {
                    @Override
                    public void onSuccess(UploadBean uploadBean) {
                        // The trailing comma is removed later, in onViewClicked.
                        uploadIds.append(uploadBean.getData().getFileUploadId() + ",");
                        // Loading is hidden once every upload has succeeded, or on any upload
                        // error, which is told to the user.
                        mHttpCount++;
                        if (mHttpCount == list.size()) {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(String s) {
                        RefundActivity.this.hideLoading();
                        ToastUtils.showToast(s);
                    }
                });
            }
        }
    }

    /**
     * Handles both the edit link and the submit button, since the binding routes clicks from both
     * views here.
     */
    @OnClick({R.id.btn_next, R.id.tv_xiugai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xiugai:
                // Hands the amount field to Utils.showInput. The amount itself is read only on
                // submit.
                Utils.showInput(mActivity, edRefundAmount);
                break;
            case R.id.btn_next:
                String amount = edRefundAmount.getText().toString().trim();
                String reason = edReason.getText().toString().trim();
                // The checks run in this order and stop at the first failure: empty amount, empty
                // reason, then missing order id, each with its own toast.
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showToast("退款金额不能为空");
                    return;
                }
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.showToast("退款原因不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mOrderId)) {
                    ToastUtils.showToast("订单信息获取失败");
                    return;
                }

                // uploadIds is null when no photos were ever chosen, so refundImage keeps its
                // empty default. After some uploads fail, it holds only the ids of the ones that
                // succeeded.
                if(uploadIds!=null){
                    String ids = uploadIds.toString().trim();
                    // drop the trailing comma, if any upload has finished
                    if (ids.length() > 0) {
                        // For example, "12,34," becomes "12,34".
                        refundImage = ids.substring(0,ids.length()-1);
                    }
                }
                // The request takes a list of detail ids, but this screen refunds only the one it
                // was opened for.
                ArrayList<String> orderDetailIds = new ArrayList<>();
                orderDetailIds.add(mOrderDetailId);
                // mData is non-null here because mOrderId is set only together with it. The amount
                // is sent as the trimmed text of the field, without parsing.
                mPresenter.refundOrder(orderDetailIds,mData.getOrderParentId(),amount,reason,refundImage);
                break;
        }
    }

    @Override
    public void queryRefundDetail(RefundDetailBean detailBean) {
        // A response without data leaves every view and field untouched, so submission stays
        // blocked by the empty mOrderId.
        if(detailBean.getData()!=null) {
            mData = detailBean.getData();
            mOrderId = mData.getOrderId();
            mQuantity = mData.getQuantity();
            GlideLoader.load(mData.getThumbnailImageUrl(), img);
            tvPrice.setText("¥ " + MyBigDecimal.BigDecimal(mData.getActualAmount()));
            tvProductName.setText(mData.getProductSkuName());
            tvQuantity.setText("x" + mData.getQuantity());
            // The refund amount is pre-filled with the same formatted actual amount shown as the
            // price, without the currency sign. The user may edit it before submitting.
            edRefundAmount.setText(MyBigDecimal.BigDecimal(mData.getActualAmount()));
            tvSpecification.setText(mData.getSpecification());

        }
    }

    @Override
    public void refundOrder() {
        // Called only after the refund request succeeds; closing the screen is the whole reaction.
        finish();
    }
}
