/*
 * Robolectric tests of MainActivity's home content and its Find tab against ServerStandIn.
 * bannerPage waits until the ConvenientBanner's inner pager holds pages. The tests tap a page and
 * check the started intent with assertStarted, then poll ServerStandIn.advertEvents for the logged
 * click. findTab switches to the tab and returns FindFragment's view. liveTitles lays out the
 * window and reads the tv_descript texts out of rv_content. The lives test seeds anchors and lives
 * through LiveTestSupport before MainActivity is built, so the tab's first list request already
 * sees them.
 */
package com.mb.picvisionlive.business.main.fragment;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.activity.LiveListActivity;
import com.mb.picvisionlive.business.common.activity.VoteDetailActivity;
import com.mb.picvisionlive.business.im_live.activity.live.LiveTestSupport;
import com.mb.picvisionlive.business.main.activity.MainActivity;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.html.HtmlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.ServerStandIn;

/** The home and discovery tabs: banners and their click log, the star row, and the way on to all lives. */
@RunWith(RobolectricTestRunner.class)
public class FindJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void homeBannerOpensItsVoteAndLogsTheClick() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page's banner sits under fl_content; bannerPage returns its first page once it
        // is laid out.
        View page = bannerPage(main, main.findViewById(R.id.fl_content));
        tap(page);

        // The first home banner is expected to open the vote with id 500.
        assertStarted(main, VoteDetailActivity.class, "500");
        // The click log is sent asynchronously, so the test polls until the event "home/click 1"
        // has been recorded.
        await(() -> ServerStandIn.advertEvents().contains("home/click 1"));
    }

    @Test
    public void homeWebBannerOpensTheServedPageWithTheAppBridge() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.fl_content);
        bannerPage(main, home);
        // The banner's pager is a RecyclerView. findViewByPosition(1) only returns a view after
        // scrolling to it and laying the window out again.
        RecyclerView pages = (RecyclerView) pager(home);
        pages.scrollToPosition(1);
        layout(main);
        tap(pages.getLayoutManager().findViewByPosition(1));

        // followStart gives the HtmlActivity that the web banner's tap started.
        HtmlActivity html = AppTestSupport.followStart(main);
        WebView web = html.findViewById(R.id.web);
        String url = shadowOf(web).getLastLoadedUrl();
        // The expected URL is the API base with "v1/" swapped for "pages/event.html". For example,
        // a base ending in "/v1/" gives a URL ending in "/pages/event.html".
        assertEquals(ServerStandIn.baseUrl().replace("v1/", "pages/event.html"), url);
        // The page's script reaches the app through this "hybrid" JavaScript interface.
        assertNotNull(shadowOf(web).getJavascriptInterface("hybrid"));
        // The page is served, and its script calls that bridge.
        try (InputStream page = new URL(url).openStream()) {
            // Fetching the served page proves that the script actually calls hybrid.showToast, not
            // just that the bridge is registered.
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("hybrid.showToast("));
        }
    }

    @Test
    public void findBannerOpensItsVoteAndLogsTheClick() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View find = findTab(main);
        tap(bannerPage(main, find));

        // The first Find-tab banner is expected to open vote 501 and to log "discovery/click 3"
        // rather than a home event.
        assertStarted(main, VoteDetailActivity.class, "501");
        await(() -> ServerStandIn.advertEvents().contains("discovery/click 3"));
    }

    @Test
    public void findStarRowFollowsAStarAndLiveRowLeadsToAllLives() {
        AppTestSupport.loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View find = findTab(main);
        // The checks are ordered so that the star row exists before it is cast and counted; the
        // row fills only after the server's answer.
        await(() -> layout(main) != null && find.findViewById(R.id.rv_start_square) != null
                && ((RecyclerView) find.findViewById(R.id.rv_start_square)).getChildCount() > 0);
        RecyclerView stars = find.findViewById(R.id.rv_start_square);
        tap(stars.getChildAt(0).findViewById(R.id.iv_attention));

        // The follow tap ends with exactly one star in UserCache's list.
        await(() -> UserCache.getStarList().size() == 1);
        assertEquals("林夏", UserCache.getStarList().get(0).getNickname());
        // Laid out again so the follow icon's selected state is read after the row has been
        // rebound.
        layout(main);
        assertTrue(stars.getChildAt(0).findViewById(R.id.iv_attention).isSelected());

        tap(find.findViewById(R.id.ll_live_more));
        // A null id makes assertStarted check only the screen, since this start carries no id
        // extra.
        assertStarted(main, LiveListActivity.class, null);
    }

    @Test
    public void findLivesLoadMoreAndPullToRefreshStartsFromPageOne() {
        // One more live than the server's page of 10; the newest comes first.
        for (int i = 0; i <= 10; i++) {
            LiveTestSupport.approvedAnchor(String.format("139000001%02d", i), "主播" + i);
            LiveTestSupport.startLive("直播" + i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View find = findTab(main);
        // The first page holds 10 lives with the newest, 直播10, on top.
        await(() -> liveTitles(find).size() == 10);
        List<String> firstPage = liveTitles(find);
        assertEquals("直播10", firstPage.get(0));

        RecyclerView rows = find.findViewById(R.id.rv_content);
        // Scrolling to the bottom and dragging up from 900 to 300 pulls the next page, which adds
        // the eleventh and oldest live, 直播0.
        rows.scrollBy(0, 10_000);
        AppTestSupport.drag(find.findViewById(R.id.spring_view), 900, 300);
        await(() -> liveTitles(find).size() == 11);
        assertEquals("直播0", liveTitles(find).get(10));

        // Back at the top, dragging down from 300 to 1000 refreshes. The list must then equal the
        // first page again, so a refresh restarts from page one rather than appending.
        rows.scrollBy(0, -10_000);
        AppTestSupport.drag(find.findViewById(R.id.spring_view), 300, 1000);
        // Waits until rows are back or the no-more-data toast has shown, whichever the refresh
        // produces first.
        await(() -> !liveTitles(find).isEmpty() || "已经没有数据了哦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(firstPage, liveTitles(find));
    }

    /** The titles of the lives the Find tab's live row shows, laid out. */
    private static List<String> liveTitles(View find) {
        // Laid out first, so the recycler has bound rows whose titles can be read.
        AppTestSupport.layoutWindow(find);
        List<String> out = new ArrayList<>();
        for (View title : AppTestSupport.find(find.findViewById(R.id.rv_content), R.id.tv_descript)) {
            out.add(((TextView) title).getText().toString());
        }
        return out;
    }

    private static View findTab(MainActivity main) {
        tap(main.findViewById(R.id.tv_tab_find));
        // Gives the tab switch time to attach the fragment before the fragment list is searched.
        AppTestSupport.waitFor(10);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                return f.getView();
            }
        }
        // Reached only when no FindFragment is attached after the tab tap.
        throw new AssertionError("no find tab");
    }

    /** The banner's first page, once the banner answer has arrived and the list is laid out. */
    private static View bannerPage(MainActivity main, View root) {
        // The page count is read only after the banner view exists, because pager casts its first
        // child.
        await(() -> layout(main) != null && root.findViewById(R.id.convenientBanner) != null
                && pager(root).getChildCount() > 0);
        return pager(root).getChildAt(0);
    }

    private static ViewGroup pager(View root) {
        // The banner's first child is its page container, the RecyclerView that holds the pages.
        return (ViewGroup) ((ViewGroup) root.findViewById(R.id.convenientBanner)).getChildAt(0);
    }

    private static void assertStarted(MainActivity main, Class<?> screen, String id) {
        // getNextStartedActivity removes the intent it returns, so each check consumes one start.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (id != null) {
            assertEquals(id, next.getStringExtra("id"));
        }
    }
}
