/*
 * Robolectric tests of MainActivity's Mine tab, for a logged-in user and for a guest. mineTab taps
 * the tab, waits, and returns MineFragment's view; texts lays out that view's activity and
 * collects its visible texts. The logged-in test walks a table of view ids and expected screens,
 * tapping each entry and checking the next started intent. The guest test expects LoginActivity1
 * from three entries.
 */
package com.mb.picvisionlive.business.main.fragment;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.activity.IdentificationActivity;
import com.mb.picvisionlive.business.common.activity.SearchActivity;
import com.mb.picvisionlive.business.im_live.activity.im.MessageListActivity;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.business.main.activity.MainActivity;
import com.mb.picvisionlive.business.person.activity.LevelPrivilegeActivity;
import com.mb.picvisionlive.business.person.activity.MyAttentionActivity;
import com.mb.picvisionlive.business.person.activity.MyCollectionActivity;
import com.mb.picvisionlive.business.person.activity.MyFansActivity;
import com.mb.picvisionlive.business.person.activity.MyInviteActivity;
import com.mb.picvisionlive.business.person.activity.MyPublishActivity;
import com.mb.picvisionlive.business.person.activity.MySupportActivity;
import com.mb.picvisionlive.business.person.activity.MyWalletActivity;
import com.mb.picvisionlive.business.person.activity.PersonalInfoActivity;
import com.mb.picvisionlive.business.person.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The "Mine" tab: what it shows a logged-in user, where its entries lead, and a guest's taps. */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    private static View mineTab(MainActivity main) {
        tap(main.findViewById(R.id.tv_tab_mine));
        // Gives the tab switch time to attach MineFragment before the fragment list is searched.
        waitFor(100);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        // Reached only when no MineFragment is attached after the tap.
        throw new AssertionError("no Mine tab");
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // The view's context has to be the activity, because layout needs the activity's window.
        AppTestSupport.layout((android.app.Activity) view.getContext());
        AppTestSupport.visibleTexts(view, out);
        return out;
    }

    @Test
    public void loggedInUserSeesProfileAndEveryEntryOpensItsScreen() {
        UserBean me = loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);

        List<String> shown = texts(mine);
        // The shown texts are passed as the message, so a failure prints what the tab did show.
        assertTrue(shown.toString(), shown.contains("ID: " + me.getUserId()));
        // With a user logged in, the login/register prompt is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_login_register).getVisibility());

        // Each row pairs a view id with the screen its tap should open; the ids are boxed as
        // Integer and cast back when tapped.
        Object[][] entries = {
                {R.id.ll_wallet, MyWalletActivity.class}, {R.id.ll_level_privilege, LevelPrivilegeActivity.class},
                {R.id.ll_my_publish, MyPublishActivity.class}, {R.id.ll_my_collection, MyCollectionActivity.class},
                {R.id.ll_my_support, MySupportActivity.class}, {R.id.ll_identification, IdentificationActivity.class},
                {R.id.ll_setting, SettingActivity.class}, {R.id.ll_fans, MyFansActivity.class},
                {R.id.ll_attention, MyAttentionActivity.class}, {R.id.cir_avatar, PersonalInfoActivity.class},
                {R.id.iv_normal_left_img, SearchActivity.class}, {R.id.iv_normal_right_img, MessageListActivity.class},
                {R.id.ll_invite, MyInviteActivity.class}};
        for (Object[] entry : entries) {
            tap(mine.findViewById((Integer) entry[0]));
            waitFor(10);
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the start caused by its own tap.
            assertEquals(((Class<?>) entry[1]).getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void guestIsSentToLoginFromAnyEntry() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);

        // A guest sees the login/register prompt and no user id.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_login_register).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_user_id).getVisibility());
        // The three taps are an ordinary entry, the avatar and the prompt itself; each should lead
        // to LoginActivity1.
        for (int id : new int[]{R.id.ll_wallet, R.id.cir_avatar, R.id.tv_login_register}) {
            tap(mine.findViewById(id));
            waitFor(10);
            assertEquals(LoginActivity1.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
