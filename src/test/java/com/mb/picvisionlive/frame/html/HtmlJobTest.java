package com.mb.picvisionlive.frame.html;

import static com.mb.picvisionlive.AppTestSupport.followStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The H5 container as a caller opens it through HtmlActivity.start (nothing in the app calls it
 * yet): the page loads under the given title and its scripts reach the "hybrid" bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlJobTest {

    private Activity caller;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void pageLoadsUnderItsTitleAndScriptsReachTheBridge() {
        HtmlActivity.start(caller, "https://h5.example/event.html?id=3", "活动", "", false);
        HtmlActivity html = followStart(caller);
        WebView web = html.findViewById(R.id.web);
        assertEquals("https://h5.example/event.html?id=3", shadowOf(web).getLastLoadedUrl());
        assertEquals("活动", html.getTitle().toString());

        Object bridge = shadowOf(web).getJavascriptInterface("hybrid");
        // showToast shows its argument as a toast unchanged.
        ReflectionHelpers.callInstanceMethod(bridge, "showToast", ClassParameter.from(String.class, "来自网页"));
        assertEquals("来自网页", ShadowToast.getTextOfLatestToast());
        // A quote in the text is escaped: a"b is loaded as javascript:jsText("a\"b").
        ReflectionHelpers.callInstanceMethod(bridge, "showJsText", ClassParameter.from(String.class, "a\"b"));
        assertEquals("javascript:jsText(\"a\\\"b\")", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void appBrandLinkIsNotLoaded() {
        HtmlActivity.start(caller, "app://host/mybrand?id=3", "no_title", "", false);
        HtmlActivity html = followStart(caller);
        // No URL has been loaded, so getLastLoadedUrl is null.
        assertNull(shadowOf((WebView) html.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
