/*
 * Exercises the invite screen against server accounts. setUp registers the inviter and reads its
 * invite code from a freshly opened screen. The tests switch the current account with named and
 * UserCache.setUserBean, acting as invitees and then as the inviter again. They check that the
 * code copies to the clipboard and that entering it grants 50 sauce and hides the entry. They also
 * check that the inviter's count, per-invite reward and records update, that records page in on
 * pull-up, and that own, unknown and second codes are refused. Every screen is opened through
 * open, which waits for the code label.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static com.mb.picvisionlive.business.person.PersonTestSupport.enterInviteCode;
import static com.mb.picvisionlive.business.person.PersonTestSupport.named;
import static com.mb.picvisionlive.business.person.PersonTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.frame.cache.UserCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Inviting friends: my code and progress, a friend entering it, the records; codes that are refused. */
@RunWith(RobolectricTestRunner.class)
public class MyInviteJobTest {

    /**
     * Made current in setUp; tests restore it with setUserBean to see the inviter's side.
     */
    private UserBean inviter;
    /**
     * Read from the inviter's screen in setUp, before any other account exists.
     */
    private String code;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        inviter = named("13800000061", "邀请人");
        MyInviteActivity mine = open();
        code = text(mine.getWindow().getDecorView(), R.id.tv_my_invite_code);
    }

    /**
     * Returns only once the code label is non-empty, the sign that the invite info has been
     * answered and bound.
     */
    private static MyInviteActivity open() {
        MyInviteActivity screen = Robolectric.buildActivity(MyInviteActivity.class).setup().get();
        await(() -> !text(screen.getWindow().getDecorView(), R.id.tv_my_invite_code).isEmpty());
        return screen;
    }

    /**
     * Opens the entry through the header's right text, types the code and confirms. The result
     * arrives as a toast, which callers await.
     */
    private static void enter(MyInviteActivity screen, String code) {
        tap(screen.findViewById(R.id.tv_normal_right_txt));
        ((EditText) screen.findViewById(R.id.et_write_invite_code)).setText(code);
        tap(screen.findViewById(R.id.iv_write_invite_code_confirm));
    }

    @Test
    public void friendEntersMyCodeAndBothSeeIt() {
        MyInviteActivity mine = open();
        assertEquals("0", text(mine.getWindow().getDecorView(), R.id.tv_invite_count));
        tap(mine.findViewById(R.id.iv_copy_invite));
        ClipboardManager clipboard = (ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        named("13800000062", "新朋友");
        // Sauce before entering the code, so the +50 on the cached user can be checked afterwards.
        int sauce = UserCache.getUserBean().getSauce();
        MyInviteActivity theirs = open();
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.tv_normal_right_txt).getVisibility());
        enter(theirs, code);
        await(() -> "您已获得50酱".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, theirs.findViewById(R.id.tv_normal_right_txt).getVisibility());
        assertEquals(sauce + 50, UserCache.getUserBean().getSauce());

        UserCache.setUserBean(inviter);
        MyInviteActivity again = open();
        assertEquals("1", text(again.getWindow().getDecorView(), R.id.tv_invite_count));
        assertEquals("50", text(again.getWindow().getDecorView(), R.id.tv_sauce_per_count));
        tap(again.findViewById(R.id.tv_invite_record));
        await(() -> texts(again).contains("新朋友"));
    }

    @Test
    public void moreRecordsLoadWhenTheListIsPulledUp() {
        // Eleven invitees, i = 0 to 10, with phones 13900000000 to 13900000010, each entering the
        // inviter's code. The first page, newest first, shows 好友10 but not 好友0.
        for (int i = 0; i <= 10; i++) {
            named(String.format("139000000%02d", i), "好友" + i);
            enterInviteCode(code);
        }
        UserCache.setUserBean(inviter);
        MyInviteActivity mine = open();
        tap(mine.findViewById(R.id.tv_invite_record));
        await(() -> texts(mine).contains("好友10"));
        assertFalse(texts(mine).contains("好友0"));

        RecyclerView rows = mine.findViewById(R.id.rv_invite_list);
        // Scrolls to the last loaded row and lays out, so the drag happens at the end of the list.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        layout(mine);
        // Drags the spring view to pull the list up, which asks for the next page of records.
        AppTestSupport.drag(mine.findViewById(R.id.spring_view), 250, 50);
        await(() -> texts(mine).contains("好友0"));
        // The first page stays listed: the next page is added to it.
        assertTrue(texts(mine).contains("好友10"));
    }

    @Test
    public void unknownOwnAndSecondCodesAreRefused() {
        MyInviteActivity mine = open();
        // The inviter entering its own code is refused, and the entry stays visible.
        enter(mine, code);
        await(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_normal_right_txt).getVisibility());

        named("13800000062", "新朋友");
        MyInviteActivity theirs = open();
        enter(theirs, "NOSUCH");
        await(() -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code does not use up the entry: the real code is still accepted afterwards.
        enter(theirs, code);
        await(() -> "您已获得50酱".equals(ShadowToast.getTextOfLatestToast()));

        // Once a code is entered the entry is gone.
        assertEquals(View.GONE, open().findViewById(R.id.tv_normal_right_txt).getVisibility());
    }
}
