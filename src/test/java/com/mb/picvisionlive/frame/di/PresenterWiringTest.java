/*
 * Builds each presenter kind with a view that records results by action name, makes one call on
 * each, and waits for the answers. The three calls before loginAs need no login; the image upload
 * runs after it. The recorded results are cast to their bean types and checked against the content
 * ServerStandIn is expected to return.
 */
package com.mb.picvisionlive.frame.di;

import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.business.biz.bean.AboutUsBean;
import com.mb.picvisionlive.business.biz.bean.GiftBean;
import com.mb.picvisionlive.business.biz.bean.ImageBean;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.group.ApiPresenter;
import com.mb.picvisionlive.frame.group.CommunityPresenter;
import com.mb.picvisionlive.frame.group.GroupRequestPresenter;
import com.mb.picvisionlive.frame.group.UserPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.ServerStandIn;

/** A presenter built with a view gets its BizApi from AppContext's component, and its calls reach the server. */
@RunWith(RobolectricTestRunner.class)
public class PresenterWiringTest {

    /**
     * Results are keyed by the action string passed to each call; a later result for the same
     * action replaces the earlier one.
     */
    private final Map<String, Object> results = new HashMap<>();
    private final NoOpResultView view = new NoOpResultView() {
        @Override
        public void onResult(String action, Object result) {
            results.put(action, result);
        }
    };

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void everyPresenterKindReachesTheServer() throws Exception {
        new UserPresenter(view).getAboutUsList("about");
        new ApiPresenter(view).getLiveGiftImages("gifts");
        new CommunityPresenter(view).sendSmsCaptcha("sms", "13800000009", "1");
        // The three actions are distinct, so a size of 3 means every call has answered.
        await(() -> results.size() == 3);
        assertEquals("关于我们", ((List<AboutUsBean>) results.get("about")).get(0).getTitle());
        assertEquals("么么哒", ((List<GiftBean>) results.get("gifts")).get(0).getName());
        // The SMS result is not checked; the outbox for the number shows the server received the
        // request.
        assertTrue(ServerStandIn.smsOutbox("13800000009") != null);

        loginAs("13800000001");
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        // A small file is written to the cache dir to serve as the upload body.
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0});
        new GroupRequestPresenter(view).uploadImage("upload", image.getPath());
        await(() -> results.containsKey("upload"));
        // The returned URL points at the loopback address, which shows the server that took the
        // upload produced it.
        assertTrue(((ImageBean.DataBean) results.get("upload")).getUrl().startsWith("http://127.0.0.1:"));
    }
}
