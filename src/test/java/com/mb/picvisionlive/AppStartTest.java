package com.mb.picvisionlive;

import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.mb.picvisionlive.business.common.activity.IntroduceActivity;
import com.mb.picvisionlive.business.common.activity.LaunchActivity;
import com.mb.picvisionlive.business.common.activity.SplashActivity;
import com.mb.picvisionlive.business.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

/**
 * The start as a user makes it: the launcher intent, the permissions granted, the guide swiped
 * through, the splash waited out, and the main screen with its home tab filled from the server
 * stand-in. Each screen reached is written to target/screens as a PNG and its texts are printed
 * (this test is the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static final String FIRST_STAR = "林夏";

    private int screens;

    @Before
    public void startServer() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void launcherReachesMainScreenThroughGuideAndSplash() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LaunchActivity launch = launchGranted(launcher);
        show(launch);

        IntroduceActivity guide = followStart(launch);
        show(guide);
        swipeOffLastGuidePage(guide);

        SplashActivity splash = followStart(guide);
        show(splash);
        waitFor(3000);

        MainActivity main = followStart(splash);
        // The home tab shows the billboard's first star of the week and of the month, which
        // come from the server stand-in's catalogue.
        await(() -> texts(main).contains(FIRST_STAR));
        show(main);
        assertTrue(main.findViewById(R.id.fl_content).isShown());

        // The guide shows on the first start only.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(launchGranted(launcher)).getNextStartedActivity().getComponent().getClassName());
    }

    /** The launcher's start with the permissions it asks for granted, and its 2 s waited out. */
    private static LaunchActivity launchGranted(Intent launcher) {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(launch).getLastRequestedPermission();
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        launch.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        waitFor(2000);
        return launch;
    }

    private void swipeOffLastGuidePage(IntroduceActivity guide) {
        ViewPager pager = guide.findViewById(R.id.vp_welcome_pic);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        waitFor(100);
        View image = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(R.id.btn_goto_next).getVisibility() == View.GONE) {
                image = page.findViewById(R.id.iv_welcome);
            }
        }
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 300, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 100, 300, 0));
    }

    private void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        AppTestSupport.writeScreen(activity, new File("target/screens/" + (++screens) + "-" + name + ".png"));
        System.out.println("screen " + screens + " " + name + ": " + texts(activity));
    }
}
