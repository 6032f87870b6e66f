/*
 * Exposes native functions to web pages shown in a WebView. Script calls these methods on a
 * background bridge thread rather than the main thread. Three getters return the stored login
 * token, a device description and a JSON object of ids. webCallBack takes a JSON message of the
 * form {type, data} and, by the type string, opens a native screen, shares a mini program or dials
 * a number. The activity passed to the constructor is the context for every screen it starts. The
 * web activities subclass it and override webData to hand their own page parameters to the page
 * instead.
 */
package com.drarelio.doctor.major.web.InterFace;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.bean.WebChatMsgBean;
import com.drarelio.doctor.major.bean.WebShopDetailsBean;
import com.drarelio.doctor.major.family.AddFamilyActivity;
import com.drarelio.doctor.major.fill.FillInInquiryActivity;
import com.drarelio.doctor.major.fill.OfflineFilIInquiryActivity;
import com.drarelio.doctor.major.health.address.LocationAddressActivity;
import com.drarelio.doctor.major.health.refund.RefundActivity;
import com.drarelio.doctor.major.msg.chat.ChatActivity;
import com.drarelio.doctor.major.order.SubmitOrderActivity;
import com.drarelio.doctor.major.order.setmeal.SetMealOrderActivity;
import com.drarelio.doctor.major.pay.PayActivity;
import com.drarelio.doctor.major.web.BaseWebViewActivity;
import com.drarelio.doctor.utils.SPKey;
import com.drarelio.doctor.utils.ShareUtils;
import com.socks.library.KLog;

public class AndroidInterface {
    /**
     * Context for every startActivity call and for runOnUiThread; it is held for as long as the
     * page keeps this bridge object.
     */
    private Activity mActivity;

    public AndroidInterface(Activity activity) {
        this.mActivity = activity;
    }

    @JavascriptInterface
    public String webToken() {
        // Reads the token from the user-info preferences file, so the page can make its own
        // authenticated requests.
        SPUtils userInfoSp = SPUtils.init(SPKey.USER_INFO_SP_NAME);
        return userInfoSp.getString(SPKey.TOKEN_NAME_KEY_NAME);
    }

    @JavascriptInterface
    public String webDevice() {
        // Joins model and OS version around a fixed tag. If the model is "Pixel 5" and the version
        // is "13", the result is "Pixel 5_android13".
        return Utils.getDeviceModel() + "_android" + Utils.getDeviceAndroidVersion();
    }

    @JavascriptInterface
    public String webData() {
        // Default page parameters. Subclasses replace the whole object, so their pages never
        // receive these three keys.
        JSONObject object = new JSONObject();
        object.put("userId", Constants.sUserId);
        object.put("businessTypeId", Config.businessTypeId);
        object.put("systemId", Config.SYSTEM_ID);
        KLog.d(object.toJSONString());
        return object.toJSONString();
    }



