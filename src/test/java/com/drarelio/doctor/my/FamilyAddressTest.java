/*
 * Drives the family, address and location screens under Robolectric against the in-process backend
 * SERVER, then checks both what the screens show and the rows SERVER stored. Each test logs in a
 * phone number, reaches a screen with follow, and uses the shared helpers type, click, tap and
 * waitFor to fill it in. It then reads toasts and the user's own rows through mine. The relation
 * and region helpers hide the dialogs whose lists load asynchronously. The region test adds rows
 * to SERVER's seed areas and removes them in finally, so later tests see the seed unchanged.
 */
package com.drarelio.doctor.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.drarelio.doctor.R;
import com.google.gson.Gson;
import com.drarelio.doctor.base.Constants;
import com.drarelio.doctor.major.MainActivity;
import com.drarelio.doctor.major.bean.AddressListBean;
import com.drarelio.doctor.major.family.AddFamilyActivity;
import com.drarelio.doctor.major.family.FamilyListActivity;
import com.drarelio.doctor.major.health.address.AddAddressActivity;
import com.drarelio.doctor.major.health.address.AddressListActivity;
import com.drarelio.doctor.major.health.address.LocationAddressActivity;
import com.drarelio.doctor.major.web.InterFace.AndroidInterface;
import com.drarelio.doctor.major.web.SeckillWebActivity;

import backend.Faults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** J28-J31: family members, their form, delivery addresses and the location picker. */
@RunWith(RobolectricTestRunner.class)
public class FamilyAddressTest extends MyAreaTest {

    /** Picks the relation; its list comes after the other dictionaries, until then the tap does nothing. */
    static void relation(AddFamilyActivity screen, int index) {
        // One click is not enough, because taps before the list arrives show no picker. The click
        // is therefore repeated inside waitFor until the latest dialog is showing and holds a
        // NumberPicker.
        waitFor(() -> {
            click(screen, R.id.rl_relation);
            return latestDialog().isShowing() && first(latestDialog().getWindow().getDecorView(), NumberPicker.class) != null;
        });
        View root = latestDialog().getWindow().getDecorView();
        ((NumberPicker) first(root, NumberPicker.class)).setValue(index);
        tap(root, "确定");
    }

    /**
     * Depth-first and pre-order, so the view itself comes before its children. It returns the
     * first instance of type, or null if there is none. Unlike withText it ignores visibility.
     */
    static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        // The instanceof check sits in the loop condition, so a leaf view skips the loop and falls
        // through to null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = first(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Walks the region picker level by level, each tap waiting for the next level's list. */
    static void region(Dialog dialog, String... names) {
        // A single RecyclerView serves every level, so only a change in its texts shows that the
        // next level has loaded.
        RecyclerView list = dialog.findViewById(R.id.rc_list);
        for (String name : names) {
            waitFor(() -> withText(list, name) != null);
            // This snapshot is taken before the tap so the wait below can tell the old level from
            // the new one.
            List<String> before = texts(list);
            tap(list, name);
            // The dialog closes instead of refilling when the last level is picked. That happens
            // with "东华门街道", or with a city that has no children such as "东莞市", so a closed dialog
            // also ends the wait.
            waitFor(() -> !dialog.isShowing() || !texts(list).equals(before));
        }
    }

