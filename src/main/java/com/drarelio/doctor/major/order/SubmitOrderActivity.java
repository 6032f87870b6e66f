/*
 * Collects everything needed to order a nursing service and submits it through
 * SubmitOrderPresenter. initView reads the product bean from the intent and asks the presenter for
 * order info; the reply fills mInfoData and the shown price. Dialogs for the cared-for person,
 * region and time fill patientId, the region IDs and expectedTime, and onResume reloads the family
 * list those dialogs draw from. submitBuy checks each input in turn, then sends IDs taken mostly
 * from mInfoData; the reply's order ID and mPrice are handed to PayActivity.
 */
package com.drarelio.doctor.major.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lxj.xpopup.XPopup;
import com.drarelio.base.utils.DialogUtils;
import com.drarelio.base.utils.MyBigDecimal;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.bean.DistrictBean;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.GetOrderInfoBean;
import com.drarelio.doctor.major.bean.GetSubmitOrderBean;
import com.drarelio.doctor.major.bean.WebShopDetailsBean;
import com.drarelio.doctor.major.family.AddFamilyActivity;
import com.drarelio.doctor.major.pay.PayActivity;
import com.drarelio.doctor.major.web.BaseWebViewActivity;
import com.drarelio.doctor.major.weight.dialog.NursePersonDialog;
import com.drarelio.doctor.major.weight.dialog.ShowDistrictDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubmitOrderActivity extends BaseActivity<SubmitOrderPresenter> implements SubmitOrderContract.View {
    @BindView(R.id.tv_nurse_person)
    TextView tvNursePerson;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.tv_service_address)
    TextView tvServiceAddress;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_evaluationSalePrice)
    TextView tvEvaluationSalePrice;
    @BindView(R.id.tv_salePrice)
    TextView tvSalePrice;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_Price)
    TextView tvPrice;
    @BindView(R.id.tv_amount_name)
    TextView tvAmountName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    /**
     * Reloaded on every onResume; stays null until the first reply arrives and then holds whatever
     * list the server sent.
     */
    private List<FamilyListBean.DataBean> mFamilyList;
    private String patientId, address, expectedTime;
    /**
     * Server reply from getProductInfo; submitBuy refuses to send while it is null.
     */
    private GetSubmitOrderBean.DataBean mInfoData;
    private WebShopDetailsBean mData;
    /**
     * Region IDs, not display names, all set together by the district dialog.
     */
    private String province, city, district, street;
    /**
     * Assigned alongside mInfoData, so once submitBuy passes its null check this holds the server
     * price rather than the intent's price.
     */
    private double mPrice;

    @Override
    protected SubmitOrderPresenter createPresenter() {
        return new SubmitOrderPresenter(this);
    }

    @Override
    public void initView() {
        // 1 shows the home-service block and hides the card; any other value, including a missing
        // extra that defaults to 0, does the opposite.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            llHome.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
        } else {
            llHome.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
        }

        mData = (WebShopDetailsBean) getIntent().getSerializableExtra("data");
        // Without the bean nothing is filled and no order info is requested, so submitBuy later
        // stops with the order-info toast.
        if (mData != null) {
            tvName.setText(mData.getName());
            tvEvaluationSalePrice.setText("¥ " + MyBigDecimal.BigDecimal(mData.getEvaluationSalePrice()));
            tvSalePrice.setText("¥ " + MyBigDecimal.BigDecimal(mData.getSalePrice()));
            // These prices come from the intent bean and are replaced by the server price when
            // getProductInfo replies.
            tvAmount.setText("¥ "+ MyBigDecimal.BigDecimal(mData.getPrice()));
            mPresenter.getProductInfo(mData.getDistributorId(),mData.getProductSkuId(),
                    mData.getProductSpuId(),mData.getEvaluationSkuId(), mData.getMerchantId());
            tvPrice.setText("总计：¥ "+MyBigDecimal.BigDecimal(mData.getPrice()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a person added in AddFamilyActivity (opened by
        // showNursePerson when the list is empty) shows up in the dialog afterwards.
        mPresenter.setFamilyListData();
    }

    @OnClick({R.id.tv_nurse_person, R.id.tv_service_time, R.id.tv_buy, R.id.tv_service_address, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_nurse_person:
                showNursePerson();
                break;
            case R.id.tv_service_time:
                showServiceTime();
                break;
            case R.id.tv_buy:
                submitBuy();
                break;
            case R.id.tv_service_address:
                showAddress();
                break;
            case R.id.tv_xieyi:
                BaseWebViewActivity.actionStart(mActivity, WebUrl.HOME_SERVICE_AGREEMENT, "居家服务协议");
                break;
        }
    }

    private void submitBuy() {
        // Read at submit time and trimmed, so a whitespace-only address fails the check below.
        address = edAddress.getText().toString().trim();

        // Checks run in this order and stop at the first failure with a toast; only city is tested
        // for the region because the district dialog sets all four IDs at once.
        if (TextUtils.isEmpty(patientId)) {
            ToastUtils.showToast("请选择护理人");
            return;
        }

        if (TextUtils.isEmpty(city)) {
            ToastUtils.showToast("请选择服务地址");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请填写详细地址");
            return;
        }


        if (TextUtils.isEmpty(expectedTime)) {
            ToastUtils.showToast("请选择期望服务时间");
            return;
        }

        if (!checkbox.isChecked()) {
            ToastUtils.showToast("请勾选"+tvXieyi.getText().toString().trim());
            return;
        }

        // Null here means the product info request failed or has not replied yet.
        if (mInfoData == null || mData == null) {
            ToastUtils.showToast("获取订单信息失败");
            return;
        }

        // Product IDs come from the server reply, while merchantId still comes from the intent
        // bean.
        mPresenter.submitOrder(mInfoData.getDistributorId(), patientId, mInfoData.getProductSkuId(),
                mInfoData.getProductSpuId(), address, mInfoData.getEvaluationSkuId() + "",
                province, city, district, street, expectedTime,mData.getMerchantId());
    }

    // 选择服务时间
    private void showServiceTime() {
        DialogUtils.getInstance().showTimeDialog(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                expectedTime = getTime(date);
                tvServiceTime.setText(expectedTime);
            }
        });
    }

    private String getTime(Date date) {
        // Formats to the minute and appends a fixed seconds part, so a picked time of 09:05 is
        // sent as 09:05:00 after the date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return format.format(date) + ":00";
    }

    //选择服务地址
    private void showAddress() {
        new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .asCustom(new ShowDistrictDialog(this, new ShowDistrictDialog.onClickListener() {
                    @Override
                    public void onItemClickListener(DistrictBean bean) {
                        // The label shows names while only the matching IDs are kept for the
                        // request.
                        tvServiceAddress.setText(bean.getProvince() + " " + bean.getCity() + " " + bean.getDistrict() + " " + bean.getStreet());
                        province = bean.getProvinceId();
                        city = bean.getCityId();
                        district = bean.getDistrictId();
                        street = bean.getStreetId();
                    }
                }))
                .show();
    }

    //选择护理人
    private void showNursePerson() {
        // An empty or not yet loaded list skips the dialog and opens AddFamilyActivity instead;
        // onResume then reloads the list on return.
        if (mFamilyList != null && mFamilyList.size() > 0) {
            new XPopup.Builder(mActivity)
                    .moveUpToKeyboard(false)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(new NursePersonDialog(mActivity, mFamilyList, new NursePersonDialog.onClickListener() {
                        @Override
                        public void onItemClickListener(int position) {
                            // position is an index into mFamilyList, so the list must not change while
                            // the dialog is open.
                            tvNursePerson.setText(mFamilyList.get(position).getPatientName() + "    ");
                            patientId = mFamilyList.get(position).getPatientId();
                        }
                    }))
                    .show();
        } else {
            startActivity(new Intent(mActivity, AddFamilyActivity.class));
        }
    }

    @Override
    public void getFamilyListData(FamilyListBean data) {
        // Replaces the list wholesale; a null data list sends the next tap on the person field to
        // AddFamilyActivity.
        mFamilyList = data.getData();
    }

    //获取提交订单需要的值
    @Override
    public void getProductInfo(GetSubmitOrderBean data) {
        mInfoData = data.getData();
        // Kept for PayActivity, and the two labels below overwrite the intent prices with the
        // server price.
        mPrice = mInfoData.getPrice();
        tvAmount.setText("¥ "+MyBigDecimal.BigDecimal(mInfoData.getPrice()));
        tvPrice.setText("总计：¥ "+MyBigDecimal.BigDecimal(mInfoData.getPrice()));
    }

    //提交订单
    @Override
    public void getSubmitOrder(GetOrderInfoBean data) {
        String orderId = data.getData().getOrderId();
        // mPrice is turned into text by string concatenation, e.g. 128.0 is passed as "128.0".
        PayActivity.startAction(mActivity, orderId, mPrice + "");
    }

    @Override
    public String getActivityTitle() {
        return "护理订单";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_submit_order;
    }
}
