/*
 * Checks a fan group from the member side. The owner posts an announcement that members see in the
 * chat and can read but not edit. A member's mute switch keeps the owner's later messages out of
 * the member's chat view. The owner's quit choice leaves the info screen open, while a member's
 * quit closes it. The owner kicks a member from the list, while a member's tap on the owner opens
 * a private chat. setUp leaves the owner and one fan in the group; info, groupChat and intent
 * build screens for that group id.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.im_live.ImTestSupport;
import com.mb.picvisionlive.business.im_live.activity.im.IMChatActivity;
import com.tencent.TIMConversationType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A fan group from inside: the announcement, muting, quitting, and the member list. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberJobTest {

    /**
     * The group's creator, switched to for owner-side steps.
     */
    private UserBean owner;
    /**
     * The member joined in setUp, who mutes, quits and, after rejoining, opens a private chat with
     * the owner.
     */
    private UserBean fan;
    /**
     * The id returned by createGroup, which every screen intent here carries.
     */
    private String groupId;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        owner = ImTestSupport.login("13800000001", "阿青");
        ImTestSupport.applyStationMaster(owner, true);
        groupId = ImTestSupport.createGroup("林夏后援会");
        fan = ImTestSupport.login("13800000002", "小白");
        ImTestSupport.join(fan, owner, groupId);
    }

    @Test
    public void ownerAnnouncesAndMemberReadsMutesAndQuits() {
        // This is opened in the session setUp leaves current; editing the announcement relies on
        // that being the owner's.
        GroupInfoActivity2 info = info();
        tap(info.findViewById(R.id.rl_group_announce));
        EditGroupInfoActivity1 edit = followStart(info);
        ((EditText) edit.findViewById(R.id.et_content)).setText("周六应援");
        tap(edit.findViewById(R.id.tv_normal_right_txt));
        AppTestSupport.await(edit::isFinishing);
        // The edit screen's result is forwarded by hand so that the info screen shows the new
        // announcement.
        shadowOf(info).receiveResult(new Intent(info, EditGroupInfoActivity1.class), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertTrue(texts(info).contains("周六应援"));
        ImTestSupport.tap(info.findViewById(R.id.iv_normal_right_img));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit_group));
        // The owner's quit choice leaves the info screen open.
        assertFalse(info.isFinishing());

        ImTestSupport.switchTo(fan);
        // The announcement reaches the members' group chat as a notice prefixed with 通知：.
        assertTrue(texts(groupChat()).contains("通知：周六应援"));
        info = info();
        tap(info.findViewById(R.id.rl_group_announce));
        edit = followStart(info);
        assertEquals("群公告", ((TextView) edit.findViewById(R.id.tv_normal_title)).getText().toString());
        // For a member the announcement screen is read-only: it is titled 群公告 and its save button
        // is GONE.
        assertEquals(View.GONE, edit.findViewById(R.id.tv_normal_right_txt).getVisibility());

        ((SwitchCompat) info.findViewById(R.id.switch_shield)).setChecked(true);
        // The mute is set on the fan's info screen, so the owner's next message must stay out of
        // the fan's chat view.
        ImTestSupport.switchTo(owner);
        ImTestSupport.send(groupChat(), "今晚开会");
        ImTestSupport.switchTo(fan);
        assertFalse(texts(groupChat()).contains("今晚开会"));

        info = info();
        ImTestSupport.tap(info.findViewById(R.id.iv_normal_right_img));
        // This is the same menu choice as the owner's, but for a member it succeeds with a toast
        // and closes the info screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit_group));
        assertEquals("退群成功", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
    }

    @Test
    public void ownerKicksFromMemberListAndMemberTapOpensChat() {
        ImTestSupport.switchTo(owner);
        GroupInfoActivity2 info = info();
        ImTestSupport.tap(info.findViewById(R.id.iv_group_member));
        GroupMemberListActivity members = followStart(info);
        assertTrue(texts(members).containsAll(Arrays.asList("群主", "阿青", "小白")));
        RecyclerView list = members.findViewById(R.id.rv_group_members);
        // Laying out gives the RecyclerView its child views. Child 0 is the owner, 群主, and child 1
        // is the fan.
        AppTestSupport.layout(members);
        tap(list.getChildAt(1).findViewById(R.id.cir_avatar));
        // The kick action is found by its text in the dialog's decor view.
        tap(ImTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "踢出群组"));
        // The list is laid out again so that the removed row no longer appears among the screen's
        // texts.
        AppTestSupport.layout(members);
        assertFalse(texts(members).contains("小白"));

        // The fan rejoins so that the member list can be opened as a member.
        ImTestSupport.join(fan, owner, groupId);
        ImTestSupport.switchTo(fan);
        members = Robolectric.buildActivity(GroupMemberListActivity.class, intent(GroupMemberListActivity.class)).setup().get();
        AppTestSupport.layout(members);
        // Child 0 is the owner. A member's avatar tap starts a C2C chat keyed by that user's id
        // instead of offering a kick.
        tap(((RecyclerView) members.findViewById(R.id.rv_group_members)).getChildAt(0).findViewById(R.id.cir_avatar));
        Intent chat = shadowOf(members).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(owner.getUserId()), chat.getStringExtra("identify"));
    }

    /**
     * The member-side info screen for the group, in the current session.
     */
    private GroupInfoActivity2 info() {
        return Robolectric.buildActivity(GroupInfoActivity2.class, intent(GroupInfoActivity2.class)).setup().get();
    }

    /**
     * The group conversation, keyed by the group id with TIMConversationType.Group rather than a
     * user id.
     */
    private IMChatActivity groupChat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatActivity.class)
                .putExtra("identify", groupId).putExtra("type", TIMConversationType.Group);
        return Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();
    }

    /**
     * An intent for any group screen, carrying the groupId extra.
     */
    private Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("groupId", groupId);
    }
}
