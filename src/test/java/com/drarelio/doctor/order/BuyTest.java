/*
 * Robolectric tests of the buying flows, run against the test server. Each one starts a detail
 * screen from a throwaway caller and fakes its web page's buy call with page(). It then builds the
 * order form from the intent that screen started and fills in the form. It ends by checking that
 * PayActivity shows the amount and that the user's newest stored order matches. A return to the
 * form is played either by pause().resume(), which makes it reload what the server now holds, or
 * by handing a finished screen's result over with receiveResult.
 */
package com.drarelio.doctor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.family.AddFamilyActivity;
import com.drarelio.doctor.major.health.address.AddAddressActivity;
import com.drarelio.doctor.major.order.SubmitOrderActivity;
import com.drarelio.doctor.major.order.setmeal.SetMealOrderActivity;
import com.drarelio.doctor.major.order.setmeal.compile.CompileNurseMsgActivity;
import com.drarelio.doctor.major.pay.PayActivity;
import com.drarelio.doctor.major.shop.ShopDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Faults;

@RunWith(RobolectricTestRunner.class)
public class BuyTest extends OrderFlow {

    /** J34: the product page's buy -> the order form (server price) -> PayActivity with the order. */
    @Test
    public void productBuyFromItsPageReachesPayWithTheServerPrice() {
        String userId = loggedIn("13900000070");
        ShopDetailsActivity.actionStart(caller(), "spu1", "dis1", "sku1", "m1");
        page(follow(ShopDetailsActivity.class), "productBuy", new JSONObject().fluentPut("name", "上门护理").fluentPut("price", 99)
                .fluentPut("salePrice", 99).fluentPut("evaluationSalePrice", 20).fluentPut("distributorId", "dis1").fluentPut("merchantId", "m1")
                .fluentPut("productSpuId", "spu1").fluentPut("productSkuId", "sku1").fluentPut("evaluationSkuId", "esku1"));
        ActivityController<SubmitOrderActivity> form = Robolectric.buildActivity(SubmitOrderActivity.class, nextStarted()).setup();
        SubmitOrderActivity order = form.get();
        TextView amount = order.findViewById(R.id.tv_amount);
        waitFor(() -> amount.getText().toString().equals("¥ 119.00"));

        // A new user has no family member yet: the patient field opens the family form.
        click(order, R.id.tv_nurse_person);
        // nextStarted() yields the intent the last click started, so this proves that the patient
        // field led to the family form and not to a picker.
        assertEquals(AddFamilyActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The member is created straight on the server, as the family form would; the form learns
        // of it only when it is resumed.
        patient("张三");
        form.pause().resume();
        settle();

        // Buying is refused for each missing field in turn: here the patient, and later the
        // agreement.
        click(order, R.id.tv_buy);
        assertEquals("请选择护理人", toast());
        click(order, R.id.tv_nurse_person);
        tap(latestDialog(), "张三");
        click(order, R.id.tv_service_address);
        Dialog region = latestDialog();
        // The region picker goes province, city, district, street; "北京市" is tapped twice because
        // it names both the province and the city, and each tap waits for the list to change.
        for (String name : new String[]{"北京市", "北京市", "东城区", "东华门街道"}) {
            tap(region, name);
        }
        ((EditText) order.findViewById(R.id.ed_address)).setText("1号楼");
        click(order, R.id.tv_service_time);
        // Confirms the time dialog with whatever it offers first.
        press(latestDialog(), "确定");
        click(order, R.id.tv_buy);
        assertEquals("请勾选《居家服务协议》", toast());
        click(order, R.id.checkbox);
        click(order, R.id.tv_buy);

        // Blocks until the form starts PayActivity, then opens it; OrderFlow closes it after the
        // test.
        PayActivity pay = pay();
        assertTrue(texts(pay).contains("119.00"));
        JSONObject stored = newest("orders", userId);
        // The pay screen's orderId must be the stored order's orderParentId, so paying targets the
        // order just made.
        assertEquals(pay.getIntent().getStringExtra("orderId"), stored.getString("orderParentId"));
        assertEquals(119.0, stored.getDoubleValue("totalAmount"), 0.001);
        assertEquals("unpaid", stored.getString("status"));
    }

    /**
     * J35: the package page's buy -> delivery address (none yet: the add form), service details,
     * freight of the goods added to the package price -> PayActivity; coming back from it keeps the form.
     */
    @Test
    public void packageBuyAddsFreightAndSurvivesTheWayBackFromPay() {
        String userId = loggedIn("13900000071");
        patient("李四");
        ShopDetailsActivity.actionStart(caller(), 6, "pk1");
        page(follow(ShopDetailsActivity.class), "packageBuy", new JSONObject().fluentPut("packageId", "pk1"));
        // The package form is a different screen from the product form, built from the intent the
        // package buy started.
        ActivityController<SetMealOrderActivity> form = Robolectric.buildActivity(SetMealOrderActivity.class, nextStarted()).setup();
        SetMealOrderActivity order = form.get();
        waitFor(() -> texts(order).contains("高血压管理套餐"));
        // With no address yet the form shows the placeholder; tapping the delivery row must then
        // open the add form.
        waitFor(() -> texts(order).contains("请选择配送地址"));

        click(order, R.id.ll_distribution);
        assertEquals(AddAddressActivity.class.getName(), nextStarted().getComponent().getClassName());
        call("/user/address/createUserAddress", token(), new JSONObject().fluentPut("contact", "李四").fluentPut("contactPhone", "13800000000")
                .fluentPut("province", "11").fluentPut("city", "1101").fluentPut("district", "110101").fluentPut("address", "2号楼"));
        form.pause().resume();
        settle();
        TextView total = order.findViewById(R.id.tv_price2);
        // 321.00 = 299.00 package price + 22.00 freight for this address; the next test shows
        // 299.00 once the freight is zero.
        waitFor(() -> total.getText().toString().equals("321.00"));
        assertEquals("22.00", ((TextView) order.findViewById(R.id.tv_FreightPrice)).getText().toString());

        // The agreement is ticked first here, so the refusal reached is the one for missing
        // service details.
        click(order, R.id.checkbox);
        click(order, R.id.tv_buy);
        assertEquals("请选择服务信息", toast());
        click(order, R.id.ll_server);
        CompileNurseMsgActivity service = follow(CompileNurseMsgActivity.class);
        settle();
        click(service, R.id.tv_nurse_person);
        tap(latestDialog(), "李四");
        click(service, R.id.tv_service_address);
        Dialog region = latestDialog();
        for (String name : new String[]{"上海市", "上海市", "黄浦区", "南京东路街道"}) {
            tap(region, name);
        }
        ((EditText) service.findViewById(R.id.ed_address)).setText("3号楼");
        click(service, R.id.tv_service_time);
        press(latestDialog(), "确定");
        click(service, R.id.tv_save);
        // Robolectric does not route a finished screen's result back by itself, so the service
        // screen's result is handed to the order form by hand.
        shadowOf(order).receiveResult(service.getIntent(), shadowOf(service).getResultCode(), shadowOf(service).getResultIntent());
        // The chosen region parts and the house number are shown joined by single spaces.
        assertTrue(texts(order).contains("上海市 上海市 黄浦区 南京东路街道 3号楼"));
        click(order, R.id.tv_buy);

        PayActivity pay = pay();
        assertTrue(texts(pay).contains("321.00"));
        JSONObject stored = newest("orders", userId);
        assertEquals(321.0, stored.getDoubleValue("totalAmount"), 0.001);
        pay.finish();
        // Pay's result goes back to the form; the delivery line, contact then six spaces then
        // phone, must still show, proving the form kept its state.
        shadowOf(order).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(texts(order).contains("李四      13800000000"));
    }

    /**
     * J35: addresses deleted behind the package form: the default one gone, the next one is taken
     * with its own freight (none here); all gone, buying asks for an address again.
     */
    @Test
    public void packageFormFollowsDeletedAddresses() throws Exception {
        loggedIn("13900000181");
        String first = address("李四"), second = address("王五");
        ShopDetailsActivity.actionStart(caller(), 6, "pk1");
        page(follow(ShopDetailsActivity.class), "packageBuy", new JSONObject().fluentPut("packageId", "pk1"));
        ActivityController<SetMealOrderActivity> form = Robolectric.buildActivity(SetMealOrderActivity.class, nextStarted()).setup();
        SetMealOrderActivity order = form.get();
        TextView name = order.findViewById(R.id.tv_distribution_name), total = order.findViewById(R.id.tv_price2);
        waitFor(() -> total.getText().toString().equals("321.00"));
        assertEquals("李四      13800000000", name.getText().toString());

        call("/user/address/delUserAddress", token(), new JSONObject().fluentPut("userAddressId", first));
        // Only the next settlement reply is replaced, giving zero freight for the address left.
        Faults.answerNext(SERVER, "/client/mall/order/settlement/amount", new JSONObject().fluentPut("deliveryFee", "0.00"));
        // Resuming makes the form fetch the addresses and the settlement again.
        form.pause().resume();
        waitFor(() -> name.getText().toString().equals("王五      13800000000"));
        waitFor(() -> total.getText().toString().equals("299.00"));
        // This field shows "¥" without a space, unlike the product form's amount.
        assertEquals("¥299.00", ((TextView) order.findViewById(R.id.tv_amount)).getText().toString());

        call("/user/address/delUserAddress", token(), new JSONObject().fluentPut("userAddressId", second));
        form.pause().resume();
        settle();
        click(order, R.id.checkbox);
        click(order, R.id.tv_buy);
        // With every address gone, buying is refused until one is chosen.
        assertEquals("请选择配送地址", toast());
    }

    /** A delivery address added for the logged-in user, as the address screen would; returns its id. */
    private static String address(String contact) {
        // Returns the userAddressId from the reply's data, which the deletions in the test need.
        return call("/user/address/createUserAddress", token(), new JSONObject().fluentPut("contact", contact).fluentPut("contactPhone", "13800000000")
                .fluentPut("province", "11").fluentPut("city", "1101").fluentPut("district", "110101").fluentPut("address", "2号楼"))
                .getJSONObject("data").getString("userAddressId");
    }
}
