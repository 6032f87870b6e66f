/*
 * Collects the service details of a package order and returns them to the caller. On each resume,
 * the family list is reloaded through the base presenter's disposables. The pickers fill
 * patientId, mDistrict and time, and the pickers or the user fill the contact fields. save checks
 * every field in a fixed order. It then builds a ServiceUserInfoBean, sets it as result 1003 and
 * closes. If the screen is left any other way, no result is set.
 */
package com.drarelio.doctor.major.order.setmeal.compile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.lxj.xpopup.XPopup;
import com.drarelio.base.utils.DialogUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.BaseObserver;
import com.drarelio.doctor.base.BasePresenter;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.base.net.RetrofitHelper;
import com.drarelio.doctor.major.bean.DistrictBean;
import com.drarelio.doctor.major.bean.FamilyListBean;
import com.drarelio.doctor.major.bean.ServiceUserInfoBean;
import com.drarelio.doctor.major.family.AddFamilyActivity;
import com.drarelio.doctor.major.weight.dialog.NursePersonDialog;
import com.drarelio.doctor.major.weight.dialog.ShowDistrictDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Service details of a package order: the patient, a contact, the service address and the
 * expected time. Answers result 1003 with a ServiceUserInfoBean under "data".
 */
public class CompileNurseMsgActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    private TextView tvNursePerson, tvServiceAddress, tvServiceTime;
    private EditText edName, edPhone, edAddress;
    /**
     * Null until the first reply; replaced on every resume.
     */
    private List<FamilyListBean.DataBean> mFamilyList;
    /**
     * patientId is set only by the patient picker. time is set only by the time dialog, as
     * "yyyy-MM-dd HH:mm".
     */
    private String patientId, time;
    /**
     * Null until a region is picked; save needs it for the region ids.
     */
    private DistrictBean mDistrict;

    @Override
    protected BasePresenter createPresenter() {
        // A plain base presenter is enough because this screen makes its one request itself and
        // only borrows addDisposable.
        return new BasePresenter<>(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_compile_nurse_msg;
    }

    @Override
    protected String getActivityTitle() {
        return "服务信息";
    }

    @Override
    protected void initView() {
        tvNursePerson = findViewById(R.id.tv_nurse_person);
        tvServiceAddress = findViewById(R.id.tv_service_address);
        tvServiceTime = findViewById(R.id.tv_service_time);
        edName = findViewById(R.id.ed_name);
        edPhone = findViewById(R.id.ed_phone);
        edAddress = findViewById(R.id.ed_address);
        tvNursePerson.setOnClickListener(this);
        tvServiceAddress.setOnClickListener(this);
        tvServiceTime.setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so a family member added meanwhile shows up.
        JSONObject object = new JSONObject();
        object.put("userId", Constants.sUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        // Uses the API service directly, with this activity as the observer's view.
        mPresenter.addDisposable(RetrofitHelper.getInstance().getApiService().setFamilyListData(body), new BaseObserver(this) {
            @Override
            public void onSuccess(String response) {
                // If the reply has no data, the list becomes null, and showNursePerson treats that
                // like an empty list.
                mFamilyList = JSONObject.parseObject(response, FamilyListBean.class).getData();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_nurse_person:
                showNursePerson();
                break;
            case R.id.tv_service_address:
                showAddress();
                break;
            case R.id.tv_service_time:
                // The picked date overwrites any earlier time.
                DialogUtils.getInstance().showTimeDialog(mActivity, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // No seconds: SetMealOrderActivity appends ":00".
                        time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
                        tvServiceTime.setText(time);
                    }
                });
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    private void showNursePerson() {
        // With no members loaded, the add-member screen opens instead. The next resume reloads the
        // list, so a new member can then be chosen.
        if (mFamilyList != null && mFamilyList.size() > 0) {
            new XPopup.Builder(mActivity)
                    .moveUpToKeyboard(false)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(new NursePersonDialog(mActivity, mFamilyList, new NursePersonDialog.onClickListener() {
                        @Override
                        public void onItemClickListener(int position) {
                            // The position indexes the same list that was handed to the dialog.
                            FamilyListBean.DataBean bean = mFamilyList.get(position);
                            patientId = bean.getPatientId();
                            tvNursePerson.setText(bean.getPatientName());
                            // The patient is the default contact; both stay editable.
                            edName.setText(bean.getPatientName());
                            edPhone.setText(bean.getMobile());
                        }
                    }))
                    .show();
        } else {
            startActivity(new Intent(mActivity, AddFamilyActivity.class));
        }
    }

    private void showAddress() {
        new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .asCustom(new ShowDistrictDialog(this, new ShowDistrictDialog.onClickListener() {
                    @Override
                    public void onItemClickListener(DistrictBean bean) {
                        // The whole bean is kept, because save reads both its ids and its names.
                        mDistrict = bean;
                        tvServiceAddress.setText(names(bean));
                    }
                }))
                .show();
    }

    /**
     * The region names present, e.g. "浙江省 杭州市 西湖区" when no street was picked.
     */
    private static String names(DistrictBean bean) {
        // Empty parts are skipped, and a single space goes only between parts. For example,
        // province "A", city "B", an empty district and street "D" give "A B D".
        StringBuilder sb = new StringBuilder();
        for (String name : new String[]{bean.getProvince(), bean.getCity(), bean.getDistrict(), bean.getStreet()}) {
            if (!TextUtils.isEmpty(name)) {
                sb.append(sb.length() > 0 ? " " : "").append(name);
            }
        }
        return sb.toString();
    }

    /**
     * Checks stop at the first failure, so the user sees one toast at a time.
     */
    private void save() {
        // All three inputs are trimmed, so text of only spaces counts as empty.
        String name = edName.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        String address = edAddress.getText().toString().trim();
        if (TextUtils.isEmpty(patientId)) {
            ToastUtils.showToast("请选择护理人");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请填写联系人");
            return;
        }
        // A missing number fails here too, as long as the validator rejects it.
        if (!Utils.isPhoneNumberValid(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        if (mDistrict == null) {
            ToastUtils.showToast("请选择服务地址");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请填写详细地址");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            ToastUtils.showToast("请选择期望服务时间");
            return;
        }
        ServiceUserInfoBean bean = new ServiceUserInfoBean();
        bean.setUserId(Constants.sUserId);
        bean.setPatientId(patientId);
        bean.setName(name);
        bean.setPhone(phone);
        // Only the region ids are stored separately; the names appear only in addressDetails.
        bean.setProvinceId(mDistrict.getProvinceId());
        bean.setCityId(mDistrict.getCityId());
        bean.setDistrictId(mDistrict.getDistrictId());
        bean.setStreetId(mDistrict.getStreetId());
        bean.setAddress(address);
        // Region names, one space, then the typed detail. For example, "A B C" and "Room 1" give
        // "A B C Room 1".
        bean.setAddressDetails(names(mDistrict) + " " + address);
        bean.setTime(time);
        // The caller reads the bean under "data" when the result code is 1003; putExtra here
        // requires the bean to be Serializable or Parcelable.
        setResult(1003, new Intent().putExtra("data", bean));
        finish();
    }
}
