/*
 * Drives the week and month billboard screens by tapping as a user would, each test starting from
 * a fresh install with the phone 13800000061 logged in. Every step that waits on the server (a
 * hit, a share, a ranking load) is followed by `await` on a toast, a selected icon or a text,
 * because answers come back on IO threads and post to the main looper. A hit marks the icon
 * selected and offers a share worth two more hits. Declining the share leaves the next hit
 * refused. The period title opens `PastWeekBillBoardActivity`, whose week list slides in and out
 * by view animation.
 */
package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The week and month billboards: ranking, hitting a star, sharing for more hits, past periods. */
@RunWith(RobolectricTestRunner.class)
public class BillboardJobTest {

    @Before
    public void setUp() throws Exception {
        // Resets the app's statics and the server state, so a hit made in one test never counts
        // against the daily hits of the next.
        AppTestSupport.freshStart();
        // Hitting needs a logged-in user, and `loginAs` needs the base URL that `freshStart` has
        // just set.
        AppTestSupport.loginAs("13800000061");
    }

    @Test
    public void weekBoardFromHomeIsHitAndSharingGivesMoreHits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's week entry is only worth tapping once the home answer has filled the
        // window with the first star's name.
        await(() -> layout(main) != null && main.findViewById(R.id.view_week) != null && texts(main).contains("林夏"));
        tap(main.findViewById(R.id.view_week));
        BillBoardActivity board = followStart(main);
        // Both the leading star and the period title come from separate answers, so the board
        // waits for both before checking the tab name.
        await(() -> text(board, R.id.tv_nickname).equals("林夏") && text(board, R.id.current_tv_billboard).startsWith("本期榜单(第"));
        assertTrue(texts(board).contains("周榜"));

        tap(board.findViewById(R.id.iv_billboard));
        // The icon turns selected only after the server accepts the hit, so the toast is awaited
        // first.
        await(() -> "打榜成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(board.findViewById(R.id.iv_billboard).isSelected());
        // the offer to share for two more hits; sharing to WeChat tells the server
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("分享可再获得2次打榜机会", ((TextView) offer.findViewById(R.id.messageTxtView)).getText().toString());
        tap(offer.findViewById(R.id.okBtn));
        // Running the looper 10 ms lets the posted share sheet attach, so the fragment manager can
        // find it under the tag "DF".
        AppTestSupport.waitFor(10);
        DialogFragment sheet = (DialogFragment) board.getSupportFragmentManager().findFragmentByTag("DF");
        tap(sheet.getView().findViewById(R.id.tv_weixin));
        // This confirming toast is what makes the second star's hit below acceptable instead of
        // refused.
        await(() -> "分享成功，获得2次打榜机会".equals(ShadowToast.getTextOfLatestToast()));

        tap(board.findViewById(R.id.iv_billboard2));
        await(() -> board.findViewById(R.id.iv_billboard2).isSelected());
    }

    @Test
    public void aSecondHitWithoutSharingIsRefusedAndOffersTheShareAgain() {
        // Opened straight by its "type" extra rather than from the home tab.
        BillBoardActivity board = open(BillBoardActivity.TYPE_MONTH);
        assertTrue(texts(board).contains("月榜"));
        tap(board.findViewById(R.id.iv_billboard));
        await(() -> "打榜成功".equals(ShadowToast.getTextOfLatestToast()));
        // Declines the share offer, so no extra hits are granted.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn));

        tap(board.findViewById(R.id.iv_billboard2));
        await(() -> "今日打榜次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!board.findViewById(R.id.iv_billboard2).isSelected());
        // A refused hit offers the share again rather than leaving the user stuck.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pastWeeksShowTheirOwnRanking() {
        BillBoardActivity board = open(BillBoardActivity.TYPE_WEEK);
        // this week 周屿 gets the only hit and leads; earlier weeks keep the catalogue order
        tap(board.findViewById(R.id.iv_billboard2));
        await(() -> board.findViewById(R.id.iv_billboard2).isSelected());
        // Tapping the current period's title opens the past weeks screen, which first shows this
        // week.
        tap(board.findViewById(R.id.ll_current_tv_billboard));

        PastWeekBillBoardActivity past = followStart(board);
        await(() -> text(past, R.id.tv_nickname).equals("周屿"));
        assertTrue(text(past, R.id.tv_selected_billboard).contains("周("));
        // Opens the week list, which only appears after its animation has run.
        tap(past.findViewById(R.id.ll_past_billboard));
        animate(past);
        RecyclerView weeks = past.findViewById(R.id.rv_past_billboard);
        assertTrue(weeks.isShown());
        // The second row is an earlier week, where nobody was hit and the catalogue order puts 林夏
        // first.
        tap(weeks.getChildAt(1).findViewById(R.id.tv_billboard));
        await(() -> text(past, R.id.tv_nickname).equals("林夏"));
        // Lets the closing animation finish so the ranking is shown again.
        animate(past);
        assertTrue(past.findViewById(R.id.rl_root_bill_board).isShown());
    }

    private static BillBoardActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillBoardActivity.class).putExtra("type", type);
        BillBoardActivity board = Robolectric.buildActivity(BillBoardActivity.class, intent).setup().get();
        // The board is ready only once the first ranking answer has put 林夏 in first place.
        await(() -> text(board, R.id.tv_nickname).equals("林夏"));
        return board;
    }

    /** Lets a view animation run: the clock moves on and the window is drawn, as frames would be. */
    private static void animate(Activity activity) {
        // A single phone-sized bitmap is reused, 20 steps of 50 ms move the clock one second, and
        // each draw advances the animation as a frame would.
        Bitmap frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            AppTestSupport.waitFor(50);
            layout(activity).draw(new Canvas(frame));
        }
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
     * absent from the window.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
