/*
 * Opens the level-and-privileges screen for a newly logged-in user and checks two separate server
 * answers. One is the experience line with its two progress bars; the other is the privileges HTML
 * loaded into a WebView. Each answer is awaited on its own, since one arriving says nothing about
 * the other.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static com.mb.picvisionlive.business.person.PersonTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Level and privileges: the privileges text and how far the user is from the next level. */
@RunWith(RobolectricTestRunner.class)
public class LevelPrivilegeJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void newUserSeesPrivilegesAndTheExperienceToTheNextLevel() {
        loginAs("13800000071");
        LevelPrivilegeActivity screen = Robolectric.buildActivity(LevelPrivilegeActivity.class).setup().get();

        // Polls for the 距离 prefix first, because the exact line only appears once the level answer
        // has been bound.
        await(() -> text(screen.getWindow().getDecorView(), R.id.tv_experience).startsWith("距离"));
        assertEquals("距离下一级还差100经验", text(screen.getWindow().getDecorView(), R.id.tv_experience));
        // For this fresh account the two bars read 100 and 0.
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.progressbar1)).getProgress());
        assertEquals(0, ((ProgressBar) screen.findViewById(R.id.progressbar3)).getProgress());
        // The privileges text is an answer of its own: wait for it too.
        await(() -> shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadData() != null);
        // Robolectric's WebView shadow records loadData calls instead of rendering them, so the
        // HTML string itself is checked.
        String privileges = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadData().data;
        assertTrue(privileges, privileges.contains("等级特权"));
    }
}
