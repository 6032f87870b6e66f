/*
 * Drives the home tab of MainActivity for jobs J9-J15 under Robolectric. Each test logs in its own
 * phone number through main() and waits in home() until the seeded lists are filled. It then taps
 * real views and checks the next started intent, a toast, or the backend's tables. J9 edits the
 * live seed tree and puts it back in a finally block, so the other tests still see three grid
 * items and two recommend sections. The scanner tests build SecondActivity directly and feed text
 * to CaptureFragment.onScanned.
 */
package com.drarelio.doctor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.OnLineBean;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.MainActivity;
import com.drarelio.doctor.major.MyApplication;
import com.drarelio.doctor.major.classify.ClassifyActivity;
import com.drarelio.doctor.major.clinic.ClinicActivity;
import com.drarelio.doctor.major.clinic.details.ClinicDetailsActivity;
import com.drarelio.doctor.major.home.HomeFragment;
import com.drarelio.doctor.major.inquiry.OnlineInquiryActivity;
import com.drarelio.doctor.major.msg.MsgActivity;
import com.drarelio.doctor.major.msg.chat.ChatActivity;
import com.drarelio.doctor.major.qrcode.SecondActivity;
import com.drarelio.doctor.major.shop.ShopDetailsActivity;
import com.drarelio.doctor.major.upload.UploadingActivity;
import com.drarelio.doctor.major.web.BaseWebViewActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Home tab jobs J9-J15, from the first tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends HomeFlow {

    /**
     * Returns the fragment's root only once the grid holds 3 items and the recommend list holds 2
     * sections, matching the seed. These lists fill after the load completes rather than at
     * activity setup, so every test that taps a row or reads a count goes through this wait first.
     */
    static View home(MainActivity main) {
        View home = fragment(main.getSupportFragmentManager(), HomeFragment.class).getView();
        waitFor(() -> count(home, R.id.rc_list) == 3 && count(home, R.id.rc_recommend) == 2);
        return home;
    }

    // J9: grid, banner and recommend sections; pull to refresh loads them again (a new section too), an empty banner hides;
    // the inquiry entry opens the inquiry screen with the "003" categories.
    @Test
    @SuppressWarnings("unchecked")
    public void homeShowsItsSectionsAndRefreshes() {
        // Tab 0 is the home tab; the phone number is unique to this test.
        View home = home(main("13900000030", 0));
        List<String> texts = texts(home);
        // One check covers both grid names, both recommend section titles, and a product price
        // rendered with two decimals after "¥ ".
        assertTrue(texts.containsAll(List.of("居家护理", "诊疗", "护理推荐", "上门护理", "¥ 119.00", "高血压管理套餐", "诊疗推荐", "糖尿病")));
        Banner banner = home.findViewById(R.id.banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, banner.getRealCount());

        // node() returns the seed's own JSON objects, not copies, so the puts below change what
        // the server answers on the next request.
        JSONObject grid = node("02", "居家护理");
        JSONObject ads = node("02", "广告");
        JSONArray slides = ads.getJSONArray("items");
        JSONArray sections = node("02", "推荐").getJSONArray("children");
        try {
            grid.put("name", "居家照护");
            ads.put("items", new JSONArray());
            // A third recommend section with one item; the wait below counts rc_recommend reaching
            // 3 to know the refresh took it in.
            sections.add(new JSONObject().fluentPut("code", "004007").fluentPut("name", "商城推荐").fluentPut("more", "001003")
                    .fluentPut("items", new JSONArray().fluentAdd("p:sku3")));
            ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
            // One refresh must bring all three changes at once: the renamed grid item, the banner
            // hidden because its items array is now empty, and the added section.
            waitFor(() -> texts(home).contains("居家照护") && banner.getVisibility() == View.GONE && count(home, R.id.rc_recommend) == 3);
            assertEquals(3, count(home, R.id.rc_list));
            // Each section's grid keeps one spacing, the one added by the refresh too.
            for (int i = 0; i < 3; i++) {
                // After the refresh rebinds rows, each inner grid (positions 0 and 1 from the
                // seed, and 2 from the refresh) must carry exactly one item decoration.
                assertEquals(1, ((RecyclerView) row(home, R.id.rc_recommend, i).findViewById(R.id.rc_item_list)).getItemDecorationCount());
            }
        } finally {
            // Restored even when an assertion above fails. remove(2) drops the added section and
            // relies on the seed having exactly two before it.
            grid.put("name", "居家护理");
            ads.put("items", slides);
            sections.remove(2);
        }
        // The "date" extra is a serialized list of OnLineBean. Its first entry is named "推荐医生" and
        // the second has code "003002002", one of the "003" categories.
        tap(home.findViewById(R.id.ll_inquiry));
        List<OnLineBean> tabs = (List<OnLineBean>) started(OnlineInquiryActivity.class).getSerializableExtra("date");
        assertEquals("推荐医生", tabs.get(0).getName());
        assertEquals("003002002", tabs.get(1).getCode());
    }

    // J10: a grid item opens the catalogue of its category, "诊疗" opens the clinic; so do the "more" links.
    @Test
    public void gridAndMoreOpenCatalogueOrClinic() {
        MainActivity main = main("13900000032", 0);
        View home = home(main);
        // Grid position 0 ("居家护理") opens ClassifyActivity with its code and name; position 1
        // ("诊疗") opens ClinicActivity instead.
        tap(row(home, R.id.rc_list, 0));
        Intent catalogue = started(ClassifyActivity.class);
        assertEquals("001001", catalogue.getStringExtra("code"));
        assertEquals("居家护理", catalogue.getStringExtra("name"));
        tap(row(home, R.id.rc_list, 1));
        started(ClinicActivity.class);

        // The "more" link of each recommend section routes the same way: section 0 goes to the
        // catalogue with "001001", and section 1 goes to the clinic.
        tap(row(home, R.id.rc_recommend, 0).findViewById(R.id.tv_all_more));
        assertEquals("001001", started(ClassifyActivity.class).getStringExtra("code"));
        tap(row(home, R.id.rc_recommend, 1).findViewById(R.id.tv_all_more));
        started(ClinicActivity.class);
    }

    // J11: recommended product, package and disease open their details with the ids they carry.
    @Test
    public void recommendItemsOpenTheirDetails() {
        View home = home(main("13900000033", 0));
        // Inner grid of the first recommend section: row 0 is a product and row 1 a package.
        RecyclerView nursing = row(home, R.id.rc_recommend, 0).findViewById(R.id.rc_item_list);
        tap(row(nursing, 0));
        // The detail screen is really built from the started intent so that webData can be read
        // from its WebView bridge. The four ids are joined with "/" so that one comparison checks
        // them all.
        ShopDetailsActivity product = Robolectric.buildActivity(ShopDetailsActivity.class, started(ShopDetailsActivity.class)).setup().get();
        JSONObject data = webData(product);
        assertEquals("spu1/dis1/sku1/m1", data.getString("productSpuId") + "/" + data.getString("distributorId") + "/"
                + data.getString("productSkuId") + "/" + data.getString("merchantId"));

        tap(row(nursing, 1));
        Intent pack = started(ShopDetailsActivity.class);
        // A package opens the same ShopDetailsActivity, told apart by refType 6 and a packageId
        // extra instead of product ids.
        assertEquals(6, pack.getIntExtra("refType", 0));
        assertEquals("pk1", pack.getStringExtra("packageId"));

        // Row 1 of the second section's inner grid is a disease, which opens ClinicDetailsActivity
        // with its diseaseSpeciesId.
        tap(row((RecyclerView) row(home, R.id.rc_recommend, 1).findViewById(R.id.rc_item_list), 1));
        assertEquals("ds2", started(ClinicDetailsActivity.class).getStringExtra("diseaseSpeciesId"));
    }

    // J12: the butler entry makes the butler a friend and opens the chat with the butler.
    @Test
    public void butlerOpensChatWithTheButler() {
        MainActivity main = main("13900000034", 0);
        // The user id set by the login is captured here so the friends-table check below can match
        // it.
        String me = com.drarelio.doctor.base.Constants.sUserId;
        home(main);
        tap(main.findViewById(R.id.img_img1));
        String butler = started(ChatActivity.class).getStringExtra("conversationId");
        // Either of the two butler ids is accepted, since the test does not fix which butler this
        // user has.
        assertTrue(butler.equals("9001") || butler.equals("9002"));
        // Waits for a friends row that pairs this user with the butler, because the friend request
        // can complete after the chat has started.
        waitFor(() -> SERVER.table("friends").stream().anyMatch(f -> me.equals(f.get("userId")) && butler.equals(f.get("friendId"))));
    }

    // J13: assessment page, messages with the unread badge, and the drug entry still in development.
    @Test
    public void assessmentMessagesAndDrugEntries() {
        MainActivity main = main("13900000035", 0);
        View home = home(main);
        tap(main.findViewById(R.id.img_img2));
        Intent web = started(BaseWebViewActivity.class);
        assertEquals(WebUrl.ASSESSINDEX, web.getStringExtra("url"));
        assertEquals("健康评估", web.getStringExtra("title"));

        // The IM listeners a logged-in start sets up (the app was made before the test logged in).
        MyApplication.getInstance().initNext();
        View badge = home.findViewById(R.id.tv_msg);
        // A new user starts with no unread messages, so the badge is hidden.
        assertEquals(View.GONE, badge.getVisibility());
        // An incoming text from "9001" addressed to the logged-in user, fed to the chat manager as
        // if the IM server had pushed it.
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("9001");
        message.setTo(com.drarelio.doctor.base.Constants.sUserId);
        message.addBody(new EMTextMessageBody("您好"));
        EMClient.getInstance().chatManager().receiveMessages(message);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.img_msg));
        started(MsgActivity.class);

        tap(main.findViewById(R.id.ll_drug));
        // The drug entry only shows a toast; assertNull confirms that no intent was queued.
        assertEquals("开发中...", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    // J14: scan asks for storage and camera, opens one scanner, then a type-10 code opens the upload for its treatment record.
    @Test
    public void scanOpensUploadForTreatmentRecord() {
        MainActivity main = main("13900000036", 0);
        home(main);
        tap(main.findViewById(R.id.img_scan));
        // The scan tap only requests permissions. The test grants every requested one and calls
        // onRequestPermissionsResult itself, with every entry set to PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(List.of(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        waitFor(() -> true);
        // Drains all queued for-result starts and counts those with request code 0x254. Exactly
        // one means the scanner opened once, not once per granted permission.
        int scanners = 0;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            scanners += next.requestCode == 0x254 ? 1 : 0;
        }
        assertEquals(1, scanners);

        // The payload is JSON with type 10 and a "query" string that itself holds JSON; the
        // escaped quotes unwrap to {"treatRecordId":"tr7"}.
        SecondActivity scan = Robolectric.buildActivity(SecondActivity.class).setup().get();
        fragment(scan.getSupportFragmentManager(), CaptureFragment.class).onScanned("{\"type\":10,\"query\":\"{\\\"treatRecordId\\\":\\\"tr7\\\"}\"}");
        assertEquals("tr7", started(UploadingActivity.class).getStringExtra("treatRecordId"));
        assertTrue(scan.isFinishing());
    }

    // J14: a code that is not the app's closes the scanner with a message.
    @Test
    public void scanOfForeignCodeSaysSo() {
        // Only the login is needed; the scanner is built without MainActivity.
        loggedIn("13900000037");
        SecondActivity scan = Robolectric.buildActivity(SecondActivity.class).setup().get();
        // A plain URL is not the app's JSON format, so the scanner shows "扫码异常！", finishes, and
        // starts nothing.
        fragment(scan.getSupportFragmentManager(), CaptureFragment.class).onScanned("https://example.org/x");
        assertEquals("扫码异常！", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
        assertNull(nextStarted());
    }

    // J15: a banner tap shares a mini program through WeChat, which is absent: nothing opens, the tab stays.
    @Test
    public void bannerTapWithoutWeChatStaysOnHome() {
        MainActivity main = main("13900000038", 0);
        View home = home(main);
        Banner banner = home.findViewById(R.id.banner);
        // Waits until both slides are loaded, so that the page change below lands on the second
        // slide.
        waitFor(() -> banner.getRealCount() == 2);
        // ViewPager2 keeps its pages in an inner RecyclerView at child 0, so the current page's
        // view holder gives the slide view to tap.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        tap(pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView);
        // Moves to the next slide without animation, so that the second tap hits the other slide.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        waitFor(() -> true);
        tap(pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView);
        // Lets a second of delayed posts run before checking that no activity was started and that
        // MainActivity is still open.
        pass(1000);
        assertNull(nextStarted());
        assertFalse(main.isFinishing());
    }
}
