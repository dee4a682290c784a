package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.find;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.im_live.activity.live.AnchorLiveActivity;
import com.mb.picvisionlive.business.main.activity.MainActivity;
import com.mb.picvisionlive.business.main.fragment.FindFragment;
import com.mb.picvisionlive.business.person.activity.StationMasterHomeActivity;
import com.mb.picvisionlive.frame.base.adapter.BaseAdapter2;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ServerStandIn;

/** The support square and the list of lives, both reached from the discovery tab. */
@RunWith(RobolectricTestRunner.class)
public class SquareJobTest {

    /**
     * One day in milliseconds, kept long because 30 * DAY is 2,592,000,000, which is past the int
     * range.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void supportRowLeadsToTheSquareWhichSortsByEndTime() {
        stationMaster("13800000011");
        long now = System.currentTimeMillis();
        // The summer support ends in 3 days and the winter one in 30, but winter is sent second
        // and so is newest; that is why the two orders asserted below differ.
        publishSupport("夏日应援", now + 3 * DAY);
        publishSupport("冬日应援", now + 30 * DAY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View find = findTab(main);
        await(() -> layout(main) != null && texts(main).contains("夏日应援"));
        // The more link is looked up in the find tab's own view, where that row lives.
        tap(find.findViewById(R.id.ll_support_more));

        SupportSquareActivity square = followStart(main);
        // titles reads the adapter's items, not the visible rows, so this waits on the data rather
        // than on layout.
        await(() -> titles(square).size() == 2);
        // the default order is newest first; "ending soon" puts the nearest end first
        assertEquals(Arrays.asList("冬日应援", "夏日应援"), titles(square));
        tap(square.findViewById(R.id.tv_come_to_end));
        await(() -> titles(square).equals(Arrays.asList("夏日应援", "冬日应援")));
    }

    @Test
    public void avatarOnAStationMastersSupportOpensTheStationMasterHome() {
        stationMaster("13800000012");
        publishSupport("春日应援", System.currentTimeMillis() + 3 * DAY);
        SupportSquareActivity square = Robolectric.buildActivity(SupportSquareActivity.class).setup().get();
        await(() -> titles(square).equals(Arrays.asList("春日应援")));
        // The only row is a station master's support, so its avatar opens
        // StationMasterHomeActivity.
        tap(find(layout(square), R.id.cir_avatar).get(0));
        assertEquals(StationMasterHomeActivity.class, followStart(square).getClass());
    }

    @Test
    public void liveListShowsLivesOnAirAndOnlyAnAnchorGetsTheGoLiveMenu() {
        // Logged in as the approved anchor, so the live started next is this user's and the menu
        // shows.
        approvedAnchor("13800000021");
        startLive("今晚唱歌");
        LiveListActivity anchorView = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        await(() -> texts(anchorView).contains("今晚唱歌"));
        View menu = anchorView.findViewById(R.id.arc_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        tap(menu);
        assertEquals(AnchorLiveActivity.class.getName(),
                shadowOf(anchorView).getNextStartedActivity().getComponent().getClassName());

        // A second account without anchor status sees the same live but with the menu gone.
        AppTestSupport.loginAs("13800000022");
        LiveListActivity fanView = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        await(() -> texts(fanView).contains("今晚唱歌"));
        assertEquals(View.GONE, fanView.findViewById(R.id.arc_menu).getVisibility());
    }

    /** The titles of the square's rows, in list order. */
    private static List<String> titles(SupportSquareActivity square) {
        List<String> out = new ArrayList<>();
        RecyclerView list = square.findViewById(R.id.rv_content);
        // getItems is typed loosely, so each item is cast to SupportListBean; an item of any other
        // type would throw ClassCastException.
        for (Object row : ((BaseAdapter2<?>) list.getAdapter()).getItems()) {
            out.add(((SupportListBean) row).getTitle());
        }
        return out;
    }

