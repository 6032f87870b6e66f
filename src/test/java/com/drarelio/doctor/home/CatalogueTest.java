/*
 * Drives the catalogue screens under Robolectric: a home category opened from the home list, and
 * the Classify tab of the main screen. For each, it checks which groups the left pane lists and
 * which entry is checked, which items the right pane shows, and which detail screen a tap starts
 * with which extras. Small helpers read the right pane's rows, tap a left entry by its text, and
 * wait for the Classify tab's first load before a test goes on. rebind and the right-entry test
 * drive adapters directly, without a screen, to check recycled rows and incomplete entries. Two
 * tests edit the object returned by node in place and undo the edit in finally, so the added
 * groups or sub-categories do not outlast the test.
 */
package com.drarelio.doctor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctor.R;
import com.drarelio.doctor.major.MainActivity;
import com.drarelio.doctor.major.adapter.ClassifyContentAdapter;
import com.drarelio.doctor.major.adapter.ClassifyRightAdapter;
import com.drarelio.doctor.major.adapter.ClassifyRightItemAdapter;
import com.drarelio.doctor.major.bean.ClassifyItemBean;
import com.drarelio.doctor.major.bean.HomeConfigBean;
import com.drarelio.doctor.major.classify.ClassifyActivity;
import com.drarelio.doctor.major.classify.ClassifyFragment;
import com.drarelio.doctor.major.clinic.details.ClinicDetailsActivity;
import com.drarelio.doctor.major.home.HomeFragment;
import com.drarelio.doctor.major.inquiry.OnLineInquiryFragment2;
import com.drarelio.doctor.major.inquiry.OnlineInquiryActivity;
import com.drarelio.doctor.major.shop.ShopDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The catalogue screens: a home category (J10) and the Classify tab (J16), with their paging and selection rules. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends HomeFlow {

    /**
     * Counts the right-hand content list rc_content through the inherited two-argument items. The
     * paging test compares this count with the page sizes 20 and 25.
     */
    static int items(View screen) {
        return items(screen, R.id.rc_content);
    }

    /**
     * Texts of the right-hand list. Tests compare prefixes of it with subList, so they rely on its
     * order as well as its contents.
     */
    static List<String> right(View screen) {
        return texts(screen.findViewById(R.id.rc_content));
    }

    /** Taps the left-pane entry showing the name. */
    static void pick(View screen, String name) {
        // Walks every adapter position rather than only attached children, and taps the first row
        // in which withText finds the name.
        RecyclerView left = screen.findViewById(R.id.rc_type);
        for (int i = 0; i < left.getAdapter().getItemCount(); i++) {
            View entry = withText(row(left, i), name);
            if (entry != null) {
                tap(entry);
                return;
            }
        }
        // No row held the name, so the test fails here and names it, instead of going on with the
        // old selection still in place.
        throw new AssertionError("no " + name);
    }

    static View classifyTab(MainActivity main) {
        // Waits for an item of the default first child before returning, so callers start after
        // the tab's first load rather than racing it.
        View tab = fragment(main.getSupportFragmentManager(), ClassifyFragment.class).getView();
        waitFor(() -> right(tab).contains("血糖监测"));
        return tab;
    }

    /**
     * Three rows of different refType in a fixed order: a disease with no price, a product whose
     * tag string has two parts split by a full-width comma and a sale price, and a package with a
     * price but no tags. Each row therefore binds over a row that differs in price visibility or
     * tag count.
     */
    static final String ROWS = "[{\"refType\":5,\"disease\":{\"diseaseSpeciesName\":\"糖尿病\"}},"
            + "{\"refType\":1,\"product\":{\"name\":\"上门护理\",\"tag\":\"专业，上门\",\"salePrice\":99}},"
            + "{\"refType\":6,\"packageInfo\":{\"packageName\":\"高血压管理套餐\",\"price\":199}}]";

    /** Binds one holder to each of ROWS in turn, as a recycled row is: the sale price's visibility and the tag count each time. */
    static <T> List<String> rebind(Activity host, BaseQuickAdapter<T, BaseViewHolder> adapter, Class<T> type) {
        // Attaches the adapter to a RecyclerView before data is set, so it has a host list as it
        // would on screen.
        new RecyclerView(host).setAdapter(adapter);
        adapter.setNewInstance(JSON.parseArray(ROWS, type));
        // One holder is created once and bound three times. A fresh holder per row would hide any
        // value left over from the previous binding, which is what this checks.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            adapter.onBindViewHolder(holder, i);
            // Records "visibility/childCount" using the View constants' int values. The disease
            // row, for example, gives View.GONE + "/0".
            shown.add(holder.getView(R.id.tv_salePrice).getVisibility() + "/" + ((ViewGroup) holder.getView(R.id.tag_flow_layout)).getChildCount());
        }
        return shown;
    }

    // A recycled catalogue row shows its own price and tags: a product after a disease shows its price,
    // a package after a tagged product shows no tags.
    @Test
    public void recycledRowsShowTheirOwnPriceAndTags() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Disease: price hidden, no tags. Product: price shown, two tags. Package: price shown and
        // zero tags, even though the same holder held two tags just before.
        List<String> shown = List.of(View.GONE + "/0", View.VISIBLE + "/2", View.VISIBLE + "/0");
        // Both adapters share the layout and must give the same list. ROWS parses into each
        // adapter's own bean type, since its fields fit both.
        assertEquals(shown, rebind(host, new ClassifyContentAdapter(R.layout.adapter_classify_content), ClassifyItemBean.DataBean.RecordBean.class));
        assertEquals(shown, rebind(host, new ClassifyRightItemAdapter(R.layout.adapter_classify_content),
                HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean.HomeConfigDetailsBean.class));
    }

    // A right-hand entry without its package, disease or product, or of another type, opens nothing; a whole one opens.
    @Test
    public void rightEntriesWithoutTheirObjectOpenNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ClassifyRightAdapter sections = new ClassifyRightAdapter(0) {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(host);
                row.addView(new TextView(host));
                row.getChildAt(0).setId(R.id.tv_title);
                row.addView(new RecyclerView(host));
                row.getChildAt(1).setId(R.id.rc_list);
                return createBaseViewHolder(row);
            }
        };
        new RecyclerView(host).setAdapter(sections);
        // Five entries: a package entry without packageInfo, a disease entry without disease, a
        // product entry without product, a refType 9 entry, and one complete disease entry with id
        // ds2.
        sections.setNewInstance(JSON.parseArray("[{\"name\":\"推荐\",\"homeConfigDetails\":[{\"refType\":6},{\"refType\":5},"
                + "{\"refType\":1},{\"refType\":9},{\"refType\":5,\"disease\":{\"diseaseSpeciesId\":\"ds2\"}}]}]",
                HomeConfigBean.DataBean.ChildrenBeanX.ChildrenBean.class));
        BaseViewHolder holder = sections.onCreateViewHolder(new FrameLayout(host), 0);
        sections.onBindViewHolder(holder, 0);
        ClassifyRightItemAdapter entries = (ClassifyRightItemAdapter) ((RecyclerView) holder.getView(R.id.rc_list)).getAdapter();
        for (int i = 0; i < 5; i++) {
            // Time moves on before each click, so the five clicks are spaced apart rather than
            // back to back.
            pass(600);
            // Calls the listener the adapter registered directly, position by position, with the
            // section's row view.
            entries.getOnItemClickListener().onItemClick(entries, holder.itemView, i);
        }
        // Only the fifth entry, the one complete disease, starts clinic details, and it carries
        // its disease id.
        assertEquals("ds2", started(ClinicDetailsActivity.class).getStringExtra("diseaseSpeciesId"));
        // No start follows that one, so the four incomplete or foreign entries opened nothing.
        assertNull(nextStarted());
    }

    // J10: a home category: its groups on the left (first selected), its items on the right, a group tap reloads.
    @Test
    public void categoryShowsGroupsAndItems() {
        MainActivity main = main("13900000040", 0);
        View home = fragment(main.getSupportFragmentManager(), HomeFragment.class).getView();
        // Waits for the home list's three entries before tapping the first, which opens the
        // category screen.
        waitFor(() -> count(home, R.id.rc_list) == 3);
        tap(row(home, R.id.rc_list, 0));
        ClassifyActivity category = follow(ClassifyActivity.class);
        View screen = category.getWindow().getDecorView();
        waitFor(() -> right(screen).contains("血糖监测"));
        assertTrue(texts(screen.findViewById(R.id.rc_type)).containsAll(List.of("居家护理", "护理服务", "护理套餐")));
        // The first two right-hand texts are fixed values of the first group's items. This shows
        // the first group is the one loaded.
        assertEquals(List.of("上门护理", "专业护士上门服务"), right(screen).subList(0, 2));

        // Selecting the third group must replace the right pane: exactly one row, the package,
        // which opens shop details with its packageId.
        pick(screen, "护理套餐");
        waitFor(() -> right(screen).contains("高血压管理套餐"));
        assertEquals(1, items(screen));
        tap(row(screen, R.id.rc_content, 0));
        Intent pack = started(ShopDetailsActivity.class);
        assertEquals("pk1", pack.getStringExtra("packageId"));
    }

    // J16: Classify tab: config 006 groups, first child checked with its items; a child tap moves the check and reloads.
    @Test
    public void classifyTabSelectsAndOpensItems() {
        MainActivity main = main("13900000041", 1);
        View tab = classifyTab(main);
        TextView first = (TextView) withText(tab.findViewById(R.id.rc_type), "上门护理");
        // The checked colour is color_home. The first child must be in that colour before any tap.
        int checked = main.getColor(R.color.color_home);
        assertEquals(checked, first.getCurrentTextColor());
        assertEquals(List.of("上门护理", "专业护士上门服务"), right(tab).subList(0, 2));

        pick(tab, "慢病管理");
        waitFor(() -> right(tab).contains("糖尿病"));
        // After the tap, the colour moves: the new child is checked and the old one no longer
        // matches.
        assertEquals(checked, ((TextView) withText(tab.findViewById(R.id.rc_type), "慢病管理")).getCurrentTextColor());
        assertFalse(checked == ((TextView) withText(tab.findViewById(R.id.rc_type), "上门护理")).getCurrentTextColor());
        // Row 1 of this child's items is the disease, so the tap opens clinic details with id ds2.
        tap(row(tab, R.id.rc_content, 1));
        assertEquals("ds2", started(ClinicDetailsActivity.class).getStringExtra("diseaseSpeciesId"));

        pick(tab, "器械保健");
        waitFor(() -> right(tab).contains("维生素C"));
        tap(row(tab, R.id.rc_content, 0));
        Intent product = started(ShopDetailsActivity.class);
        // A product row passes both its SKU id and its distributor id to shop details.
        assertEquals("sku3", product.getStringExtra("productSkuId"));
        assertEquals("dis2", product.getStringExtra("distributorId"));
    }

    // Paging: page 1 shows 20, load-more appends the rest and stops at totalCount, refresh replaces with
    // page 1; a child without items shows the empty list.
    @Test
    public void pagesAppendUntilTotalAndRefreshReplaces() {
        // Appends a group whose first child has 25 identical item entries and whose second child
        // has no items key.
        JSONArray groups = node("02", "分类页").getJSONArray("children");
        JSONObject all = new JSONObject().fluentPut("name", "全部").fluentPut("homeConfigId", "pg1")
                .fluentPut("items", new JSONArray(Collections.nCopies(25, "p:sku4")));
        JSONObject none = new JSONObject().fluentPut("name", "暂缺").fluentPut("homeConfigId", "pg0");
        groups.add(new JSONObject().fluentPut("name", "更多").fluentPut("children", new JSONArray().fluentAdd(all).fluentAdd(none)));
        try {
            View tab = classifyTab(main("13900000042", 1));
            SmartRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
            pick(tab, "全部");
            // Page 1 holds 20 of the 25 items.
            waitFor(() -> items(tab) == 20);
            // autoLoadMore returns true because a load-more actually starts. It brings the
            // remaining 5, giving 20 + 5 = 25.
            assertTrue(refresh.autoLoadMore());
            waitFor(() -> items(tab) == 25);
            // Lets the finished load settle before asking again.
            pass(3000);
            // With 25 shown and totalCount reached, no further load-more starts.
            assertFalse(refresh.autoLoadMore());
            assertTrue(refresh.autoRefresh());
            // Refresh replaces the list with page 1, so the count drops back to 20 rather than
            // growing to 45.
            waitFor(() -> items(tab) == 20);

            pass(3000);
            pick(tab, "暂缺");
            // The child without items shows no items, but the list still holds one view, the
            // empty-list view.
            waitFor(() -> items(tab) == 0);
            assertEquals(1, count(tab, R.id.rc_content));
        } finally {
            // Drops the appended group so node's data is back to its earlier shape for later
            // tests.
            groups.remove(groups.size() - 1);
        }
    }

    // The tap key is shared with the inquiry screen's sub-categories and keeps its last value:
    // the Classify tab takes neither such a tap nor a replayed one.
    @Test
    public void inquiryTapsDoNotReachClassifyTab() {
        JSONObject dept = node("02", "心内科");
        // Gives the department a sub-category, so the inquiry screen has a tap target that shares
        // the Classify tab's key.
        dept.put("children", new JSONArray().fluentAdd(new JSONObject().fluentPut("name", "高血压门诊")));
        try {
            MainActivity main = main("13900000043", 1);
            View tab = classifyTab(main);
            pick(tab, "护理套餐");
            // Puts the tab on a non-default child, so any reload caused by the inquiry tap would
            // be visible.
            waitFor(() -> right(tab).contains("高血压管理套餐"));

            // Taps a navigation-bar item by its place in the bar's view tree. HomeFragment's view
            // is used next.
            tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1)).getChildAt(0));
            View home = fragment(main.getSupportFragmentManager(), HomeFragment.class).getView();
            tap(home.findViewById(R.id.ll_inquiry));
            OnlineInquiryActivity inquiry = follow(OnlineInquiryActivity.class);
            View departments = fragment(inquiry.getSupportFragmentManager(), OnLineInquiryFragment2.class).getView();
            waitFor(() -> withText(departments.findViewById(R.id.rc_type), "高血压门诊") != null);
            tap(withText(departments.findViewById(R.id.rc_type), "高血压门诊"));
            settle();
            // After the sub-category tap, the tab still shows the package group with its single
            // item, so nothing reloaded it.
            assertEquals(List.of("高血压管理套餐"), right(tab).subList(0, 1));
            assertEquals(1, items(tab));

            // A fresh main screen on the Classify tab must still load its default first child. The
            // stored last tap is not replayed to it.
            classifyTab(main("13900000044", 1));
        } finally {
            // Removes the added sub-category so the department node ends as it began.
            dept.remove("children");
        }
    }
}
