/*
 * Exercises the wallet against ServerStandIn. Recharges go through the WeChat or Alipay pay screen
 * and stay uncredited until ServerStandIn.markPaid; after that they show in the balance and the
 * statement. Gold earned from a tip is either exchanged for sauce or withdrawn after an SMS code
 * check. Screens are opened with Robolectric and followed with followStart. Rows are picked by the
 * text beside a control, using find and near. Balances are reread through loginAs or a newly
 * opened wallet after each change.
 */
package com.mb.picvisionlive.business.person.activity;

import static com.mb.picvisionlive.AppTestSupport.tap;
import static com.mb.picvisionlive.AppTestSupport.await;
import static com.mb.picvisionlive.AppTestSupport.followStart;
import static com.mb.picvisionlive.AppTestSupport.layout;
import static com.mb.picvisionlive.AppTestSupport.loginAs;
import static com.mb.picvisionlive.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mb.picvisionlive.AppTestSupport;
import com.mb.picvisionlive.R;
import com.mb.picvisionlive.business.biz.bean.UserBean;
import com.mb.picvisionlive.business.common.activity.ContentFixture;
import com.mb.picvisionlive.business.common.activity.ExchangeActivity;
import com.mb.picvisionlive.business.common.activity.WithdrawalsActivity;
import com.mb.picvisionlive.frame.base.app.NoOpResultView;
import com.mb.picvisionlive.frame.cache.UserCache;
import com.mb.picvisionlive.frame.group.CommunityPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ServerStandIn;

