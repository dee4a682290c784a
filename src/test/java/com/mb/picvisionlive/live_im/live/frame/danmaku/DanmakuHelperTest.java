/*
 * Checks DanmakuHelper's pacing with a RecordingView that stores each danmaku's text as it
 * arrives. Two batches are queued, and the list is checked at points around each 500 ms step, with
 * waitFor moving time on. The helper must show the first item at once and the rest one per 500 ms,
 * across calls. After the queue has emptied, a new item must show without delay.
 */
package com.mb.picvisionlive.live_im.live.frame.danmaku;

import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Danmakus reach the view one at a time, 500 ms apart, in the order they were queued. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuHelperTest {

    /**
     * Texts in the order the helper handed them to the view.
     */
    private final List<String> shown = new ArrayList<>();

    @Test
    public void queuedItemsAreShownInOrderHalfASecondApart() {
        DanmakuHelper helper = new DanmakuHelper(RuntimeEnvironment.getApplication());
        helper.setDanmakuView(new RecordingView());

        // The two calls share one queue: a shows at once, while b and c wait.
        helper.addDanmakus(Arrays.asList(item("a:1"), item("b:2")));
        helper.addDanmakus(Arrays.asList(item("c:3")));
        assertEquals(Arrays.asList("a:1"), shown);
        // At 499 ms b is still pending; one more millisecond releases it.
        waitFor(499);
        assertEquals(1, shown.size());
        waitFor(1);
        assertEquals(Arrays.asList("a:1", "b:2"), shown);
        // c follows exactly 500 ms after b.
        waitFor(500);
        assertEquals(Arrays.asList("a:1", "b:2", "c:3"), shown);

        // Once the queue has run dry, the next item shows at once.
        waitFor(500);
        // The queue emptied at least 500 ms ago, so d shows without waiting.
        helper.addDanmakus(Arrays.asList(item("d:4")));
        assertEquals(4, shown.size());
    }

    /**
     * Only the text argument is read back by RecordingView.
     */
    private static DanmakuItem item(String text) {
        return new DanmakuItem(0, 2, "Comment", "", text);
    }

    /**
     * Records addDanmaku calls only; pause, resume and release do nothing.
     */
    private class RecordingView implements IDanmakuView {
        @Override
        public void addDanmaku(BaseDanmaku item) {
            shown.add(item.text.toString());
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void release() {
        }
    }
}
