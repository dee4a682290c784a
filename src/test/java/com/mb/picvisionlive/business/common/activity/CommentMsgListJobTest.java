/*
 * Checks the screen that lists every reply under one comment, reached either from an article's
 * "view all" link or opened directly for vote and support comments. `ContentFixture` sets up the
 * content through the app's own presenter calls. A station master publishes the article or
 * support, then the user 小鱼 writes the top-level comment and four replies, so the replies are hers
 * to delete. Each thread then goes through the same `repliesLikesAndDeletes` check: no duplicates,
 * a new reply on top, a like counted, and an own reply removed. Frames are paused, so every wait
 * goes through `until`, which moves the clock 16 ms per check.
 */
package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static com.mb.picvisionlive.business.common.activity.ContentFixture.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.CommentParentBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** All replies under one comment, for articles (through "view all"), votes and supports. */
@RunWith(RobolectricTestRunner.class)
public class CommentMsgListJobTest {

    /**
     * Posted in this order under one comment; the thread shows each one as "小鱼:" followed by the
     * text.
     */
    private static final String[] REPLIES = {"第一", "第二", "第三", "第四"};

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        // The detail screens lay out again on every frame while their comment box has focus;
        // pausing stops a running choreographer from chasing that without end.
        ContentFixture.pauseFrames();
    }

    @Test
    public void viewAllOpensTheThreadWhereTheReaderRepliesLikesAndDeletes() {
        // Publishing needs the station master status that this call applies for and gets approved.
        ContentFixture.stationMaster("13800000001", "夏天站");
        String articleId = ContentFixture.publish("1", "林夏新歌发布", "<p>新歌今晚上线</p>");
        // Logs in as a second user, so the comment and its replies belong to the reader who later
        // deletes one.
        ContentFixture.user("13800000002", "小鱼");
        ContentFixture.comment(articleId, "0", "期待新歌");
        // The article's only top-level comment; its id is the parent that the four replies go
        // under.
        String parentId = ContentFixture.comments("information", articleId).get(0).getId() + "";
        for (String reply : REPLIES) {
            ContentFixture.comment(articleId, parentId, reply);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationDetailActivity.class).putExtra("id", articleId);
        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class, intent).setup().get();
        // This text appears only after the comments answer has bound, so the rows below exist.
        until(() -> texts(detail).contains("共4条评论"));
        layout(detail);
        RecyclerView rows = detail.findViewById(R.id.rv_content);
        // Row 2 of the detail list holds the comment list, and its first comment carries the "view
        // all" link.
        RecyclerView comments = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rv_comment);
        tap(comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sub_comment_list));

        CommentMsgListActivity thread = AppTestSupport.followStart(detail);
        repliesLikesAndDeletes(thread);
    }

    @Test
    public void voteAndSupportThreadsUseTheirOwnComments() {
        ContentFixture.stationMaster("13800000001", "夏天站");
        String supportId = ContentFixture.support("林夏生日应援");
        ContentFixture.user("13800000002", "小鱼");
        // The vote id is used as it stands; the same four replies go under both the vote comment
        // and the support comment.
        ContentFixture.voteComment("500", "0", "投林夏");
        ContentFixture.supportComment(supportId, "0", "已应援");
        CommentParentBean onVote = ContentFixture.comments("vote", "500").get(0);
        CommentParentBean onSupport = ContentFixture.comments("support", supportId).get(0);
        for (String reply : REPLIES) {
            ContentFixture.voteComment("500", onVote.getId() + "", reply);
            ContentFixture.supportComment(supportId, onSupport.getId() + "", reply);
        }
        // Opened as the comment row of each detail screen opens it, with the comment as listed then.
        repliesLikesAndDeletes(open(3, ContentFixture.comments("vote", "500").get(0)));
        repliesLikesAndDeletes(open(2, ContentFixture.comments("support", supportId).get(0)));
    }

    /** Every reply shows once; a new reply goes on top; the comment is liked; the reader's own reply is deleted. */
    private static void repliesLikesAndDeletes(CommentMsgListActivity thread) {
        // The last reply appearing means the whole first page has loaded.
        until(() -> texts(thread).contains("小鱼:第四"));
        for (String reply : REPLIES) {
            // A count of exactly 1 catches a list that appends a page twice, for example after a
            // second load.
            assertEquals(reply, 1, Collections.frequency(texts(thread), "小鱼:" + reply));
        }

        EditText box = thread.findViewById(R.id.et_comment);
        box.setText("第五");
        // The send action on the box posts the reply, with no button involved.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        until(() -> texts(thread).contains("小鱼:第五"));
        // Position 0 confirms the new reply is inserted on top, not appended.
        assertEquals("小鱼:第五", replyText(thread, 0));

        TextView like = thread.findViewById(R.id.tv_like);
        tap(like);
        // The count changes only when the like answer arrives, and the icon is selected at the
        // same time.
        until(() -> "1".equals(like.getText().toString()));
        assertTrue(like.isSelected());

        // After 第五 took position 0, position 1 holds 第一, the earliest reply.
        View first = reply(thread, 1);
        // A long press on the reader's own reply asks for confirmation, and okBtn deletes it.
        first.findViewById(R.id.tv_comment_son).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        until(() -> !texts(thread).contains("小鱼:第一"));
        assertFalse(texts(thread).contains("小鱼:第一"));
    }

    private static CommentMsgListActivity open(int type, CommentParentBean comment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentMsgListActivity.class)
                .putExtra("type", type).putExtra("data", comment);
        return Robolectric.buildActivity(CommentMsgListActivity.class, intent).setup().get();
    }

    private static View reply(CommentMsgListActivity thread, int position) {
        // RecyclerView binds rows only during layout; without it
        // `findViewHolderForAdapterPosition` returns null for rows that have not been bound.
        layout(thread);
        RecyclerView list = thread.findViewById(R.id.rv_comment);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String replyText(CommentMsgListActivity thread, int position) {
        // The text includes the "小鱼:" prefix, as in the comparisons above.
        return ((TextView) reply(thread, position).findViewById(R.id.tv_comment_son)).getText().toString();
    }
}
