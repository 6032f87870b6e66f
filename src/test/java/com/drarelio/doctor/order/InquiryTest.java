/*
 * Robolectric tests of the inquiry flows: the home entry's tabbed doctor lists, paging that ends
 * on an empty reply, the online inquiry form with photo uploads, and the face-to-face visit order.
 * Screens are reached by following the intents each step starts. Web pages are played through
 * page() bridge calls. Each order path ends in PayActivity, and the stored order or registration
 * row is checked.
 */
package com.drarelio.doctor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.OnLineBean;
import com.drarelio.doctor.major.MainActivity;
import com.drarelio.doctor.major.fill.FillInInquiryActivity;
import com.drarelio.doctor.major.fill.OfflineFilIInquiryActivity;
import com.drarelio.doctor.major.family.AddFamilyActivity;
import com.drarelio.doctor.major.inquiry.OnLineInquiryFragment;
import com.drarelio.doctor.major.inquiry.OnLineInquiryFragment2;
import com.drarelio.doctor.major.inquiry.OnLineInquiryWebActivity;
import com.drarelio.doctor.major.inquiry.OnlineInquiryActivity;
import com.drarelio.doctor.major.pay.PayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Faults;

@RunWith(RobolectricTestRunner.class)
public class InquiryTest extends OrderFlow {

