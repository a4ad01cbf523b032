/*
 * Drives the recharge, withdraw and money-flow screens under Robolectric against a test server
 * whose users, orders and records the tests both seed and read back. Most tests open the account
 * fragment on a bare FragmentActivity, tap an entry, wait for the next activity and then check
 * both the screen text and the server-side balance and records. A recharge completes only once the
 * server marks its order paid, so the looper is stepped in fixed slices to let the status poll
 * run. Each test uses its own cell number, so each works on a separate user.
 */
package com.mivirel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.mivirel.app.AppTestBase;
import com.mivirel.app.R;
import com.mivirel.app.fragment.MyAccountFragment;
import com.mivirel.stub.StubState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Jobs 24-26: recharge by bank card (the billing stand-in), withdraw, the money flow. */
public class MoneyTest extends AppTestBase {

    /** The account tab (the main screen's fragment, on a bare host). */
    private static FragmentActivity accountTab() throws Exception {
        // Builds and fully starts a plain host activity, so the fragment can be added by a
        // transaction instead of through the main screen's tabs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // executePendingTransactions makes the commit run at once, so the fragment's views exist
        // before the wait below reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyAccountFragment()).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // A non-empty available-balance text is taken as the sign that the account data has
        // arrived, and every caller taps entries only after this.
        until(() -> !text(host, R.id.account_available).isEmpty());
        return host;
    }

    /** Taps a transfer entry of the account tab and waits for the gate to open a screen. */
    private static void tap(FragmentActivity main, int id) throws Exception {
        click(main, id);
        // The entry does not open a screen at once, so this polls for a started activity; peeking
        // leaves the intent in place for follow to take.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
    }

    /** The withdraw screen, opened from the account tab through the gate, for the user with this balance. */
    private static WithdrawActivity withdrawScreen(StubState.User user, double balance) throws Exception {
        // The balance is set on the server-side user before the tab loads, so the withdraw screen
        // reads this figure.
        user.balance = balance;
        FragmentActivity main = accountTab();
        tap(main, R.id.withdraw_ll);
        WithdrawActivity withdraw = follow(main, WithdrawActivity.class);
        // withdrawInfo being set means the screen's data has come, which the bank and fee checks
        // depend on.
        until(() -> withdraw.withdrawInfo != null);
        return withdraw;
    }

    /** Presses the keys on the field, as the keyboard would. */
    private static void press(EditText field, int... keys) {
        // Only ACTION_DOWN events are sent, each through the field's own key handling, so the
        // field treats them as typed keys rather than as a setText.
        for (int key : keys) field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }

