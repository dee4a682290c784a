package com.mb.picvisionlive.business.person.fragment;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.common.activity.BillBoardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * After the day's billboard hit the user shares the billboard to WeChat through the share sheet;
 * the completed share is reported and earns more hits that day.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void sharedBillboardEarnsMoreHits() {
        AppTestSupport.loginAs("13600000001");
        BillBoardActivity board = Robolectric.buildActivity(BillBoardActivity.class).setup().get();
        RecyclerView rows = board.findViewById(R.id.rv_billboard_target);
        await(() -> layout(board) != null && rows.getChildCount() > 1);

        tap(rows.getChildAt(0).findViewById(R.id.iv_billboard));
        await(() -> "打榜成功".equals(ShadowToast.getTextOfLatestToast()));
        // The offer to share for more hits: "去分享".
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        waitFor(10);
        Dialog sheet = ShadowDialog.getLatestDialog();
        int shown = ShadowToast.shownToastCount();
        tap(sheet.findViewById(R.id.tv_weixin));
        assertFalse(sheet.isShowing());
        // The completed share is reported; the server's answer is toasted.
        await(() -> ShadowToast.shownToastCount() > shown);

        int toasts = ShadowToast.shownToastCount();
        layout(board);
        tap(rows.getChildAt(1).findViewById(R.id.iv_billboard));
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("打榜成功", ShadowToast.getTextOfLatestToast());
    }
}
