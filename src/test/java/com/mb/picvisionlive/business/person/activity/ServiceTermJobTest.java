/*
 * Robolectric test for ServiceTermPrivatePolicyActivity. For each type value from 1 to 3 it opens
 * the screen with that "type" extra and checks that the title matches the type. It also checks
 * that the WebView was loaded with the document returned from the server, read back through the
 * shadow's last loaded data.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.texts;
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

/** Service terms, privacy policy and ranking rules, each shown from the server's text. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTermJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void eachTypeShowsItsTitleAndTheServersDocument() {
        // Row type-1 holds, for each type, the title shown and the start of the HTML the server
        // returns.
        String[][] expected = {{"服务条款", "<h3>服务协议</h3>"}, {"隐私政策", "<h3>隐私政策</h3>"}, {"打榜规则", "<h3>排名规则</h3>"}};
        for (int type = 1; type <= 3; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceTermPrivatePolicyActivity.class);
            intent.putExtra("type", type);
            ServiceTermPrivatePolicyActivity page = Robolectric.buildActivity(ServiceTermPrivatePolicyActivity.class, intent).setup().get();
            WebView web = page.findViewById(R.id.webview);
            // The document arrives asynchronously, so the test waits until the WebView has been
            // given any data before it compares.
            await(() -> shadowOf(web).getLastLoadData() != null);
            String[] want = expected[type - 1];
            assertTrue(texts(page).contains(want[0]));
            assertTrue(shadowOf(web).getLastLoadData().data.startsWith(want[1]));
        }
    }
}
