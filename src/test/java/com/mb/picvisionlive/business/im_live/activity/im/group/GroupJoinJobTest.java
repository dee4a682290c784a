/*
 * Follows a fan's request to join a fan group. The fan sees the group's public info and files an
 * application with a reason. The owner finds it under the 群通知 row of the message centre and
 * accepts it, after which the member count reads two. setUp logs in the owner, passes the
 * station-master application and creates the group whose id every screen intent carries through
 * group.
 */
package com.mb.picvisionlive.business.im_live.activity.im.group;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.im_live.ImTestSupport;
import com.mb.picvisionlive.business.im_live.activity.im.MessageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A fan looks at a fan group from outside and asks to join; the owner accepts from the group notices. */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinJobTest {

    /**
     * The group's creator, switched back to when the application is handled.
     */
    private UserBean owner;
    /**
     * The id returned by createGroup, which group puts into every screen's groupId extra.
     */
    private String groupId;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        owner = ImTestSupport.login("13800000001", "阿青");
        ImTestSupport.applyStationMaster(owner, true);
        groupId = ImTestSupport.createGroup("林夏后援会");
    }

    @Test
    public void outsiderAppliesAndOwnerAcceptsFromGroupNotice() {
        // The fan is logged in last, so the public info screen below is seen from outside the
        // group.
        UserBean fan = ImTestSupport.login("13800000002", "小白");
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, group(GroupInfoActivity.class)).setup().get();
        // Before the application the group has one member out of 2000.
        assertTrue(texts(info).containsAll(Arrays.asList("林夏后援会", "我们的粉丝群", "阿青", "群成员(1/2000)")));
        ImTestSupport.tap(info.findViewById(R.id.tv_apply_join_group));
        ApplyJoinGroupActivity apply = followStart(info);
        View send = apply.findViewById(R.id.tv_normal_right_txt);
        tap(send);
        // An empty reason is rejected with a toast, and the apply screen stays open.
        assertEquals("请填写申请理由", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_content)).setText("想加入");
        tap(send);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // A successful application closes the apply screen.
        assertTrue(apply.isFinishing());

        ImTestSupport.switchTo(owner);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        View notice = ImTestSupport.row(list, "群通知");
        // The notice's last message ends with the group's name after the applicant's part, so only
        // that ending is checked.
        assertTrue(ImTestSupport.text(notice, R.id.last_message).endsWith("申请加入群 林夏后援会"));
        assertEquals("1", ImTestSupport.text(notice, R.id.unread_num));
        ImTestSupport.clickRow(list, "群通知");
        GroupNotificationActivity notices = followStart(list);
        assertTrue(texts(notices).containsAll(Arrays.asList("小白", "想加入", "请加入群 林夏后援会")));
        View agree = notices.findViewById(R.id.iv_agree);
        // Accepting marks the agree view as selected rather than removing it.
        tap(agree);
        assertTrue(agree.isSelected());

        ImTestSupport.switchTo(fan);
        GroupInfoActivity2 member = Robolectric.buildActivity(GroupInfoActivity2.class, group(GroupInfoActivity2.class)).setup().get();
        // After acceptance, the fan's member-side view counts 2 of 2000, up from 1.
        assertTrue(texts(member).contains("群成员(2/2000)"));
    }

    /**
     * Builds an intent for the given group screen, carrying the group id extra that every group
     * screen here reads.
     */
    private Intent group(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("groupId", groupId);
    }
}