    @JavascriptInterface
    public void webCallBack(String jsonMsg) {
        // Logs the raw message before any check, so empty or malformed input still shows up in the
        // log.
        KLog.d(jsonMsg);
        // A null or empty message shows a toast and stops before parsing.
        if(TextUtils.isEmpty(jsonMsg)){
            ToastUtils.showToast("数据为空");
            return;
        }
        // data is kept as a raw string, and each branch parses it into the shape it needs. The
        // addMember and startLocation branches ignore it. A type that matches no branch does
        // nothing.
        JSONObject jsonObject = JSONObject.parseObject(jsonMsg);
        String type = jsonObject.getString("type");
        String data = jsonObject.getString("data");
        // orderPay is the only branch that accepts missing data; in that case it silently does
        // nothing.
        if(type.equals("orderPay")){//订单的支付 数据可能为空
            if(!TextUtils.isEmpty(data)){
                JSONObject dataObj = JSONObject.parseObject(data);
                String orderId = dataObj.getString("orderId");
                String price = dataObj.getString("price");
                PayActivity.startAction(mActivity,orderId,price);
            }
        }else  if(type.equals("consult")){//发起会话
            // The chat screen is opened only when the parsed bean carries a non-empty
            // conversationId; otherwise a toast is shown.
            WebChatMsgBean mWebChatMsgBean = JSONObject.parseObject(data, WebChatMsgBean.class);

            if(TextUtils.isEmpty(mWebChatMsgBean.getConversationId())){
                ToastUtils.showToast("会话id为空");
                return;
            }
            ChatActivity.actionStart(mActivity,mWebChatMsgBean);
        }else  if(type.equals("productBuy")){//商品的单个下单
            // The whole parsed product bean travels to the order screen under the "data" extra.
            WebShopDetailsBean mWebShopDetailsBean = JSONObject.parseObject(data, WebShopDetailsBean.class);
            Intent intent = new Intent(mActivity, SubmitOrderActivity.class);
            intent.putExtra("data", mWebShopDetailsBean);
            mActivity.startActivity(intent);
        }else  if(type.equals("createInquiry")){//图文问诊的单个下单
            // createInquiry and createConsultation pass the same two extras and differ only in the
            // form screen they open.
            JSONObject dataObj = JSONObject.parseObject(data);
            String doctorScheduleId = dataObj.getString("doctorScheduleId");
            String price = dataObj.getString("price");
            Intent intent = new Intent(mActivity, FillInInquiryActivity.class);
            intent.putExtra("doctorScheduleId", doctorScheduleId);
            intent.putExtra("price", price);
            mActivity.startActivity(intent);
        }else  if(type.equals("createConsultation")){//面对面问诊的单个下单
            JSONObject dataObj = JSONObject.parseObject(data);
            String doctorScheduleId = dataObj.getString("doctorScheduleId");
            String price = dataObj.getString("price");
            Intent intent = new Intent(mActivity, OfflineFilIInquiryActivity.class);
            intent.putExtra("doctorScheduleId", doctorScheduleId);
            intent.putExtra("price", price);
            mActivity.startActivity(intent);
        }else  if(type.equals("shareMiniProgram")) {
            JSONObject dataObj = JSONObject.parseObject(data);
            String distributorId = dataObj.getString("distributorId");
            String productSkuId = dataObj.getString("productSkuId");
            String productSpuId = dataObj.getString("productSpuId");
            String productPictureUrl = dataObj.getString("productPictureUrl");

            // Values are joined without URL encoding, and a null field becomes the text "null".
            // With userId u1, distributorId d2, sku k3, spu p4 and businessTypeId 5, the path is
            // /pages/home/jujiayihu/jujiayihu?shareUserId=u1&distributorId=d2&productSkuId=k3&productSpuId=p4&businessTypeId=5.
            String miniProgramPath = "/pages/home/jujiayihu/jujiayihu?shareUserId=" + Constants.sUserId + "&distributorId="
                    + distributorId + "&productSkuId=" + productSkuId + "&productSpuId=" + productSpuId+"&businessTypeId="+Config.businessTypeId;

            // The bridge runs on its own thread; Glide in shareMiniProgram needs the main thread.
            mActivity.runOnUiThread(() -> ShareUtils.getInstance().shareMiniProgram(Config.sC_TERMINAL, miniProgramPath, "", "", productPictureUrl));
        }else if(type.equals("addMember")){//添加就诊人
            // Needs no data; it only opens the add-member screen.
            mActivity.startActivity(new Intent(mActivity, AddFamilyActivity.class));
        }else if(type.equals("packageBuy")){//套餐购买
            JSONObject dataObj = JSONObject.parseObject(data);
            String packageId = dataObj.getString("packageId");
            // Only packageId is read from data.
            SetMealOrderActivity.startAction(mActivity,packageId);
        }else if(type.equals("startLocation")){//定位
            LocationAddressActivity.startAction(mActivity);
        }else if(type.equals("refund")){//退款
            JSONObject dataObj = JSONObject.parseObject(data);
            String orderId = dataObj.getString("orderId");
            String orderDetailId = dataObj.getString("orderDetailId");
            // Only orderId is required; orderDetailId is passed on even when empty.
            if(TextUtils.isEmpty(orderId)){
                ToastUtils.showToast("orderRefundId不能为空");
                return;
            }
            RefundActivity.startAction(mActivity,orderId,orderDetailId);
        }else if(type.equals("createWeb")){//打开web
            JSONObject dataObj = JSONObject.parseObject(data);
            String url = dataObj.getString("url");
            // An empty url ends the call silently; otherwise the url opens in the generic web
            // screen titled "订单".
            if(TextUtils.isEmpty(url)){
                return;
            }
            BaseWebViewActivity.actionStart(mActivity,url,"订单");
        }else if(type.equals("mobileCall")){//拨号
            JSONObject dataObj = JSONObject.parseObject(data);
            String mobile = dataObj.getString("mobile");
            // The number is passed to the dialer helper without any check.
            Utils.callPhone(mActivity,mobile);
        }
    }
}
