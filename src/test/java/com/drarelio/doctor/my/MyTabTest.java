/*
 * Drives the My tab and the screens it opens with Robolectric, against a fake backend reached
 * through SERVER. Each test logs in with its own phone number and seeds members, alarms, orders or
 * visits, either through client API calls or by adding table rows. It then opens the tab and waits
 * for the expected texts before asserting, since the data shows up after the screen is built. The
 * static helpers alarm and visit seed data, and tab and rows find the paged list inside a
 * record-details tab by its fragment's position argument. Two tests use Faults to fail the next
 * request of a paged endpoint, then check that the following load-more asks again and the list
 * reaches its full count.
 */
package com.drarelio.doctor.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.MainActivity;
import com.drarelio.doctor.major.exclusive.ExclusiveUserActivity;
import com.drarelio.doctor.major.family.FamilyListActivity;
import com.drarelio.doctor.major.my.casemsg.CaseMsgActivity;
import com.drarelio.doctor.major.my.casemsg.CaseMsgFragment2;
import com.drarelio.doctor.major.my.health.HealthRecordFragment2;
import com.drarelio.doctor.major.record.RecordDetailsActivity;
import com.drarelio.doctor.major.web.MyIncomeWebActivity;
import com.drarelio.doctor.major.web.MyShopOrderWebActivity;

