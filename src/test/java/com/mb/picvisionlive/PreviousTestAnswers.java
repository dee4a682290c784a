package com.mb.picvisionlive;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before each test's Android environment is set up: waits for the app's requests that the previous
 * test left running. Their answers post to the main looper, which the set-up then clears; an answer
 * that came later would run in the half-made environment of the next test (its toast throws there,
 * and the app's crash reporters end the JVM).
 */
public final class PreviousTestAnswers implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        AppTestSupport.awaitBackgroundRequests();
    }
}
