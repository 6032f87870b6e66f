/*
 * Drives the Discover article screens and the live tab under Robolectric. The article tests open
 * the category screen from the Discover tab, check its tabs and first page, and follow an article
 * into its web page. The load-more test seeds extra articles, forces one page request to fail, and
 * checks that the next load-more fetches that same page, then trims the seed back in finally. The
 * live tests cover the recommend page's product grid, image tiles and category banner, a category
 * page, and the search screen's rule that blank text starts nothing.
 */
package com.drarelio.doctor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;


import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctor.R;
import com.drarelio.doctor.base.WebUrl;
import com.drarelio.doctor.major.MainActivity;
import com.drarelio.doctor.major.discover.DiscoverActivity;
import com.drarelio.doctor.major.discover.DiscoverContentFragment;
import com.drarelio.doctor.major.discover.DiscoverFragment;
import com.drarelio.doctor.major.discover.DiscoverWebActivity;
import com.drarelio.doctor.major.health.live.LiveFragment;
import com.drarelio.doctor.major.health.live.recommend.LiveRecommendFragment;
import com.drarelio.doctor.major.health.live.search.SearchActivity;
import com.drarelio.doctor.major.health.live.sears.LiveSearsFragment;
import com.drarelio.doctor.major.web.ScreeningWebActivity;
import com.drarelio.doctor.major.web.SearchWebActivity;
import com.drarelio.doctor.major.web.SeckillWebActivity;
import com.drarelio.doctor.major.web.ShopDetailsWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Faults;

/** The Discover tab's articles (J17) and the live tab (J20). */
@RunWith(RobolectricTestRunner.class)
public class DiscoverLiveTest extends HomeFlow {

    /**
     * Texts of the tab_layout, one per tab title in order.
     */
    static List<String> tabs(View root) {
        return texts(root.findViewById(R.id.tab_layout));
    }

    // J17: health articles, one tab per article category, an article opens its page with its id and type.
    @Test
    public void discoverOpensArticlesByCategory() {
        MainActivity main = main("13900000047", 3);
        tap(row(fragment(main.getSupportFragmentManager(), DiscoverFragment.class).getView(), R.id.rc_list, 0));
        DiscoverActivity discover = follow(DiscoverActivity.class);
        View screen = discover.getWindow().getDecorView();
        waitFor(() -> tabs(screen).size() == 2);
        assertEquals(List.of("健康养生", "疾病预防"), tabs(screen));
        // The first content fragment must show exactly the two articles of the first category.
        View first = fragment(discover.getSupportFragmentManager(), DiscoverContentFragment.class).getView();
        waitFor(() -> texts(first).containsAll(List.of("春季养生要点", "睡眠与健康")));
        assertEquals(2, items(first, R.id.rc_list));
        tap(row(first, R.id.rc_list, 0));
        Intent article = started(DiscoverWebActivity.class);
        assertEquals(WebUrl.DISCOVER_DETAILS, article.getStringExtra("url"));
        // Builds the article page from the started intent and reads the data it holds, which must
        // carry the tapped article's id and type.
        JSONObject data = webData(Robolectric.buildActivity(DiscoverWebActivity.class, article).setup().get());
        assertEquals("a1/0", data.getString("articleId") + "/" + data.getString("articleType"));
    }

    // J17: a load-more that fails is asked for again by the next one, so no page of articles is skipped.
    @Test
    public void failedLoadMoreIsAskedForAgain() {
        JSONArray articles = SERVER.seed().getJSONArray("articles");
        // Adds 43 articles to the first category. With the two it already shows, that makes 45:
        // pages of 20, 20 and 5.
        for (int i = 0; i < 43; i++) {
            articles.add(new JSONObject().fluentPut("articleId", "m" + i).fluentPut("articleType", 0).fluentPut("category", "1").fluentPut("title", "文章" + i));
        }
        try {
            MainActivity main = main("13900000039", 3);
            tap(row(fragment(main.getSupportFragmentManager(), DiscoverFragment.class).getView(), R.id.rc_list, 0));
            DiscoverActivity discover = follow(DiscoverActivity.class);
            View first = fragment(discover.getSupportFragmentManager(), DiscoverContentFragment.class).getView();
            waitFor(() -> items(first, R.id.rc_list) == 20);
            SmartRefreshLayout refresh = first.findViewById(R.id.refreshLayout);
            // Arranges for the next article page request to fail, so the load-more below gets an
            // error.
            Faults.breakNext(SERVER, "/client/content/article/page/list");
            assertTrue(refresh.autoLoadMore());
            settle();
            pass(3000);
            // The failed load-more added nothing, and page 1 is still the 20 shown.
            assertEquals(20, items(first, R.id.rc_list));
            // This load-more must ask for page 2 again, not page 3.
            assertTrue(refresh.autoLoadMore());
            waitFor(() -> items(first, R.id.rc_list) == 40);
            // Rows 0 and 1 are the first category's original two articles, and rows 2 to 19 are
            // articles 0 to 17. Page 2 therefore starts at row 20 with article 18 and ends at row
            // 39 with article 37. A skipped page would start at article 38.
            assertEquals(List.of("文章18", "文章37"), List.of(texts(row(first, R.id.rc_list, 20)).get(0), texts(row(first, R.id.rc_list, 39)).get(0)));
        } finally {
            // Keeps the first three seed articles and drops the 43 added above.
            articles.subList(3, articles.size()).clear();
        }
    }

