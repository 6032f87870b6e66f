/*
 * Sends each callback type that a product details screen's web bridge accepts and checks which
 * activity it starts and which extras that activity gets. Table rows pair a type and its data with
 * the expected screen and the string extras expected on it. The loop sends each row through page,
 * takes the next started intent and compares its component and extras. Types that need their own
 * checks follow the table: the purchase bean, payment started for a result, the WeChat share that
 * starts nothing, and the dialer. At the end come data the bridge refuses, shown by a toast or by
 * no started screen.
 */
package com.drarelio.doctor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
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
import com.drarelio.doctor.major.shop.ShopDetailsActivity;
import com.drarelio.doctor.major.web.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** J42: every webCallBack type the page sends reaches its screen with the extras that screen reads. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest extends WebFlow {

    /**
     * Packs a row as {type, data, screen, extras}, where extras alternate key and expected value,
     * so "orderId", "o1" means getStringExtra("orderId") must return "o1".
     */
    private static Object[] row(String type, JSONObject data, Class<?> screen, Object... extras) {
        return new Object[]{type, data, screen, extras};
    }

    @Test
    public void eachCallBackTypeStartsItsScreenWithItsExtras() {
        loggedIn("13900000090");
        ShopDetailsActivity.actionStart(caller(), "spu1", "dis1", "sku1", "m1");
        Activity web = follow(ShopDetailsActivity.class);
        Object[][] table = {
                row("createInquiry", obj("doctorScheduleId", "ds1", "price", "30"), FillInInquiryActivity.class, "doctorScheduleId", "ds1", "price", "30"),
                row("createConsultation", obj("doctorScheduleId", "ds2", "price", "50"), OfflineFilIInquiryActivity.class, "doctorScheduleId", "ds2", "price", "50"),
                row("addMember", null, AddFamilyActivity.class),
                row("packageBuy", obj("packageId", "p1"), SetMealOrderActivity.class, "packageId", "p1"),
                row("startLocation", null, LocationAddressActivity.class),
                row("refund", obj("orderId", "o1", "orderDetailId", "od1"), RefundActivity.class, "orderId", "o1", "orderDetailId", "od1"),
                row("createWeb", obj("url", "http://h5.example/#/x"), BaseWebViewActivity.class, "url", "http://h5.example/#/x", "title", "订单"),
                row("consult", obj("conversationId", "c1", "name", "上门护理"), ChatActivity.class, "conversationId", "c1"),
        };
        for (Object[] r : table) {
            page(web, (String) r[0], (JSONObject) r[1]);
            Intent started = nextStarted();
            // The type is the assertion message, so a failure names the row that broke.
            assertEquals((String) r[0], ((Class<?>) r[2]).getName(), started.getComponent().getClassName());
            Object[] extras = (Object[]) r[3];
            // Steps two at a time over key/value pairs; addMember and startLocation have empty
            // extras, so only their component is checked.
            for (int i = 0; i < extras.length; i += 2) {
                assertEquals((String) r[0], extras[i + 1], started.getStringExtra((String) extras[i]));
            }
            // consult also carries a serializable message bean under "data"; its name has to
            // survive the trip.
            if (r[0].equals("consult")) {
                assertEquals("上门护理", ((WebChatMsgBean) started.getSerializableExtra("data")).getName());
            }
        }
        // Here price is a number, not a string; the purchase goes out as a serialized bean rather
        // than as string extras.
        page(web, "productBuy", obj("productSkuId", "sku1", "merchantId", "m1", "price", 99));
        Intent buy = nextStarted();
        assertEquals(SubmitOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("sku1", ((WebShopDetailsBean) buy.getSerializableExtra("data")).getProductSkuId());

        page(web, "orderPay", obj("orderId", "o9", "price", "12.50"));
        Intent pay = nextStarted();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen is started for a result with request code 1000; WebScreensTest relies on
        // that result to reload the order list.
        assertEquals(1000, shadowOf(web).getNextStartedActivityForResult().requestCode);
        assertEquals("o9", pay.getStringExtra("orderId"));
        assertEquals("12.50", pay.getStringExtra("money"));

        page(web, "shareMiniProgram", obj("distributorId", "dis1", "productSkuId", "sku1", "productSpuId", "spu1",
                "productPictureUrl", SERVER.baseUrl() + "/static/cover.png"));
        // With the cover loaded the message goes to the WeChat SDK, which refuses it: WeChat is not on this device.
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // A share starts no screen, whether or not WeChat accepts it.
        assertNull(nextStarted());

        page(web, "mobileCall", obj("mobile", "4000000000"));
        Intent dial = nextStarted();
        // mobileCall only opens the dialer with a tel: URI; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The checks the bridge makes: no conversation id, no order id to refund, no payment data.
        page(web, "consult", obj("name", "上门护理"));
        assertEquals("会话id为空", toast());
        page(web, "refund", obj("orderDetailId", "od1"));
        assertEquals("orderRefundId不能为空", toast());
        // Null data sends the envelope with no payload, and no pay screen may start.
        page(web, "orderPay", null);
        assertNull(nextStarted());
    }
}
