/*
 * Registration (挂号) checkout screen. Given a registeredRecordId, the presenter loads its details:
 * doctor, department, hospital, service time and fee. On every resume it reloads the family list
 * used to pick the patient. Buy either pays an existing order or, once a patient is picked and the
 * agreement box is ticked, asks the presenter to create one. createOrder stores the new order id
 * and opens PayActivity. The loaded registration status decides whether picking stays open: "0"
 * leaves it editable, "1" locks it to the existing order, and any other value also hides the buy
 * button.
 */
package com.drarelio.doctor.major.registration;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.drarelio.base.dialog.ButtonListDialog;
import com.drarelio.base.utils.DialogUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.RegistrationDetailsBean;
import com.drarelio.doctor.major.bean.RegistrationOrderBean;
import com.drarelio.doctor.major.pay.PayActivity;
import com.drarelio.doctor.major.web.BaseWebViewActivity;
import com.drarelio.doctor.major.weight.dialog.NursePersonDialog;

import java.util.ArrayList;
import java.util.List;

public class RegistrationActivity extends BaseActivity<RegistrationPresenter> implements RegistrationContract.View {


    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.tv_nurse_person)
    TextView tvNursePerson;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_amount_name)
    TextView tvAmountName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.tv_doctorName)
    TextView tvDoctorName;
    @BindView(R.id.tv_departmentName)
    TextView tvDepartmentName;
    @BindView(R.id.tv_hospitalName)
    TextView tvHospitalName;
    @BindView(R.id.tv_visitType)
    TextView tvVisitType;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;

    /**
     * Comes from the picker or from a locked registration; buy refuses to create an order while it
     * is empty.
     */
    private String patientId;
    private String registeredRecordId;
    /**
     * Fee in yuan as a string, passed unchanged to PayActivity.
     */
    private String totalPrice;
    /**
     * When non-empty, buy skips all checks and goes straight to payment for this order.
     */
    private String mOrderId;
    /**
     * Null until the first family list result arrives; showNursePerson does nothing until then.
     */
    private List<FamilyListBean.DataBean> mFamilyList;


    /**
     * 跳转当前页
     */
    public static void startAction(Context context, String registeredRecordId) {
        Intent intent = new Intent(context, RegistrationActivity.class);
        intent.putExtra("registeredRecordId", registeredRecordId);
        context.startActivity(intent);
    }

    @Override
    protected RegistrationPresenter createPresenter() {
        return new RegistrationPresenter(this);
    }

    @Override
    protected void initView() {
        // Without an id nothing is requested, so the details views stay blank.
        registeredRecordId = getIntent().getStringExtra("registeredRecordId");
        if (TextUtils.isEmpty(registeredRecordId)) {
            return;
        }
        mPresenter.getRegistrationDetails(registeredRecordId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from payment or the agreement page, so the
        // picker reflects the latest family list.
        mPresenter.setFamilyListData();
    }

    @OnClick({R.id.tv_nurse_person, R.id.tv_buy, R.id.tv_xieyi, R.id.tv_visitType})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_nurse_person:
                //选择护理人
                showNursePerson();
                break;

            case R.id.tv_visitType:
                //就诊类型
                ArrayList<String> visitTypes = new ArrayList<>();
                // The chosen visit type only changes the label; createRegistration receives just
                // the record id and patient id.
                visitTypes.add("初诊");
                visitTypes.add("复诊");
                DialogUtils.getInstance().showBottomList(mActivity, visitTypes, new ButtonListDialog.onClickListener() {
                    @Override
                    public void onItemClickListener(int position) {
                        tvVisitType.setText(visitTypes.get(position));
                    }
                });

                break;
            case R.id.tv_xieyi:
                //协议
                BaseWebViewActivity.actionStart(mActivity, WebUrl.HOME_SERVICE_AGREEMENT, "居家服务协议");
                break;
            case R.id.tv_buy:
                //购买
                if (!TextUtils.isEmpty(mOrderId)) {
                    PayActivity.startAction(mActivity, mOrderId, totalPrice);
                    return;
                }

                if (TextUtils.isEmpty(patientId)) {
                    ToastUtils.showToast("请选择被护理人");
                    return;
                }

                if (!checkbox.isChecked()) {
                    ToastUtils.showToast("请勾选试时时健康居家服务协议");
                    return;
                }

                mPresenter.createRegistration(registeredRecordId, patientId);
                break;
        }
    }

    private void showNursePerson() {
        // With no list or an empty list the tap is ignored.
        if (mFamilyList != null && mFamilyList.size() > 0) {
            new XPopup.Builder(mActivity)
                    .moveUpToKeyboard(false)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(new NursePersonDialog(mActivity, mFamilyList, positionId -> {
                        // positionId indexes mFamilyList; the label and patientId are set from the
                        // same entry.
                        tvNursePerson.setText(mFamilyList.get(positionId).getPatientName() + "    ");
                        patientId = mFamilyList.get(positionId).getPatientId();
                    })).show();
        }
    }

    @Override
    public void getFamilyListData(FamilyListBean bean) {
        mFamilyList = bean.getData();
    }

    @Override
    public void getRegistrationDetails(RegistrationDetailsBean bean) {
        if (bean.getData() != null) {

            String startTime = bean.getData().getStartTime();
            String endTime = bean.getData().getEndTime();
            // The start time loses its last 3 characters, and the end time keeps only the 5
            // characters before its last 3. For a "… HH:mm:ss" form, start "… 09:00:00" and end "…
            // 10:30:00" give "… 09:00 - 10:30". endTime needs at least 8 characters.
            String serviceTime = startTime.substring(0, startTime.length() - 3) + " - " + endTime.substring(endTime.length() - 8, endTime.length() - 3);
            tvServiceTime.setText(serviceTime);

            // Both the header and the total show this same fee.
            totalPrice = bean.getData().getRegistrationFeeYuan();
            tvMoney.setText("¥ " + bean.getData().getRegistrationFeeYuan());
            tvAmount.setText("¥ " + totalPrice);
            tvDoctorName.setText(bean.getData().getDoctorName());
            tvDepartmentName.setText(bean.getData().getDepartmentName());
            tvHospitalName.setText(bean.getData().getHospitalName());


            String registrationStatus = bean.getData().getRegistrationStatus();
            // Status "1" fills the patient and order from the server and locks the picker and
            // checkbox, so buy pays the existing order.
            if (registrationStatus.equals("1")) {
                tvNursePerson.setClickable(false);
                tvNursePerson.setText(bean.getData().getPatientName());
                patientId = bean.getData().getPatientId();
                mOrderId = bean.getData().getPayOrderId();
                checkbox.setChecked(true);
                checkbox.setEnabled(false);
                checkbox.setSelected(false);
            } else if (registrationStatus.equals("0")) {
            } else {
                tvBuy.setVisibility(View.GONE);
                tvNursePerson.setClickable(false);
                tvNursePerson.setText(bean.getData().getPatientName());
                patientId = bean.getData().getPatientId();
                mOrderId = bean.getData().getPayOrderId();
                checkbox.setChecked(true);
                checkbox.setEnabled(false);
                checkbox.setSelected(false);
            }

        }
    }

    @Override
    public void createOrder(RegistrationOrderBean bean) {
        if (bean.getData() != null) {
            // Kept, so that buy again pays this order instead of creating another.
            mOrderId = bean.getData().getPayOrderId();
            PayActivity.startAction(mActivity, bean.getData().getPayOrderId(), totalPrice);
        }
    }

    @Override
    protected String getActivityTitle() {
        return "挂号";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_registration;
    }

}
