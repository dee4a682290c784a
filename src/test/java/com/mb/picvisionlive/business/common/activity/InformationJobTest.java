/*
 * Robolectric tests open an article's detail screen as a reader and check likes, comments,
 * replies, deletion, following, collecting, sharing, reporting and tipping against what a later
 * opening shows. `setUp` has a station master publish the article, then creates the reader. The
 * helpers find rows in the screen's list: row 0 holds the author's follow button, row 1 the tip
 * and ranking buttons, and row 2 a nested comment list. Comments are seeded with
 * `ContentFixture.comment`, whose second argument is the parent comment's id, with "0" for a
 * top-level comment.
 */
package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static com.mb.picvisionlive.business.common.activity.ContentFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.adapter.InformationDetailAdapter;
import com.mb.picvisionlive.business.common.adapter.viewholder.adapter.CommentAdapter;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.frame.cache.UserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading an article: like, comment, reply, like and delete a comment, follow the author, collect,
 * share and report through the share sheet, tip and the tip ranking; and the rules the comment box
 * keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationJobTest {

    /**
     * The article's id, passed as the "id" extra on each opening and used to seed comments.
     */
    private String articleId;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        ContentFixture.pauseFrames();
        ContentFixture.stationMaster("13800000001", "夏天站");
        articleId = ContentFixture.publish("1", "林夏新歌发布", "<p>新歌今晚上线</p>");
        // Created last, so the reader's actions below are made as this user, shown in replies as
        // "小鱼".
        ContentFixture.user("13800000002", "小鱼");
    }

    @Test
    public void readerLikesCommentsFollowsAndCollects() {
        InformationDetailActivity detail = open();
        until(() -> texts(detail).contains("夏天站"));

        TextView like = detail.findViewById(R.id.tv1);
        tap(like);
        until(() -> like.isSelected() && "1".equals(like.getText().toString()));

        EditText box = detail.findViewById(R.id.et_comment);
        box.setText("期待新歌");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        until(() -> texts(detail).contains("期待新歌"));

        // The follow button sits in row 0, next to the author.
        View follow = row(detail, 0).findViewById(R.id.iv_attention);
        tap(follow);
        until(follow::isSelected);

        tap(shareSheet(detail).findViewById(R.id.ll_shoucang));
        until(() -> shareSheet(detail).findViewById(R.id.iv_shoucang).isSelected());

        // Sharing to WeChat closes the sheet and lifts the dimming it put on the screen.
        tap(shareSheet(detail).findViewById(R.id.ll_weixin));
        // The sheet's popup is no longer showing, and the window's alpha is back to fully opaque.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(1f, detail.getWindow().getAttributes().alpha, 0f);

        // A new visit shows what the server kept: the like, the comment, the follow, the collection.
        InformationDetailActivity again = open();
        // The detail and the comments are two answers: wait for both.
        until(() -> texts(again).contains("期待新歌") && texts(again).contains("夏天站"));
        assertEquals("1", ((TextView) again.findViewById(R.id.tv1)).getText().toString());
        assertTrue(again.findViewById(R.id.tv1).isSelected());
        // The second counter counts comments, here the one sent above.
        assertEquals("1", ((TextView) again.findViewById(R.id.tv2)).getText().toString());
        assertTrue(row(again, 0).findViewById(R.id.iv_attention).isSelected());
        assertTrue(shareSheet(again).findViewById(R.id.iv_shoucang).isSelected());
    }

    @Test
    public void readerLikesRepliesToAndDeletesOwnComment() {
        ContentFixture.comment(articleId, "0", "期待新歌");
        InformationDetailActivity detail = open();
        until(() -> texts(detail).contains("期待新歌"));

        tap(comment(detail).findViewById(R.id.tv_like));
        until(() -> "1".equals(((TextView) comment(detail).findViewById(R.id.tv_like)).getText().toString()));
        assertTrue(comment(detail).findViewById(R.id.tv_like).isSelected());

        // Tapping a comment makes the next send a reply: the hint names the comment's author until
        // the reply is sent, then returns to the default.
        tap(comment(detail).findViewById(R.id.rl_contain));
        EditText box = detail.findViewById(R.id.et_comment);
        assertEquals("回复：小鱼", box.getHint().toString());
        box.setText("一起听");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A reply appears under its parent as "name:text".
        until(() -> texts(detail).contains("小鱼:一起听"));
        assertEquals("评论一下......", box.getHint().toString());

        // A long press on the reader's own comment asks for confirmation before deleting.
        comment(detail).findViewById(R.id.rl_contain).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        until(() -> !texts(detail).contains("期待新歌"));

        InformationDetailActivity again = open();
        until(() -> texts(again).contains("夏天站"));
        // After the deletion the count is 0 and the reply is gone too.
        assertEquals("0", ((TextView) again.findViewById(R.id.tv2)).getText().toString());
        assertFalse(texts(again).contains("小鱼:一起听"));
    }

    @Test
    public void commentsThatArriveBeforeTheirRowAreListedOnceHoweverOftenItIsBound() {
        ContentFixture.comment(articleId, "0", "期待新歌");
        InformationDetailActivity detail = open();
        until(() -> texts(detail).contains("期待新歌"));
        RecyclerView content = detail.findViewById(R.id.rv_content);
        InformationDetailAdapter shown = (InformationDetailAdapter) content.getAdapter();
        // Captures the comments the screen already bound, to hand them to a new adapter.
        List<CommentParentBean> comments = ((CommentAdapter) ((RecyclerView) row(detail, 2).findViewById(R.id.rv_comment)).getAdapter()).getItems();

        // The comments come before the comment row has a holder; then every row is bound again, as the detail's answer does.
        InformationDetailAdapter late = new InformationDetailAdapter(detail, shown.getItems(), detail);
        // Comments are given for position 2 before the adapter is attached, so no holder exists
        // yet for that row.
        late.setComments(2, new ArrayList<>(comments));
        content.setAdapter(late);
        layout(detail);
        late.notifyDataSetChanged();
        layout(detail);
        // Binding twice must leave the one comment listed once, not duplicated.
        assertEquals(1, ((RecyclerView) row(detail, 2).findViewById(R.id.rv_comment)).getAdapter().getItemCount());
    }

    @Test
    public void commentsNeedTextALoginAndOnlyOwnCommentsAreDeleted() {
        AppTestSupport.loginAs("13800000001");
        ContentFixture.comment(articleId, "0", "沙发");
        AppTestSupport.loginAs("13800000002");
        InformationDetailActivity detail = open();
        until(() -> texts(detail).contains("沙发"));
        EditText box = detail.findViewById(R.id.et_comment);

        // Text of only spaces counts as empty, so the content is checked after trimming.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        comment(detail).findViewById(R.id.rl_contain).performLongClick();
        // Someone else's comment gets a toast on long press, and no dialog is opened.
        assertEquals("请选择您自己的评论进行删除", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        UserCache.logout2();
        InformationDetailActivity loggedOut = open();
        until(() -> texts(loggedOut).contains("沙发"));
        EditText box2 = loggedOut.findViewById(R.id.et_comment);
        box2.setText("好听");
        box2.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Sending while logged out starts the login screen instead of posting.
        assertEquals(LoginActivity1.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownReplyUnderAnothersCommentCanBeDeleted() {
        UserBean commenter = AppTestSupport.loginAs("13800000001");
        ContentFixture.comment(articleId, "0", "沙发");
        AppTestSupport.loginAs("13800000002");
        // The reply's parent is the first stored comment, its numeric id turned into a string.
        ContentFixture.comment(articleId, ContentFixture.comments("information", articleId).get(0).getId() + "", "一起听");

        InformationDetailActivity detail = open();
        until(() -> texts(detail).contains("小鱼:一起听"));
        // Toasts are cleared so that the null check below proves the long press showed none.
        ShadowToast.reset();
        comment(detail).findViewById(R.id.tv_first_sub_comment).performLongClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        Dialog delete = ShadowDialog.getLatestDialog();
        assertEquals("删除评论", ((TextView) delete.findViewById(R.id.titleTxtView)).getText().toString());
        delete.dismiss();

        // The commenter is not offered to delete the reader's reply under their comment.
        UserCache.setUserBean(commenter);
        InformationDetailActivity author = open();
        until(() -> texts(author).contains("小鱼:一起听"));
        comment(author).findViewById(R.id.tv_first_sub_comment).performLongClick();
        assertEquals("请选择您自己的评论进行删除", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the one dismissed above, so the commenter's long press opened
        // no new dialog.
        assertEquals(delete, ShadowDialog.getLatestDialog());
    }

    @Test
    public void readerReportsTheArticleWithAReason() {
        InformationDetailActivity detail = open();
        until(() -> texts(detail).contains("夏天站"));
        // The report sheet opens only once the reasons, a separate answer, have arrived.
        until(() -> ReflectionHelpers.getField(detail, "jubaoReasons") != null);
        tap(shareSheet(detail).findViewById(R.id.ll_jubao));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // The fourth reason, at position 3, is the one chosen. Choosing it sends the report and
        // closes the dialog.
        View reason = row(ContentFixture.laidOut(reasons.getWindow().getDecorView()).findViewById(R.id.rv_jubao), 3);
        assertEquals("内容不实", ((TextView) reason.findViewById(R.id.tv_jubao_content)).getText().toString());
        tap(reason.findViewById(R.id.tv_jubao_content));
        until(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reasons.isShowing());
    }

    @Test
    public void readerTipsTheArticleWithinTheBalanceAndShowsOnTheTipRanking() {
        InformationDetailActivity detail = open();
        until(() -> texts(detail).contains("夏天站"));
        tap(row(detail, 1).findViewById(R.id.cir));
        until(() -> detail.getSupportFragmentManager().findFragmentByTag("reward") != null);
        View sheet = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("reward")).getView();
        // Tapped before each typed amount, then the amount is entered and sent with `tv2`.
        tap(sheet.findViewById(R.id.tv_free_to_give));
        ((EditText) sheet.findViewById(R.id.et_input_reward)).setText("5");
        tap(sheet.findViewById(R.id.tv2));
        until(() -> texts(detail).contains("已收到5色拉"));
        // Tipping 5 leaves the cached balance at 95, 5 below where it started.
        assertEquals(95, UserCache.getUserBean().getSauce());

        tap(sheet.findViewById(R.id.tv_free_to_give));
        ((EditText) sheet.findViewById(R.id.et_input_reward)).setText("1000");
        tap(sheet.findViewById(R.id.tv2));
        // An amount over the balance is refused with a toast, and the earlier 5 sauce message is
        // still the one shown.
        until(() -> "色拉酱不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(detail).contains("已收到5色拉"));

        tap(row(detail, 1).findViewById(R.id.iv1));
        InfoGiftRankListActivity ranking = AppTestSupport.followStart(detail);
        until(() -> texts(ranking).contains("小鱼"));
        assertTrue(texts(ranking).contains("5"));
    }

    private InformationDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationDetailActivity.class).putExtra("id", articleId);
        return Robolectric.buildActivity(InformationDetailActivity.class, intent).setup().get();
    }

    /** Opens the share sheet from the title bar and returns its content. */
    private static View shareSheet(InformationDetailActivity detail) {
        // Taps the title bar each call, so each call reopens the popup.
        tap(detail.findViewById(R.id.iv_normal_right_img));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View row(InformationDetailActivity detail, int position) {
        // Lays the screen out before the list lookup, so the row has a holder.
        layout(detail);
        return row(detail.findViewById(R.id.rv_content), position);
    }

    /** The first top-level comment's row, in the comment list of the screen's third row. */
    private static View comment(InformationDetailActivity detail) {
        return row(row(detail, 2).findViewById(R.id.rv_comment), 0);
    }

    private static View row(RecyclerView list, int position) {
        // `findViewHolderForAdapterPosition` returns null for a row without a bound holder, so
        // callers lay the list out first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
