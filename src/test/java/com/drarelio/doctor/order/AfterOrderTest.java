/*
 * Covers the registration a doctor books for the user, reached from its notice, and the refund of
 * a paid order. The first test seeds a registration on the server, opens the notice tab and
 * follows the notice to the registration screen. That screen checks the member first, then the
 * agreement, before it opens the pay screen. Buying again, or reopening the record by its id,
 * leads to the same order. The refund test marks a bought order as paid directly in the server's
 * table, then opens the refund screen through the order page's "refund" call and checks the amount
 * and reason rules and the filed refund.
 */
package com.drarelio.doctor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.health.refund.RefundActivity;
import com.drarelio.doctor.major.msg.MsgActivity;
import com.drarelio.doctor.major.registration.RegistrationActivity;
import com.drarelio.doctor.major.web.MyOrderWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;


/** The registration a doctor books (from its notice) and the refund of a paid order. */
@RunWith(RobolectricTestRunner.class)
public class AfterOrderTest extends OrderFlow {

    /**
     * J40: the registration notice -> the record (doctor, department, hospital, time, fee), visit
     * type, patient, agreement -> PayActivity; opened again, the ordered record pays that order.
     */
    @Test
    public void registrationNoticeLeadsToPayAndThenToTheSameOrder() {
        String userId = loggedIn("13900000077");
        patient("周八");
        // Seeds a doctor-booked registration for this user on schedule s12.
        SERVER.addRegistration(userId, "s12");
        // The notices are on the message screen's second tab.
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class, new Intent(caller(), MsgActivity.class)).setup().get();
        ((TabLayout) msg.findViewById(R.id.tab_layout)).getTabAt(1).select();
        View notices = msg.findViewById(R.id.viewpager);
        waitFor(() -> row(notices, "医生已为您预约挂号，请确认并支付") != null);
        row(notices, "医生已为您预约挂号，请确认并支付").performClick();
        RegistrationActivity record = follow(RegistrationActivity.class);
        TextView doctor = record.findViewById(R.id.tv_doctorName);
        waitFor(() -> doctor.getText().length() > 0);
        // Waits for the doctor name to show, then lets the rest of the record settle before
        // asserting.
        settle();
        assertEquals("李明", doctor.getText().toString());
        assertEquals("第一人民医院", ((TextView) record.findViewById(R.id.tv_hospitalName)).getText().toString());
        assertTrue(texts(record).containsAll(Arrays.asList("心内科", "2030-01-08 14:00 - 14:30", "¥ 50.00")));

        click(record, R.id.tv_visitType);
        tap(latestDialog(), "复诊");
        assertEquals("复诊", ((TextView) record.findViewById(R.id.tv_visitType)).getText().toString());
        // Buying without a member gives this toast, and it comes before the agreement is checked.
        click(record, R.id.tv_buy);
        assertEquals("请选择被护理人", toast());
        click(record, R.id.tv_nurse_person);
        tap(latestDialog(), "周八");
        click(record, R.id.tv_buy);
        assertEquals("请勾选试时时健康居家服务协议", toast());
        click(record, R.id.checkbox);
        click(record, R.id.tv_buy);
        String orderId = pay().getIntent().getStringExtra("orderId");
        // Back from the pay screen without paying, buy pays the order just made.
        click(record, R.id.tv_buy);
        assertEquals(orderId, pay().getIntent().getStringExtra("orderId"));

        // Reopens the record by its id. The member is already set and the agreement box is
        // disabled, and buying leads to the same order.
        RegistrationActivity.startAction(caller(), newest("registrations", userId).getString("registeredRecordId"));
        RegistrationActivity again = follow(RegistrationActivity.class);
        waitFor(() -> texts(again).contains("周八"));
        assertFalse(again.findViewById(R.id.checkbox).isEnabled());
        click(again, R.id.tv_buy);
        assertEquals(orderId, pay().getIntent().getStringExtra("orderId"));
    }

    /** J41: the order page's refund -> the paid line with its amount, reason, photos -> the refund is filed. */
    @Test
    public void refundOfAPaidOrderIsFiled() throws Exception {
        String userId = loggedIn("13900000078");
        String patientId = patient("吴九");
        String orderId = call("/client/product/buy", token(), new JSONObject().fluentPut("productSkuId", "sku4").fluentPut("patientId", patientId))
                .getJSONObject("data").getString("orderId");
        // Marks the stored order as paid directly in the server's table, without going through
        // payment.
        JSONObject stored = newest("orders", userId);
        stored.put("status", "paid");
        String lineId = stored.getJSONArray("lines").getJSONObject(0).getString("orderDetailId");
        MyOrderWebActivity.actionStart(caller(), "全部订单", WebUrl.MY_ORDER);
        MyOrderWebActivity orders = follow(MyOrderWebActivity.class);
        // A refund call without orderId is answered with this toast and opens no screen.
        page(orders, "refund", new JSONObject().fluentPut("orderDetailId", lineId));
        assertEquals("orderRefundId不能为空", toast());
        page(orders, "refund", new JSONObject().fluentPut("orderId", orderId).fluentPut("orderDetailId", lineId));
        RefundActivity refund = follow(RefundActivity.class);
        EditText amount = refund.findViewById(R.id.ed_refundAmount);
        // The amount is filled in from the paid line, 39.90.
        waitFor(() -> amount.getText().toString().equals("39.90"));
        assertTrue(texts(refund).contains("维生素C"));
        failedUploadThenTwoPhotos(refund);

        click(refund, R.id.btn_next);
        assertEquals("退款原因不能为空", toast());
        ((EditText) refund.findViewById(R.id.ed_reason)).setText("买多了");
        // 50 is more than the 39.90 paid, so it is refused with a toast.
        amount.setText("50");
        click(refund, R.id.btn_next);
        waitFor(() -> "退款金额不能超过实付金额".equals(toast()));
        amount.setText("39.90");
        click(refund, R.id.btn_next);
        waitFor(refund::isFinishing);
        JSONObject filed = newest("refunds", userId);
        assertEquals(2, uploads(userId).size());
        // The refund's images are the user's two uploads, compared as a list, and the refund is
        // filed with the status "applying".
        assertEquals(uploads(userId), ids(filed.getString("refundImage")));
        assertEquals("applying", filed.getString("status"));
    }
}
