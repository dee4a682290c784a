/*
 * A process-wide singleton, installed with register, that follows activity lifecycle callbacks. It
 * counts started-but-not-stopped activities to detect when the app goes to the background and
 * returns, calling the onBackground and onForeground hooks. It also keeps the
 * created-but-not-destroyed activities for finishAll, and remembers the resumed activity until it
 * pauses.
 */
package com.mb.picvisionlive.frame.base.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static String TAG = ActivityTracker.class.getSimpleName();

    private static ActivityTracker INSTANCE = new ActivityTracker();

    private Activity currentActivity;

    /**
     * Example: A starts (1), B starts (2), A stops (1), B stops (0); only at zero is the app
     * marked as in the background.
     */
    private int startedCount = 0;

    private int createdCount;

    private boolean inBackground = false;

    private ActivityTracker() {
    }

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    private List<Activity> activities = new LinkedList<>();

    @Override
    public void onActivityStarted(Activity activity) {
        // inBackground starts false, so onForeground runs only on a start after the count dropped
        // to zero, never on first launch.
        if (inBackground) {
            onForeground(activity.getApplication());
        }
        inBackground = false;
        startedCount++;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdCount++;
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        inBackground = (startedCount == 0);
        if (inBackground) {
            onBackground(activity.getApplication());
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        createdCount--;
        activities.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }


    public final int getCreatedCount() {
        return createdCount;
    }

    protected void onForeground(Context application) {
    }

    protected void onBackground(Context application) {
    }


    public void finishAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }


}
