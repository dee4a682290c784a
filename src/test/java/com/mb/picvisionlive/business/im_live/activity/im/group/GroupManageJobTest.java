/*
 * Exercises the owner's management of a fan group: editing its name and profile through a chain of
 * edit screens, and adding and then removing an admin. setUp creates the group as an approved
 * station master and joins a second user, which gives two members and one admin candidate. screen
 * builds any group activity for the group id, and firstRow lays an activity out before reading a
 * RecyclerView's first child. Robolectric does not deliver results between activities, so each
 * child screen's result code and intent are forwarded to its parent with receiveResult, in the
 * order the screens close.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.im_live.ImTestSupport;
import com.mb.picvisionlive.business.im_live.activity.im.setting.SettingGroupManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The owner manages the fan group: its name and profile, and its admins. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageJobTest {

    /**
     * The creator, expected to be the session in which the management screens below open.
     */
    private UserBean owner;
    /**
     * The member added in setUp, switched to for member-side checks and offered as the admin
     * candidate.
     */
    private UserBean fan;
    private String groupId;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        owner = ImTestSupport.login("13800000001", "阿青");
        ImTestSupport.applyStationMaster(owner, true);
        groupId = ImTestSupport.createGroup("林夏后援会");
        fan = ImTestSupport.login("13800000002", "小白");
        // Leaves the group with the owner and the fan as its two members.
        ImTestSupport.join(fan, owner, groupId);
    }

    @Test
    public void ownerRenamesAndRewritesProfileThatOutsidersThenSee() {
        // This is opened before any switchTo, in whatever session setUp leaves current; the edit
        // screen opening below relies on that being the owner's.
        GroupInfoActivity2 info = screen(GroupInfoActivity2.class);
        ImTestSupport.tap(info.findViewById(R.id.ll_group_info));
        EditGroupInfoActivity edit = followStart(info);
        ImTestSupport.tap(edit.findViewById(R.id.ll_group_name));
        EditGroupInfoActivity2 name = followStart(edit);
        ((EditText) name.findViewById(R.id.et_content)).setText("夏");
        // A one-character name gets the too-short toast, and the name screen stays open.
        tap(name.findViewById(R.id.tv_normal_right_txt));
        assertEquals("群名过短", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.et_content)).setText("夏天后援会");
        tap(name.findViewById(R.id.tv_normal_right_txt));
        // Saving is asynchronous, and the name screen finishes once the rename is accepted.
        await(name::isFinishing);
        // Hands the name screen's result intent back to the edit hub, as the system would when the
        // screen finishes.
        shadowOf(edit).receiveResult(new Intent(edit, EditGroupInfoActivity2.class), Activity.RESULT_OK, shadowOf(name).getResultIntent());

        ImTestSupport.tap(edit.findViewById(R.id.ll_group_profile));
        EditGroupInfoActivity1 profile = followStart(edit);
        ((EditText) profile.findViewById(R.id.et_content)).setText("每周六应援");
        // The counter shows the characters left: the five-character profile leaves 900 - 5 = 895.
        assertTrue(texts(profile).contains(String.valueOf(900 - 5)));
        tap(profile.findViewById(R.id.tv_normal_right_txt));
        await(profile::isFinishing);
        shadowOf(edit).receiveResult(new Intent(edit, EditGroupInfoActivity1.class), Activity.RESULT_OK, shadowOf(profile).getResultIntent());

        // Going back finishes the hub with its own result, which the info screen then receives so
        // that it shows both changes.
        edit.onBackPressed();
        shadowOf(info).receiveResult(new Intent(info, EditGroupInfoActivity.class), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(texts(info).containsAll(Arrays.asList("夏天后援会", "每周六应援")));

        // A member's tap on the group's info opens nothing; outsiders see the new name.
        ImTestSupport.switchTo(fan);
        GroupInfoActivity2 asMember = screen(GroupInfoActivity2.class);
        ImTestSupport.tap(asMember.findViewById(R.id.ll_group_info));
        // For a member, the same tap starts nothing.
        assertNull(shadowOf(asMember).getNextStartedActivity());
        // A third user, logged in last, opens the outsider screen and sees the new name and
        // profile.
        ImTestSupport.login("13800000003", "路人");
        assertTrue(texts(screen(GroupInfoActivity.class)).containsAll(Arrays.asList("夏天后援会", "每周六应援")));
    }

    @Test
    public void ownerMakesMemberAdminAndTakesItBack() {
        GroupInfoActivity2 info = screen(GroupInfoActivity2.class);
        ImTestSupport.tap(info.findViewById(R.id.ll_group_manager));
        GroupManagerActivity manager = followStart(info);
        // Two members and no admins, out of an admin limit of five.
        assertTrue(texts(manager).containsAll(Arrays.asList("2人群", "0/5")));
        ImTestSupport.tap(manager.findViewById(R.id.ll_set_manager));
        SettingGroupManagerActivity setting = followStart(manager);
        assertTrue(texts(setting).contains("管理员  (0/5)"));

        // While no admin exists, the first row of the admin list is the add entry.
        tap(firstRow(setting, R.id.rv_group_manager).findViewById(R.id.ll_add_manager));
        AddGroupManagerListActivity candidates = followStart(setting);
        assertTrue(texts(candidates).contains("小白"));
        // Tapping the only candidate, the fan, picks them and closes the candidate list.
        tap(firstRow(candidates, R.id.rv_group_members).findViewById(R.id.cir_avatar));
        assertTrue(candidates.isFinishing());
        // The result is forwarded with null data; the result code alone is enough for the settings
        // screen to list the new admin.
        shadowOf(setting).receiveResult(new Intent(setting, AddGroupManagerListActivity.class), shadowOf(candidates).getResultCode(), null);
        assertTrue(texts(setting).containsAll(Arrays.asList("管理员  (1/5)", "小白")));

        setting.onBackPressed();
        // Leaving the settings screen returns its result to the manager screen, whose count then
        // reads 1/5.
        shadowOf(manager).receiveResult(new Intent(manager, SettingGroupManagerActivity.class), shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertTrue(texts(manager).contains("1/5"));

        ImTestSupport.tap(manager.findViewById(R.id.ll_set_manager));
        setting = followStart(manager);
        // A long press on the first admin row asks for removal, which the dialog's 确定 button
        // confirms.
        firstRow(setting, R.id.rv_group_manager).findViewById(R.id.ll_root).performLongClick();
        tap(ImTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(texts(setting).contains("管理员  (0/5)"));
    }

    /**
     * Builds and sets up the given group screen for the group id, in the current session.
     */
    private <T extends Activity> T screen(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("groupId", groupId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View firstRow(Activity activity, int listId) {
        // RecyclerView children exist only after a layout pass, so the activity is laid out before
        // child 0 is read.
        layout(activity);
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(0);
    }
}
