/*
 * Drives two presenters against ServerStandIn and checks how a refused answer surfaces. The
 * anonymous NoOpResultView stores the error from onFailure, and await blocks until that field is
 * set. The test then reads the BizException's error type, the latest toast, and whether UserCache
 * still holds a login. The first call is refused with the session intact. The second runs after
 * ServerStandIn.reset(), so the session token is unknown to the server.
 */
package com.mb.picvisionlive.frame.http;

import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ServerStandIn;

/** How a refused answer reaches the user: a toast, the view's failure, and for a lost session a logout. */
@RunWith(RobolectricTestRunner.class)
public class CommonSubscriberTest {

    /**
     * Last error given to the view; null means no failure has arrived yet, which is what each
     * await waits on.
     */
    private Throwable failure;
    /**
     * Only onFailure is overridden; every other callback keeps NoOpResultView's behaviour.
     */
    private final NoOpResultView view = new NoOpResultView() {
        @Override
        public void onFailure(String action, Throwable error) {
            failure = error;
        }
    };

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void refusalKeepsTheUserButALostSessionLogsOut() throws Exception {
        loginAs("13800000001");
        // "000000" is expected to be refused as a wrong verification code.
        new CommunityPresenter(view).bindPhoneNumber("bind", "13900000002", "000000");
        await(() -> failure != null);
        // Error type "0" is a plain refusal: the server's text is toasted and the login stays
        // cached.
        assertEquals("0", ((BizException) failure).getErrorType());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(UserCache.hasLoggedIn());

        // The server forgets every session (as when the token expires).
        ServerStandIn.reset();
        // Cleared so the next await waits for the new failure instead of passing at once on the
        // old one.
        failure = null;
        new UserPresenter(view).getThirdAccountBindingState("bindState");
        await(() -> failure != null);
        // Error type "2" marks a lost session: besides the toast, the cached login must be
        // dropped.
        assertEquals("2", ((BizException) failure).getErrorType());
        assertEquals("token不存在，请登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserCache.hasLoggedIn());
    }
}
