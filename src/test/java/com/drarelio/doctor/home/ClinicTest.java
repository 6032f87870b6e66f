/*
 * Drives the clinic screen and a disease's details screen under Robolectric. home waits until the
 * home screen's entry list and recommendations have loaded, and clinic opens the second home entry
 * and waits for a hospital. The clinic test checks the disease filter on the left, the hospital
 * and doctor taps with their extras, and that reopening starts from the first group again. The
 * details test starts an assessment twice: first with no family member, which sends the user to
 * add one, then after creating a patient on the test server with the stored token, which opens the
 * assessment page and records an assessment for that patient.
 */
package com.drarelio.doctor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.MainActivity;
import com.drarelio.doctor.major.clinic.ClinicActivity;
import com.drarelio.doctor.major.clinic.details.ClinicDetailsActivity;
import com.drarelio.doctor.major.family.AddFamilyActivity;
import com.drarelio.doctor.major.home.HomeFragment;
import com.drarelio.doctor.major.inquiry.OnLineInquiryWebActivity;
import com.drarelio.doctor.major.web.ClinicWebActivity;
import com.drarelio.doctor.major.web.DiagnosisAssessWebActivity;
import com.drarelio.doctor.utils.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The clinic (J18) and a disease's clinic details with its assessment (J19). */
@RunWith(RobolectricTestRunner.class)
public class ClinicTest extends HomeFlow {

    /**
     * Waits for both home lists: three entries and two recommendation blocks. Both tests tap into
     * these lists next.
     */
    static View home(MainActivity main) {
        View home = fragment(main.getSupportFragmentManager(), HomeFragment.class).getView();
        waitFor(() -> count(home, R.id.rc_list) == 3 && count(home, R.id.rc_recommend) == 2);
        return home;
    }

    /**
     * The clinic is the second home entry. The wait is on a hospital from the default group, so
     * callers see the first load.
     */
    static View clinic(View home) {
        tap(row(home, R.id.rc_list, 1));
        View screen = follow(ClinicActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(screen.findViewById(R.id.rc_content)).contains("中心医院"));
        return screen;
    }

    // J18: groups on the left (first child checked), hospitals with their doctors on the right; taps open
    // the hospital and doctor pages; reopening after a left tap starts again from the first child.
    @Test
    public void clinicListsHospitalsByDisease() {
        View home = home(main("13900000045", 0));
        View screen = clinic(home);
        List<String> right = texts(screen.findViewById(R.id.rc_content));
        assertTrue(right.containsAll(List.of("第一人民医院", "李明", "中心医院", "张华")));

        // Choosing a disease group drops the hospitals of the other group; exactly one hospital
        // row remains.
        tap(withText(screen.findViewById(R.id.rc_type), "糖尿病"));
        waitFor(() -> !texts(screen.findViewById(R.id.rc_content)).contains("第一人民医院"));
        assertEquals(1, count(screen, R.id.rc_content));
        View hospital = row(screen, R.id.rc_content, 0);
        tap(hospital.findViewById(R.id.ll_layout));
        Intent web = started(ClinicWebActivity.class);
        // The hospital area starts the clinic web page with both the disease id and the hospital
        // id.
        assertEquals("ds2/h2", web.getStringExtra("diseaseSpeciesId") + "/" + web.getStringExtra("hospitalId"));
        // The doctor's subscribe button inside the hospital row's nested list starts the inquiry
        // page with doctor, type and disease ids.
        tap(row((RecyclerView) hospital.findViewById(R.id.rc_list), 0).findViewById(R.id.ll_subscribe));
        Intent doctor = started(OnLineInquiryWebActivity.class);
        assertEquals("dr2/xianxia/ds2", doctor.getStringExtra("doctorId") + "/" + doctor.getStringExtra("type") + "/"
                + doctor.getStringExtra("diseaseSpeciesId"));

        // Opening the clinic again after a left tap lists the first group's hospital again, so the
        // choice is not carried over.
        View again = clinic(home);
        assertTrue(texts(again.findViewById(R.id.rc_content)).contains("第一人民医院"));
    }

    // J19: details of a disease; an assessment needs a family member (none: add one first), then starts for them.
    @Test
    public void clinicDetailsStartsAssessmentForFamilyMember() {
        View home = home(main("13900000046", 0));
        // The first item of the second recommendation block starts clinic details.
        tap(row((RecyclerView) row(home, R.id.rc_recommend, 1).findViewById(R.id.rc_item_list), 0));
        // Robolectric only records started intents, so the test builds the details activity itself
        // from that intent.
        ActivityController<ClinicDetailsActivity> controller = Robolectric.buildActivity(ClinicDetailsActivity.class,
                started(ClinicDetailsActivity.class)).setup();
        View screen = controller.get().getWindow().getDecorView();
        waitFor(() -> texts(screen).containsAll(List.of("高血压风险评估", "李明", "上门护理")) && count(screen, R.id.rc_doctor) == 2);
        // Two doctor rows are laid out as children, not just counted by the adapter.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rc_doctor)).getChildCount());

        // With no family member yet, starting an assessment only shows a toast and opens the
        // add-family screen.
        tap(row(screen, R.id.rc_measure, 0).findViewById(R.id.tv_start_assess));
        assertEquals("请添加就诊人", ShadowToast.getTextOfLatestToast());
        started(AddFamilyActivity.class);

        String token = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME);
        // Creates the member directly on the test server with the session token kept in
        // preferences, bypassing the add-family screen.
        String patientId = call("/client/patientManage/createPatient", token, new JSONObject().fluentPut("patientName", "王芳")
                .fluentPut("mobile", "13800000000")).getJSONObject("data").getString("patientId");
        // Pausing and resuming the screen lets it pick up the new member before the next tap.
        controller.pause().resume();
        settle();
        tap(row(screen, R.id.rc_measure, 0).findViewById(R.id.tv_start_assess));
        Dialog persons = latestDialog();
        assertTrue(texts(persons.getWindow().getDecorView()).contains("王芳"));
        tap(row((RecyclerView) persons.findViewById(R.id.rc_list), 0));
        Intent assess = started(DiagnosisAssessWebActivity.class);
        assertEquals("高血压风险评估", assess.getStringExtra("label"));
        assertTrue(assess.getStringArrayListExtra("userQuestionnaireIds").size() > 0);
        // The server's assessments table must hold a record for this patient whose workId equals
        // the evaluativeExampleId passed to the page.
        assertTrue(SERVER.table("assessments").stream().anyMatch(e -> patientId.equals(e.getString("patientId"))
                && assess.getStringExtra("evaluativeExampleId").equals(e.getString("workId"))));
    }
}
