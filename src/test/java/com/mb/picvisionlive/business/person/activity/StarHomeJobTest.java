/*
 * Robolectric tests for a star's home page. fanGroup first makes one user a station master and has
 * that user create a fan group. A second user then opens MainActivity, switches to the discovery
 * tab and taps the first star row, which leads to the star's page. There the test follows the
 * star, guards twice and hits the billboard, waiting each time for the page's text. A separate
 * test checks that a logged-out user is sent to login.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.main.activity.MainActivity;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.business.main.fragment.FindFragment;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.group.CommunityPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerStandIn;

/** A star's own page, opened from the discovery tab's star row: follow, guard, hit, fan groups. */
@RunWith(RobolectricTestRunner.class)
public class StarHomeJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void starPageFollowsGuardsAndHitsAndListsFanGroups() {
        // The group has to exist before the second user logs in, so the star page can list it.
        fanGroup("13800000041", "林夏后援会");
        AppTestSupport.loginAs("13800000042");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_tab_find));
        AppTestSupport.waitFor(10);
        View find = null;
        // Keeps the view of the last FindFragment found; find stays null if the tab did not add
        // one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            find = f instanceof FindFragment ? f.getView() : find;
        }
        RecyclerView stars = find.findViewById(R.id.rv_start_square);
        // The star list fills asynchronously; the test waits for a layout and at least one row
        // before tapping.
        await(() -> layout(main) != null && stars.getChildCount() > 0);
        tap(stars.getChildAt(0).findViewById(R.id.ll_square_support));

        StarUserHomeActivity home = followStart(main);
        await(() -> texts(home).contains("林夏后援会"));
        assertEquals("林夏", text(home, R.id.tv_big_nickname));
        assertEquals("本周排名 No.1", text(home, R.id.tv_week_ranking));

        tap(home.findViewById(R.id.iv_attention));
        await(() -> home.findViewById(R.id.iv_attention).isSelected());
        // Following the star adds it to the cached star list, which holds exactly one star here.
        assertEquals(1, UserCache.getStarList().size());

        tap(home.findViewById(R.id.iv_guard));
        // The first guard tap shows the check-in panel; after closing it, the second tap reports a
        // companion time of zero because it follows right after.
        await(() -> texts(home).contains("签到成功，亲密度+5"));
        tap(home.findViewById(R.id.iv_clock_in_close));
        tap(home.findViewById(R.id.iv_guard));
        await(() -> texts(home).contains("您今天陪伴林夏0时0分"));
        tap(home.findViewById(R.id.iv_clock_out_close));

        tap(home.findViewById(R.id.iv_billboard));
        await(() -> texts(home).contains("打榜成功！已连续打榜1天，亲密度+10"));
        // A successful hit also leaves the billboard button selected.
        assertTrue(home.findViewById(R.id.iv_billboard).isSelected());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no login, start sends the user to the login screen; that start is read from the
        // application's shadow.
        StarUserHomeActivity.start(main, "1");
        assertEquals(LoginActivity1.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(StarUserHomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** A station master of star 1 (applied as StationMasterIdentificationActivity does, passed) opens a fan group. */
    private static void fanGroup(String phone, String name) {
        int userId = AppTestSupport.loginAs(phone).getUserId();
        // Two slots, one for each asynchronous call: slot 0 for the application, slot 1 for group
        // creation.
        Object[] done = new Object[2];
        new CommunityPresenter(answer("apply", done, 0)).applyStationmasterAuth("apply", phone, ServerStandIn.smsOutbox(phone),
                "张三", "北京", "110101199001011234", "front.jpg", "behind.jpg", "hand.jpg", "", "1");
        await(() -> done[0] != null);
        ServerStandIn.reviewAuth(userId, "stationmaster", true);
        new ApiPresenter(answer("createGroup", done, 1)).createGroup("createGroup", "http://img.example/g.jpg", name, "");
        await(() -> done[1] != null);
    }

    private static NoOpResultView answer(String tag, Object[] into, int slot) {
        return new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                if (tag.equals(action)) {
                    // Only the given action fills its slot; a null result is stored as TRUE, so
                    // the caller's wait for a non-null slot still ends for calls that return no
                    // body.
                    into[slot] = result == null ? Boolean.TRUE : result;
                }
            }
        };
    }
}
