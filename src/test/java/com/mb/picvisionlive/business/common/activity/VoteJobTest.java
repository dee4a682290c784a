/*
 * Drives the vote screens under Robolectric against a server catalogue that is reset before each
 * test. The home list and a star page's vote tab both open VoteDetailActivity, and that page is
 * checked for voting, likes, comments and replies, tips and following the author. Server state
 * lasts for the whole test, so reopening a vote through open shows the counts left by earlier
 * steps. Each step that goes to the server is followed by await or waitFor before asserting on
 * visible texts, toasts or view state.
 */
package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.find;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.main.activity.MainActivity;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.business.person.activity.StarUserHomeActivity;
import com.mb.picvisionlive.frame.cache.UserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Votes from the server catalogue: listed on the home page, opened, voted, liked, commented, tipped. */
@RunWith(RobolectricTestRunner.class)
public class VoteJobTest {

    /**
     * Title of the single-choice vote; when tests open id "500" they see the same three options.
     */
    private static final String STAGE = "年度最佳舞台";

    @Before
    public void start() throws Exception {
        // The reset is needed because counts carry over between tests otherwise: the first test
        // expects zero participants and later tests expect exactly one voter.
        AppTestSupport.freshStart();
    }

    @Test
    public void homeListsTheVoteAndOpensItsDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> texts(main).contains(STAGE));
        // layout creates the row views, and near picks the row container whose parent shows the
        // title.
        tap(near(layout(main), R.id.ll_item_info, STAGE));
        // followStart builds the activity that main just asked to start, so the test continues on
        // the detail page.
        VoteDetailActivity detail = followStart(main);
        await(() -> texts(detail).contains("单选(共3项)"));
        assertTrue(texts(detail).containsAll(List.of(STAGE, "林夏《夏夜》", "周屿《远行》", "白芷《回旋》", "0人参与投票")));
    }

    @Test
    public void aStarPagesVoteTabListsOnlyThatStarsVotes() {
        loginAs("13800000008");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarUserHomeActivity.class).putExtra("starId", "3");
        StarUserHomeActivity home = Robolectric.buildActivity(StarUserHomeActivity.class, intent).setup().get();
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Page 4 is the vote tab; passing false skips the scroll animation, so the page becomes
        // current at once.
        pager.setCurrentItem(4, false);
        View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView();
        List<String> shown = new ArrayList<>();
        await(() -> {
            // The list is cleared on every poll, so texts from earlier passes cannot make the
            // check pass.
            shown.clear();
            layout(home);
            AppTestSupport.visibleTexts(tab, shown);
            return shown.contains("最想看的合作");
        });
        // The general vote must not appear on this star's tab, which lists only votes tied to
        // starId "3".
        assertFalse(shown.contains(STAGE));
        tap(find(tab, R.id.tv_like).get(0));
        // The first row's like count should go from 0 to 1 once the server answers.
        await(() -> {
            layout(home);
            return "1".equals(((TextView) find(tab, R.id.tv_like).get(0)).getText().toString());
        });
        tap(near(tab, R.id.ll_item_info, "最想看的合作"));
        VoteDetailActivity detail = followStart(home);
        await(() -> texts(detail).contains("多选(共3项)"));
    }

    @Test
    public void votingCountsTheChosenOption() {
        loginAs("13800000001");
        VoteDetailActivity detail = open("500");
        tap(near(layout(detail), R.id.checkbox, "周屿《远行》"));
        // Gives the checkbox handler a turn to record the choice before submitting; without it,
        // the submit step can still see no choice and show the choose-first toast.
        waitFor(100);
        tap(find(layout(detail), R.id.iv_vote).get(0));
        await(() -> tipShown("快来邀请小伙伴来参加投票吧！"));
        // The vote button is hidden after voting, which stops a second vote from this page.
        assertEquals(View.GONE, find(layout(detail), R.id.iv_vote).get(0).getVisibility());

        // Reopening reloads the vote from the server, so the count of 1 comes from the stored vote
        // and not from local state.
        VoteDetailActivity again = open("500");
        assertTrue(texts(again).contains("1人参与投票"));
    }

    @Test
    public void voteNeedsAChoiceALoginAndOnlyOnceVotesCloseAfterVoting() {
        VoteDetailActivity guest = open("500");
        tap(find(layout(guest), R.id.iv_vote).get(0));
        // The choice check runs before the login check: a guest with nothing selected gets the
        // choose-first toast, not the login toast.
        assertEquals("请选择投票后再进行提交哦！", ShadowToast.getTextOfLatestToast());
        tap(near(layout(guest), R.id.checkbox, "林夏《夏夜》"));
        waitFor(100);
        tap(find(layout(guest), R.id.iv_vote).get(0));
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());

        loginAs("13800000002");
        VoteDetailActivity multi = open("501");
        assertTrue(texts(multi).contains("多选(共3项)"));
        // Two options are picked, but the participant count below still reads 1, because it counts
        // voters, not options.
        tap(near(layout(multi), R.id.checkbox, "白芷 × 陆川行"));
        waitFor(100);
        tap(near(layout(multi), R.id.checkbox, "Mia × 白芷"));
        waitFor(100);
        tap(find(layout(multi), R.id.iv_vote).get(0));
        await(() -> tipShown("快来邀请小伙伴来参加投票吧！"));
        VoteDetailActivity after = open("501");
        assertTrue(texts(after).contains("1人参与投票"));
        assertEquals(View.GONE, find(layout(after), R.id.iv_vote).get(0).getVisibility());
    }

    @Test
    public void likeCommentReplyAndDeleteTheReply() {
        loginAs("13800000003");
        VoteDetailActivity detail = open("500");
        TextView like = detail.findViewById(R.id.tv1);
        tap(like);
        await(() -> "1".equals(like.getText().toString()));
        assertTrue(like.isSelected());

        // The RecyclerView only lays out items near the visible area, so the comment rows must be
        // scrolled into view before they can be found.
        scrollToComments(detail);
        send(detail, "好舞台");
        await(() -> !find(layout(detail), R.id.rl_contain).isEmpty());
        // Tapping a comment switches the input into reply mode, which shows as the reply prefix in
        // its hint.
        tap(find(layout(detail), R.id.rl_contain).get(0));
        EditText input = detail.findViewById(R.id.et_comment);
        assertTrue(input.getHint().toString().startsWith("回复："));
        send(detail, "同意");
        input.clearFocus();
        await(() -> joined(detail).contains(":同意"));

        // A long click on one's own reply opens a confirmation dialog; okBtn confirms the
        // deletion.
        find(layout(detail), R.id.tv_first_sub_comment).get(0).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        await(() -> !joined(detail).contains("同意"));

        VoteDetailActivity again = open("500");
        // After a reload both counters read 1: the like stays, and so does the top-level comment
        // whose reply was deleted.
        assertEquals("1", ((TextView) again.findViewById(R.id.tv1)).getText().toString());
        assertEquals("1", ((TextView) again.findViewById(R.id.tv2)).getText().toString());
    }

    @Test
    public void commentNeedsLoginTextAndOwnCommentToDelete() {
        VoteDetailActivity guest = open("500");
        send(guest, "路过");
        // A guest's send starts LoginActivity1 instead of posting.
        assertEquals(LoginActivity1.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        loginAs("13800000004");
        VoteDetailActivity author = open("500");
        // Text made only of spaces counts as empty.
        send(author, "  ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        scrollToComments(author);
        send(author, "第一条");
        await(() -> !find(layout(author), R.id.rl_contain).isEmpty());

        loginAs("13800000005");
        VoteDetailActivity other = open("500");
        await(() -> texts(other).contains("第一条"));
        // Another user's long click on the first comment is refused with a toast instead of
        // opening the delete dialog.
        find(layout(other), R.id.rl_contain).get(0).performLongClick();
        assertEquals("请选择您自己的评论进行删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tipShowsInReceivedAndRankingAndNeedsEnoughSauce() {
        loginAs("13800000006");
        VoteDetailActivity detail = open("500");
        tap(detail.findViewById(R.id.cir));
        // Lets the fragment transaction commit so the "reward" sheet can be found by its tag.
        waitFor(100);
        DialogFragment reward = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("reward");
        View sheet = reward.getView();
        tap(sheet.findViewById(R.id.tv_free_to_give));
        ((EditText) sheet.findViewById(R.id.et_input_reward)).setText("5");
        tap(sheet.findViewById(R.id.tv2));
        await(() -> texts(detail).contains("已收到5色拉"));
        // The balance drops by exactly the tip: 95 after a tip of 5 means the user started with
        // 100.
        assertEquals(95, UserCache.getUserBean().getSauce());

        tap(sheet.findViewById(R.id.tv_free_to_give));
        ((EditText) sheet.findViewById(R.id.et_input_reward)).setText("500");
        tap(sheet.findViewById(R.id.tv2));
        // 500 is more than the 95 left, so the tip is refused and the received total stays at 5.
        await(() -> "色拉酱不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(detail).contains("已收到5色拉"));

        tap(detail.findViewById(R.id.iv1));
        InfoGiftRankListActivity ranking = followStart(detail);
        await(() -> texts(ranking).contains("5"));
    }

    @Test
    public void followTheAuthorAndBack() {
        VoteDetailActivity guest = open("500");
        View follow = find(layout(guest), R.id.iv_attention).get(0);
        tap(follow);
        // The follow button checks login itself, with its own toast text.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        loginAs("13800000007");
        VoteDetailActivity detail = open("500");
        View attention = find(layout(detail), R.id.iv_attention).get(0);
        assertFalse(attention.isSelected());
        tap(attention);
        // Each tap toggles the follow state on the server; the selected state follows the answer.
        await(attention::isSelected);
        tap(attention);
        await(() -> !attention.isSelected());
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the vote as its list row does and waits for its options. */
    private static VoteDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteDetailActivity.class).putExtra("id", id);
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, intent).setup().get();
        // The participant text appears only once the vote has loaded; matching against joined
        // finds it as part of a longer text such as "0人参与投票".
        await(() -> joined(detail).contains("人参与投票"));
        return detail;
    }

    private static void scrollToComments(VoteDetailActivity detail) {
        ((RecyclerView) detail.findViewById(R.id.rv_content)).scrollToPosition(2);
        layout(detail);
    }

    private static void send(VoteDetailActivity detail, String text) {
        EditText input = detail.findViewById(R.id.et_comment);
        input.setText(text);
        // Sends the way the keyboard's send key does, through the editor action instead of a
        // button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static String joined(Activity activity) {
        // texts().contains needs an exact element, whereas the joined string allows part matches
        // such as ":同意" inside a reply line.
        return String.join("|", texts(activity));
    }

    private static boolean tipShown(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        // Before any dialog the latest one is null, and this returns false, so await keeps
        // polling.
        if (dialog != null && dialog.isShowing()) {
            AppTestSupport.visibleTexts(dialog.getWindow().getDecorView(), out);
        }
        return out.contains(text);
    }

    /** The view with this id whose parent also shows the text: the control of one list row. */
    private static View near(View root, int id, String text) {
        for (View v : find(root, id)) {
            List<String> shown = new ArrayList<>();
            AppTestSupport.visibleTexts((View) v.getParent(), shown);
            if (shown.contains(text)) {
                return v;
            }
        }
        // Only rows laid out at this moment are searched; a row still off screen ends here.
        throw new AssertionError("no row shows " + text);
    }
}