    /** Types the trade password into the 6-digit dialog, which submits itself. */
    private static void tradePassword(String password) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.regist_tread_password_et)).setText(password);
    }

    /** Lets the clock move on a second while the requests finish. */
    private static void tick() throws Exception {
        // Forty steps of 25 ms move the looper on one second; the real sleep in each step lets
        // work off the main thread finish while the looper advances.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    /** Lets the 5-second order-status poll run once. */
    private static void poll() throws Exception {
        // Moving the looper a full five seconds fires a poll scheduled that far out, and tick then
        // gives its request time to come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        tick();
    }

    @Test
    public void rechargeStaysInProcessUntilTheBankPays() throws Exception {
        StubState.User user = readyUser("13900000024");
        FragmentActivity main = accountTab();
        tap(main, R.id.recharge_ll);
        RechargeActivity recharge = follow(main, RechargeActivity.class);
        until(() -> recharge.bean != null);
        type(recharge, R.id.recharge_money, "1000");
        click(recharge, R.id.recharge_btn);
        PayConfirmActivity pay = follow(recharge, PayConfirmActivity.class);
        until(() -> pay.commBean != null);
        assertEquals("招商银行 尾号1234", text(pay, R.id.payconfirm_bank));
        // The SMS code is read from the server's last message to the bound card's phone, so no
        // fixed code is assumed.
        type(pay, R.id.payconfirm_code_et, server.state.lastSms(user.card.cell));
        click(pay, R.id.pay_btn);
        // Six digits submit the dialog by themselves; the pay screen is then expected to finish
        // and open the status screen.
        tradePassword("123456");
        until(pay::isFinishing);
        RechargeStatusActivity status = follow(pay, RechargeStatusActivity.class);
        // Two polls, ten seconds in all, show the status screen keeps waiting while the order is
        // unpaid.
        poll();
        poll();
        // Unpaid: the order stays in process, the status screen keeps waiting, no money moves.
        assertFalse(status.isFinishing());
        assertTrue(((AnimationDrawable) status.statusTop.getBackground()).isRunning());
        // The balance is still 0 and the first record carries the in-process status, so nothing is
        // credited before payment.
        assertEquals(0, user.balance, 0);
        assertEquals("交易中", user.records.get(0).statusStr);

        // Marking the order paid on the server is the only change; the next poll sees it, and the
        // status screen finishes and opens the detail.
        server.state.markPaid(pay.commBean.order_id);
        until(status::isFinishing);
        TradeMoneyDetailActivity detail = follow(status, TradeMoneyDetailActivity.class);
        assertEquals("充值成功", text(detail, R.id.trademoney_status));
        assertEquals("1000", text(detail, R.id.trademoney_money));
        // Only now does the balance go from 0 to 1000, and the same record moves to the success
        // status.
        assertEquals(1000, user.balance, 0);
        assertEquals("成功", user.records.get(0).statusStr);
    }

    @Test
    public void rechargeKeepsToTheLimit() throws Exception {
        StubState.User user = readyUser("13900000124");
        FragmentActivity main = accountTab();
        tap(main, R.id.recharge_ll);
        RechargeActivity recharge = follow(main, RechargeActivity.class);
        until(() -> recharge.bean != null);
        EditText amount = (EditText) recharge.findViewById(R.id.recharge_money);
        // The keys 8, period, 5 and a leave "85": this field keeps digits only, dropping both the
        // period and the letter.
        press(amount, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_A);
        assertEquals("85", amount.getText().toString());
        // 60000 gets past the field's filtering but is above the 50000 single-recharge limit
        // checked when the button is tapped.
        type(recharge, R.id.recharge_money, "60000");
        click(recharge, R.id.recharge_btn);
        assertEquals("单笔充值不多于50000元", toast());
        // No screen starts and the server holds no order for this user, so the limit is checked
        // before any request is sent.
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertTrue(server.state.orders.values().stream().noneMatch(o -> o.user == user));
    }

    @Test
    public void withdrawToTheBoundCardWithAFeeAboveTheFreeAmount() throws Exception {
        StubState.User user = readyUser("13900000025");
        // A balance of 30000 leaves room for a 25000 withdrawal plus its fee.
        WithdrawActivity withdraw = withdrawScreen(user, 30000);
        assertEquals("招商银行 尾号1234", text(withdraw, R.id.withdraw_bank));
        type(withdraw, R.id.withdraw_money, "25000");
        // The fee text updates as soon as the amount is typed; 25000 gives 10.00.
        assertEquals("10.00", text(withdraw, R.id.withdraw_feilv));
        click(withdraw, R.id.withdraw_btn);
        tradePassword("123456");
        until(() -> shadowOf(withdraw).peekNextStartedActivity() != null);
        TradeMoneyDetailActivity detail = follow(withdraw, TradeMoneyDetailActivity.class);
        assertEquals("提现申请已提交", text(detail, R.id.trademoney_status));
        assertEquals("尾号1234", text(detail, R.id.trademoney_banknum));
        // 30000 - 25000 - 10 = 4990, so the fee leaves the balance along with the amount.
        assertEquals(4990, user.balance, 0.001);
        // The first record holds only the 25000 asked for, not the fee.
        assertEquals(25000, user.records.get(0).money, 0);
        // The records add up to the whole drop of 25010, so the records after the first sum to the
        // 10 fee.
        assertEquals(30000 - user.balance, user.records.stream().mapToDouble(r -> r.money).sum(), 0.001);
    }

    @Test
    public void withdrawIsCutToTheBalanceAndNeedsTheRightPassword() throws Exception {
        StubState.User user = readyUser("13900000125");
        WithdrawActivity withdraw = withdrawScreen(user, 300);
        EditText amount = (EditText) withdraw.findViewById(R.id.withdraw_money);
        // Unlike the recharge field, this one keeps the period: 3, period, 5 give "3.5", and only
        // the letter is dropped.
        press(amount, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_A);
        assertEquals("3.5", amount.getText().toString());
        type(withdraw, R.id.withdraw_money, "500");
        // Typing 500 against a balance of 300 is cut to the balance and shown as "300.0", the text
        // of a double.
        assertEquals("300.0", text(withdraw, R.id.withdraw_money));
        click(withdraw, R.id.withdraw_btn);
        // A wrong trade password brings the password-error toast; no screen opens, the balance
        // stays 300 and no record is written.
        tradePassword("654321");
        until(() -> "交易密码错误".equals(toast()));
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        assertEquals(300, user.balance, 0);
        assertTrue(user.records.isEmpty());
    }

    @Test
    public void moneyFlowLoadsPageByPage() throws Exception {
        StubState.User user = readyUser("13900000026");
        for (int i = 1; i <= 12; i++) {
            // For i from 1 to 12 the amount is i × 100; odd i give a first argument of 1 (2 - 1)
            // and the recharge label, even i give 2 (2 - 0) and the withdraw label, and the
            // boolean follows the same parity.
            server.state.addRecord(user, new StubState.Record(2 - i % 2, i % 2 == 1 ? "充值" : "提现", i * 100, i % 2 == 1, user.card, 1, "成功"));
        }
        FragmentActivity main = accountTab();
        click(main, R.id.account_zjmx_ll);
        CapitalDetailActivity flow = follow(main, CapitalDetailActivity.class);
        // The first page holds ten rows, and its first is 1200 from i = 12, the last record added.
        until(() -> flow.capitals.size() == 10);
        assertEquals(1200, flow.capitals.get(0).getMoney(), 0);
        // Each round scrolls to the end of the current list and waits a second for the next page
        // to come.
        for (int i = 0; i < 2; i++) {
            scrollTo(flow.listView, flow.capitals.size());
            tick();
        }
        assertEquals(12, flow.capitals.size());
        // The list stops at twelve, with 100 from i = 1, the first record added, at the end.
        assertEquals(100, flow.capitals.get(11).getMoney(), 0);
    }

    @Test
    public void rechargeTappedWithoutTheLimitsLoadsThemAgain() throws Exception {
        readyUser("13900000224");
        // The screen opens while the server cannot be reached, so its first load of the recharge
        // info fails.
        RechargeActivity recharge = offline(() -> {
            RechargeActivity opened = launch(RechargeActivity.class);
            answered();
            return opened;
        });
        type(recharge, R.id.recharge_money, "1000");
        click(recharge, R.id.recharge_btn);
        // Tapping before the limits have come shows the loading toast; the wait below needs that
        // tap to have started a new load.
        assertEquals("正在加载充值信息，请稍后重试", toast());
        until(() -> recharge.bean != null);
        click(recharge, R.id.recharge_btn);
        // Once the info has come, the same tap goes on to the pay-confirm screen.
        assertEquals(PayConfirmActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
    }
}