    static List<JSONObject> mine(String table, String userId) {
        // The call is userId.equals(...) rather than the reverse, so rows with no userId are
        // skipped. The rows are SERVER's own objects, not copies.
        return SERVER.table(table).stream().filter(r -> userId.equals(r.get("userId"))).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void addFamilyChecksIdCardThenCreatesAndTheListEditsAndDeletes() {
        String userId = loggedIn("13900000060");
        MainActivity main = myTab().get();
        waitFor(() -> texts(main).contains("未知"));
        click(main, R.id.ll_family);
        click(follow(FamilyListActivity.class), R.id.tv_add);
        AddFamilyActivity add = follow(AddFamilyActivity.class);
        type(add, R.id.ed_name, "王芳");
        // Once its dictionaries have loaded, the form checks radio_button3 by default. The test
        // waits for that before going on.
        waitFor(() -> ((RadioButton) add.findViewById(R.id.radio_button3)).isChecked());
        click(add, R.id.rl_card_type);
        tap(latestDialog().getWindow().getDecorView(), "身份证");
        // This number is refused on save. The one typed later differs only in its last, check
        // character and is accepted.
        type(add, R.id.ed_id_card, "110101198505120028");
        relation(add, 1);
        type(add, R.id.ed_phone, "13800000001");
        // Save is enabled even with a bad ID number, so validation happens only on the click.
        assertTrue(add.findViewById(R.id.btn_save).isEnabled());
        click(add, R.id.btn_save);
        assertEquals("请输入正确的身份证", toast());
        type(add, R.id.ed_id_card, "110101198505120029");
        // Moving focus from the ID field to the phone field makes the ID field lose focus. That
        // fills in the birthday, here 1985-05-12 from the number's date digits.
        add.findViewById(R.id.ed_id_card).requestFocus();
        add.findViewById(R.id.ed_phone).requestFocus();
        assertTrue(texts(add).contains("1985-05-12"));
        // A seven-digit phone gets past the ID check and fails the phone check.
        type(add, R.id.ed_phone, "1380000");
        click(add, R.id.btn_save);
        assertEquals("请输入正确手机号", toast());
        type(add, R.id.ed_phone, "13800000001");
        click(add, R.id.btn_save);
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        // Expects the row just added to be the user's first patient row.
        JSONObject member = mine("patients", userId).get(0);
        assertEquals("父母", member.get("relationTypeName"));
        assertEquals("身份证", member.get("idCardTypeName"));
        assertEquals("1985-05-12", member.get("birthday"));

        click(main, R.id.ll_family);
        FamilyListActivity family = follow(FamilyListActivity.class);
        // The row joins the sex text, four spaces and the age the backend stored.
        assertTrue(texts(row(family, "王芳")).contains("未知    " + member.getIntValue("age") + "岁"));
        row(family, "王芳").findViewById(R.id.rl_layout).performClick();
        AddFamilyActivity edit = follow(AddFamilyActivity.class);
        assertEquals("110101198505120029", ((EditText) edit.findViewById(R.id.ed_id_card)).getText().toString());
        type(edit, R.id.ed_name, "王芳芳");
        relation(edit, 2);
        type(edit, R.id.ed_phone, "13800000003");
        click(edit, R.id.radio_button2);
        click(edit, R.id.btn_save);
        waitFor(edit::isFinishing);
        assertEquals("更新成功", toast());
        // member is the stored object itself, because mine does not copy. These asserts see the
        // update only because the backend changes that row in place. radio_button2 maps to "女".
        assertEquals("女", member.get("sexTypeName"));
        assertEquals("子女", member.get("relationTypeName"));
        assertEquals("王芳芳", member.get("patientName"));

        row(family, "王芳").findViewById(R.id.btnDelete).performClick();
        // Looks for an exact, visible "王芳", so the renamed "王芳芳" would not match it either.
        waitFor(() -> withText(family.getWindow().getDecorView(), "王芳") == null);
        assertTrue(mine("patients", userId).isEmpty());
    }

    @Test
    public void addFamilyIgnoresTapsBeforeItsListsArrive() {
        loggedIn("13900000063");
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the form on its own, not through the family list.
        web.startActivity(new Intent(web, AddFamilyActivity.class));
        AddFamilyActivity add;
        // The backend holds its answers while the user taps sex and relation.
        synchronized (SERVER) {
            add = follow(AddFamilyActivity.class);
            click(add, R.id.radio_button2);
            click(add, R.id.rl_relation);
        }
        // After the backend answers, the default radio_button3 wins over the earlier tap on
        // radio_button2. The relation tap opened nothing, so save stays disabled.
        waitFor(() -> ((RadioButton) add.findViewById(R.id.radio_button3)).isChecked());
        assertFalse(add.findViewById(R.id.btn_save).isEnabled());
    }

    @Test
    public void addressesAreAddedCheckedPickedEditedAndDeleted() {
        String userId = loggedIn("13900000061");
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        // The same intent opens all three lists. With isOrder set, tapping a row returns it
        // instead of editing it, as checked below.
        Intent pick = new Intent(order, AddressListActivity.class).putExtra("isOrder", true);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        click(list, R.id.add_address);
        AddAddressActivity add = follow(AddAddressActivity.class);
        type(add, R.id.ed_contact, "赵敏");
        type(add, R.id.ed_contactPhone, "13800000002");
        type(add, R.id.ed_address, "东华门大街1号");
        // Saving before a region is picked gives "请完善信息".
        click(add, R.id.tv_save);
        assertEquals("请完善信息", toast());
        click(add, R.id.tv_province);
        // There are four levels: province, city, district and street. The municipality's name
        // appears at both the first and second levels.
        region(latestDialog(), "北京市", "北京市", "东城区", "东华门街道");
        assertTrue(texts(add).contains("北京市北京市东城区东华门街道"));
        click(add, R.id.tv_save);
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());

        AddressListActivity again = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        // Rows show the region text followed by the street address.
        String shown = "北京市北京市东城区东华门街道东华门大街1号";
        row(again, shown).findViewById(R.id.img_compile).performClick();
        AddAddressActivity edit = follow(AddAddressActivity.class);
        assertTrue(texts(edit).contains("修改地址"));
        type(edit, R.id.ed_contact, "赵敏敏");
        click(edit, R.id.tv_save);
        waitFor(edit::isFinishing);
        // The street picked when adding is still stored after an edit that changed only the
        // contact.
        assertEquals("东华门街道", mine("addresses", userId).get(0).get("streetName"));

        AddressListActivity third = Robolectric.buildActivity(AddressListActivity.class, pick).setup().get();
        tap(third, shown);
        // 1001 is the result code the list sets for a picked address, with the bean under "data".
        assertEquals(1001, shadowOf(third).getResultCode());
        AddressListBean.DataBean picked = (AddressListBean.DataBean) shadowOf(third).getResultIntent().getSerializableExtra("data");
        assertEquals("13800000002", picked.getContactPhone());
        // Starting the form with an existing bean opens it in edit mode, which offers delete.
        AddAddressActivity.startAction(third, picked);
        AddAddressActivity delete = follow(AddAddressActivity.class);
        click(delete, R.id.tv_delete);
        waitFor(delete::isFinishing);
        assertEquals("删除成功", toast());
        assertTrue(mine("addresses", userId).isEmpty());
    }