    /**
     * J37: the home page's inquiry entry -> one tab per configured list: the first a flat doctor
     * list, the others categories with their doctors; a doctor's button opens the doctor page.
     */
    @Test
    public void homeInquiryEntryListsDoctorsByTab() {
        loggedIn("13900000074");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The entry answers "服务器异常" until the home's inquiry config has arrived; the double-tap guard wants 500 ms between taps.
        Intent[] started = new Intent[1];
        // Each try runs the main clock a second ahead, which clears the 500 ms tap guard, then
        // taps; it repeats until the entry really starts a screen.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            main.findViewById(R.id.ll_inquiry).performClick();
            return (started[0] = nextStarted()) != null;
        });
        OnlineInquiryActivity inquiry = Robolectric.buildActivity(OnlineInquiryActivity.class, started[0]).setup().get();
        waitFor(() -> texts(inquiry).contains("张华"));
        // "擅长:" is followed by three spaces, exactly as the list shows it.
        assertTrue(texts(inquiry).containsAll(Arrays.asList("推荐医生", "按科室", "李明", "主任医师", "擅长:   高血压、冠心病")));

        // Finds the row under the pager that shows 张华 and presses that row's own button.
        row(inquiry.findViewById(R.id.viewPager), "张华").findViewById(R.id.ll_subscribe).performClick();
        Intent doctor = nextStarted();
        assertEquals(OnLineInquiryWebActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("dr2", doctor.getStringExtra("doctorId"));
        assertEquals("zaixian", doctor.getStringExtra("type"));

        View byDepartment = null;
        // Keeps the view of the last OnLineInquiryFragment2 found; it stays null if there is none.
        for (Fragment f : inquiry.getSupportFragmentManager().getFragments()) {
            byDepartment = f instanceof OnLineInquiryFragment2 ? f.getView() : byDepartment;
        }
        // An effectively final copy, so the lambdas below can use it.
        View pane = byDepartment;
        waitFor(() -> texts(pane).contains("李明"));
        assertTrue(texts(pane).containsAll(Arrays.asList("心内科", "内分泌科")));
        // At first the department pane shows only the first category's doctors.
        assertFalse(texts(pane).contains("张华"));
        row(pane, "内分泌科").performClick();
        // Tapping another category replaces the doctors: 张华 appears and 李明 is gone.
        waitFor(() -> texts(pane).contains("张华") && !texts(pane).contains("李明"));
    }

    /** J37: a load-more reply without data keeps the doctors shown in either kind of list and ends paging. */
    @Test
    public void loadMoreWithoutDataKeepsTheDoctors() throws Exception {
        loggedIn("13900000180");
        // Digs into the server's shared seed and changes it in place, so the finally block must
        // undo the change.
        JSONObject online = SERVER.seed().getJSONObject("config").getJSONArray("02").getJSONObject(3).getJSONArray("children").getJSONObject(1);
        JSONObject flat = online.getJSONArray("children").getJSONObject(0);
        JSONArray heart = online.getJSONArray("children").getJSONObject(1).getJSONArray("children").getJSONObject(0).getJSONArray("items");
        // The flat list's items go from 2 to 22 and the heart category's from 1 to 21, so a first
        // load fills 20 rows and leaves more for a later page.
        flat.getJSONArray("items").addAll(Collections.nCopies(20, "doc:dr2"));
        heart.addAll(Collections.nCopies(20, "doc:dr2"));
        try {
            // Two tabs are passed directly; only the first carries a home config id.
            OnlineInquiryActivity.startAction(caller(), new ArrayList<>(Arrays.asList(new OnLineBean("推荐医生", "003002001", flat.getString("homeConfigId")),
                    new OnLineBean("按科室", "003002002", null))));
            OnlineInquiryActivity inquiry = follow(OnlineInquiryActivity.class);
            List<Fragment> tabs = new ArrayList<>();
            for (Fragment tab : inquiry.getSupportFragmentManager().getFragments()) {
                if (tab instanceof OnLineInquiryFragment || tab instanceof OnLineInquiryFragment2) {
                    tabs.add(tab);
                }
            }
            assertEquals(2, tabs.size());
            // Both lists must show 20 rows before paging is tried.
            waitFor(() -> doctors(tabs.get(0)).getAdapter().getItemCount() == 20 && doctors(tabs.get(1)).getAdapter().getItemCount() == 20);
            for (Fragment tab : tabs) {
                SmartRefreshLayout more = tab.getView().findViewById(R.id.refreshLayout);
                // The next page reply carries null data.
                Faults.answerNext(SERVER, "/client/homeConfig/page/list", null);
                // autoLoadMore() returns true here because a load really starts.
                assertTrue(more.autoLoadMore());
                settle();
                // The empty reply leaves the 20 rows shown.
                assertEquals(20, doctors(tab).getAdapter().getItemCount());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // Three seconds on, a new load is refused, so paging has ended.
                assertFalse(more.autoLoadMore());
            }
        } finally {
            // Removes exactly the 20 entries each list gained: indices 2 to 21 and 1 to 20.
            flat.getJSONArray("items").subList(2, 22).clear();
            heart.subList(1, 21).clear();
        }
    }

    private static RecyclerView doctors(Fragment tab) {
        // The two fragment kinds keep their doctors in differently named lists.
        return tab.getView().findViewById(tab instanceof OnLineInquiryFragment2 ? R.id.rc_content : R.id.rc_list);
    }

    /** J38: the doctor page's online inquiry -> the form (photos, answers, patient, agreement) -> PayActivity. */
    @Test
    public void inquiryFormSendsAnswersAndPhotoThenPays() throws Exception {
        String userId = loggedIn("13900000075");
        patient("赵六");
        OnLineInquiryWebActivity.actionStart(caller(), "dep1", "dr1", "zaixian");
        page(follow(OnLineInquiryWebActivity.class), "createInquiry", new JSONObject().fluentPut("doctorScheduleId", "s11").fluentPut("price", "30.00"));
        FillInInquiryActivity form = follow(FillInInquiryActivity.class);
        assertTrue(texts(form).contains("¥ 30.00"));
        // One upload is refused, then two photos are sent, the first answered last.
        failedUploadThenTwoPhotos(form);
        click(form, R.id.radio_allergies2);
        ((EditText) form.findViewById(R.id.ed_allergiesDescription)).setText("青霉素");
        click(form, R.id.radio_medicalHistory);
        ((EditText) form.findViewById(R.id.ed_conditionDescription)).setText("头痛三天");
        assertTrue(texts(form).contains("3/200"));

        // Buying is refused first for the missing patient, then for the unticked agreement.
        click(form, R.id.tv_buy);
        assertEquals("请选择就诊人", toast());
        click(form, R.id.tv_nurse_person);
        tap(latestDialog(), "赵六");
        click(form, R.id.tv_buy);
        assertEquals("请勾选《用户协议》", toast());
        click(form, R.id.checkbox);
        click(form, R.id.tv_buy);

        PayActivity pay = pay();
        assertTrue(texts(pay).contains("30.00"));
        JSONObject sent = newest("orders", userId).getJSONObject("inquiry");
        assertEquals(2, uploads(userId).size());
        // The failed upload stores nothing, so exactly two ids remain; both lists are sorted, so
        // the answer order does not matter.
        assertEquals(uploads(userId), ids(sent.getString("attachmentId")));
        assertEquals(true, sent.getBoolean("allergies"));
        assertEquals(false, sent.getBoolean("medicalHistory"));
        assertEquals("头痛三天", sent.getString("conditionDescription"));
    }

    /** J39: the doctor page's face-to-face visit -> patient (none yet: the family form) -> PayActivity. */
    @Test
    public void offlineConsultationOrderReachesPay() {
        String userId = loggedIn("13900000076");
        OnLineInquiryWebActivity.actionStart(caller(), "dep1", "dr1", "xianxia", "ds1");
        page(follow(OnLineInquiryWebActivity.class), "createConsultation", new JSONObject().fluentPut("doctorScheduleId", "s12").fluentPut("price", "50.00"));
        ActivityController<OfflineFilIInquiryActivity> screen = Robolectric.buildActivity(OfflineFilIInquiryActivity.class, nextStarted()).setup();
        OfflineFilIInquiryActivity order = screen.get();
        assertTrue(texts(order).contains("50.00"));
        click(order, R.id.btn_submit);
        assertEquals("请选择护理人", toast());
        click(order, R.id.tv_nurse_person);
        // With no family member yet, the patient field opens the family form instead of a picker.
        assertEquals(AddFamilyActivity.class.getName(), nextStarted().getComponent().getClassName());
        patient("孙七");
        screen.pause().resume();
        settle();
        click(order, R.id.tv_nurse_person);
        tap(latestDialog(), "孙七");
        click(order, R.id.btn_submit);

        PayActivity pay = pay();
        assertTrue(texts(pay).contains("50.00"));
        // A visit is stored as a registration, and its payOrderId is what the pay screen was
        // given.
        assertEquals(pay.getIntent().getStringExtra("orderId"), newest("registrations", userId).getString("payOrderId"));
    }
}
