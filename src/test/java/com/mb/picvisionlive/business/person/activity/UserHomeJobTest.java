/*
 * Drives the user home screens through Robolectric. A normal user's home and a station master's
 * home are each opened by intent with a user id. The test then waits on their visible texts, and
 * on the follow label after each tap, so every check runs only once the screen's data has arrived.
 * A final test starts both screens from a plain activity as a guest and checks that each start
 * leads to LoginActivity1 instead.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static com.mb.picvisionlive.business.person.PersonTestSupport.followStar;
import static com.mb.picvisionlive.business.person.PersonTestSupport.named;
import static com.mb.picvisionlive.business.person.PersonTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.business.person.PersonTestSupport;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Another user's home and a station master's home: profile, follow, content tabs. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    /**
     * Builds the intent for either home screen and hands it to PersonTestSupport.openDrawn, which
     * returns the activity of the requested type.
     */
    private static <T extends Activity> T open(Class<T> screen, int userId) {
        // The id goes in as a String (51 becomes "51"), not as an int extra; getStringExtra does
        // not return an int stored under "userId".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("userId", "" + userId);
        return PersonTestSupport.openDrawn(screen, intent);
    }

    @Test
    public void userHomeShowsProfileAndFollowedStarsAndIsFollowed() {
        UserBean north = named("13800000051", "小北");
        followStar(1);
        named("13800000052", "阿南");

        NormalUserHomeActivity home = open(NormalUserHomeActivity.class, north.getUserId());
        // The ID line is taken as the sign that the profile has loaded, and texts are read only
        // after it appears.
        await(() -> texts(home).contains("ID:" + north.getUserId()));
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.contains("小北") && shown.contains("ID:" + north.getUserId()) && shown.contains("粉丝:0"));
        assertTrue(shown.toString(), shown.contains("TA发布的资讯") && shown.contains("TA发布的投票"));
        // The home tab shows the stars they follow (as avatars).
        RecyclerView stars = home.findViewById(R.id.rv_attention_star);
        // One item is expected, matching the single followStar(1) call made earlier in this test.
        assertEquals(1, ((BaseAdapter2<?>) stars.getAdapter()).getItems().size());
        assertEquals("关注", text(home.getWindow().getDecorView(), R.id.tv_attention));

        tap(home.findViewById(R.id.tv_attention));
        await(() -> "已关注".equals(text(home.getWindow().getDecorView(), R.id.tv_attention)));
        // A second instance of the screen loads again, so seeing 粉丝:0 become 粉丝:1 and the label
        // still reading 已关注 shows the follow was stored, not only drawn.
        NormalUserHomeActivity again = open(NormalUserHomeActivity.class, north.getUserId());
        await(() -> texts(again).contains("粉丝:1"));
        assertEquals("已关注", text(again.getWindow().getDecorView(), R.id.tv_attention));

        // Tapping again on the reloaded screen unfollows and sets the label back to 关注.
        tap(again.findViewById(R.id.tv_attention));
        await(() -> "关注".equals(text(again.getWindow().getDecorView(), R.id.tv_attention)));
    }

    @Test
    public void stationMasterHomeListsTheirVotesAndHasNoGroupYet() {
        named("13800000052", "阿南");
        // 100 is the station master's id, and the screen is expected to show 官方小助手 once it has
        // loaded.
        StationMasterHomeActivity home = open(StationMasterHomeActivity.class, 100);
        await(() -> texts(home).contains("官方小助手"));

        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(4).select();
        await(() -> texts(home).contains("年度最佳舞台"));

        tap(home.findViewById(R.id.tv_attention));
        await(() -> "已关注".equals(text(home.getWindow().getDecorView(), R.id.tv_attention)));

        tap(home.findViewById(R.id.tv_group_chat));
        // The toast is read without await, so the tap must show it at once because no group exists
        // for this master.
        assertEquals("暂未建群", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingFollowOrGroupChatBeforeTheHomeHasLoadedDoesNotCrash() {
        UserBean north = named("13800000051", "小北");
        named("13800000052", "阿南");

        NormalUserHomeActivity home = open(NormalUserHomeActivity.class, north.getUserId());
        // The tap lands before any data has arrived; the test passes only if the screen survives
        // it and still loads.
        tap(home.findViewById(R.id.tv_attention));
        await(() -> texts(home).contains("ID:" + north.getUserId()));

        StationMasterHomeActivity master = open(StationMasterHomeActivity.class, 100);
        tap(master.findViewById(R.id.tv_attention));
        await(() -> texts(master).contains("官方小助手"));

        // A fresh instance is opened so the group-chat tap also lands before loading, not on the
        // master screen that has already loaded.
        StationMasterHomeActivity again = open(StationMasterHomeActivity.class, 100);
        tap(again.findViewById(R.id.tv_group_chat));
        await(() -> texts(again).contains("官方小助手"));
    }

    @Test
    public void guestIsSentToLoginInsteadOfAHome() {
        // A bare Activity serves only as the caller whose started intents are recorded.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NormalUserHomeActivity.start(from, "100");
        // getNextStartedActivity removes the intent it returns, so the next check sees the second
        // start rather than this one.
        assertEquals(LoginActivity1.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        StationMasterHomeActivity.start(from, "100");
        assertEquals(LoginActivity1.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