/** The wallet: recharge (unpaid until the payment is marked), the statement, gold exchanged for sauce, and gold withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    /**
     * FAN recharges and tips; MASTER publishes the tipped article and so is the one holding gold.
     */
    private static final String FAN = "13800000031";
    private static final String MASTER = "13800000019";

    @Before
    public void start() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void weChatRechargeIsCreditedOnlyOnceThePaymentIsMarkedPaid() {
        UserBean me = loginAs(FAN);
        MyWalletActivity wallet = openWallet();
        // A new user starts at 100, the 新用户奖励 entry later seen in the statement.
        assertEquals("100", balance(wallet));
        // The row text has two spaces, "60  酱", and must match exactly for near to find it.
        tap(near(layout(wallet), R.id.tv_charge_money, "60  酱"));
        // This is the pay-method dialog; tv_content1 leads to the WeChat pay screen, as the next
        // assertion checks.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content1));
        Intent pay = awaitStart(wallet);
        assertEquals(com.mb.picvisionlive.pay.weixin.PayActivity.class.getName(), pay.getComponent().getClassName());
        // Running the pay screen does not complete the payment; it only toasts 支付未完成.
        Robolectric.buildActivity(com.mb.picvisionlive.pay.weixin.PayActivity.class, pay).setup();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        // The order exists but is unpaid: sauce is still 100 and the statement has no 充值 entry.
        assertEquals(1, ServerStandIn.orders(me.getUserId()).size());
        assertEquals(100, loginAs(FAN).getSauce());
        assertFalse(texts(statement(openWallet())).contains("充值"));

        // Marking the one order paid credits it (100 + 60 = 160), and both the recharge and the
        // new-user reward then appear in the statement.
        ServerStandIn.markPaid(ServerStandIn.orders(me.getUserId()).get(0));
        assertEquals(160, loginAs(FAN).getSauce());
        MyWalletActivity after = openWallet();
        assertEquals("160", balance(after));
        BudgetDetailActivity bills = statement(after);
        await(() -> texts(bills).containsAll(List.of("充值", "+60酱", "新用户奖励", "+100酱")));
    }

    @Test
    public void alipayRechargeStaysUnpaidAndTheFirstRechargePackGoesOnceItIsPaid() {
        UserBean me = loginAs(FAN);
        MyWalletActivity wallet = openWallet();
        // The first-recharge pack 新人礼包 is its own row; tv_content2 in the dialog picks Alipay.
        tap(near(layout(wallet), R.id.tv_charge_money, "新人礼包"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_content2));
        Intent pay = awaitStart(wallet);
        assertEquals(com.mb.picvisionlive.pay.ali.PayActivity.class.getName(), pay.getComponent().getClassName());
        Robolectric.buildActivity(com.mb.picvisionlive.pay.ali.PayActivity.class, pay).setup();
        assertEquals("支付宝支付不可用，支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals(100, loginAs(FAN).getSauce());
        // While unpaid, the pack stays on offer.
        assertTrue(texts(openWallet()).contains("新人礼包"));

        ServerStandIn.markPaid(ServerStandIn.orders(me.getUserId()).get(0));
        // Once paid, the pack adds 20 (100 to 120), and its row leaves the wallet while the 60 row
        // stays.
        assertEquals(120, loginAs(FAN).getSauce());
        MyWalletActivity after = openWallet();
        assertTrue(texts(after).contains("60  酱"));
        assertFalse(texts(after).contains("新人礼包"));
    }

    @Test
    public void exchangeGoldForSauceOnlyWithEnoughGold() {
        // The fan tips 10 sauce, which reaches the master as 10 gold, as tv_balance on the
        // exchange screen then shows.
        tipTheMastersArticle(10);
        loginAs(MASTER);
        MyWalletActivity wallet = openWallet();
        // tv_income is tapped so the exchange control becomes visible to find, which skips views
        // that are not shown; the short wait lets the screen redraw first.
        tap(wallet.findViewById(R.id.tv_income));
        AppTestSupport.waitFor(100);
        tap(find(layout(wallet), R.id.tv_exchange).get(0));
        ExchangeActivity exchange = followStart(wallet);
        TextView gold = exchange.findViewById(R.id.tv_balance);
        assertEquals("10", gold.getText().toString());
        await(() -> texts(exchange).contains("100色拉"));
        // With only 10 gold, the 100色拉 option is refused with 色拉币不够 and nothing changes.
        tap(near(layout(exchange), R.id.tv_sela, "100色拉"));
        assertEquals("色拉币不够", ShadowToast.getTextOfLatestToast());

        // near compares whole texts, so "10色拉" does not match the 100色拉 row. Exchanging 10 gold
        // leaves 0 gold and raises the master's sauce from 100 to 110.
        tap(near(layout(exchange), R.id.tv_sela, "10色拉"));
        await(() -> "0".equals(gold.getText().toString()));
        await(() -> UserCache.getUserBean().getSauce() == 110);
        BudgetDetailActivity bills = statement(openWallet());
        await(() -> texts(bills).containsAll(List.of("兑换", "+10酱", "-10色拉币")));
        // The income tab holds only the +10酱 side and the output tab only the -10色拉币 side of the
        // one exchange.
        List<String> income = page(bills, 1);
        assertTrue(income.contains("+10酱") && !income.contains("-10色拉币"));
        List<String> output = page(bills, 2);
        assertTrue(output.contains("-10色拉币") && !output.contains("+10酱"));
    }

    @Test
    public void withdrawGoldNeedsTheSmsCodeAndAnAlipayAccount() {
        // A tip of 100 gives the master 100 gold to withdraw.
        tipTheMastersArticle(100);
        loginAs(MASTER);
        MyWalletActivity wallet = openWallet();
        tap(wallet.findViewById(R.id.tv_income));
        AppTestSupport.waitFor(100);

        PhoneNumberSetActivity guess = codeScreen(wallet);
        ((EditText) guess.findViewById(R.id.et_verify_code)).setText("12");
        tap(guess.findViewById(R.id.tv_confirm));
        // The toast is read at once, so the tap itself refuses a two-digit code.
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
        // Picks a six-digit code sure to differ from the one sent: if the outbox holds 000000 it
        // uses 111111, otherwise it uses 000000.
        String wrong = ServerStandIn.smsOutbox(MASTER).equals("000000") ? "111111" : "000000";
        // The phone screen still opens the withdrawal screen with the wrong code; the refusal only
        // comes at the withdrawal confirm, and gold stays at 100.
        WithdrawalsActivity refused = withdrawal(guess, wrong);
        ((EditText) refused.findViewById(R.id.et_ali_account)).setText("fan@alipay.example");
        tap(refused.findViewById(R.id.tv_withdrawals_confirm));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, loginAs(MASTER).getGold());

        // A new code is requested, and the one read from the outbox is entered this time.
        PhoneNumberSetActivity phone = codeScreen(wallet);
        WithdrawalsActivity withdraw = withdrawal(phone, ServerStandIn.smsOutbox(MASTER));
        // 100 gold is offered as ¥10.00.
        await(() -> texts(withdraw).contains("可提现：¥10.00"));
        tap(withdraw.findViewById(R.id.tv_withdrawals_confirm));
        // Confirming without an Alipay account is refused at once with 请添加支付宝账号.
        assertEquals("请添加支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.et_ali_account)).setText("fan@alipay.example");
        AppTestSupport.waitFor(100);
        tap(withdraw.findViewById(R.id.tv_withdrawals_confirm));
        TextView gold = withdraw.findViewById(R.id.tv_sela);
        // Success empties the gold, and the statement then lists 提现 with -100色拉币.
        await(() -> "0".equals(gold.getText().toString()));
        BudgetDetailActivity after = statement(openWallet());
        await(() -> texts(after).containsAll(List.of("提现", "-100色拉币")));
    }

    // ---------------------------------------------------------------- helpers

    /** A station master publishes an article and a fan tips it, which brings its author gold. */
    private static void tipTheMastersArticle(int sauce) {
        ContentFixture.stationMaster(MASTER, "站长小林");
        String article = ContentFixture.publish("1", "林夏新歌", "<p>新歌今晚上线</p>");
        // Leaves FAN logged in, so callers log in as MASTER afterwards.
        loginAs(FAN);
        // A one-element array lets the anonymous view set a flag that the await lambda can read,
        // since both need effectively final locals.
        boolean[] done = new boolean[1];
        new CommunityPresenter(new NoOpResultView() {
            @Override
            public void onResult(String action, Object result) {
                done[0] = true;
            }
        }).rewardInformation("infoReward", article, "" + sauce, "test-device");
        // Returns only after onResult has fired, so the caller never reads gold before the tip is
        // answered.
        await(() -> done[0]);
    }

    /** Opens the wallet as the personal centre does and waits for the recharge options. */
    private static MyWalletActivity openWallet() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The 60 row is awaited as the sign that the recharge options have arrived.
        await(() -> texts(wallet).contains("60  酱"));
        return wallet;
    }

    private static String balance(MyWalletActivity wallet) {
        // Takes the first visible tv_balance after layout, in depth-first order.
        return ((TextView) find(layout(wallet), R.id.tv_balance).get(0)).getText().toString();
    }

    /** Taps "明细" and waits for the whole statement. */
    private static BudgetDetailActivity statement(MyWalletActivity wallet) {
        tap(wallet.findViewById(R.id.tv_normal_right_txt));
        BudgetDetailActivity bills = followStart(wallet);
        // Any one of the three entries means the list has loaded: a fan's statement has 新用户奖励, and
        // the master's has 兑换 after an exchange or 提现 after a withdrawal.
        await(() -> texts(bills).contains("新用户奖励") || texts(bills).contains("兑换") || texts(bills).contains("提现"));
        return bills;
    }

    /** The texts of one tab of the statement (0 all, 1 income, 2 output) once it has loaded. */
    private static List<String> page(BudgetDetailActivity bills, int tab) {
        ViewPager pager = bills.findViewById(R.id.view_pager);
        // Passing false jumps to the tab without a scroll animation.
        pager.setCurrentItem(tab, false);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        List<String> out = new ArrayList<>();
        await(() -> {
            // The list is cleared on each poll so a retry does not add the same texts twice; the
            // wait ends once the page shows any text.
            out.clear();
            layout(bills);
            AppTestSupport.visibleTexts(page, out);
            return !out.isEmpty();
        });
        return out;
    }

    /** Taps "提现" in the income tab and asks for an SMS code on the screen it opens. */
    private static PhoneNumberSetActivity codeScreen(MyWalletActivity wallet) {
        // The withdraw control is found only once it is visible, so the caller must tap tv_income
        // first.
        tap(find(layout(wallet), R.id.tv_withdraw_cash).get(0));
        PhoneNumberSetActivity phone = followStart(wallet);
        // The phone field is expected to be filled with the master's number already.
        assertEquals(MASTER, ((EditText) phone.findViewById(R.id.et_input_phone_number)).getText().toString());
        // Clearing toasts ensures the awaited 验证码已发送 comes from this request and not an earlier
        // one.
        ShadowToast.reset();
        tap(phone.findViewById(R.id.tv_request_verify_code));
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return phone;
    }

    private static WithdrawalsActivity withdrawal(PhoneNumberSetActivity phone, String code) {
        ((EditText) phone.findViewById(R.id.et_verify_code)).setText(code);
        AppTestSupport.waitFor(100);
        tap(phone.findViewById(R.id.tv_confirm));
        return followStart(phone);
    }

    private static Intent awaitStart(Activity from) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so the intent is kept in the holder on
        // the first non-null poll instead of being fetched again.
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Searches depth-first, parent before children; a match counts only when shown, but the search
     * still descends into every child.
     */
    private static List<View> find(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** The view with this id whose parent also shows the text: the control of one list row. */
    private static View near(View root, int id, String text) {
        // Each candidate's parent is taken as its row, and the first row whose visible texts
        // include the exact string wins.
        for (View v : find(root, id)) {
            List<String> shown = new ArrayList<>();
            AppTestSupport.visibleTexts((View) v.getParent(), shown);
            if (shown.contains(text)) {
                return v;
            }
        }
        // A missing row fails the test at once and names the text that was sought.
        throw new AssertionError("no row shows " + text);
    }
}
