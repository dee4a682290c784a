/*
 * Robolectric tests open the tip ranking screen with an "informationId" and a "type" extra. They
 * check that type 2 lists tippers by the sauce they gave, most first, and that a missing id is
 * reported by toast. Tips are sent through `CommunityPresenter`, as the logged-in user chosen by
 * the latest `ContentFixture.user` call.
 */
package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.texts;
import static com.mb.picvisionlive.business.common.activity.ContentFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.group.CommunityPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The tip ranking of a vote (type 2): tippers by the sauce they gave, most first; and a ranking without an id. */
@RunWith(RobolectricTestRunner.class)
public class InfoGiftRankListJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void voteRankingListsTippersMostFirst() {
        ContentFixture.user("13800000002", "小鱼");
        // The first tipper gives 3 and the second 20. The ranking must show the second before the
        // first, so the order follows the amount, not the time of the tip.
        tipVote("500", "3");
        ContentFixture.user("13800000003", "大海");
        tipVote("500", "20");

        InfoGiftRankListActivity ranking = open("500", 2);
        until(() -> texts(ranking).contains("小鱼"));
        List<String> shown = texts(ranking);
        assertTrue(shown.indexOf("大海") < shown.indexOf("小鱼"));
        assertTrue(shown.contains("20"));
        assertTrue(shown.contains("3"));
    }

    @Test
    public void aRankingWithoutAnIdSaysSo() {
        // A null id is reported by a toast as soon as the screen is set up, with no wait.
        open(null, 1);
        assertEquals("id不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Tips a vote as the logged-in user, as the vote's tip sheet does. */
    private static void tipVote(String voteId, String sauce) {
        // A one-element array lets the callback, which the lambda cannot assign to a local, mark
        // the answer. `until` then waits for it, so the next step sees the tip recorded.
        boolean[] done = new boolean[1];
        new CommunityPresenter(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                done[0] = true;
            }
        }).rewardVote("reward", voteId, sauce, "test-device");
        until(() -> done[0]);
    }

    private static InfoGiftRankListActivity open(String id, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoGiftRankListActivity.class)
                .putExtra("informationId", id).putExtra("type", type);
        return Robolectric.buildActivity(InfoGiftRankListActivity.class, intent).setup().get();
    }
}
