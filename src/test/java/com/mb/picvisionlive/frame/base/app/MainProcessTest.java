/*
 * Makes AppContext run onCreate as if in a secondary process named after the package plus ":push".
 * Its three static fields are cleared first and checked to stay null afterwards, so onCreate set
 * nothing up. The statics are then restored so the application the runner set up stays usable for
 * later tests.
 */
package com.mb.picvisionlive.frame.base.app;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.mb.picvisionlive.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

/** AppContext sets the app up only in its main process; a ":suffix" process is left bare. */
@RunWith(RobolectricTestRunner.class)
public class MainProcessTest {

    /**
     * These are the AppContext static fields that the check resets and restores, reached by
     * reflection by name.
     */
    private static final String[] STATICS = {"instance", "appContext", "component"};

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void setUpIsSkippedInAnotherProcess() throws Exception {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The only running process listed has this pid, so the app's own process is the ":push"
        // one.
        shadowOf(am).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":push", Process.myPid(), null)));
        Object[] saved = new Object[STATICS.length];
        for (int i = 0; i < STATICS.length; i++) {
            // Nulling them first means any value seen after onCreate was written by it.
            saved[i] = setStatic(STATICS[i], null);
        }
        try {
            app.onCreate();
            assertNull(AppContext.getInstance());
            assertNull(AppContext.getAppContext());
            assertNull(AppContext.getComponent());
        } finally {
            // Runs in finally so the values come back even when an assertion fails.
            for (int i = 0; i < STATICS.length; i++) {
                setStatic(STATICS[i], saved[i]);
            }
        }
    }

    /**
     * Swaps a private static by reflection and returns the old value so it can be put back.
     */
    private static Object setStatic(String name, Object value) throws Exception {
        Field field = AppContext.class.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, value);
        return old;
    }
}
