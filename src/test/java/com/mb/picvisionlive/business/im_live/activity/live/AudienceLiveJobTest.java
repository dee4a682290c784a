package com.mb.picvisionlive.business.im_live.activity.live;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static com.mb.picvisionlive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.activity.LiveListActivity;
import com.mb.picvisionlive.business.im_live.ImTestSupport;
import com.mb.picvisionlive.business.main.activity.login.LoginActivity1;
import com.mb.picvisionlive.business.person.activity.NormalUserHomeActivity;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.UserPresenter;
import com.mb.picvisionlive.frame.widget.LiveAudienceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A viewer picks a live from the list, watches, chats, likes, follows, sends gifts and leaves. */
@RunWith(RobolectricTestRunner.class)
public class AudienceLiveJobTest {

    private UserBean anchor;
    private ActivityController<AudienceLiveActivity> room;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        anchor = LiveTestSupport.approvedAnchor("13800000011", "主播小王");
        LiveTestSupport.startLive("一起看球");
        ImTestSupport.switchTo(LiveTestSupport.named("13900000011", "观众小李"));
    }

    @Test
    public void viewerWatchesChatsLikesFollowsAndLeaves() {
        AudienceLiveActivity live = enterFromList();
        assertEquals("" + anchor.getUserId(), text(live, R.id.tv_ykh));

        send(live, "加油", false);
        await(() -> texts(live).contains("观众小李 ： 加油"));

        tap(live.findViewById(R.id.fl_dianliang));
        assertTrue(((ViewGroup) live.findViewById(R.id.heart_layout)).getChildCount() > 0);
        await(() -> texts(live).contains("观众小李 ： 给主播点了赞"));

        tap(live.findViewById(R.id.rl_user));
        Intent card = shadowOf(live).getNextStartedActivity();
        assertEquals(NormalUserHomeActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("" + anchor.getUserId(), card.getStringExtra("userId"));

        tap(live.findViewById(R.id.tv_guanzhu));
        await(() -> fansOf(anchor) == 1);

        tap(live.findViewById(R.id.iv_close));
        assertTrue(live.isFinishing());
        room.pause().stop().destroy();
        // Leaving is sent as the room is destroyed: a list opened before it arrives still counts the viewer.
        await(() -> {
            LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
            await(() -> texts(list).contains("一起看球"));
            return texts(list).contains("0 人观看");
        });
    }

    @Test
    public void giftsAreSentWithinTheBalanceAndRankTheGiver() {
        AudienceLiveActivity live = enterFromList();

        PopupWindow gifts = openGifts(live);
        pick(gifts, 1);
        tap(gifts.getContentView().findViewById(R.id.bt_send));
        await(() -> texts(live).contains("观众小李 ： 跑车"));
        assertEquals("50", ((TextView) gifts.getContentView().findViewById(R.id.tv_my_jiang_count)).getText().toString());

        gifts = openGifts(live);
        tap(gifts.getContentView().findViewById(R.id.bt_send));
        assertEquals("请选择道具", ShadowToast.getTextOfLatestToast());
        pick(gifts, 2);
        tap(gifts.getContentView().findViewById(R.id.bt_send));
        await(() -> "色拉酱不足".equals(ShadowToast.getTextOfLatestToast()));

        tap(live.findViewById(R.id.ll_se));
        AnchorGiftRankListActivity rank = followStart(live);
        await(() -> texts(rank).contains("观众小李") && texts(rank).contains("50"));
    }

    @Test
    public void paidBarrageIsChargedAndShownUnderTheSender() {
        AudienceLiveActivity live = enterFromList();
        send(live, "666", true);
        await(() -> texts(live).contains("观众小李 ： 666"));
        assertEquals(99, detail(UserCache.getUserBean()).getSauce());
    }

    @Test
    public void viewerSharesTheLiveToWeChat() {
        AudienceLiveActivity live = enterFromList();
        tap(live.findViewById(R.id.iv_share));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(share.getContentView().findViewById(R.id.ll_weixin));
        assertFalse(share.isShowing());
        await(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void roomIsRefusedLoggedOutOrEndedAndClosesWhenTheHostLeaves() {
        // A live whose anchor is not on air: the screen closes with the server's word.
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        AudienceLiveActivity.launch(list, "" + UserCache.getUserBean().getUserId());
        AudienceLiveActivity ended = followStart(list);
        await(() -> "直播已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ended.isFinishing());

        // The host's leave notice (what LiveImMessageHandler broadcasts when the IM group is
        // deleted) asks the viewer to quit.
        AudienceLiveActivity live = enterFromList();
        live.sendBroadcast(new Intent("com.tencent.qcloud.com.tencent.qcloud.com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE"));
        waitFor(10);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        assertTrue(live.isFinishing());

        // Logged out, a tap on a live leads to the login.
        UserCache.logout2();
        LiveListActivity loggedOut = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        await(() -> texts(loggedOut).contains("一起看球"));
        layout(loggedOut);
        tap(((RecyclerView) loggedOut.findViewById(R.id.rv_live_list)).getChildAt(0).findViewById(R.id.rl_root_live));
        assertEquals(LoginActivity1.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void giftShownBeforeTheFirstHeartbeatLeavesTheRoomWorking() throws Exception {
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        await(() -> texts(list).contains("一起看球"));
        layout(list);
        tap(((RecyclerView) list.findViewById(R.id.rv_live_list)).getChildAt(0).findViewById(R.id.rl_root_live));
        room = Robolectric.buildActivity(AudienceLiveActivity.class, shadowOf(list).getNextStartedActivity()).create().start().postCreate(null).resume();
        AudienceLiveActivity live = room.get();
        // The room's answers are taken one at a time up to the live's detail, which joins the room
        // and sends the first heartbeat: the heartbeat's answer (the gift total) is not in yet.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30_000;
        while (ReflectionHelpers.getField(live, "livePlayBean") == null && System.currentTimeMillis() < end) {
            main.runOneTask();
            Thread.sleep(1);
        }
        assertEquals("", text(live, R.id.tv_sela_count));

        // A 跑车 is shown as the gift panel announces it once the server took it.
        LiveAudienceView panel = ReflectionHelpers.getField(live, "livePlayerPanel");
        panel.imSender.sendToolUse("跑车", "1", "http://img.example/gift/car.gif", "2", "50");

        room.visible().topActivityResumed(true);
        await(() -> "1".equals(text(live, R.id.member_count_bottom)));
        send(live, "加油", false);
        await(() -> texts(live).contains("观众小李 ： 加油"));
    }

    @Test
    public void giftsSentInARowComeOutOneAtATimeAlsoAfterTheViewerLeaves() {
        AudienceLiveActivity live = enterFromList();
        // Four gifts of the row kind (effect type "1"), counted X1 to X4, sent at once.
        LiveAudienceView panel = ReflectionHelpers.getField(live, "livePlayerPanel");
        for (int count = 1; count <= 4; count++) {
            panel.imSender.sendToolUse("么么哒", "" + count, "", "1", "1");
        }
        ViewGroup rows = live.findViewById(R.id.ll_gift_con);
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
            waitFor(100);
        }
        // A gift is shown about every 4 s (3.5 s after the last one has popped in): 6 s after the
        // first, the second is the newest shown.
        waitFor(6000);
        View newest = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals("X2", ((TextView) newest.findViewById(R.id.tv_add_tools_count)).getText().toString());

        // Leaving with gifts still queued: the next one is shown into the closed room's list.
        room.pause().stop().destroy();
        waitFor(6000);
    }

    /** The live list's row for the live, tapped. */
    private AudienceLiveActivity enterFromList() {
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        await(() -> texts(list).contains("一起看球"));
        RecyclerView rows = list.findViewById(R.id.rv_live_list);
        layout(list);
        tap(rows.getChildAt(0).findViewById(R.id.rl_root_live));
        room = Robolectric.buildActivity(AudienceLiveActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        AudienceLiveActivity live = room.get();
        await(() -> (Boolean) ReflectionHelpers.getField(live, "playStarted"));
        // The first heartbeat counts the viewer in.
        await(() -> "1".equals(text(live, R.id.member_count_bottom)));
        return live;
    }

    /** Types a line in the input dialog, as chat or as paid barrage (danmaku box ticked). */
    private static void send(AudienceLiveActivity live, String line, boolean barrage) {
        tap(live.findViewById(R.id.iv_message));
        Dialog input = ShadowDialog.getLatestDialog();
        if (barrage) {
            tap(input.findViewById(R.id.iv_danmu));
        }
        ((EditText) input.findViewById(R.id.input_message)).setText(line);
        tap(input.findViewById(R.id.confrim_btn));
    }

    private static PopupWindow openGifts(AudienceLiveActivity live) {
        waitFor(10);
        // The panel takes the gift list that the live view loaded on entering: wait for it.
        Object panel = ReflectionHelpers.getField(live, "livePlayerPanel");
        await(() -> ReflectionHelpers.getField(panel, "giftList") != null);
        tap(live.findViewById(R.id.iv_gift));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The balance and the gift list are two answers: wait for both.
        await(() -> !((TextView) popup.getContentView().findViewById(R.id.tv_my_jiang_count)).getText().toString().isEmpty()
                && ReflectionHelpers.getField(popup, "gridViews") != null
                && !ReflectionHelpers.<java.util.List<?>>getField(popup, "gridViews").isEmpty());
        return popup;
    }

    /** Taps the gift at index on the first page of the gift grid. */
    private static void pick(PopupWindow gifts, int index) {
        GridView grid = (GridView) ReflectionHelpers.<java.util.List<?>>getField(gifts, "gridViews").get(0);
        // The grid makes its cells when the panel is laid out.
        AppTestSupport.layoutWindow(grid);
        tap(grid.getChildAt(index).findViewById(R.id.ll));
    }

    private static String text(AudienceLiveActivity live, int id) {
        return ((TextView) live.findViewById(id)).getText().toString();
    }

    private static int fansOf(UserBean user) {
        return detail(user).getFans();
    }

    private static UserBean detail(UserBean user) {
        final UserBean[] answer = new UserBean[1];
        new UserPresenter(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                answer[0] = (UserBean) result;
            }
        }).getUserDetail("detail", "" + user.getUserId(), false);
        await(() -> answer[0] != null);
        return answer[0];
    }
}