import backend.Faults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** J21-J24: the My tab, the exclusive orders, the record details and the visit records. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends MyAreaTest {

    /** An alarm of the member, as the monitoring service stores them. */
    static void alarm(JSONObject member, String name) {
        // Only patientId and the name vary; code and time are fixed, so the tests tell alarms
        // apart by their name alone.
        SERVER.table("alarms").add(new JSONObject().fluentPut("patientId", member.get("patientId")).fluentPut("alarmName", name)
                .fluentPut("alarmCode", "9006").fluentPut("createdTime", "2024-01-02 08:00:00"));
    }

    /**
     * The members, the alarm and the order are created after the tab first shows, so the later
     * assertions rely on the pause and resume reloading the tab.
     */
    @Test
    public void myTabShowsProfileFamilyRecordsAndUnpaidOrders() {
        loggedIn("13900000050");
        ActivityController<MainActivity> controller = myTab();
        MainActivity main = controller.get();
        // The expected display name ends with the login number's last four digits, 0050.
        waitFor(() -> texts(main).contains("用户0050"));
        // A new user has no member yet: the record link says so.
        click(main, R.id.txt__health_record);
        // With no member yet, the record link answers with this toast instead of opening the
        // record screen.
        assertEquals("暂无更多", toast());

        JSONObject mum = patient("王芳"), dad = patient("李强");
        alarm(dad, "血压偏高");
        // The order id is kept to check that the pay screen's url ends with it.
        String order = call("/client/product/buy", token(), new JSONObject().fluentPut("productSkuId", "sku3")
                .fluentPut("patientId", mum.get("patientId"))).getJSONObject("data").getString("orderId");
        // Pausing and resuming makes the tab fetch again, so it picks up the two members and the
        // order made after the first load.
        controller.pause().resume();
        waitFor(() -> texts(main).contains("血压计"));
        // Two members, one unpaid order counted on 待付款 with its countdown.
        assertTrue(texts(main).containsAll(Arrays.asList("2", "王芳", "李强", "1")));
        // The pattern accepts 29 or 30 minutes, so the check holds whether or not a minute
        // boundary has passed since the order was made.
        assertTrue(texts(row(main, "血压计")).stream().anyMatch(t -> t.matches("00:(29|30):\\d\\d")));
        // The first member is checked; tapping the other reloads the tabs for him.
        assertFalse(texts(main).contains("血压偏高"));
        tap(main, "李强");
        tap(main, "预警消息");
        waitFor(() -> texts(main).contains("血压偏高"));

        // The row's pay button opens the web order screen, with a detail url that names this
        // order.
        row(main, "血压计").findViewById(R.id.tv_pay).performClick();
        Intent pay = nextStarted();
        assertEquals(MyShopOrderWebActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url").contains("waitPayDetail") && pay.getStringExtra("url").endsWith("orderParentId=" + order));
        tap(main, "待付款");
        assertTrue(nextStarted().getStringExtra("url").contains("waitPayList"));
        click(main, R.id.ll_my_income);
        assertEquals(MyIncomeWebActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.img_service);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("400 000 0000"));
    }

    /** An online visit booked for the member (its order stays unpaid). */
    static void visit(JSONObject member, String schedule) {
        call("/client/consultation/create", token(), new JSONObject().fluentPut("doctorScheduleId", schedule).fluentPut("patientId", member.get("patientId")));
    }

    /** The page of the record tab at this position. */
    static View tab(RecordDetailsActivity record, int position) {
        // Looks for the HealthRecordFragment2 whose "position" argument matches. A missing tab
        // throws with its position instead of returning null, so the test fails at the lookup.
        for (Fragment f : record.getSupportFragmentManager().getFragments()) {
            if (f instanceof HealthRecordFragment2 && f.getArguments().getInt("position") == position) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + position);
    }

    static int rows(RecordDetailsActivity record, int position) {
        // This is the adapter's item count, so it counts the rows loaded, not the views laid out.
        return ((RecyclerView) tab(record, position).findViewById(R.id.rc_list)).getAdapter().getItemCount();
    }

    /**
     * Seeds one online visit, one sku1 purchase with an address and a time, and one sku3 purchase,
     * all for the same member. Each exclusive screen must list only the orders of its own kind.
     */
    @Test
    public void exclusiveServiceListsTheOrdersOfItsKind() {
        loggedIn("13900000051");
        JSONObject mum = patient("王芳");
        visit(mum, "s11");
        call("/client/product/buy", token(), new JSONObject().fluentPut("productSkuId", "sku1").fluentPut("patientId", mum.get("patientId"))
                .fluentPut("province", "11").fluentPut("address", "东华门大街1号").fluentPut("expectedTime", "2030-01-01 09:00"));
        call("/client/product/buy", token(), new JSONObject().fluentPut("productSkuId", "sku3").fluentPut("patientId", mum.get("patientId")));
        MainActivity main = myTab().get();
        tap(main, "私人医生");
        ExclusiveUserActivity doctor = follow(ExclusiveUserActivity.class);
        waitFor(() -> texts(doctor).contains("在线问诊-李明"));
        assertFalse(texts(doctor).contains("上门护理"));
        tap(main, "健康管家");
        ExclusiveUserActivity manager = follow(ExclusiveUserActivity.class);
        waitFor(() -> texts(manager).contains("上门护理"));
        assertTrue(texts(manager).contains("健康管家") && !texts(manager).contains("血压计") && !texts(manager).contains("在线问诊-李明"));
    }

    /**
     * Seeds 25 alarms for the first member and one for the second, so the first member's alarms
     * need two pages and the second member's fit in one.
     */
    @Test
    public void recordDetailsReloadsFromPageOneForAnotherMember() {
        loggedIn("13900000052");
        JSONObject mum = patient("王芳"), dad = patient("李强");
        for (int i = 0; i < 25; i++) {
            alarm(mum, "王芳预警" + i);
        }
        alarm(dad, "李强预警");
        MainActivity main = myTab().get();
        waitFor(() -> texts(main).contains("王芳"));
        click(main, R.id.txt__health_record);
        RecordDetailsActivity record = follow(RecordDetailsActivity.class);
        assertTrue(texts(record).containsAll(Arrays.asList("王芳", "女   " + mum.getIntValue("age") + "岁", "预警消息", "评估报告")));
        tap(record, "预警消息");
        // The first page holds 20 of the 25 alarms, and the child count confirms all 20 are laid
        // out.
        waitFor(() -> rows(record, 1) == 20);
        assertEquals(20, ((RecyclerView) tab(record, 1).findViewById(R.id.rc_list)).getChildCount());
        // A failed next page is asked for again by the next load-more.
        Faults.breakNext(SERVER, "/client/health/alarm/list");
        loadMore(tab(record, 1).findViewById(R.id.refreshLayout));
        waitFor(() -> String.valueOf(toast()).startsWith("HTTP 500"));
        loadMore(tab(record, 1).findViewById(R.id.refreshLayout));
        waitFor(() -> rows(record, 1) == 25);

        // The family list finishes with a result when a member row is tapped.
        click(record, R.id.rl_user);
        FamilyListActivity family = follow(FamilyListActivity.class);
        row(family, "李强").findViewById(R.id.rl_layout).performClick();
        assertTrue(family.isFinishing());
        // Robolectric does not pass results between activities by itself, so the family screen's
        // result code and intent are handed to the record screen here.
        shadowOf(record).receiveResult(shadowOf(record).getNextStartedActivityForResult().intent,
                shadowOf(family).getResultCode(), shadowOf(family).getResultIntent());
        // After the switch the alarm tab reloads from page one and holds only the second member's
        // single alarm, not 25 + 1 rows.
        waitFor(() -> rows(record, 1) == 1);
        assertTrue(texts(record).contains("李强") && texts(record).contains("李强预警"));
        // The My tab follows the member chosen there.
        click(main, R.id.txt_case_msg);
        assertEquals(dad.getString("patientId"), nextStarted().getStringExtra("patientId"));
    }

    /**
     * Seeds 22 visits on one schedule for the first member and one on another schedule for the
     * second. The list shows only the checked first member's visits, in pages of 20.
     */
    @Test
    public void visitRecordsShowTheMembersVisits() {
        loggedIn("13900000053");
        JSONObject mum = patient("王芳"), dad = patient("李强");
        for (int i = 0; i < 22; i++) {
            visit(mum, "s11");
        }
        visit(dad, "s21");
        MainActivity main = myTab().get();
        waitFor(() -> texts(main).contains("李明"));
        click(main, R.id.txt_case_msg);
        CaseMsgActivity visits = follow(CaseMsgActivity.class);
        waitFor(() -> texts(visits).contains("李明"));
        assertTrue(texts(visits).containsAll(Arrays.asList("第一人民医院", "心内科", "王芳", "在线就诊", "2030-01-07 09:00:00", "待接诊")));
        // This name belongs to the doctor of the second member's schedule, so it must not appear.
        assertFalse(texts(visits).contains("张华"));

        // A failed next page is asked for again by the next load-more.
        View first = visits.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CaseMsgFragment2 && f.getArguments().getInt("position") == 0).findFirst().get().getView();
        // The first page holds 20 of the 22 visits.
        RecyclerView.Adapter<?> list = ((RecyclerView) first.findViewById(R.id.rc_list)).getAdapter();
        assertEquals(20, list.getItemCount());
        Faults.breakNext(SERVER, "/client/registered-record/page/list");
        loadMore(first.findViewById(R.id.refreshLayout));
        waitFor(() -> String.valueOf(toast()).startsWith("HTTP 500"));
        loadMore(first.findViewById(R.id.refreshLayout));
        // After the failed attempt, the repeated load-more brings the rest: 20 + 2 = 22.
        waitFor(() -> list.getItemCount() == 22);
    }
}
