/*
 * Robolectric tests open the detail of an image set as a reader and check each action against what
 * a second opening of the screen shows, which is the state the server kept. `setUp` makes a
 * station master publish a set of two uploaded pictures, then creates the reader. `open` builds
 * the screen from the set's id, `shareSheet` opens the title bar popup, and `row` lays the list
 * out before returning a row. `until` waits out the server answers that arrive after each tap.
 */
package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static com.mb.picvisionlive.business.common.activity.ContentFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.frame.cache.UserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Viewing an image set: like, comment, collect, a picture full screen and saved; report; a tip
 * with a gift and the tip ranking.
 */
@RunWith(RobolectricTestRunner.class)
// Native graphics decode a file through a FileDescriptor that Robolectric can only reach with
// java.io opened to it, which the build's test JVM does not do; the legacy shadows decode without it.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ImagesJobTest {

    /**
     * The published set's id, passed as the "id" extra each time the screen is opened.
     */
    private String setId;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        ContentFixture.pauseFrames();
        ContentFixture.stationMaster("13800000001", "夏天站");
        setId = ContentFixture.publish("2", "林夏演唱会返图", String.join(",", ContentFixture.upload(2)));
        // The reader is created after publishing and is the user whose name the tip ranking later
        // shows.
        ContentFixture.user("13800000002", "小鱼");
    }

    @Test
    public void readerLikesCommentsCollectsAndSavesAPicture() {
        ImagesDetailActivity detail = open();
        until(() -> texts(detail).contains("夏天站"));
        RecyclerView pictures = row(detail, 1).findViewById(R.id.rv_images);
        // The inner picture list holds one item per upload, two here.
        assertEquals(2, pictures.getAdapter().getItemCount());

        TextView like = detail.findViewById(R.id.tv1);
        tap(like);
        until(() -> like.isSelected() && "1".equals(like.getText().toString()));
        EditText box = detail.findViewById(R.id.et_comment);
        box.setText("太好看了");
        // Sending goes through the keyboard's send action on the comment box, not a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        until(() -> texts(detail).contains("太好看了"));
        // `shareSheet` taps the title bar each time it is called, so the polling below reopens the
        // popup on every check.
        tap(shareSheet(detail).findViewById(R.id.ll_shoucang));
        until(() -> shareSheet(detail).findViewById(R.id.iv_shoucang).isSelected());

        // Tapping the second picture opens the full-screen pager at index 1, with one dot per
        // picture.
        tap(pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image));
        View big = detail.findViewById(R.id.rl_show_big_pic);
        ViewPager pager = detail.findViewById(R.id.vp_welcome_pic);
        assertTrue(big.isShown());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.ll_dots)).getChildCount());
        // The pager's pages only exist after layout, so it is laid out before page 1 is reached by
        // `getChildAt`.
        layout(detail);
        tap(pager.getChildAt(1).findViewById(R.id.iv_download));
        // Saving asks for confirmation first, and the success toast follows the download.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        until(() -> "文件下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // Back first closes the full-screen view, and the activity keeps running.
        detail.onBackPressed();
        assertFalse(big.isShown());
        assertFalse(detail.isFinishing());

        ImagesDetailActivity again = open();
        until(() -> texts(again).contains("太好看了"));
        assertEquals("1", ((TextView) again.findViewById(R.id.tv1)).getText().toString());
        // The second counter shows the one comment made above.
        assertEquals("1", ((TextView) again.findViewById(R.id.tv2)).getText().toString());
        assertTrue(shareSheet(again).findViewById(R.id.iv_shoucang).isSelected());
    }

    @Test
    public void readerReportsThenTipsAGiftAndShowsOnTheTipRanking() {
        ImagesDetailActivity detail = open();
        until(() -> texts(detail).contains("夏天站"));
        // The report sheet opens only once the reasons, a separate answer, have arrived.
        until(() -> ReflectionHelpers.getField(detail, "reportReasons") != null);
        tap(shareSheet(detail).findViewById(R.id.ll_jubao));
        // The dialog's view is laid out so that the reason list has view holders to tap.
        View reasons = ContentFixture.laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        RecyclerView reasonList = reasons.findViewById(R.id.rv_jubao);
        tap(reasonList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_jubao_content));
        until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(row(detail, 1).findViewById(R.id.cir));
        until(() -> detail.getSupportFragmentManager().findFragmentByTag("reward") != null);
        DialogFragment reward = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("reward");
        View sheet = reward.getDialog().getWindow().getDecorView();
        ViewPager giftPages = sheet.findViewById(R.id.vp_reward);
        // The gift pages fill after an answer, so the sheet is laid out only once a page exists.
        until(() -> giftPages.getChildCount() > 0);
        ContentFixture.laidOut(sheet);
        tap(sheet.findViewById(R.id.tv_reward));
        // Tapping tip with no gift chosen is refused with a toast.
        assertEquals("请选择打赏金额", ShadowToast.getTextOfLatestToast());
        RecyclerView gifts = giftPages.getChildAt(0).findViewById(R.id.rv_content);
        // The gift at position 1 costs 10 sauce. Tipping it puts a 10 sauce message in the list
        // and leaves the cached balance at 90, 10 below where it started.
        View stick = gifts.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("10", ((TextView) stick.findViewById(R.id.tv_sauce)).getText().toString());
        tap(stick.findViewById(R.id.iv_image));
        tap(sheet.findViewById(R.id.tv_reward));
        until(() -> texts(detail).contains("已收到10色拉"));
        assertEquals(90, UserCache.getUserBean().getSauce());

        tap(row(detail, 1).findViewById(R.id.iv1));
        // The ranking opened from the row lists the reader with the 10 they gave.
        InfoGiftRankListActivity ranking = AppTestSupport.followStart(detail);
        until(() -> texts(ranking).contains("小鱼"));
        assertTrue(texts(ranking).contains("10"));
    }

    private ImagesDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagesDetailActivity.class).putExtra("id", setId);
        return Robolectric.buildActivity(ImagesDetailActivity.class, intent).setup().get();
    }

    private static View shareSheet(ImagesDetailActivity detail) {
        tap(detail.findViewById(R.id.iv_normal_right_img));
        // The share sheet is a popup window, so it is read from the application's latest popup and
        // not from the activity's views.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Lays the screen out first, because a row without a holder makes
     * `findViewHolderForAdapterPosition` return null.
     */
    private static View row(ImagesDetailActivity detail, int position) {
        layout(detail);
        RecyclerView list = detail.findViewById(R.id.rv_content);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
