/*
 * Shows an order's amount and, on tap, asks the server to pay it through WeChat, then passes the
 * returned parameters to the WeChat SDK. startAction opens this screen for a result, with the
 * order id and amount as extras. initView reads the extras and subscribes to two LiveDataBus
 * channels that report the payment outcome. onViewClicked calls the presenter's payOrder, whose
 * reply comes back through getPayStatus, which parses the channel result and calls wxPay. On
 * success the screen closes a set of shopping, order and inquiry screens, opens PayResultActivity
 * and finishes, and finish reports result code 1001 to the caller.
 */
package com.drarelio.doctor.major.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelio.base.utils.AppManager;
import com.drarelio.base.utils.MyBigDecimal;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.BaseActivity;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.livedatas.LiveDataBus;
import com.drarelio.doctor.major.bean.PayStatusBean;
import com.drarelio.doctor.major.fill.FillInInquiryActivity;
import com.drarelio.doctor.major.fill.OfflineFilIInquiryActivity;
import com.drarelio.doctor.major.inquiry.OnLineInquiryWebActivity;
import com.drarelio.doctor.major.inquiry.OnlineInquiryActivity;
import com.drarelio.doctor.major.msg.chat.ChatActivity;
import com.drarelio.doctor.major.order.SubmitOrderActivity;
import com.drarelio.doctor.major.order.setmeal.SetMealOrderActivity;
import com.drarelio.doctor.major.registration.RegistrationActivity;
import com.drarelio.doctor.major.shop.ShopDetailsActivity;
import com.drarelio.doctor.major.web.MyOrderWebActivity;
import com.drarelio.doctor.major.web.ScreeningWebActivity;
import com.drarelio.doctor.major.web.SeckillWebActivity;
import com.drarelio.doctor.major.web.ShopCartWebActivity;
import com.drarelio.doctor.major.web.ShopDetailsWebActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付款
 */
public class PayActivity extends BaseActivity<PayPresenter> implements PayContract.View {

