/*
 * Runs supports from start to finish against ServerStandIn. A station master from ContentFixture
 * publishes a support with startSupport, which returns its id, and fans open it with open, which
 * waits until a progress percentage shows. Backing goes through backingSheet, the dialog fragment
 * tagged DF, where a tier and the last child of the shop view set the amount. Confirming then
 * chooses WeChat or Alipay in a dialog and starts the matching PayActivity. The server records the
 * order at once, but the raised amount and ranking change only after markPaid. The other tests
 * cover the backing guards, likes, collections, comments, withdrawal and a detail that arrives
 * late.
 */
package com.mb.picvisionlive.business.common.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.find;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.SupportListBean;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.person.activity.PhoneNumberSetActivity;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import server.ServerStandIn;

/** Supports (crowdfunding): the detail, backing one by WeChat or Alipay, its ranking, likes, collections and comments. */
@RunWith(RobolectricTestRunner.class)
public class SupportJobTest {

    private static final String MASTER = "13800000019";
    private static final String FAN = "13800000011";
    /**
     * One week in milliseconds; the supports below end this far ahead, so they stay running
     * throughout a test.
     */
    private static final long WEEK = 7 * 24 * 3600 * 1000L;

    @Before
    public void start() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void backingByWeChatStaysUnpaidUntilThePaymentIsMarkedThenRaisesAndRanks() {
        ContentFixture.stationMaster(MASTER, "站长小林");
        String birthday = startSupport("林夏生日应援", System.currentTimeMillis() + WEEK);
        UserBean me = ContentFixture.user(FAN, "小粉丝");
        SupportDetailActivity detail = open(birthday);
        // A new support shows 0 raised of a 1000 target, 0.00%.
        assertTrue(texts(detail).containsAll(List.of("林夏生日应援", "¥0.0/¥1000.0", "0.00%")));

        View sheet = backingSheet(detail);
        // Choosing the 50 tier and then plus gives a count of two, so the total is 2 × 50 = 100.0
        // and the 50 tier's description shows.
        tap(near(sheet, R.id.tv_money, "¥ 50.00"));
        tap(plus(sheet));
        assertEquals("总计:  ¥ 100.0", ((TextView) sheet.findViewById(R.id.tv_sum_money)).getText().toString());
        assertEquals("应援手幅与明信片", ((TextView) sheet.findViewById(R.id.tv_descript)).getText().toString());
        tap(sheet.findViewById(R.id.tv_confirm));
        // tv_content1 in the payment dialog leads to the WeChat PayActivity; tv_content2 in the
        // next test leads to Alipay's.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content1));
        // The order exists on the server once the payment choice is made, before any payment
        // screen runs.
        await(() -> ServerStandIn.orders(me.getUserId()).size() == 1);
        Intent pay = awaitStart(detail);
        assertEquals(com.mb.picvisionlive.pay.weixin.PayActivity.class.getName(), pay.getComponent().getClassName());
        // Running the WeChat screen here does not complete a payment; it toasts that payment is
        // unfinished, and a reopened detail still shows 0 raised.
        Robolectric.buildActivity(com.mb.picvisionlive.pay.weixin.PayActivity.class, pay).setup();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        assertTrue(texts(open(birthday)).contains("¥0.0/¥1000.0"));

        // markPaid alone turns the order into raised money: 100 of 1000 is 10.00%, and the backer
        // then shows in the list and the ranking.
        ServerStandIn.markPaid(ServerStandIn.orders(me.getUserId()).get(0));
        SupportDetailActivity paid = open(birthday);
        await(() -> texts(paid).contains("小粉丝"));
        assertEquals("应援数：100.0", ((TextView) find(layout(paid), R.id.tv_count1).get(0)).getText().toString());
        assertTrue(texts(paid).containsAll(List.of("¥100.0/¥1000.0", "10.00%", "小粉丝")));
        tap(find(layout(paid), R.id.ll_billboard).get(0));
        SupportGiftRankListActivity ranking = followStart(paid);
        await(() -> texts(ranking).containsAll(List.of("小粉丝", "100.0")));
    }

