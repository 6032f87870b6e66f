/*
 * Backs the offline-order checkout screen. It reads a schedule id and price from the launching
 * Intent and shows the price. On each resume it reloads the family list through the presenter. A
 * popup built from that list sets the chosen patient. Submit creates an offline order for the
 * schedule and patient, and a non-null result opens payment with the returned pay order id and the
 * same price.
 */
package com.drarelio.doctor.major.fill;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.FillInInquiryOrderBean;
import com.drarelio.doctor.major.family.AddFamilyActivity;
import com.drarelio.doctor.major.pay.PayActivity;
import com.drarelio.doctor.major.weight.dialog.NursePersonDialog;

import java.util.List;

/**
 * 名称：线下单购买页面
 *
 */
public class OfflineFilIInquiryActivity extends BaseActivity<FillInInquiryPresenter> implements FillInInquiryContract.View {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_nurse_person)
    TextView tvNursePerson;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Read once in initView and passed unchanged to offlineCreteOrder; it stays null if the caller
     * omitted the extra.
     */
    private String mDoctorScheduleId;
    /**
     * Kept as the raw extra string: shown in tvMoney and later forwarded to PayActivity without
     * parsing.
     */
    private String mPrice;
    /**
     * Null until the first family-list response arrives, and replaced whole on every later
     * response; dialog positions index straight into it.
     */
    private List<FamilyListBean.DataBean> mFamilyList;

    /**
     * Set only by a dialog selection, so submit stays blocked until the user has picked someone.
     */
    private String mPatientId;
    @Override
    protected String getActivityTitle() {
        return "提交订单";
    }

    @Override
    protected FillInInquiryPresenter createPresenter() {
        return new FillInInquiryPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_offline_fill_inquiry;
    }

    @Override
    protected void initView() {
        // These extra keys must match the ones the launching screen puts into the Intent.
        mDoctorScheduleId = getIntent().getStringExtra("doctorScheduleId");
        mPrice = getIntent().getStringExtra("price");
        tvMoney.setText(mPrice);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initView means a member added in AddFamilyActivity is in
        // the list when the user comes back.
        mPresenter.setFamilyListData();
    }

    @Override
    public void getFamilyListData(FamilyListBean familyListBean) {
        // Only the list is replaced; an earlier selection in mPatientId is not cleared by a
        // refresh.
        mFamilyList = familyListBean.getData();
    }

    @Override
    public void getCreateStatus(FillInInquiryOrderBean fillInInquiryOrderBean) {
        // A response with null data leaves the user on this screen with no navigation and no
        // message.
        if (fillInInquiryOrderBean.getData()!=null) {
            PayActivity.startAction(mActivity, fillInInquiryOrderBean.getData().getPayOrderId(),mPrice);
        }
    }

    @OnClick({R.id.tv_nurse_person, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_nurse_person:
                showNursePerson();
                break;
            case R.id.btn_submit:
                // Covers both null (never chosen) and empty ids, stopping the order request before
                // it is sent.
                if (TextUtils.isEmpty(mPatientId)){
                    ToastUtils.showToast("请选择护理人");
                    return;
                }
                mPresenter.offlineCreteOrder(mDoctorScheduleId, mPatientId);
                break;
            default:
                break;
        }
    }

    private void showNursePerson() {
        // A null list (response not yet arrived) and an empty list both take the else branch to
        // the add-family screen instead of opening an empty dialog.
        if (mFamilyList!=null && mFamilyList.size()>0) {
            new XPopup.Builder(mActivity)
                    .moveUpToKeyboard(false)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(new NursePersonDialog(mActivity, mFamilyList, new NursePersonDialog.onClickListener() {
                        @Override
                        public void onItemClickListener(int position) {
                            // Trailing spaces are appended only for display; the id below is what
                            // the order uses.
                            tvNursePerson.setText(mFamilyList.get(position).getPatientName() + "    ");
                            mPatientId=mFamilyList.get(position).getPatientId();
                        }
                    })).show();
        }else {
            startActivity(new Intent(mActivity,AddFamilyActivity.class));
        }
    }
}