    /**
     * Shows the formatted amount; it keeps its layout text when the money extra is empty.
     */
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.img_wx)
    ImageView imgWx;

    /**
     * Order id from the launching intent, checked for emptiness before each pay request.
     */
    private String mOrderId;

    /**
     * Request code 1000 lets the caller match the reply in onActivityResult; the result it
     * receives is set in finish.
     */
    public static void startAction(Activity activity, String orderId, String money) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("money", money);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @Override
    public void initView() {
        mOrderId = getIntent().getStringExtra("orderId");
        String money = getIntent().getStringExtra("money");
        // Double.valueOf expects a numeric string such as "12.5", which MyBigDecimal then formats
        // for display.
        if (!TextUtils.isEmpty(money)) {
            //格式化金额
            tvMoney.setText(MyBigDecimal.BigDecimal(Double.valueOf(money)));
        }

        //微信支付成功回调
        LiveDataBus.get().with("pay_wx_succeed", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // The bus keeps its last value: an answer is used once, then cleared.
                        if (s == null) return;
                        // LiveData delivers the null written here back to this observer, and the
                        // null check above ignores it.
                        LiveDataBus.get().with("pay_wx_succeed").setValue(null);
                        // The flow screens are closed before the result page starts, so backing
                        // out of the result does not land on them.
                        finishWeb();
                        Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                        startActivity(intent);
                        // Finishing here also reports result 1001 through the overridden finish.
                        finish();
                    }
                });

        //微信支付失败回调
        LiveDataBus.get().with("pay_wx_error", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // The bus keeps its last value: an answer is used once, then cleared.
                        if (s == null) return;
                        LiveDataBus.get().with("pay_wx_error").setValue(null);
                        // The error text from the bus is shown as is and the screen stays open, so
                        // the user can tap pay again.
                        ToastUtils.showToast(s);
                    }
                });
    }

    /**
     * Asks AppManager to close each listed screen type that leads into payment: native product,
     * order, inquiry, registration and chat screens, then the web order, product, cart, seckill
     * and screening pages.
     */
    private void finishWeb() {
        AppManager.getAppManager().finishActivity(ShopDetailsActivity.class);//商品详情
        AppManager.getAppManager().finishActivity(SubmitOrderActivity.class);//提交订单
        AppManager.getAppManager().finishActivity(SetMealOrderActivity.class);//确认订单
        AppManager.getAppManager().finishActivity(FillInInquiryActivity.class);//填写问诊单
        AppManager.getAppManager().finishActivity(OnLineInquiryWebActivity.class);//在线问诊
        AppManager.getAppManager().finishActivity(OnlineInquiryActivity.class);//在线问诊+
        AppManager.getAppManager().finishActivity(RegistrationActivity.class);//挂号
        AppManager.getAppManager().finishActivity(OfflineFilIInquiryActivity.class);//填写问诊单
        AppManager.getAppManager().finishActivity(ChatActivity.class);//聊天

        AppManager.getAppManager().finishActivity(MyOrderWebActivity.class);//我的订单
        AppManager.getAppManager().finishActivity(ShopDetailsWebActivity.class);//商品
        AppManager.getAppManager().finishActivity(ShopCartWebActivity.class);//购物车
        AppManager.getAppManager().finishActivity(SeckillWebActivity.class);//秒杀
        AppManager.getAppManager().finishActivity(ScreeningWebActivity.class);
    }

    @Override
    public void finish() {
        // The result is set here, so any close that goes through finish reports code 1001 with an
        // empty intent to the caller of startAction.
        setResult(1001, new Intent());
        super.finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay;
    }

    //业务处理
    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        // isFastClick gates repeated taps, so the request is sent only when it returns true.
        if (Utils.isFastClick()) {
            if (TextUtils.isEmpty(mOrderId)) {
                ToastUtils.showToast("获取订单id失败");
                return;
            }
            // 2050 is sent as the payPattern value, and the reply arrives in getPayStatus.
            mPresenter.payOrder(mOrderId, "2050");
        }
    }

    //调起微信支付
    private void wxPay(String appId, String nonceStr, String packageValue, String partnerId,
                       String prepayId, String sign, String timeStamp) {
        // The app id from the server is stored in the shared constant before the request is sent.
        Constants.WX_APP_ID = appId;
        // 1. 初始化微信api
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        // 2. 拉起微信支付
        PayReq req = new PayReq();
        req.appId = appId;//从支付返回参数获取
        req.partnerId = partnerId;//从支付返回参数获取
        req.prepayId = prepayId;//从支付返回参数获取
        req.packageValue = packageValue;//从支付返回参数获取
        req.nonceStr = nonceStr;//从支付返回参数获取
        req.timeStamp = timeStamp;//从支付返回参数获取
        req.sign = sign;//从支付返回参数获取
        // The outcome is not returned here; this screen learns it only through the pay_wx_succeed
        // and pay_wx_error channels observed in initView.
        api.sendReq(req);
    }

    @Override
    public void getPayStatus(PayStatusBean payStatus) {
        PayStatusBean.DataBean data = payStatus.getData();
        // The method returns with no message when the reply has no data or an empty channel
        // result.
        if (data == null || TextUtils.isEmpty(data.getChannelResult())) return;
        String channelResult = data.getChannelResult();
        try {
            // channelResult is a JSON string with seven pay fields. getString throws JSONException
            // if any key is missing; the exception is only logged below, so no payment starts.
            JSONObject jsonObject = new JSONObject(channelResult);
            String timeStamp = jsonObject.getString("timeStamp");
            String partnerId = jsonObject.getString("partnerId");
            String nonceStr = jsonObject.getString("nonceStr");
            String appId = jsonObject.getString("appId");
            String prepayId = jsonObject.getString("prepayId");
            String sign = jsonObject.getString("sign");
            String packageValue = jsonObject.getString("packageValue");
            // This check runs after parsing because it needs the appId from the server.
            if (!Utils.isWxAppInstalledAndSupported(this, appId)) {
                ToastUtils.showToastLong("未检测到微信,请安装微信");
                return;
            }
            wxPay(appId, nonceStr, packageValue, partnerId, prepayId, sign, timeStamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getActivityTitle() {
        return "支付";
    }
}
