/*
 * Opens the web page screen with a chosen weburl extra and checks both outcomes. A real address is
 * loaded into the WebView, a JavaScript bridge is registered under the name android, and the page
 * title text is shown. A null address shows a toast and loads nothing.
 */
package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The terms page as a caller opens it with the "weburl" extra (nothing in the app does yet). */
@RunWith(RobolectricTestRunner.class)
public class SimpleWebViewJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void termsPageLoadsWithItsBridge() {
        SimpleWebViewActivity page = open("https://h5.example/terms.html");
        WebView web = page.findViewById(R.id.web_view);
        // getLastLoadedUrl is the shadow's record of loadUrl, so this shows the extra reaches the
        // WebView unchanged.
        assertEquals("https://h5.example/terms.html", shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));
        assertTrue(texts(page).contains("服务条款与隐私政策"));
    }

    @Test
    public void missingAddressIsSaidAndNothingLoads() {
        SimpleWebViewActivity page = open(null);
        assertEquals("地址不存在", ShadowToast.getTextOfLatestToast());
        // Null means loadUrl was never called, not that a blank page was loaded.
        assertNull(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * putExtra with a null String still adds the key, so the screen finds the extra present but
     * null.
     */
    private static SimpleWebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleWebViewActivity.class).putExtra("weburl", url);
        return Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();
    }
}
