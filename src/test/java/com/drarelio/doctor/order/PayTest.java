package com.drarelio.doctor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.pay.PayActivity;
import com.drarelio.doctor.major.pay.PayResultActivity;
import com.drarelio.doctor.major.web.MyOrderWebActivity;
import com.drarelio.doctor.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends OrderFlow {

    /** An unpaid order of the logged-in user, made as the product form makes one. */
    private static String order() {
        String patientId = patient("王五");
        return call("/client/product/buy", token(), new JSONObject().fluentPut("productSkuId", "sku4").fluentPut("patientId", patientId))
                .getJSONObject("data").getString("orderId");
    }

    /** WeChat's answer to the pay request, sent to the app's WXPayEntryActivity the way WeChat sends it. */
    private static WXPayEntryActivity wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Context app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + Constants.WX_APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        return follow(WXPayEntryActivity.class);
    }

    /**
     * J36: the order list page's pay -> PayActivity -> the pay request; WeChat is absent, so the
     * code's own message shows and the order stays unpaid. WeChat's "paid" answer -> the success page,
     * the order screens close; a later pay screen does not take that answer again.
     */
    @Test
    public void orderPayFromTheListPageEndsOnTheSuccessPage() {
        String userId = loggedIn("13900000072");
        String orderId = order();
        MyOrderWebActivity.actionStart(caller(), "待付款", WebUrl.ORDER_GOODS_LIST);
        MyOrderWebActivity list = follow(MyOrderWebActivity.class);
        page(list, "orderPay", new JSONObject().fluentPut("orderId", orderId).fluentPut("price", "39.9"));
        PayActivity pay = pay();
        assertTrue(texts(pay).contains("39.90"));
        click(pay, R.id.tv_pay);
        waitFor(() -> "未检测到微信,请安装微信".equals(toast()));
        assertEquals("unpaid", newest("orders", userId).getString("status"));

        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        waitFor(pay::isFinishing);
        assertEquals(PayResultActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(list.isFinishing());

        PayActivity again = open(pay.getIntent());
        waitFor(() -> true);
        assertFalse(again.isFinishing());
        assertNull(nextStarted());
    }

    /** WeChat's "cancelled" answer leaves the pay screen open with its message. */
    @Test
    public void cancelledInWeChatStaysOnThePayScreen() {
        loggedIn("13900000073");
        PayActivity.startAction(caller(), order(), "39.9");
        PayActivity pay = pay();
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        waitFor(() -> "已取消支付".equals(toast()));
        assertFalse(pay.isFinishing());
    }
}
