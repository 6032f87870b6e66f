/*
 * Shows the details of one disease species whose id arrives as an intent extra: an introduction
 * image, a list of measures, a list of doctors and a two-column grid of services, each filled by
 * its own presenter callback. A measure's start-assess button stores that measure's questionnaire
 * ids, package id and label in fields and then asks the user to pick a family member. Picking one
 * calls startAssess, and getAssess later opens the assessment page with the stored label. The
 * family list behind that picker is fetched on every onResume. When none is stored, the user is
 * sent to AddFamilyActivity instead.
 */
package com.drarelio.doctor.major.clinic.details;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.drarelio.base.utils.RecyclerItemDecoration;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.major.adapter.ClinicDetailsDoctorAdapter;
import com.drarelio.doctor.major.adapter.ClinicDetailsMeasureAdapter;
import com.drarelio.doctor.major.adapter.ClinicDetailsServeAdapter;
import com.drarelio.doctor.major.bean.ClinicDetailsDoctorBean;
import com.drarelio.doctor.major.bean.ClinicDetailsInfoBean;
import com.drarelio.doctor.major.bean.ClinicDetailsMeasureBean;
import com.drarelio.doctor.major.bean.ClinicDetailsServeDate;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.StartAssessBean;
import com.drarelio.doctor.major.clinic.ClinicActivity;
import com.drarelio.doctor.major.family.AddFamilyActivity;
import com.drarelio.doctor.major.inquiry.OnLineInquiryWebActivity;
import com.drarelio.doctor.major.shop.ShopDetailsActivity;
import com.drarelio.doctor.major.web.DiagnosisAssessWebActivity;
import com.drarelio.doctor.major.weight.dialog.NursePersonDialog;
import com.drarelio.doctor.utils.TransformationUtils;

import java.util.ArrayList;
import java.util.List;

public class ClinicDetailsActivity extends BaseActivity<ClinicDetailsPresenter> implements ClinicDetailsContract.View {
    @BindView(R.id.rc_measure)
    RecyclerView rcMeasure;
    @BindView(R.id.tv_doctor_all)
    TextView tvDoctorAll;
    @BindView(R.id.rc_doctor)
    RecyclerView rcDoctor;
    @BindView(R.id.rc_serve)
    RecyclerView rcServe;
    @BindView(R.id.img_info)
    ImageView imgInfo;
    private ClinicDetailsMeasureAdapter mClinicDetailsMeasureAdapter;
    private ClinicDetailsDoctorAdapter mClinicDetailsDoctorAdapter;
    private ClinicDetailsServeAdapter mClinicDetailsServeAdapter;
    /**
     * Family members from the last getFamilyListData; null until the first response and replaced
     * on each resume.
     */
    private List<FamilyListBean.DataBean> mFamilyList;
    /**
     * mQuestionnaireIds, label and mPackageId hold the last tapped measure between the tap and the
     * dialog choice or the assessment response; a newer tap overwrites them.
     */
    private ArrayList<String> mQuestionnaireIds;
    private String label;
    private String mPackageId;

    /**
     * diseaseSpeciesId is the only input; without it initView makes no requests and every section
     * stays empty.
     */
    public static void startAction(final Context context,String diseaseSpeciesId) {
        Intent intent=new Intent(context, ClinicDetailsActivity.class);
        intent.putExtra("diseaseSpeciesId",diseaseSpeciesId);
        context.startActivity(intent);

    }

    @Override
    protected ClinicDetailsPresenter createPresenter() {
        return new ClinicDetailsPresenter(this);
    }

    @Override
    protected String getActivityTitle() {
        return "诊疗";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_clinic_details;
    }

