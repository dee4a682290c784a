/*
 * Checks the two tabs of MySupportActivity, using supports started by a station master and joined
 * or ordered by a second account. The default tab holds started supports, and tv_attend switches
 * to joined ones, as the asserts show. An absence is asserted only after awaitLoaded on the
 * visible tab's recycler, because absence would also hold before loading. Other cases: an order
 * placed but not paid leaves the joined tab empty, and a deletion through the row's more menu is
 * checked on the same screen and on a reopened one.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static com.mb.picvisionlive.business.person.PersonTestSupport.awaitLoaded;
import static com.mb.picvisionlive.business.person.PersonTestSupport.joinSupport;
import static com.mb.picvisionlive.business.person.PersonTestSupport.publishSupport;
import static com.mb.picvisionlive.business.person.PersonTestSupport.stationMaster;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.widget.SelectDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ServerStandIn;

/** My supports: the ones I started ("发起") and the ones I joined ("参与"); deleting a started one. */
@RunWith(RobolectricTestRunner.class)
public class MySupportJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    /**
     * Lays out, then returns the recycler of the first visible fragment. With none visible, the
     * test fails with "no tab shown" instead of a null.
     */
    private static RecyclerView rows(MySupportActivity screen) {
        layout(screen);
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView().findViewById(R.id.rv_content);
            }
        }
        throw new AssertionError("no tab shown");
    }

    @Test
    public void startedAndJoinedSupportsAreInTheirTabs() {
        UserBean master = stationMaster("13800000041", "站长东");
        int support = publishSupport("生日应援");
        loginAs("13800000042");
        joinSupport(support);

        MySupportActivity mine = Robolectric.buildActivity(MySupportActivity.class).setup().get();
        // Waits for the load before asserting absence; otherwise the check would pass on a list
        // not yet filled.
        awaitLoaded(rows(mine));
        assertFalse(texts(mine).contains("生日应援"));
        tap(mine.findViewById(R.id.tv_attend));
        await(() -> texts(mine).contains("生日应援"));

        // The station master started the support but did not join it, so it shows in the default
        // tab and not under tv_attend.
        UserCache.setUserBean(master);
        MySupportActivity theirs = Robolectric.buildActivity(MySupportActivity.class).setup().get();
        await(() -> texts(theirs).contains("生日应援"));
        tap(theirs.findViewById(R.id.tv_attend));
        // 100 ms lets the tab switch happen before awaitLoaded looks up the newly visible
        // fragment's rows.
        waitFor(100);
        awaitLoaded(rows(theirs));
        assertFalse(texts(theirs).contains("生日应援"));
    }

    @Test
    public void unpaidSupportIsNotJoined() {
        stationMaster("13800000041", "站长东");
        int support = publishSupport("生日应援");
        UserBean fan = loginAs("13800000042");
        // Places an order through the presenter with a no-op view. The order is then awaited on
        // the server by the fan's user id, and no payment is completed.
        new UserPresenter(new NoOpResultView()).payAlipaySupport("order", "" + support, "10", "1");
        await(() -> !ServerStandIn.orders(fan.getUserId()).isEmpty());

        MySupportActivity mine = Robolectric.buildActivity(MySupportActivity.class).setup().get();
        tap(mine.findViewById(R.id.tv_attend));
        waitFor(100);
        awaitLoaded(rows(mine));
        assertFalse(texts(mine).contains("生日应援"));
    }

    @Test
    public void startedSupportIsDeleted() {
        stationMaster("13800000041", "站长东");
        publishSupport("生日应援");
        MySupportActivity mine = Robolectric.buildActivity(MySupportActivity.class).setup().get();
        await(() -> texts(mine).contains("生日应援"));

        tap(rows(mine).getChildAt(0).findViewById(R.id.iv_more));
        // tv_content3 is the delete option of the row's menu.
        tap(((SelectDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_content3));
        // A delete gives nothing to poll for: a fixed wait, then absence is checked here and,
        // after awaitLoaded, on a new screen.
        waitFor(500);
        assertFalse(texts(mine).contains("生日应援"));
        MySupportActivity again = Robolectric.buildActivity(MySupportActivity.class).setup().get();
        awaitLoaded(rows(again));
        assertFalse(texts(again).contains("生日应援"));
    }
}