    @Test
    public void backingNeedsARunningSupportALoginAndAChoiceAndAlipayStaysUnpaidToo() throws Exception {
        ContentFixture.stationMaster(MASTER, "站长小林");
        String birthday = startSupport("林夏生日应援", System.currentTimeMillis() + WEEK);
        // This support ends 1.5 s from now, and the 1.6 s sleep lets that end pass before it is
        // opened.
        String ended = startSupport("周屿巡演应援", System.currentTimeMillis() + 1500);
        Thread.sleep(1600);
        // logout2 clears the cached user, so the first confirm is refused for lack of login.
        UserCache.logout2();
        View guestSheet = backingSheet(open(birthday));
        tap(guestSheet.findViewById(R.id.tv_confirm));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        UserBean me = loginAs("13800000012");
        // With nothing chosen, the guards fire in this order: login, then the support having
        // ended, then the tier and count.
        tap(backingSheet(open(ended)).findViewById(R.id.tv_confirm));
        assertEquals("应援已经结束了", ShadowToast.getTextOfLatestToast());

        SupportDetailActivity detail = open(birthday);
        View sheet = backingSheet(detail);
        tap(sheet.findViewById(R.id.tv_confirm));
        assertEquals("请选择应援金额与数量", ShadowToast.getTextOfLatestToast());
        // With no tier tapped, plus alone gives 20.0, two of the 10 tier.
        tap(plus(sheet));
        assertEquals("总计:  ¥ 20.0", ((TextView) sheet.findViewById(R.id.tv_sum_money)).getText().toString());
        tap(sheet.findViewById(R.id.tv_confirm));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content2));
        Intent pay = awaitStart(detail);
        assertEquals(com.mb.picvisionlive.pay.ali.PayActivity.class.getName(), pay.getComponent().getClassName());
        Robolectric.buildActivity(com.mb.picvisionlive.pay.ali.PayActivity.class, pay).setup();
        // Alipay, like WeChat, leaves one unpaid order and no raised money.
        assertEquals(1, ServerStandIn.orders(me.getUserId()).size());
        assertTrue(texts(open(birthday)).contains("¥0.0/¥1000.0"));
    }

    @Test
    public void likeCollectCommentAndDeleteTheComment() {
        ContentFixture.stationMaster(MASTER, "站长小林");
        String birthday = startSupport("林夏生日应援", System.currentTimeMillis() + WEEK);
        loginAs("13800000013");
        SupportDetailActivity detail = open(birthday);
        TextView like = detail.findViewById(R.id.tv1);
        tap(like);
        // The like count goes from 0 to 1 once the server answers.
        await(() -> "1".equals(like.getText().toString()));
        tap(detail.findViewById(R.id.iv_normal_right_img));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup.findViewById(R.id.ll_shoucang));

        ((RecyclerView) detail.findViewById(R.id.rv_content)).scrollToPosition(4);
        layout(detail);
        tap(detail.findViewById(R.id.tv2));
        EditText input = detail.findViewById(R.id.et_comment);
        input.setText("一起应援");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        detail.onBackPressed();
        await(() -> !find(layout(detail), R.id.rl_contain).isEmpty());
        assertTrue(texts(detail).contains("一起应援"));

        // A fresh detail screen reads the counts from the server, so matching 1s show the like and
        // comment were stored; the collect icon is selected too.
        SupportDetailActivity again = open(birthday);
        assertEquals("1", ((TextView) again.findViewById(R.id.tv1)).getText().toString());
        assertEquals("1", ((TextView) again.findViewById(R.id.tv2)).getText().toString());
        tap(again.findViewById(R.id.iv_normal_right_img));
        View popup2 = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(popup2.findViewById(R.id.iv_shoucang).isSelected());

        ((RecyclerView) again.findViewById(R.id.rv_content)).scrollToPosition(4);
        await(() -> !find(layout(again), R.id.rl_contain).isEmpty());
        // A long press on the comment row offers deletion; confirming it removes the comment, and
        // the count drops back to 0.
        find(layout(again), R.id.rl_contain).get(0).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
        await(() -> !texts(again).contains("一起应援"));
        assertEquals("0", ((TextView) open(birthday).findViewById(R.id.tv2)).getText().toString());
    }

    @Test
    public void authorWithdrawsFromTheShareSheetThroughTheSmsCode() {
        ContentFixture.stationMaster(MASTER, "站长小林");
        SupportDetailActivity detail = open(startSupport("林夏生日应援", System.currentTimeMillis() + WEEK));
        tap(detail.findViewById(R.id.iv_normal_right_img));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(popup.findViewById(R.id.ll_withdrawal));

        PhoneNumberSetActivity phone = followStart(detail);
        // Reset so the wait below matches only the toast from this code request.
        ShadowToast.reset();
        tap(phone.findViewById(R.id.tv_request_verify_code));
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = ServerStandIn.smsOutbox(MASTER);
        ((EditText) phone.findViewById(R.id.et_verify_code)).setText(code);
        // The short wait lets the screen take in the typed code before it is confirmed.
        AppTestSupport.waitFor(100);
        tap(phone.findViewById(R.id.tv_confirm));
        // Confirming hands the master's phone and the same code to WithdrawalsActivity as extras.
        Intent withdraw = shadowOf(phone).getNextStartedActivity();
        assertEquals(WithdrawalsActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(MASTER, withdraw.getStringExtra("phoneNumber"));
        assertEquals(code, withdraw.getStringExtra("verifyCode"));
    }

    @Test
    public void backingTappedBeforeTheDetailArrivesAsksForAChoiceInsteadOfCrashing() {
        ContentFixture.stationMaster(MASTER, "站长小林");
        String birthday = startSupport("林夏生日应援", System.currentTimeMillis() + WEEK);
        loginAs(FAN);
        // The detail's answer is held back until the sheet is open, as on a slow network; the
        // requests still run on the tests' pool, so that the next test waits for them.
        CountDownLatch held = new CountDownLatch(1);
        // The real io scheduler is kept and wrapped: each task first waits on the latch and then
        // runs on that pool.
        Scheduler pool = Schedulers.io();
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(run -> pool.scheduleDirect(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                // An interrupted wait drops the task without running it.
                return;
            }
            run.run();
        })));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportDetailActivity.class).putExtra("supportId", birthday);
        SupportDetailActivity detail = Robolectric.buildActivity(SupportDetailActivity.class, intent).setup().get();
        View sheet = backingSheet(detail);
        // Only now, with the sheet already open, is the detail's answer let through.
        held.countDown();
        await(() -> String.join("|", texts(detail)).contains("%"));
        // The sheet opened before its tiers arrived, yet confirming still gives the
        // choose-an-amount toast.
        tap(sheet.findViewById(R.id.tv_confirm));
        assertEquals("请选择应援金额与数量", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- helpers

    /** The logged-in station master starts a support with two backing levels, ending at the given time; returns its id. */
    @SuppressWarnings("unchecked")
    private static String startSupport(String title, long end) {
        Object[] answer = new Object[2];
        NoOpResultView view = new NoOpResultView() {
            @Override
            public void onResult(String tag, Object result) {
                // Slot 0 takes the release answer; any other tag, here the started list, goes to
                // slot 1.
                answer["support".equals(tag) ? 0 : 1] = result == null ? Boolean.TRUE : result;
            }
        };
        // Tiers are sent as price,description; pairs, here 10 and 50; the start is now, so the
        // support runs at once.
        new CommunityPresenter(view).releaseSupport("support", title, "<p>" + title + "</p>", "http://img.example/support.jpg",
                "" + System.currentTimeMillis(), "" + end, "1000", "false", "10,应援手幅一份;50,应援手幅与明信片;", "");
        await(() -> answer[0] != null);
        new CommunityPresenter(view).getStartedSupportList("started", "1");
        await(() -> answer[1] != null);
        // The new support is taken as the first entry of page 1 of the started list, which relies
        // on it being listed first.
        return ((List<SupportListBean>) answer[1]).get(0).getId() + "";
    }

    /** Opens the support as SupportDetailActivity.start does and waits for its progress. */
    private static SupportDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportDetailActivity.class).putExtra("supportId", id);
        SupportDetailActivity detail = Robolectric.buildActivity(SupportDetailActivity.class, intent).setup().get();
        // Waiting for a % anywhere in the screen's texts means the progress has been bound.
        await(() -> String.join("|", texts(detail)).contains("%"));
        return detail;
    }

    /** Taps "我要支持" and returns the sheet it shows. */
    private static View backingSheet(SupportDetailActivity detail) {
        tap(detail.findViewById(R.id.tv_i_want_support));
        // 100 ms lets the dialog fragment's transaction commit so findFragmentByTag finds it.
        AppTestSupport.waitFor(100);
        return ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("DF")).getView();
    }

    private static View plus(View sheet) {
        ViewGroup shop = sheet.findViewById(R.id.shop_view);
        // The plus button is taken to be the shop view's last child.
        return shop.getChildAt(shop.getChildCount() - 1);
    }

    private static Intent awaitStart(Activity from) {
        Intent[] next = new Intent[1];
        // Polls until a start is queued; the assignment inside the condition keeps the intent that
        // call removed.
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Returns the first view with the id whose text matches exactly, such as the tier reading ¥
     * 50.00, and fails the test if none does.
     */
    private static View near(View root, int id, String text) {
        for (View v : find(root, id)) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no " + text);
    }
}