    @Test
    public void regionPickerTellsOfAFailedLevelAndDropsAnEarlierCounty() {
        String userId = loggedIn("13918000003");
        JSONArray areas = SERVER.seed().getJSONArray("areas");
        // Rows are [code, name, parent code]. "东莞市" (4419) has parent 44 and no children, so
        // picking it ends the picker at city level.
        List<JSONArray> guangdong = Arrays.asList(JSONArray.parseArray("[\"44\",\"广东省\",\"0\"]"),
                JSONArray.parseArray("[\"4401\",\"广州市\",\"44\"]"), JSONArray.parseArray("[\"440106\",\"天河区\",\"4401\"]"),
                JSONArray.parseArray("[\"440106001\",\"天河南街道\",\"440106\"]"), JSONArray.parseArray("[\"4419\",\"东莞市\",\"44\"]"));
        areas.addAll(guangdong);
        try {
            Activity list = Robolectric.buildActivity(Activity.class).setup().get();
            AddAddressActivity.startAction(list, null);
            AddAddressActivity add = follow(AddAddressActivity.class);
            type(add, R.id.ed_contact, "钱芳");
            type(add, R.id.ed_contactPhone, "13800000004");
            type(add, R.id.ed_address, "东城路8号");
            click(add, R.id.tv_province);
            Dialog dialog = latestDialog();
            RecyclerView levels = dialog.findViewById(R.id.rc_list);
            waitFor(() -> withText(levels, "广东省") != null);
            // Only the next getAreas call fails, so the tap on "广东省" shows the message and leaves
            // the list empty.
            Faults.refuseNext(SERVER, "/common/area/getAreas", "地区加载失败");
            tap(levels, "广东省");
            waitFor(() -> "地区加载失败".equals(toast()));
            assertTrue(texts(levels).isEmpty());
            // The province tab loads the top level again, this time successfully.
            dialog.findViewById(R.id.tv_province).performClick();
            // A county is picked, then the user steps back and takes a city that has no counties.
            region(dialog, "广东省", "广州市", "天河区");
            // The city tab steps back to the city list, keeping the province but not the earlier
            // "天河区" choice.
            dialog.findViewById(R.id.tv_city).performClick();
            region(dialog, "东莞市");
            assertFalse(dialog.isShowing());
            assertTrue(texts(add).contains("广东省东莞市"));
            click(add, R.id.tv_save);
            waitFor(add::isFinishing);
            JSONObject saved = mine("addresses", userId).get(0);
            assertEquals("4419", saved.get("city"));
            // The district is gone: the city is 4419 and no county code from the earlier pick was
            // kept.
            assertNull(saved.get("district"));
        } finally {
            // Removes the added rows even when an assert fails, so the shared seed goes back to
            // its original state.
            areas.removeAll(guangdong);
        }
    }

    @Test
    public void locationPickerHandsTheAddressToThePage() {
        loggedIn("13900000062");
        BDLocation here = new BDLocation();
        here.setAddrStr("北京市东城区东华门大街1号");
        here.setCity("北京市");
        // LocationClient here answers with this location instead of a real fix.
        LocationClient.setDeviceLocation(here);
        // Without this grant the picker cannot locate, and the test checks below that "定位失败" never
        // appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity live = Robolectric.buildActivity(Activity.class).setup().get();
        SeckillWebActivity.actionStart(live, "https://h5.example/seckill", "a1", "m1", "时时秒杀");
        SeckillWebActivity page = follow(SeckillWebActivity.class);
        WebView web = (WebView) first(page.getWindow().getDecorView(), WebView.class);
        ((AndroidInterface) shadowOf(web).getJavascriptInterface("android")).webCallBack("{\"type\":\"startLocation\"}");
        LocationAddressActivity picker = follow(LocationAddressActivity.class);
        waitFor(() -> texts(picker).contains("北京市东城区东华门大街1号"));
        // Choosing the located address closes the picker at once.
        click(picker, R.id.tv_location);
        assertTrue(picker.isFinishing());
        // The choice lands in the static Constants.mLocationAddressBean. It is serialized so the
        // test can match the address without naming a field.
        assertTrue(new Gson().toJson(Constants.mLocationAddressBean).contains("北京市东城区东华门大街1号"));
        waitFor(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        // The page gets the address through evaluated JavaScript calling setAddress.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:setAddress("));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("北京市东城区东华门大街1号"));
        assertFalse(texts(picker).contains("定位失败"));
    }
}