    private static View findTab(MainActivity main) {
        tap(main.findViewById(R.id.tv_tab_find));
        // The 10 ms run of the main looper lets the tab's fragment attach before the fragment
        // manager is searched.
        AppTestSupport.waitFor(10);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                return f.getView();
            }
        }
        // Fails here when no FindFragment is attached, instead of later on a null view.
        throw new AssertionError("no find tab");
    }

    /** As PublishSupportActivity sends it: one tier of 10 yuan, a target of 1000, open from now on. */
    private static void publishSupport(String title, long end) {
        // One slot; await polls it until the presenter's callback fills it.
        Object[] done = new Object[1];
        // Start is now minus 1000 ms, so the support is already running when the square lists it;
        // both times are sent as millisecond strings.
        new CommunityPresenter(answer("supportRelease", done)).releaseSupport("supportRelease", title, "为明星应援",
                "http://img.example/s.jpg", System.currentTimeMillis() - 1000 + "", end + "", "1000", "false", "10,灯牌;", "1");
        await(() -> done[0] != null);
    }

    /** Applies for station master status as StationMasterIdentificationActivity does and has it passed. */
    private static void stationMaster(String phone) {
        int userId = AppTestSupport.loginAs(phone).getUserId();
        Object[] done = new Object[1];
        // The SMS code is read from ServerStandIn's outbox for this phone instead of being typed.
        new CommunityPresenter(answer("apply", done)).applyStationmasterAuth("apply", phone, ServerStandIn.smsOutbox(phone),
                "张三", "北京", "110101199001011234", "front.jpg", "behind.jpg", "hand.jpg", "", "1");
        await(() -> done[0] != null);
        // The review is passed directly on the server, since no screen in the test does it.
        ServerStandIn.reviewAuth(userId, "stationmaster", true);
    }

    /** Applies for anchor status as AnchorIdentificationActivity does, has it passed and reloads the user. */
    private static void approvedAnchor(String phone) {
        int userId = AppTestSupport.loginAs(phone).getUserId();
        // Slot 0 takes the anchor application's answer, slot 1 the reloaded user detail.
        Object[] done = new Object[2];
        // The code sent at login is kept so the wait below can tell when the new captcha has
        // replaced it in the outbox.
        String loginCode = ServerStandIn.smsOutbox(phone);
        CommunityPresenter auth = new CommunityPresenter(answer("anchorAuth", done));
        auth.sendSmsCaptcha("sendCaptcha", phone, "4");
        // Without this wait, applyAnchorAuth could send the stale login code.
        await(() -> !loginCode.equals(ServerStandIn.smsOutbox(phone)));
        auth.applyAnchorAuth("anchorAuth", phone, ServerStandIn.smsOutbox(phone), "王小明", "china", "110101199003071234",
                "http://img.example/f.jpg", "http://img.example/b.jpg", "http://img.example/h.jpg", "", null);
        await(() -> done[0] != null);
        ServerStandIn.reviewAuth(userId, "anchor", true);
        // Reloads the user after approval into slot 1, so slot 0's answer is left as it was.
        new UserPresenter(answer("me", done, 1)).getUserDetail("me");
        await(() -> done[1] != null);
    }

    /** The anchor's start request as AnchorLiveActivity sends it. */
    private static void startLive(String title) {
        Object[] done = new Object[1];
        new ApiPresenter(answer("pushLive", done)).requestStartLive("pushLive", title, "http://img.example/cover.jpg");
        await(() -> done[0] != null);
    }

    private static NoOpResultView answer(String tag, Object[] into) {
        return answer(tag, into, 0);
    }

    /**
     * Ignores every callback but onResult for the given tag; a null result is stored as
     * Boolean.TRUE, so a reply without a body still ends an await that tests for non-null.
     */
    private static NoOpResultView answer(String tag, Object[] into, int slot) {
        return new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                // tag.equals(action) keeps a null action from throwing; it simply does not match.
                if (tag.equals(action)) {
                    into[slot] = result == null ? Boolean.TRUE : result;
                }
            }
        };
    }
}
