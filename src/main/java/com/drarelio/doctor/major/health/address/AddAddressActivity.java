/*
 * Edits one delivery address: it creates a new one when opened without an address, and updates or
 * deletes the address it was opened with. initView fills the form and the region ids from the
 * passed bean. The district dialog overwrites the four region ids and the shown region text.
 * onViewClicked checks the form and calls the presenter. Every presenter success comes back
 * through createResult, which picks its toast from mData and isDelete and then closes the screen.
 * The region ids are sent exactly as held, so for a new address they stay null until a region is
 * picked in the dialog.
 */
package com.drarelio.doctor.major.health.address;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.major.bean.AddressListBean;
import com.drarelio.doctor.major.bean.DistrictBean;
import com.drarelio.doctor.major.weight.dialog.ShowDistrictDialog;

import java.util.Objects;

public class AddAddressActivity extends BaseActivity<AddressListPresenter> implements AddressListContract.View {
    @BindView(R.id.ed_contact)
    EditText edContact;
    @BindView(R.id.ed_contactPhone)
    EditText edContactPhone;

    @BindView(R.id.tv_province)
    TextView tvProvince;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.ed_address)
    EditText edAddress;
    /**
     * Read by getActivityTitle; initView switches it to the edit title when an address was passed
     * in.
     */
    private String mTitle = "新增地址";
    private AddressListBean.DataBean mData;
    /**
     * Set by the delete button and cleared by save. createResult serves create, update and delete,
     * and uses this flag to pick the toast.
     */
    private boolean isDelete = false;
    /**
     * Region ids sent to the presenter. They start from the passed address, and each dialog pick
     * replaces all four together.
     */
    private String mCityId;
    private String mProvinceId;
    private String mStreetId;
    private String mDistrictId;
    private String mUserAddressId;


    /**
     * Opens this screen with the address under the "data" extra. Pass null to open it in create
     * mode, since initView treats a missing extra as a new address.
     */
    public static void startAction(Context context, AddressListBean.DataBean address) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        intent.putExtra("data", address);
        context.startActivity(intent);
    }

    @Override
    protected String getActivityTitle() {
        return mTitle;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    protected AddressListPresenter createPresenter() {
        return new AddressListPresenter(this);
    }

    @Override
    protected void initView() {
        // A non-null bean selects edit mode: the fields, the region ids and the visible delete
        // button all come from it.
        mData = (AddressListBean.DataBean) getIntent().getSerializableExtra("data");
        if (mData != null) {
            mTitle = "修改地址";
            edContact.setText(mData.getContact());
            edContactPhone.setText(mData.getContactPhone());
            // The region text is the four names joined with no separator, so province A, city B,
            // district C and street D show as ABCD.
            tvProvince.setText(mData.getProvinceName() + mData.getCityName() + mData.getDistrictName() + mData.getStreetName());
            edAddress.setText(mData.getAddress());
            checkbox.setChecked(mData.isSelected());
            tvDelete.setVisibility(View.VISIBLE);
            mCityId = mData.getCity();
            mProvinceId = mData.getProvince();
            mStreetId = mData.getStreet();
            mDistrictId = mData.getDistrict();
            mUserAddressId = mData.getUserAddressId();

        }
    }


    /**
     * The dialog is destroyed on dismiss, so each tap on the region text builds a fresh one.
     */
    private void showAddress() {
        new XPopup.Builder(mActivity)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .asCustom(new ShowDistrictDialog(mActivity, new ShowDistrictDialog.onClickListener() {
                    @Override
                    public void onItemClickListener(DistrictBean bean) {
                        mProvinceId = bean.getProvinceId();
                        mCityId = bean.getCityId();
                        mDistrictId = bean.getDistrictId();
                        mStreetId = bean.getStreetId();
                        // A city with no counties comes without district and street.
                        tvProvince.setText(bean.getProvince() + bean.getCity() + Objects.toString(bean.getDistrict(), "") + Objects.toString(bean.getStreet(), ""));

                    }
                }))
                .show();
    }

    @OnClick({R.id.tv_save, R.id.tv_delete, R.id.tv_province})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                String contact = edContact.getText().toString().trim();
                String address = edAddress.getText().toString().trim();
                String contactPhone = edContactPhone.getText().toString().trim();
                String showAddress = tvProvince.getText().toString().trim();
                // The region is checked by its displayed text, not by the held ids.
                if (TextUtils.isEmpty(contact) || TextUtils.isEmpty(address) || TextUtils.isEmpty(contactPhone) || TextUtils.isEmpty(showAddress)) {
                    ToastUtils.showToast("请完善信息");
                    return;
                }
                if (!Utils.isPhoneNumberValid(contactPhone)) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                // A delete that failed before must not pick the toast for this save.
                isDelete = false;
                if (mData != null) {
                    // Edit mode also sends the stored userAddressId; both calls pass the checkbox
                    // state as the selected flag.
                    mPresenter.updateUserAddress(address, mCityId, contact, contactPhone, mDistrictId, mProvinceId, mStreetId, checkbox.isChecked(), mUserAddressId);
                } else {
                    mPresenter.createUserAddress(address, mCityId, contact, contactPhone, mDistrictId, mProvinceId, mStreetId, checkbox.isChecked());
                }
                break;
            case R.id.tv_delete:
                // The flag is set before the request so that createResult, which runs on success,
                // shows the delete toast. The delete button is made visible only in edit mode,
                // where mData is set.
                isDelete = true;
                mPresenter.delUserAddress(mData.getUserAddressId());
                break;
            case R.id.tv_province:
                showAddress();
                break;
        }
    }


    @Override
    public void getUserAddressLists(AddressListBean bean) {


    }


    /**
     * Shared success callback for create, update and delete. The presenter's error handlers only
     * toast and never call it, so a failed request leaves the screen open.
     */
    @Override
    public void createResult() {
        if (!isDelete) {
            if (mData != null) {
                ToastUtils.showToast("更新成功");
            } else {
                ToastUtils.showToast("添加成功");
            }
        } else {
            ToastUtils.showToast("删除成功");
        }


            // Closing brings back the launching screen; if that is the address list, its onResume
            // reloads the addresses.
            finish();



    }
}
