/*
 * Confirm-order screen for one package. It loads the package by id, lists its items, and uses
 * their handler codes to decide whether a delivery address, a service form or both are needed.
 * Package info starts the address fetch. The chosen address starts a freight quote for the
 * handler-code 8 and 9 items, and the quote rewrites the totals and turns the buy button on or
 * off. Address and service picks return through onActivityResult and fill two request objects,
 * which initNext checks before handing them, with the fee and package id, to the presenter's
 * createOrder. The order id that comes back opens PayActivity with the shown total.
 */
package com.drarelio.doctor.major.order.setmeal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.MyBigDecimal;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.weight.RoundImgView;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.adapter.SetMealOrderAdapter;
import com.drarelio.doctor.major.bean.AddressListBean;
import com.drarelio.doctor.major.bean.DeliveryAddressRequest;
import com.drarelio.doctor.major.bean.InquirePackageInfoBean;
import com.drarelio.doctor.major.bean.MerchantProducts;
import com.drarelio.doctor.major.bean.ServiceAddressRequest;
import com.drarelio.doctor.major.bean.ServiceUserInfoBean;
import com.drarelio.doctor.major.bean.SetMealOrderBean;
import com.drarelio.doctor.major.bean.ShopFreighBean;
import com.drarelio.doctor.major.health.address.AddAddressActivity;
import com.drarelio.doctor.major.health.address.AddressListActivity;
import com.drarelio.doctor.major.order.setmeal.compile.CompileNurseMsgActivity;
import com.drarelio.doctor.major.pay.PayActivity;
import com.drarelio.doctor.major.web.BaseWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class SetMealOrderActivity extends BaseActivity<SetMealOrderPresenter> implements SetMealOrderContract.View {

    @BindView(R.id.tv_distribution_name)
    TextView tvDistributionName;
    @BindView(R.id.tv_distribution_address)
    TextView tvDistributionAddress;
    @BindView(R.id.ll_no_distribution)
    LinearLayout llNoDistribution;
    @BindView(R.id.ll_distribution)
    LinearLayout llDistribution;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.tv_service_address)
    TextView tvServiceAddress;
    @BindView(R.id.ll_no_server)
    LinearLayout llNoServer;
    @BindView(R.id.ll_server)
    LinearLayout llServer;
    @BindView(R.id.img_head)
    RoundImgView imgHead;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_xieyi2)
    TextView tvXieyi2;
    @BindView(R.id.tv_amount_name)
    TextView tvAmountName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.rl_layout)
    RelativeLayout rlLayout;

    @BindView(R.id.tv_packageName)
    TextView tvPackageName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_packageDiscountsPrice)
    TextView tvPackageDiscountsPrice;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.ll_distribution2)
    LinearLayout llDistribution2;
    @BindView(R.id.ll_server2)
    LinearLayout llServer2;
    @BindView(R.id.tv_FreightPrice)
    TextView tvFreightPrice;
    @BindView(R.id.ll_freight)
    LinearLayout llFreight;


    /**
     * Read from the "packageId" extra in initView and passed to both the package lookup and
     * createOrder.
     */
    private String mPackageId;


    /**
     * Latest list from the presenter. When it is null or empty, a tap on the delivery row opens
     * AddAddressActivity instead of the list picker.
     */
    private List<AddressListBean.DataBean> mUserAddressList;
    private SetMealOrderAdapter mSetMealOrderAdapter;
    /**
     * Becomes true once the user picks from the address list screen. From then on, refreshed lists
     * no longer replace that pick; only an empty list clears it.
     */
    private boolean isAddress = false;
    /**
     * True when any package item has handler code 1. It shows the service section and makes
     * initNext demand service info.
     */
    private boolean isService = false;
    /**
     * True when any item has a handler code other than 1. It enables the address refresh in
     * onResume and the delivery check in initNext.
     */
    private boolean isProduct = false;
    /**
     * Set when an entry of the latest list reports isSelected(). This stops the fallback to the
     * first entry.
     */
    private boolean isDefaultAddress = false;
    /**
     * Package details, null until InquirePackageInfoById receives data. getFreight skips the
     * totals while it is null.
     */
    private InquirePackageInfoBean.DataBean mData;
    /**
     * Opens this screen with the package id under the same "packageId" key that initView reads
     * back.
     */
    public static void startAction(Context context, String packageId) {
        Intent intent = new Intent(context, SetMealOrderActivity.class);
        intent.putExtra("packageId", packageId);
        context.startActivity(intent);
    }

    @Override
    protected SetMealOrderPresenter createPresenter() {
        return new SetMealOrderPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set_meal_order;
    }

    @Override
    protected void initView() {
        mPackageId = getIntent().getStringExtra("packageId");
        rcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mSetMealOrderAdapter = new SetMealOrderAdapter(R.layout.adapter_set_meal_order);
        rcList.setAdapter(mSetMealOrderAdapter);
        // The answer arrives in InquirePackageInfoById, which sets isProduct and isService, so the
        // address and service flows both wait on it.
        mPresenter.InquirePackageInfoById(mPackageId);
    }


    /**
     * Created for delivery packages and filled by initAddress. It stays null for service-only
     * packages, and initNext treats a null address inside it as "no address chosen".
     */
    private DeliveryAddressRequest mDeliveryAddressRequest;

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches so an address just added in AddAddressActivity shows up here. While isProduct
        // is false, as for service-only packages, nothing is fetched.
        if (isProduct){
            mPresenter.getUserAddressLists();
        }

    }

    @Override
    protected String getActivityTitle() {
        return "确认订单";
    }


    @OnClick({R.id.ll_distribution, R.id.ll_server, R.id.tv_buy, R.id.tv_xieyi, R.id.tv_xieyi2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_distribution:
                // With no saved address the add screen opens without a request code, and the new
                // address only arrives through the onResume refresh. Otherwise the list picker
                // opens with isOrder and code 1004, and its choice comes back through
                // onActivityResult.
                if (!(mUserAddressList != null && mUserAddressList.size() > 0)) {
                    Intent intent = new Intent(mActivity, AddAddressActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, AddressListActivity.class);
                    intent.putExtra("isOrder", true);
                    startActivityForResult(intent, 1004);
                }
                break;
            case R.id.ll_server:
                Intent intent = new Intent(mActivity, CompileNurseMsgActivity.class);
                // Request code 1002; a 1003 result carrying a "data" extra fills the service
                // fields.
                startActivityForResult(intent, 1002);
                break;
            case R.id.tv_buy:
                initNext();
                break;
            case R.id.tv_xieyi:
                BaseWebViewActivity.actionStart(mActivity, WebUrl.HOME_SERVICE_AGREEMENT, "居家服务协议");
                break;
        }
    }

    /**
     * Checks run in order: delivery address for product packages, then service name for service
     * packages, then the agreement box. The first failure shows a toast and stops before any order
     * is created.
     */
    private void initNext() {
        if (isProduct) {
            if (mDeliveryAddressRequest == null || mDeliveryAddressRequest.getAddress() == null) {
                ToastUtils.showToast("请选择配送地址");
                return;
            }
        }
        // The service name text is set only from a 1003 result, so a blank name means the service
        // form was never completed.
        if (isService && TextUtils.isEmpty(tvServiceName.getText().toString().trim())) {
            ToastUtils.showToast("请选择服务信息");
            return;
        }
        if (!checkbox.isChecked()) {
            // The toast reuses the agreement label's own text after the "请勾选" prefix.
            ToastUtils.showToast("请勾选" + tvXieyi.getText().toString().trim());
            return;
        }
        // mDeliveryFee is the last quoted fee text, "0" before any quote.
        mPresenter.createOrder(mDeliveryFee,mDeliveryAddressRequest,mPackageId,mServiceAddressRequest);

    }
    



    /**
     * Until the user picks manually, the first entry reporting isSelected() is shown, else entry
     * 0. For example, [A, B(selected), C] shows B, and [A, B] with none selected shows A.
     */
    @Override
    public void getUserAddressLists(AddressListBean bean) {
        mUserAddressList = bean.getData();
        if (!isAddress) {
            // Reset on each call so a default found in an earlier list cannot block the fallback
            // to entry 0.
            isDefaultAddress = false;
            if (mUserAddressList != null && mUserAddressList.size() > 0) {
                for (int i = 0; i < mUserAddressList.size(); i++) {
                    if (mUserAddressList.get(i).isSelected()) {
                        isDefaultAddress = true;
                        initAddress(mUserAddressList.get(i));
                        break;
                    }
                }
                if (!isDefaultAddress){
                    initAddress(mUserAddressList.get(0));
                }

            } else {
                // Empty list: drop the request so initNext refuses to buy, show the "no address"
                // prompt and hide the name and address lines.
                mDeliveryAddressRequest = null;
                llNoDistribution.setVisibility(View.VISIBLE);
                llDistribution.setVisibility(View.VISIBLE);
                llDistribution2.setVisibility(View.VISIBLE);
                tvDistributionName.setVisibility(View.GONE);
                tvDistributionAddress.setVisibility(View.GONE);
            }
        } else {
            // After a manual pick, a non-empty list leaves the picked address shown and stored.
            if (mUserAddressList != null && mUserAddressList.size() > 0) {

            } else {
                mDeliveryAddressRequest = null;
                llNoDistribution.setVisibility(View.VISIBLE);
                llDistribution.setVisibility(View.VISIBLE);
                llDistribution2.setVisibility(View.VISIBLE);
                tvDistributionName.setVisibility(View.GONE);
                tvDistributionAddress.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Shows the contact and full address, copies the address into the delivery request, and then
     * asks for a freight quote when there are merchant products.
     */
    private void initAddress(AddressListBean.DataBean data) {
        tvDistributionName.setVisibility(View.VISIBLE);
        llDistribution2.setVisibility(View.VISIBLE);
        llDistribution.setVisibility(View.VISIBLE);
        tvDistributionAddress.setVisibility(View.VISIBLE);
        llNoDistribution.setVisibility(View.GONE);
        tvDistributionName.setText(data.getContact() + "      " + data.getContactPhone());
        // The address line joins province, city, district and street names and the detail with no
        // separators.
        tvDistributionAddress.setText(data.getProvinceName() + data.getCityName() + data.getDistrictName() + data.getStreetName() + data.getAddress());
        // The request is cleared once the address list becomes empty
        if (mDeliveryAddressRequest == null) {
            mDeliveryAddressRequest = new DeliveryAddressRequest();
        }
        mDeliveryAddressRequest.setAddress(data.getAddress());
        // The request takes the codes from getCity, getProvince and so on, while the display and
        // the freight call use the *Name fields.
        mDeliveryAddressRequest.setCity(data.getCity());
        mDeliveryAddressRequest.setDistrict(data.getDistrict());
        mDeliveryAddressRequest.setName(data.getContact());
        mDeliveryAddressRequest.setPhone(data.getContactPhone());
        mDeliveryAddressRequest.setProvince(data.getProvince());
        mDeliveryAddressRequest.setStreet(data.getStreet());
        mDeliveryAddressRequest.setUserId(data.getUserId());
        // merchantProducts is null until package info has loaded and empty when no item has
        // handler code 8 or 9. In those cases no quote is requested and the fee stays as it was.
        if (merchantProducts!=null&&merchantProducts.size()>0){
            mPresenter.getFreight(data.getAddress(),data.getCityName(),data.getDistrictName(),data.getProvinceName(),merchantProducts);
        }
    }

    /**
     * Created only for packages with a service item, then filled from the service form's result.
     */
    private  ServiceAddressRequest mServiceAddressRequest;

    /**
     * 1004/1001 is a picked delivery address, 1002/1003 is filled-in service info. 1000 is
     * PayActivity's code, and its empty 1001 reply must not reach initAddress.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1004 && resultCode == 1001) {
            // Marks the address as user-picked so later list refreshes keep it.
            isAddress = true;
            AddressListBean.DataBean dataBean = (AddressListBean.DataBean) data.getSerializableExtra("data");
            initAddress(dataBean);
        } else if (requestCode == 1002 && resultCode == 1003) {
            llNoServer.setVisibility(View.GONE);
            tvServiceName.setVisibility(View.VISIBLE);
            tvServiceAddress.setVisibility(View.VISIBLE);
            ServiceUserInfoBean serviceUserInfoBean = (ServiceUserInfoBean) data.getSerializableExtra("data");
            tvServiceName.setText(serviceUserInfoBean.getName());
            tvServiceAddress.setText(serviceUserInfoBean.getAddressDetails());
            mServiceAddressRequest.setAddress(serviceUserInfoBean.getAddress());
            mServiceAddressRequest.setCity(serviceUserInfoBean.getCityId());
            mServiceAddressRequest.setDistrict(serviceUserInfoBean.getDistrictId());
            // A time text such as 14:30 is sent as 14:30:00.
            mServiceAddressRequest.setExpectedTime(serviceUserInfoBean.getTime()+":00");
            mServiceAddressRequest.setPatientId(serviceUserInfoBean.getPatientId());
            mServiceAddressRequest.setProvince(serviceUserInfoBean.getProvinceId());
            mServiceAddressRequest.setStreet(serviceUserInfoBean.getStreetId());
            mServiceAddressRequest.setUserId(serviceUserInfoBean.getUserId());
            mServiceAddressRequest.setName(serviceUserInfoBean.getName());
            mServiceAddressRequest.setPhone(serviceUserInfoBean.getPhone());
        }
    }

    /**
     * Fills the header, the product list and the first totals from the current fee, which is "0"
     * unless a quote already arrived. It also collects the freight items and sets the service and
     * product flags.
     */
    @Override
    public void InquirePackageInfoById(InquirePackageInfoBean bean) {
        if (bean.getData() != null) {
            mData = bean.getData();
            GlideLoader.load(mData.getLogoUrl(), imgHead);
            tvPackageName.setText(mData.getPackageName());
            tvPackageDiscountsPrice.setText(mData.getPackageDiscountsPrice());
            tvPrice.setText(MyBigDecimal.BigDecimal(mData.getPrice()));
            // Total is price plus fee through MyBigDecimal.add. tvPrice2's text is later handed to
            // PayActivity as the amount.
            tvPrice2.setText(MyBigDecimal.add(mData.getPrice(),Double.valueOf(mDeliveryFee)));
            tvAmount.setText("¥"+MyBigDecimal.add(mData.getPrice(),Double.valueOf(mDeliveryFee)));
            List<InquirePackageInfoBean.DataBean.PackageProductListBean> packageProductList = mData.getPackageProductList();
            mSetMealOrderAdapter.setNewInstance(packageProductList);
            // Rebuilt on every call so items from an earlier response are not sent twice.
            merchantProducts=new ArrayList<>();
            for (int i = 0; i <packageProductList.size() ; i++) {
                // Only codes 8 and 9 go into freight quotes, yet any code other than 1 makes the
                // package need delivery. For example, items with codes 1 and 5 set both flags but
                // leave merchantProducts empty, so no quote is requested.
                if (packageProductList.get(i).getHandlerCode() == 8 || packageProductList.get(i).getHandlerCode() == 9){
                    MerchantProducts merchantProduct = new MerchantProducts();
                    merchantProduct.setMerchantProductId(packageProductList.get(i).getMerchantProductSkuId());
                    merchantProduct.setNumber(packageProductList.get(i).getCount());
                    merchantProducts.add(merchantProduct);
                }


                if (packageProductList.get(i).getHandlerCode() == 1){
                    isService=true;
                }else{
                    isProduct=true;
                }
            }
            if (isProduct){
                // The list reply calls initAddress, which in turn requests the freight quote.
                mPresenter.getUserAddressLists();
                // The request starts with a null address, so initNext still refuses to buy until
                // initAddress fills it.
                mDeliveryAddressRequest=new DeliveryAddressRequest();

            }
            if (isService){
                // The "no service" prompt stays visible until the service form returns.
                llNoServer.setVisibility(View.VISIBLE);
                llServer2.setVisibility(View.VISIBLE);
                mServiceAddressRequest=new ServiceAddressRequest();
            }
        }
    }

    @Override
    public void createOrder(SetMealOrderBean bean) {
        // Without data nothing happens and the user stays on this screen.
        if (bean.getData() != null){
        String orderId = bean.getData().getOrderId();
        PayActivity.startAction(mActivity, orderId,tvPrice2.getText().toString().trim());
}
    }

    /**
     * SKU id and count of every handler-code 8 or 9 item, sent with each freight request.
     */
    private ArrayList<MerchantProducts> merchantProducts;
    /**
     * Parsed with Double.valueOf whenever totals are computed, so it must hold numeric text.
     */
    private String mDeliveryFee="0";

    /**
     * A quote re-enables buying. A positive fee shows the freight row and adds the fee to the
     * totals; for example, price 100 and fee "8" show 108.
     */
    @Override
    public void getFreight(ShopFreighBean bean) {
        tvBuy.setEnabled(true);
        tvBuy.setClickable(true);
        mDeliveryFee=bean.getData().getDeliveryFee();
        if (mData!=null&& Double.valueOf(mDeliveryFee)>0){
            llFreight.setVisibility(View.VISIBLE);
            tvFreightPrice.setText(mDeliveryFee);
            tvPrice2.setText(MyBigDecimal.add(mData.getPrice(),Double.valueOf(mDeliveryFee)));
            tvAmount.setText("¥"+MyBigDecimal.add(mData.getPrice(),Double.valueOf(mDeliveryFee)));
        }else {
            llFreight.setVisibility(View.GONE);
            // No fee: the total goes back to the bare price, dropping a fee shown before.
            if (mData!=null){
                tvPrice2.setText(MyBigDecimal.BigDecimal(mData.getPrice()));
                tvAmount.setText("¥"+MyBigDecimal.BigDecimal(mData.getPrice()));
            }
        }
    }

    /**
     * The presenter's other freight outcome. It shows the bare price and blocks buying until a
     * later getFreight call re-enables the button.
     */
    @Override
    public void getFreightResult() {
        llFreight.setVisibility(View.GONE);
        tvPrice2.setText(MyBigDecimal.BigDecimal(mData.getPrice()));
        tvAmount.setText("¥"+MyBigDecimal.BigDecimal(mData.getPrice()));
        tvBuy.setEnabled(false);
        tvBuy.setClickable(false);
    }
}
