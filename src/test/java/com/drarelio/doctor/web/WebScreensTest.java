/*
 * Starts each family of web screens and checks, through Robolectric's WebView shadow, the URL
 * loaded, the title shown and the JSON that the bridge's webData hands the page. h5, shop and
 * general rebuild the expected URLs from the test server's base URL and the stored login token, so
 * any test using general logs in first. Besides the table of screens, the tests cover page titles,
 * back through WebView history, an empty URL, destroying the view on close, reloads of the unpaid
 * order list, and a picked address pushed into pages as JavaScript.
 */
package com.drarelio.doctor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Build;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.Config;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.discover.DiscoverWebActivity;
import com.drarelio.doctor.major.health.address.LocationAddressActivity;
import com.drarelio.doctor.major.inquiry.OnLineInquiryWebActivity;
import com.drarelio.doctor.major.login.LoginActivity;
import com.drarelio.doctor.major.pay.PayActivity;
import com.drarelio.doctor.major.shop.ShopDetailsActivity;
import com.drarelio.doctor.major.web.AssessWebActivity;
import com.drarelio.doctor.major.web.BaseWebViewActivity;
import com.drarelio.doctor.major.web.ClinicWebActivity;
import com.drarelio.doctor.major.web.DiagnosisAssessWebActivity;
import com.drarelio.doctor.major.web.MyIncomeWebActivity;
import com.drarelio.doctor.major.web.MyOrderWebActivity;
import com.drarelio.doctor.major.web.MyShopOrderWebActivity;
import com.drarelio.doctor.major.web.ScreeningWebActivity;
import com.drarelio.doctor.major.web.SearchWebActivity;
import com.drarelio.doctor.major.web.SeckillWebActivity;
import com.drarelio.doctor.major.web.ServeWebActivity;
import com.drarelio.doctor.major.web.ShopDetailsWebActivity;
import com.drarelio.doctor.utils.SPKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** J42: each family of web screens loads its URL and hands the page its data through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends WebFlow {

    /**
     * Root of the h5 pages, so the path "yhxy/android" is expected as base + "/h5/#/yhxy/android".
     */
    private static String h5() {
        return SERVER.baseUrl() + "/h5/#/";
    }

    /**
     * Root of the shop pages; paths such as "search" follow it directly.
     */
    private static String shop() {
        return SERVER.baseUrl() + "/shop/#/";
    }

    /** The query WebUrl.GENERAL pages carry: the logged-in user's token and id. */
    private static String general(String userId) {
        // The token is read back from the user-info preferences that login fills; e.g. userId "u1"
        // gives "/android?token=…&userId=u1&businessTypeId=…&device=" followed by the device
        // model.
        return "/android?token=" + SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME) + "&userId=" + userId
                + "&businessTypeId=" + Config.businessTypeId + "&device=" + Build.MODEL;
    }

    /**
     * Reads the text the screen shows in its title bar.
     */
    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void agreementLoadsFromLoginTakesThePageTitleAndBackWalksHistoryFirst() {
        // The agreement link on the login screen starts the web screen that follow then picks up.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.tv_xieyi).performClick();
        BaseWebViewActivity page = follow(BaseWebViewActivity.class);
        WebView web = web(page);
        // The agreement URL carries no user query, unlike the order pages built with general.
        assertEquals(h5() + "yhxy/android", loaded(page));
        assertEquals("用户协议", title(page));
        // The page reports its own title, which has to replace the one the caller gave.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "用户服务协议");
        assertEquals("用户服务协议", title(page));

        // The user followed a link in the page: back returns to the agreement, the next back closes.
        shadowOf(web).pushEntryToHistory(loaded(page));
        // The history now holds the agreement and then the privacy page, so the WebView can go
        // back one step.
        shadowOf(web).pushEntryToHistory(h5() + "ysxy/android");
        page.findViewById(R.id.img_left).performClick();
        // The first back click moves the WebView back to the agreement instead of closing the
        // screen.
        assertEquals(h5() + "yhxy/android", web.getUrl());
        assertFalse(page.isFinishing());
        // With only one history entry left, this back click closes the screen.
        page.findViewById(R.id.img_left).performClick();
        assertTrue(page.isFinishing());

        // A caller that hands no URL: the screen says so and loads nothing.
        BaseWebViewActivity.actionStart(caller(), "", "订单");
        // With an empty URL, no WebView is found in the screen's views.
        assertNull(web(follow(BaseWebViewActivity.class)));
        assertEquals("url为空", toast());

        // Closed (cache kept, the default), the screen destroys its web view.
        BaseWebViewActivity.actionStart(caller(), WebUrl.USER_AGREEMENT, "用户协议");
        // Building the screen from the started intent gives a controller, so the test can drive it
        // through pause, stop and destroy.
        ActivityController<BaseWebViewActivity> closed = Robolectric.buildActivity(BaseWebViewActivity.class, nextStarted()).setup();
        WebView view = web(closed.get());
        closed.pause().stop().destroy();
        // Destroying the activity also has to destroy its WebView.
        assertTrue(shadowOf(view).wasDestroyCalled());
    }

    @Test
    public void orderPagesCarryTheUserWhoLoggedInAfterWebUrlLoadedAndReloadAfterPay() {
        // The privacy link on the login screen loads WebUrl before anyone logs in.
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.tv_tuiyue).performClick();
        // This URL is built while no one is logged in, so it carries no token or user id.
        assertEquals(h5() + "ysxy/android", nextStarted().getStringExtra("url"));
        // From here on, the expected URLs and data use this user.
        String userId = loggedIn("13900000091");

        MyShopOrderWebActivity.actionStart(caller(), "待付款", WebUrl.ORDER_GOODS_LIST);
        ActivityController<MyShopOrderWebActivity> unpaid = Robolectric.buildActivity(MyShopOrderWebActivity.class, nextStarted()).setup();
        Activity page = unpaid.get();
        // The unpaid list's URL must carry the user who logged in after WebUrl was first used, not
        // the logged-out state seen above.
        assertEquals(h5() + "waitPayList" + general(userId), loaded(page));
        assertEquals(SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME), bridge(page).webToken());
        // The device string joins the model, "_android" and the Android release, e.g. model M on
        // release 9 gives "M_android9".
        assertEquals(Build.MODEL + "_android" + Build.VERSION.RELEASE, bridge(page).webDevice());
        // fastjson objects compare as maps, so the key order in obj does not matter; only the
        // unpaid list adds "code": 0.
        assertEquals(obj("businessTypeId", Config.businessTypeId, "code", 0, "userId", userId), JSON.parseObject(bridge(page).webData()));
        // The unpaid list reloads whenever the user comes back to it, and after the pay screen closes.
        int reloads = shadowOf(web(page)).getReloadInvocations();
        // Leaving and coming back counts exactly one reload.
        unpaid.pause().resume();
        assertEquals(reloads + 1, shadowOf(web(page)).getReloadInvocations());
        page(page, "orderPay", obj("orderId", "o1", "price", "99.00"));
        PayActivity pay = follow(PayActivity.class);
        pay.finish();
        // Hands the pay screen's result back to the list as the answer to the pay request; that
        // result triggers the second reload.
        shadowOf(page).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), null);
        assertEquals(reloads + 2, shadowOf(web(page)).getReloadInvocations());

        MyOrderWebActivity.actionStart(caller(), "商品订单", WebUrl.MY_ORDER);
        Activity all = follow(MyOrderWebActivity.class);
        assertEquals(h5() + "wholeList" + general(userId), loaded(all));
        // The full order list hands the same data minus the code.
        assertEquals(obj("businessTypeId", Config.businessTypeId, "userId", userId), JSON.parseObject(bridge(all).webData()));
    }

    /**
     * Packs a row as {start action, screen class, expected URL, title, webData}.
     */
    private static Object[] page(Runnable start, Class<? extends Activity> screen, String url, String title, JSONObject data) {
        return new Object[]{start, screen, url, title, data};
    }

    @Test
    public void eachPageLoadsItsUrlUnderItsTitleAndHandsThePageItsData() {
        String userId = loggedIn("13900000092");
        // Every row shares one user, so the general query is built once.
        String g = general(userId);
        // Clinic and shop-detail rows expect extra query parameters after the general query.
        // ShopDetailsActivity appears twice: refType 1 carries product ids and merchant, while
        // refType 6 carries only a package id. The seckill row expects the page's own "&id=" to
        // stay after the general query.
        Object[][] table = {
                page(() -> AssessWebActivity.actionStart(caller(), "w1"), AssessWebActivity.class,
                        h5() + "appraiseDetail/android", "评估报告", obj("workId", "w1")),
                page(() -> ServeWebActivity.actionStart(caller(), "b1"), ServeWebActivity.class,
                        h5() + "planDetail/android", "服务计划", obj("batchWorkId", "b1")),
                page(() -> ClinicWebActivity.Start(caller(), "dsp1", "h1"), ClinicWebActivity.class,
                        h5() + "clinicIndex" + g + "&diseaseSpeciesId=dsp1&hospitalId=h1&code=001002&typeCode=02", "诊所",
                        obj("diseaseSpeciesId", "dsp1", "hospitalId", "h1")),
                page(() -> DiagnosisAssessWebActivity.actionStart(caller(), new java.util.ArrayList<>(Arrays.asList("q1", "q2")), "高血压", "e1"),
                        DiagnosisAssessWebActivity.class, h5() + "assessTopic" + g, "测量评估表", obj("userQuestionnaireIds",
                                Arrays.asList("q1", "q2"), "labels", Arrays.asList("高血压"), "userId", userId, "evaluativeExampleId", "e1")),
                page(() -> OnLineInquiryWebActivity.actionStart(caller(), "dep1", "dr1", "xianxia", "dsp1"), OnLineInquiryWebActivity.class,
                        h5() + "doctorDetail/android", "医生详情", obj("doctorId", "dr1", "departmentId", "dep1", "userId", userId,
                                "type", "xianxia", "diseaseSpeciesId", "dsp1")),
                page(() -> DiscoverWebActivity.actionStart(caller(), "a1", "2"), DiscoverWebActivity.class,
                        h5() + "articleDetail/android", "发现", obj("articleId", "a1", "articleType", "2")),
                page(() -> ShopDetailsActivity.actionStart(caller(), "spu1", "dis1", "sku1", "m1"), ShopDetailsActivity.class,
                        h5() + "productDetail/android", "产品详情", obj("productSpuId", "spu1", "distributorId", "dis1", "productSkuId", "sku1",
                                "userId", userId, "systemId", Config.SYSTEM_ID, "refType", 1, "merchantId", "m1")),
                page(() -> ShopDetailsActivity.actionStart(caller(), 6, "pk1"), ShopDetailsActivity.class,
                        h5() + "productDetail/android", "产品详情", obj("userId", userId, "systemId", Config.SYSTEM_ID, "refType", 6, "packageId", "pk1")),
                page(() -> MyIncomeWebActivity.actionStart(caller()), MyIncomeWebActivity.class,
                        h5() + "income/android", "我的收益", obj("device", "android", "userRoleTagId", "", "userId", userId)),
                page(() -> ShopDetailsWebActivity.actionStart(caller(), "m1", "spu1", "sku1"), ShopDetailsWebActivity.class,
                        shop() + "productDetail" + g + "&merchantId=m1&productSpuId=spu1&productSkuId=sku1", "商品信息",
                        obj("merchantId", "m1", "productSpuId", "spu1", "productSkuId", "sku1")),
                page(() -> SearchWebActivity.actionStart(caller(), "血压计"), SearchWebActivity.class,
                        shop() + "search" + g, "分类", obj("value", "血压计")),
                page(() -> ScreeningWebActivity.actionStart(caller(), "hc1", "家用器械", WebUrl.SCREENING, "003"), ScreeningWebActivity.class,
                        shop() + "screening" + g, "家用器械", obj("homeConfigId", "hc1", "code", "003")),
                page(() -> BaseWebViewActivity.actionStart(caller(), WebUrl.SECKILLDETAIL + "&id=ap1", "商品信息"), BaseWebViewActivity.class,
                        shop() + "seckillDetail" + g + "&id=ap1", "商品信息", obj("userId", userId, "businessTypeId", Config.businessTypeId,
                                "systemId", Config.SYSTEM_ID)),
        };
        // Runs the start action, follows the started screen and checks its URL, title and data,
        // using the URL as the failure message so it names the failing row.
        for (Object[] row : table) {
            ((Runnable) row[0]).run();
            @SuppressWarnings("unchecked")
            Activity screen = follow((Class<? extends Activity>) row[1]);
            assertEquals(row[2], loaded(screen));
            assertEquals((String) row[2], row[3], title(screen));
            assertEquals((String) row[2], row[4], JSON.parseObject(bridge(screen).webData()));
        }
    }

    @Test
    public void seckillAndFlashSendPagesGetTheAddressTheUserPicks() {
        loggedIn("13900000094");
        // The seckill data holds only the activity type and merchant given to actionStart; the
        // title is not part of it.
        SeckillWebActivity.actionStart(caller(), WebUrl.SECKILL, "at1", "m1", "时时秒杀");
        Activity seckill = follow(SeckillWebActivity.class);
        assertEquals(obj("activityTypeId", "at1", "merchantId", "m1"), JSON.parseObject(bridge(seckill).webData()));
        // Asking for a location opens the address picker that the checks below drive.
        page(seckill, "startLocation", null);
        LocationAddressActivity picker = follow(LocationAddressActivity.class);
        ((EditText) picker.findViewById(R.id.et_search)).setText("东华门街道1号");
        // Typing triggers a suggestion search; the wait lasts until at least one suggestion row is
        // laid out.
        waitFor(() -> ((RecyclerView) picker.findViewById(R.id.rc_suggestion)).getChildCount() > 0);
        ((RecyclerView) picker.findViewById(R.id.rc_suggestion)).getChildAt(0).performClick();
        waitFor(() -> true);
        // Picking a suggestion closes the picker.
        assertTrue(picker.isFinishing());
        // The pick comes back to the page as a call to setAddress, with the address as a JSON
        // string in single quotes.
        String js = "javascript:setAddress('{\"address\":\"东华门街道1号\"}')";
        assertEquals(js, shadowOf(web(seckill)).getLastEvaluatedJavascript());

        // The flash-send page asks for the picked address when its page has loaded; a plain screening page does not.
        ScreeningWebActivity.actionStart(caller(), "hc2", "时时闪送", WebUrl.FLASHSEND, null);
        Activity flash = follow(ScreeningWebActivity.class);
        finishLoad(flash);
        // The flash-send page, opened later, receives the same address that was picked for the
        // seckill page, so the pick outlives the picker.
        assertEquals(js, shadowOf(web(flash)).getLastEvaluatedJavascript());
        ScreeningWebActivity.actionStart(caller(), "hc1", "家用器械", WebUrl.SCREENING, "003");
        Activity plain = follow(ScreeningWebActivity.class);
        finishLoad(plain);
        // A screening page without flash send calls appBackUrl when loading finishes instead of
        // setAddress.
        assertEquals("javascript:appBackUrl()", shadowOf(web(plain)).getLastEvaluatedJavascript());
    }

    /** The WebView reports that the page finished loading. */
    private static void finishLoad(Activity screen) {
        WebView web = web(screen);
        // Calls the WebView client's onPageFinished with the current URL, as the WebView would
        // once loading ends.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
    }
}
