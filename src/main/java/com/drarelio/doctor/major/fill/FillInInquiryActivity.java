/*
 * Collects an inquiry form for one doctor schedule, uploads attached photos, submits the order
 * through the presenter and opens payment. initView reads the schedule id and price from the
 * intent and wires the photo strip, the radio groups and the character counters. onResume requests
 * the patient list, which getFamilyListData stores for the picker dialog. Each photo selection
 * replaces the adapter list and uploads all of it again, collecting the returned ids in sb.
 * createOrder joins those ids, checks the required choices and hands the form to the presenter,
 * whose result reaches getCreateStatus and starts PayActivity.
 */
package com.drarelio.doctor.major.fill;

import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.drarelio.base.utils.GlideEngine;
import com.drarelio.base.utils.OpenPhotoUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.adapter.ImgSelectListAdapter;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.FillInInquiryOrderBean;
import com.drarelio.doctor.major.bean.UploadBean;
import com.drarelio.doctor.major.msg.chat.ChatModel;
import com.drarelio.doctor.major.pay.PayActivity;
import com.drarelio.doctor.major.web.BaseWebViewActivity;
import com.drarelio.doctor.major.weight.dialog.NursePersonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊单填写
 */
public class FillInInquiryActivity extends BaseActivity<FillInInquiryPresenter> implements FillInInquiryContract.View {


    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_amount_name)
    TextView tvAmountName;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.radio_allergies)
    RadioButton radioAllergies;
    @BindView(R.id.radio_allergies2)
    RadioButton radioAllergies2;
    @BindView(R.id.radio_group_1)
    RadioGroup radioGroup1;
    @BindView(R.id.radio_medicalHistory)
    RadioButton radioMedicalHistory;
    @BindView(R.id.radio_medicalHistory2)
    RadioButton radioMedicalHistory2;
    @BindView(R.id.radio_group_2)
    RadioGroup radioGroup2;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.ed_allergiesDescription)
    EditText edAllergiesDescription;
    @BindView(R.id.ll_allergiesDescription)
    LinearLayout llAllergiesDescription;
    @BindView(R.id.ed_medicalHistoryDescription)
    EditText edMedicalHistoryDescription;
    @BindView(R.id.ll_medicalHistoryDescription)
    LinearLayout llMedicalHistoryDescription;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.ed_conditionDescription)
    EditText edConditionDescription;
    @BindView(R.id.tv_conditionDescription)
    TextView tvConditionDescription;
    @BindView(R.id.tv_nurse_person)
    TextView tvNursePerson;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    /**
     * Patient list from the last successful fetch; null until the first response, and
     * showNursePerson opens nothing while it is null or empty.
     */
    private List<FamilyListBean.DataBean> mFamilyList;// 就诊人
    /**
     * Holds the selected images; its list is both the upload source in imgHttp and the source for
     * the full-screen preview.
     */
    private ImgSelectListAdapter mImgSelectListAdapter;
    /**
     * Read from the intent in initView and sent as doctorScheduleId in the order request.
     */
    private String mDoctorScheduleId;
    /**
     * Shown as the amount when non-empty and passed on to PayActivity unchanged.
     */
    private String mPrice;
    /**
     * Used here only for the per-image uploads in imgHttp.
     */
    private ChatModel chatModel;
    /**
     * Upload ids of the current batch, each followed by a comma; a new buffer replaces it on every
     * imgHttp call, so ids from an earlier selection are dropped.
     */
    private StringBuffer sb;
    /**
     * Uploads of the current batch that have succeeded. Loading is hidden once it reaches the
     * batch size.
     */
    private int mHttpCount;
    /**
     * isAllergies and isMedicalHistory become true on the first check change in the matching radio
     * group and are never set back to false; createOrder refuses to submit until both are true.
     * allergies and medicalHistory hold the answers computed at submit time.
     */
    private boolean isAllergies = false, isMedicalHistory = false, allergies, medicalHistory;
    private String mPatientId; // 就诊人ID
    /**
     * Derived from sb in createOrder; stays null if no upload has ever succeeded.
     */
    private String attachmentId; // 附件ID逗号分割


    @Override
    protected int getLayout() {
        return R.layout.activity_fill_in_inquiry;
    }

    @Override
    public String getActivityTitle() {
        return "填写问诊单";
    }

    @Override
    protected FillInInquiryPresenter createPresenter() {
        return new FillInInquiryPresenter(this);
    }

    @Override
    public void initView() {
        // Either extra may be absent; the amount text is only replaced when mPrice is non-empty,
        // otherwise the layout's own text stays.
        mDoctorScheduleId = getIntent().getStringExtra("doctorScheduleId");
        mPrice = getIntent().getStringExtra("price");
        if (!TextUtils.isEmpty(mPrice)) {
            tvAmount.setText("¥ " + mPrice);
        }

        chatModel = new ChatModel();

        // Thumbnails scroll horizontally in one row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcList.setLayoutManager(mLayoutManager);
        mImgSelectListAdapter = new ImgSelectListAdapter(mActivity);
        rcList.setAdapter(mImgSelectListAdapter);
        // The add tile opens the picker, while tapping a thumbnail previews the whole list
        // starting at that position.
        mImgSelectListAdapter.setOnPhotoClickListener(new ImgSelectListAdapter.OpenPhotoClickListener() {
            @Override
            public void OnOpenPhotoClick() {
                OpenPhoto();
            }
        });
        mImgSelectListAdapter.setOnLookPhotoClickListener(new ImgSelectListAdapter.OnLookPhotoClickListener() {
            @Override
            public void OnClick(int position) {
                PictureSelector.create(FillInInquiryActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, mImgSelectListAdapter.getList());
            }
        });


        // The description box is shown only when radio_allergies2 is checked and hidden for any
        // other id; isAllergies records only that a choice was made.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.radio_allergies2) {
                    llAllergiesDescription.setVisibility(View.VISIBLE);
                } else {
                    llAllergiesDescription.setVisibility(View.GONE);
                }
                isAllergies = true;
            }
        });

        // Same pattern for medical history: the box is visible only for radio_medicalHistory2.
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                isMedicalHistory = true;
                if (checkedId == R.id.radio_medicalHistory2) {
                    llMedicalHistoryDescription.setVisibility(View.VISIBLE);
                } else {
                    llMedicalHistoryDescription.setVisibility(View.GONE);
                }
            }
        });

        // Each of the three watchers shows the current length over 200, for example 15 typed
        // characters show "15/200"; the watchers only display the count and do not cut the input.
        edAllergiesDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvHint1.setText(editable.toString().length() + "/200");
            }
        });
        edMedicalHistoryDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvHint2.setText(editable.toString().length() + "/200");
            }
        });
        edConditionDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvConditionDescription.setText(editable.toString().length() + "/200");
            }
        });


    }

    /**
     * On confirm the picker result replaces the adapter list and imgHttp uploads the whole new
     * list, including images that were uploaded before; cancel leaves the list and the collected
     * ids untouched.
     */
    private void OpenPhoto() {
        OpenPhotoUtils.getInstance().startOpenPhoto(FillInInquiryActivity.this, 9, 1, true, false, mImgSelectListAdapter.getList(), new OnResultCallbackListener() {
            @Override
            public void onResult(List result) {
                Log.e("onResult", "onResult");
                mImgSelectListAdapter.setList((ArrayList<LocalMedia>) result);
                imgHttp();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return to the front, so the patient list is fetched
        // again each time.
        super.onResume();

        mPresenter.setFamilyListData();
    }

    /**
     * Starts one upload per selected image, and each callback appends its id to sb. Loading is
     * hidden once every upload has succeeded, or when any upload fails, which is told to the user.
     */
    private void imgHttp() {
        showLoading();
        if (sb != null) {
            sb = null;
        }

        // The counter is reset together with the buffer so it is compared only against this
        // batch's size.
        sb = new StringBuffer();
        mHttpCount = 0;

        List<LocalMedia> list = mImgSelectListAdapter.getList();
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LocalMedia media = list.get(i);
                // Uploads finish in any order, so loading waits until all of them have succeeded.
                chatModel.uploadFileToML(media.getAndroidQToPath(), new ChatModel.UploadFileListener() {
                    @Override
                    public void onSuccess(UploadBean bean) {
                        // Each id is followed by a comma, so ids 12 and 34 give "12,34,", and
                        // createOrder strips the last comma; ids are appended in completion order,
                        // not in list order.
                        sb.append(bean.getData().getFileUploadId() + ",");
                        mHttpCount++;
                        // With three images, the third success makes mHttpCount 3, equal to
                        // list.size(), and hides loading.
                        if (mHttpCount == list.size()) {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A failed upload adds nothing to sb or to the counter, so that image has
                        // no id in the order.
                        hideLoading();
                        ToastUtils.showToast(message);
                    }
                });
            }


        }

    }


    /**
     * tv_yonghu opens the user agreement page in a web view; the other two ids open the patient
     * picker and submit the order.
     */
    @OnClick({R.id.tv_nurse_person, R.id.tv_buy, R.id.tv_yonghu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_nurse_person:
                showNursePerson();
                break;
            case R.id.tv_buy:
                createOrder();
                break;
            case R.id.tv_yonghu:
                BaseWebViewActivity.actionStart(mActivity, WebUrl.USER_AGREEMENT, "用户协议");
                break;
        }
    }

    private void createOrder() {

        // The attachment ids are built before validation, so even a submit that is refused below
        // updates attachmentId.
        if (sb != null) {


            String uploadIds = sb.toString().trim();
            // 去掉末尾的逗号
            if (!uploadIds.isEmpty()) {
                // Dropping the last character removes the trailing comma, so "12,34," becomes
                // "12,34".
                attachmentId = uploadIds.substring(0, uploadIds.length() - 1);
            }

        }


        // The checks run in this order and stop at the first failure with a toast: allergy choice,
        // history choice, patient, agreement checkbox.
        if (!isAllergies) {
            ToastUtils.showToast("请勾选过敏史");
            return;
        }
        if (!isMedicalHistory) {
            ToastUtils.showToast("请勾选是否是否有重大疾病史");
            return;
        }
        if (TextUtils.isEmpty(mPatientId)) {
            ToastUtils.showToast("请选择就诊人");
            return;
        }
        if (!checkbox.isChecked()) {
            ToastUtils.showToast("请勾选《用户协议》");
            return;
        }


        // True whenever radioAllergies is not the checked button, so checking radio_allergies2
        // gives allergies = true; medicalHistory follows the same rule with radioMedicalHistory.
        allergies = !(radioAllergies.isChecked());
        medicalHistory = !(radioMedicalHistory.isChecked());

        // The descriptions are read and sent trimmed whether or not their boxes are currently
        // visible.
        String mAllergiesDescription = edAllergiesDescription.getText().toString().trim();
        String mConditionDescription = edConditionDescription.getText().toString().trim();
        String mMedicalHistoryDescription = edMedicalHistoryDescription.getText().toString().trim();


        mPresenter.createOrder(allergies, mDoctorScheduleId, medicalHistory, mPatientId, mAllergiesDescription, attachmentId,
                mConditionDescription, mMedicalHistoryDescription);
    }

    /**
     * Choosing a row shows the patient name followed by spaces and stores the patient id that
     * createOrder requires.
     */
    private void showNursePerson() {
        // 显示底部选择就诊人弹出框
        if (mFamilyList != null && mFamilyList.size() > 0) {
            new XPopup.Builder(mActivity)
                    .moveUpToKeyboard(false)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(new NursePersonDialog(mActivity, mFamilyList, new NursePersonDialog.onClickListener() {
                        @Override
                        public void onItemClickListener(int position) {
                            tvNursePerson.setText(mFamilyList.get(position).getPatientName() + "    ");

                            mPatientId = mFamilyList.get(position).getPatientId(); // 就诊人ID
                        }
                    })).show();
        }
    }

    @Override
    public void getFamilyListData(FamilyListBean bean) {
        mFamilyList = bean.getData();
    }

    @Override
    public void getCreateStatus(FillInInquiryOrderBean bean) {
        if (bean.getData() != null) {
            PayActivity.startAction(mActivity, bean.getData().getPayOrderId(), mPrice);

        }
    }
}
