/*
 * Robolectric tests of MainActivity's star tab for a user who follows stars "1" and "2". setUp
 * follows both stars through UserPresenter before MainActivity is built, so the tab loads with
 * them. It then opens the tab and keeps StarUserHomeFragment's view in page, and waits until the
 * weekly ranking text has arrived. text and click read and tap views inside page. Guard, billboard
 * and unfollow results are checked through window texts, toasts, selected states and UserCache's
 * star list.
 */
package com.mb.picvisionlive.business.main.fragment;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.main.activity.MainActivity;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.UserPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The star tab: the followed star's page, guarding (clock in and out), hitting the billboard, switching and unfollowing. */
@RunWith(RobolectricTestRunner.class)
public class StarTabJobTest {

    /**
     * Set in setUp and used by every test.
     */
    private MainActivity main;
    /**
     * StarUserHomeFragment's view; text and click look up their views in it.
     */
    private View page;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        AppTestSupport.loginAs("13800000031");
        follow("1");
        follow("2");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_tab_star));
        AppTestSupport.waitFor(10);
        // If several StarUserHomeFragment instances are attached, the last one found is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StarUserHomeFragment) {
                page = f.getView();
            }
        }
        // The ranking line starts with its weekly ranking prefix only once the star's data has
        // loaded, so tests begin on a filled page.
        await(() -> text(R.id.tv_week_ranking).startsWith("本周排名 No."));
    }

    @Test
    public void guardStartsAndEndsThenTheBillboardIsHit() {
        // The first followed star is the one shown.
        assertEquals("林夏", text(R.id.tv_big_nickname));
        click(R.id.iv_guard);
        // The check-in message is looked up among the window's texts, not taken from the latest
        // toast.
        await(() -> texts(main).contains("签到成功，亲密度+5"));
        assertEquals("守护中", text(R.id.tv_guard_status));

        click(R.id.iv_guard);
        // Ending the guard asks for confirmation first, and okBtn confirms it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        // The guard lasted under a minute, so the companion time reads 0 hours 0 minutes.
        await(() -> texts(main).contains("您今天陪伴林夏0时0分"));
        assertEquals("已守护", text(R.id.tv_guard));

        click(R.id.iv_billboard);
        await(() -> texts(main).contains("打榜成功！已连续打榜1天，亲密度+10"));
        // After a successful hit the billboard icon stays selected.
        assertTrue(page.findViewById(R.id.iv_billboard).isSelected());
    }

    @Test
    public void secondHitIsRefusedAndAGuardedStarCannotBeUnfollowed() {
        // Only one billboard hit per day is accepted; the second one gets the used-up toast.
        click(R.id.iv_billboard);
        await(() -> "打榜成功".equals(ShadowToast.getTextOfLatestToast()));
        click(R.id.iv_billboard);
        await(() -> "今日打榜次数已用完".equals(ShadowToast.getTextOfLatestToast()));

        click(R.id.iv_guard);
        await(() -> "守护中".equals(text(R.id.tv_guard_status)));
        // While guarding, the unfollow is refused at once with a toast, and the follow icon stays
        // selected.
        click(R.id.iv_attention);
        assertEquals("正在守护中，无法取消关注", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.iv_attention).isSelected());
    }

    @Test
    public void anotherFollowedStarIsPickedAndTheShownOneUnfollowed() {
        // Tapped again while the star tab is already showing, which brings up the picker row of
        // followed stars.
        tap(main.findViewById(R.id.tv_tab_star));
        RecyclerView picker = main.findViewById(R.id.rv_attention_star);
        // the two followed stars, then a cell that opens the star list
        await(() -> layout(main) != null && picker.getChildCount() == 3);
        // Child 1 is the second followed star; tapping its image switches the page to that star.
        tap(picker.getChildAt(1).findViewById(R.id.civ_image));
        await(() -> "周屿".equals(text(R.id.tv_big_nickname)));

        click(R.id.iv_attention);
        // The unfollow needs a confirmation; after it, only the first star is left in UserCache.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        await(() -> !page.findViewById(R.id.iv_attention).isSelected());
        assertEquals(1, UserCache.getStarList().size());
        assertEquals("林夏", UserCache.getStarList().get(0).getNickname());
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        tap(page.findViewById(id));
        // Gives the tap's immediate handling time to run before the caller checks or waits.
        AppTestSupport.waitFor(10);
    }

    /** Follows a star as the discovery tab's star row does. */
    private static void follow(String starId) {
        // An array, so the anonymous callback can store the answer; the follow is taken as done
        // once any non-null result arrives.
        Object[] done = new Object[1];
        new UserPresenter(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                done[0] = result;
            }
        }).operateStarFollow("attentionStar", starId);
        await(() -> done[0] != null);
    }
}
