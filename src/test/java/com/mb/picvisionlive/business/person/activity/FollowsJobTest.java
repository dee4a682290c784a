/*
 * Checks the follow and fan lists against accounts and follows seeded through PersonTestSupport.
 * The first test follows a star by id, user 100 and a named user, then builds MyAttentionActivity.
 * It selects each of the three tabs, polls that tab's fragment until the expected nickname
 * appears, and checks that a name belonging to another tab is absent. The fan test switches the
 * cached user with UserCache.setUserBean so that one account follows the other. The followed
 * account then follows back from MyFansActivity, and a new follows screen confirms the result.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static com.mb.picvisionlive.business.person.PersonTestSupport.followStar;
import static com.mb.picvisionlive.business.person.PersonTestSupport.followUser;
import static com.mb.picvisionlive.business.person.PersonTestSupport.named;
import static com.mb.picvisionlive.business.person.PersonTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.cache.UserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My follows (stars, station masters, users in their tabs) and my fans with following back. */
@RunWith(RobolectricTestRunner.class)
public class FollowsJobTest {

    /**
     * Created in setUp by named with its own phone and nickname; the tests follow it or use it as
     * the fan.
     */
    private UserBean north;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        north = named("13800000011", "小北");
    }

    /**
     * Selects tab index on the TabLayout and runs the looper 100 ms so the pager can settle. It
     * returns whatever the FragmentPagerAdapter's getItem gives for the same index, and callers
     * then read that fragment's view.
     */
    private static Fragment tab(android.app.Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        ((TabLayout) screen.findViewById(R.id.tl_tab)).getTabAt(index).select();
        waitFor(100);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    @Test
    public void followedStarsStationMastersAndUsersEachHaveTheirTab() {
        named("13800000012", "阿南");
        followStar(1);
        // User 100 is listed in the station-masters tab under 官方小助手 and north in the users tab.
        // The assertFalse checks below make sure neither appears in the other's tab.
        followUser(100);
        followUser(north.getUserId());

        MyAttentionActivity screen = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        Fragment stars = tab(screen, 0);
        await(() -> texts(stars).contains("林夏"));
        Fragment masters = tab(screen, 1);
        await(() -> texts(masters).contains("官方小助手"));
        assertFalse(texts(masters).contains("小北"));
        Fragment users = tab(screen, 2);
        await(() -> texts(users).contains("小北"));
        assertFalse(texts(users).contains("官方小助手"));

        // A followed user's row opens that user's home.
        RecyclerView rows = users.getView().findViewById(R.id.rv_content);
        // Row 0 of the users tab is north's row, since north is the one name expected there.
        tap(rows.getChildAt(0).findViewById(R.id.cir_avatar));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(NormalUserHomeActivity.class.getName(), home.getComponent().getClassName());
        // The userId extra is a String, hence the concatenation with the int id.
        assertEquals("" + north.getUserId(), home.getStringExtra("userId"));
    }

    @Test
    public void fanIsListedAndFollowedBack() {
        UserBean south = named("13800000012", "阿南");
        // north becomes current and follows south, making north one of south's fans. south is then
        // made current to view its fans.
        UserCache.setUserBean(north);
        followUser(south.getUserId());
        UserCache.setUserBean(south);

        MyFansActivity fans = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        await(() -> AppTestSupport.texts(fans).contains("小北"));
        RecyclerView rows = fans.findViewById(R.id.rv_content);
        View follow = rows.getChildAt(0).findViewById(R.id.iv_attention);
        assertFalse(follow.isSelected());

        tap(follow);
        // Lays out again on each poll so the recycler rebinds row 0 and its selected state
        // reflects the follow-back answer.
        await(() -> {
            layout(fans);
            return rows.getChildAt(0).findViewById(R.id.iv_attention).isSelected();
        });
        // The server now lists the fan among the users the user follows.
        MyAttentionActivity follows = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        Fragment users = tab(follows, 2);
        await(() -> texts(users).contains("小北"));
    }
}
