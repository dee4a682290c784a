/*
 * Tests how the app's first screens hand over to each other. IntroduceActivity shows its five-page
 * guide only on a fresh start, and otherwise finishes and starts SplashActivity. LaunchActivity
 * stores a deep link in the static IntroduceActivity.scheme and finishes. After the splash,
 * MainActivity is started with the linked screen on top, and scheme is cleared. A refused
 * permission ends the launch, and each way out of the splash reports one advert event to
 * ServerStandIn.
 */
package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.main.activity.MainActivity;
import com.mb.picvisionlive.business.person.activity.MyInviteActivity;
import com.mb.picvisionlive.frame.cache.UserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.ServerStandIn;

/** The start's rules: when the guide shows, deep links, a refused permission, the splash advert's events. */
@RunWith(RobolectricTestRunner.class)
public class StartRulesTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void guideShowsOnlyWithoutCachedUserAndWithGuideFlag() {
        // With nothing cached after freshStart, the guide stays open, has five pages and starts
        // nothing.
        IntroduceActivity guide = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        assertFalse(guide.isFinishing());
        assertEquals(5, ((ViewPager) guide.findViewById(R.id.vp_welcome_pic)).getAdapter().getCount());
        assertTrue(startedScreens(guide).isEmpty());

        // Either a false guide flag, or a cached user even with the flag true, makes the guide
        // finish and start only the splash.
        UserCache.setGuideShown(false);
        assertForwardsToSplash();

        UserCache.setGuideShown(true);
        AppTestSupport.loginAs("13800000001");
        assertForwardsToSplash();
    }

    @Test
    public void deepLinkOpensItsScreenOverMainAfterSplash() {
        // Each row holds the link's type value, the screen it must open, and the extra that must
        // carry the id 42, or null when the screen takes no id.
        Object[][] cases = {
                {"1", InformationDetailActivity.class, "id"}, {"2", ImagesDetailActivity.class, "id"},
                {"3", SupportDetailActivity.class, "supportId"}, {"4", VoteDetailActivity.class, "id"},
                {"5", MyInviteActivity.class, null}, {"6", BillBoardActivity.class, null}};
        for (Object[] c : cases) {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("picvisionlive://app/open?type=" + c[0] + "&id=42"));
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, link).setup().get();
            // LaunchActivity has parsed type and id into the static scheme before finishing.
            assertEquals(c[0], IntroduceActivity.scheme.getType());
            assertEquals("42", IntroduceActivity.scheme.getId());
            assertTrue(launch.isFinishing());

            SplashActivity splash = followStart(launch);
            // 3000 ms lets the splash's timed exit run, which starts both screens.
            waitFor(3000);
            // getNextStartedActivity returns the latest start first, so the linked screen comes
            // out before MainActivity, meaning it was started on top of it.
            Intent screen = shadowOf(splash).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), screen.getComponent().getClassName());
            if (c[2] != null) {
                assertEquals("42", screen.getStringExtra((String) c[2]));
            }
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // The link opens once.
            assertNull(IntroduceActivity.scheme);
        }
    }

    @Test
    public void deniedPermissionFinishesLaunchWithToast() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The request made at launch is read back and answered with PERMISSION_DENIED for every
        // permission, as after a refusal.
        ShadowActivity.PermissionsRequest asked = shadowOf(launch).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        launch.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // The wait gives any delayed start time to fire, so the empty list below shows none was
        // scheduled.
        waitFor(3000);

        assertTrue(launch.isFinishing());
        assertEquals(launch.getString(R.string.need_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(startedScreens(launch).isEmpty());
    }

    @Test
    public void eachWayOutOfSplashReportsItsAdvertEvent() {
        // Expected in the order the ways run: advert tap, skip, timeout; the server keeps every
        // event, so the list grows by one per loop.
        String[] events = {"startup/click 9", "startup/jump 9", "startup/none 9"};
        for (int way = 0; way < events.length; way++) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // A visible skip button shows the advert is up before a way out is chosen.
            await(() -> splash.findViewById(R.id.tv_skip).getVisibility() == View.VISIBLE);
            if (way == 0) {
                click(splash, R.id.iv_advert);
            } else if (way == 1) {
                click(splash, R.id.tv_skip);
            } else {
                waitFor(3000);
            }
            // A final copy is needed because the lambda cannot capture the changing loop variable.
            int count = way + 1;
            await(() -> ServerStandIn.advertEvents().size() == count);
            assertEquals(events[way], ServerStandIn.advertEvents().get(way));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static void assertForwardsToSplash() {
        Activity intro = Robolectric.buildActivity(IntroduceActivity.class).setup().get();
        assertTrue(intro.isFinishing());
        assertEquals(Collections.singletonList(SplashActivity.class.getName()), startedScreens(intro));
    }

    /** The screens started so far, latest first; the permission dialog is not one of the app's screens. */
    private static List<String> startedScreens(Activity activity) {
        List<String> out = new ArrayList<>();
        // Drains the queue: each call removes one intent, so a later call on the same activity
        // sees only newer starts.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            // Intents without a component, such as the permission request, are skipped.
            if (next.getComponent() != null) {
                out.add(next.getComponent().getClassName());
            }
        }
        return out;
    }

    /** A tap, then the main looper runs on a little (ButterKnife's click listeners take one tap per frame). */
    static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
        waitFor(10);
    }
}