    // J20: the live tab: recommend page (tiles, category slides, product grid) and one page per category.
    @Test
    public void liveTabOpensItsPages() {
        MainActivity main = main("13900000048", 2);
        LiveFragment live = fragment(main.getSupportFragmentManager(), LiveFragment.class);
        waitFor(() -> tabs(live.getView()).size() == 3);
        assertEquals(List.of("推荐", "健康器械", "营养保健"), tabs(live.getView()));

        View recommend = fragment(live.getChildFragmentManager(), LiveRecommendFragment.class).getView();
        // Waits for two grid products and one real banner slide. Banner's getRealCount ignores
        // loop padding pages.
        waitFor(() -> count(recommend, R.id.rc_list1) == 2 && ((Banner) recommend.findViewById(R.id.banner_list)).getRealCount() == 1);
        tap(row(recommend, R.id.rc_list1, 0));
        Intent product = started(ShopDetailsWebActivity.class);
        // A grid product starts shop details with merchant, SPU and SKU ids.
        assertEquals("m2/spu3/sku3", product.getStringExtra("merchantId") + "/" + product.getStringExtra("productSpuId") + "/"
                + product.getStringExtra("productSkuId"));
        tap(recommend.findViewById(R.id.img1));
        assertEquals(WebUrl.FLASHSEND, started(ScreeningWebActivity.class).getStringExtra("url"));
        tap(recommend.findViewById(R.id.img2));
        Intent group = started(SeckillWebActivity.class);
        // The second tile starts the group page with its URL, activity type, merchant and title.
        assertEquals(WebUrl.GROUP + " at1 m2 时时拼团", group.getStringExtra("url") + " " + group.getStringExtra("activityTypeId") + " "
                + group.getStringExtra("merchantId") + " " + group.getStringExtra("title"));
        tap(recommend.findViewById(R.id.img3));
        assertEquals("at2", started(SeckillWebActivity.class).getStringExtra("activityTypeId"));
        // Taps the slide's parent of the category text, since the text view itself is not the
        // clickable part.
        tap((View) withText(recommend.findViewById(R.id.banner_list), "营养保健").getParent());
        Intent category = started(ScreeningWebActivity.class);
        assertEquals("营养保健 002002", category.getStringExtra("title") + " " + category.getStringExtra("code"));

        View devices = fragment(live.getChildFragmentManager(), LiveSearsFragment.class).getView();
        waitFor(() -> texts(devices.findViewById(R.id.rc_content)).contains("电子血压计"));
        // The category page lists one left-hand group and shows that group's product on the right.
        assertEquals(List.of("血压计"), texts(devices.findViewById(R.id.rc_left)));
        tap(row(devices, R.id.rc_content, 0));
        assertEquals("sku3", started(ShopDetailsWebActivity.class).getStringExtra("productSkuId"));
    }

    // J20: the search entry: an empty search only asks for text, a typed one opens the search page.
    @Test
    public void liveSearchNeedsText() {
        MainActivity main = main("13900000049", 2);
        tap(fragment(main.getSupportFragmentManager(), LiveFragment.class).getView().findViewById(R.id.tv_search));
        SearchActivity search = follow(SearchActivity.class);
        ((EditText) search.findViewById(R.id.ed_search)).setText("  ");
        tap(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
        ((EditText) search.findViewById(R.id.ed_search)).setText("血压计");
        tap(search.findViewById(R.id.tv_search));
        // Typed text is passed unchanged to the search page as "value".
        assertEquals("血压计", started(SearchWebActivity.class).getStringExtra("value"));
    }
}