    @Override
    protected void initView() {
        String diseaseSpeciesId = getIntent().getStringExtra("diseaseSpeciesId");
        // Each of the four requests fills one section through its own View callback.
        if (!TextUtils.isEmpty(diseaseSpeciesId)) {
            mPresenter.getDetailsInfo(diseaseSpeciesId);
            mPresenter.getMeasureDate(diseaseSpeciesId);
            mPresenter.getDoctorDate(diseaseSpeciesId);
            mPresenter.getServeDate(diseaseSpeciesId);
        }

        rcMeasure.setLayoutManager(new LinearLayoutManager(mActivity));
        mClinicDetailsMeasureAdapter = new ClinicDetailsMeasureAdapter(R.layout.adapter_clinic_details_measure);
        rcMeasure.setAdapter(mClinicDetailsMeasureAdapter);
        mClinicDetailsMeasureAdapter.addChildClickViewIds(R.id.tv_start_assess);
        mClinicDetailsMeasureAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_start_assess) {
                ClinicDetailsMeasureBean.DataBean item = mClinicDetailsMeasureAdapter.getItem(position);
                mQuestionnaireIds = item.getQuestionnaireIds();
                // Only relation type "1" passes the relation id on as the package id for
                // startAssess; any other type sends an empty string.
                if (item.getRelationType().equals("1")) {
                    mPackageId = item.getRelationId();
                } else {
                    mPackageId = "";
                }

                label = item.getLabel();
                // The dialog callback reads the fields set just above, so they must be assigned
                // before it opens.
                showNursePerson();
            }
        });

        rcDoctor.setLayoutManager(new LinearLayoutManager(mActivity));
        mClinicDetailsDoctorAdapter = new ClinicDetailsDoctorAdapter(R.layout.adapter_clinic_details_doctor);
        rcDoctor.setAdapter(mClinicDetailsDoctorAdapter);

        mClinicDetailsDoctorAdapter.addChildClickViewIds(R.id.ll_subscribe);
        mClinicDetailsDoctorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_subscribe) {
                ClinicDetailsDoctorBean.DataBean item = mClinicDetailsDoctorAdapter.getItem(position);
                // Opens the inquiry page with the doctor's department, doctor and disease species
                // ids plus the fixed string "xianxia".
                OnLineInquiryWebActivity.actionStart(mActivity,item.getDepartmentId(),item.getDoctorId(),"xianxia",item.getDiseaseSpeciesId());
            }
        });

        // Services are laid out two per row; the decoration receives 25 dp converted to pixels by
        // Utils.dip2px.
        rcServe.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mClinicDetailsServeAdapter = new ClinicDetailsServeAdapter(R.layout.adapter_clinic_details_serve);
        rcServe.setAdapter(mClinicDetailsServeAdapter);
        rcServe.addItemDecoration(new RecyclerItemDecoration(0, Utils.dip2px(25.0F), 2));
        mClinicDetailsServeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ClinicDetailsServeDate.DataBean dataBean = mClinicDetailsServeAdapter.getItem(position);
                // Opens the product page with the service item's SPU, distributor, SKU and
                // merchant ids.
                ShopDetailsActivity.actionStart(mActivity, dataBean.getProductSpuId(),dataBean.getDistributorId(),dataBean.getProductSkuId(),dataBean.getMerchantId());
            }
        });
    }

    /**
     * Refreshing here picks up a family member added in AddFamilyActivity, which showNursePerson
     * opens when none exist, as soon as the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.setFamilyListData();
    }

    /**
     * Opens ClinicActivity without extras, so it starts from its own default selection rather than
     * from this species.
     */
    @OnClick(R.id.tv_doctor_all)
    public void onViewClicked() {
        ClinicActivity.startAction(mActivity);
    }

    /**
     * The description is HTML, and only the first image URL found in it is loaded, as a bitmap
     * through a TransformationUtils target into imgInfo. An empty description, or one without an
     * image, leaves imgInfo unchanged.
     */
    @Override
    public void getDetailsInfo(ClinicDetailsInfoBean bean) {
        if (bean.getData() != null) {
            String introduceHtml = bean.getData().getDescription();
            if (!TextUtils.isEmpty(introduceHtml)) {
                String[] imageUrls = Utils.returnImageUrlsFromHtml(introduceHtml);
                if (imageUrls != null && imageUrls.length > 0) {
                    String introduce = imageUrls[0];
                    Glide.with(mActivity).asBitmap().load(introduce).into(new TransformationUtils(imgInfo));
                }

            }

        }
    }

    /**
     * getMeasureDate, getDoctorData and getServeDate each replace their section's list with the
     * response data; a null data field keeps whatever the section showed before.
     */
    @Override
    public void getMeasureDate(ClinicDetailsMeasureBean bean) {
        if (bean.getData() != null) {
            List<ClinicDetailsMeasureBean.DataBean> data = bean.getData();
            mClinicDetailsMeasureAdapter.setNewInstance(data);
        }
    }

    @Override
    public void getDoctorData(ClinicDetailsDoctorBean bean) {
        if (bean.getData() != null) {
            List<ClinicDetailsDoctorBean.DataBean> data = bean.getData();
            mClinicDetailsDoctorAdapter.setNewInstance(data);
        }
    }

    @Override
    public void getServeDate(ClinicDetailsServeDate bean) {
        if (bean.getData() != null) {
            List<ClinicDetailsServeDate.DataBean> data = bean.getData();
            mClinicDetailsServeAdapter.setNewInstance(data);
        }
    }

    /**
     * Stored as it comes, possibly null; showNursePerson treats null and empty alike.
     */
    @Override
    public void getFamilyListData(FamilyListBean bean) {
        mFamilyList = bean.getData();
    }

    /**
     * Combines the response's user questionnaire ids and example id with the label stored from the
     * tapped measure; a null data field opens nothing.
     */
    @Override
    public void getAssess(StartAssessBean bean) {
        if (bean.getData() != null) {
            DiagnosisAssessWebActivity.actionStart(mActivity, bean.getData().getUserQuestionnaireIds(), label, bean.getData().getEvaluativeExampleId());
        }
    }

    /**
     * With at least one family member, shows a draggable popup listing them. The popup is
     * destroyed on dismiss, so each tap builds a new one from the current list. Otherwise shows a
     * toast and opens AddFamilyActivity.
     */
    private void showNursePerson() {
        if (mFamilyList != null && mFamilyList.size() > 0) {
            new XPopup.Builder(mActivity)
                    .moveUpToKeyboard(false)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(new NursePersonDialog(mActivity, mFamilyList, new NursePersonDialog.onClickListener() {
                        @Override
                        public void onItemClickListener(int postion) {
                            // The position indexes mFamilyList, the same list handed to the
                            // dialog, so the two stay in step; startAssess also receives the
                            // stored questionnaire ids and package id.
                            String patientId = mFamilyList.get(postion).getPatientId();
                            mPresenter.startAssess(patientId, mQuestionnaireIds, mPackageId);
                        }
                    }))
                    .show();
        } else {
            ToastUtils.showToast("请添加就诊人");
            startActivity(new Intent(mActivity, AddFamilyActivity.class));
        }
    }
}
