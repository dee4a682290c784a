/*
 * Exercises UrlHandler's two static helpers with fixed inputs under Robolectric. handleUrl must
 * claim only an app-scheme link whose path is mybrand. parseQuery must percent-decode the raw
 * query before it splits it into keys and values.
 */
package com.mb.picvisionlive.frame.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.Map;

/** The web screen lets its WebView load every link that UrlHandler does not consume. */
@RunWith(RobolectricTestRunner.class)
public class UrlHandlerTest {

    @Test
    public void onlyTheAppBrandPathIsConsumed() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Only this link is consumed. The same path under https, another path under the app
        // scheme, and strings with no scheme all return false.
        assertTrue(UrlHandler.handleUrl(ctx, "app://host/mybrand?id=3"));
        assertFalse(UrlHandler.handleUrl(ctx, "app://host/other"));
        assertFalse(UrlHandler.handleUrl(ctx, "https://host/mybrand"));
        assertFalse(UrlHandler.handleUrl(ctx, "no-scheme"));
        // An empty string must give false rather than throw.
        assertFalse(UrlHandler.handleUrl(ctx, ""));
    }

    @Test
    public void queryIsDecodedBeforeItIsSplit() throws Exception {
        Map<String, String> map = UrlHandler.parseQuery(new URI("http://h/p?a=1%262&b=x#f"));
        assertEquals("1", map.get("a"));
        // %26 decodes to '&' before splitting, so the query reads a=1&2&b=x. The piece "2" has no
        // '=' and maps to an empty value.
        assertEquals("", map.get("2"));
        // The #f fragment is not cut away; it ends up inside b's value.
        assertEquals("x#f", map.get("b"));
    }
}
