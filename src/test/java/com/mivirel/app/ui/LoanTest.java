/*
 * Drives the loan screens against the stub server's loans and balances. It covers the loan list
 * and its history, a quick loan paid by recharge, a smart loan paid from the balance, paying for
 * or cancelling a waiting loan, early repayment and renewal. Loans are seeded through StubState
 * with addLoan and trading. detail and fromLoans open a screen once its data has loaded, and next,
 * dialogText, dialogOk and recharge step through the dialogs and screens that follow. Amounts
 * asserted on screen follow from the seeded sums: one month's interest on 20000 at 1.8% is 360.
 */
package com.mivirel.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivirel.app.AppContext;
import com.mivirel.app.AppTestBase;
import com.mivirel.app.R;
import com.mivirel.app.bean.LoansDetailBean;
import com.mivirel.stub.StubState;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Jobs 27-32: my loans and their history, a quick and a smart loan, a waiting loan paid for or cancelled, repay, renew. */
public class LoanTest extends AppTestBase {

    /** A loan of 5000 at lever 4 and 1.8% a month that the lenders have raised: it trades from now. */
    private static StubState.Loan trading(StubState.User user, int type, int months) {
        // A 5000 margin at lever 4 gives the 20000 borrowed; one month's interest on it is 20000 ×
        // 0.018 = 360.
        StubState.Loan loan = server.state.addLoan(user, type, 4, 5000, 20000, months, 0.018, null);
        server.state.raised(loan);
        return loan;
    }

    /** The detail screen of a loan, once it has loaded the loan, the balance set first. */
    private static PeiziDetailActivity detail(StubState.Loan loan, double balance) throws Exception {
        // The balance is set before launch, so the screen reads it along with the loan.
        loan.user.balance = balance;
        LoansDetailBean row = new LoansDetailBean();
        // Only the id is filled in; the screen loads the rest from the server.
        row.setId(loan.id);
        PeiziDetailActivity detail = launch(PeiziDetailActivity.class, new Intent(AppContext.getInstance(), PeiziDetailActivity.class).putExtra("loanItem", row));
        // A borrowed sum above zero shows that the loan detail has loaded.
        until(() -> detail.loanDetail.getBorrowMoney() > 0);
        return detail;
    }

    /** Waits for the screen to start another. */
    private static void started(Activity from) throws Exception {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
    }

    /** Clicks the view and follows to the screen it opens (once its request is answered). */
    private static <T extends Activity> T next(Activity from, int id, Class<T> screen) throws Exception {
        click(from, id);
        started(from);
        return follow(from, screen);
    }

    /** The screen an entry of the loan list's header opens. */
    private static <T extends Activity> T fromLoans(int entry, Class<T> screen) throws Exception {
        PeiZiActivity peizi = launch(PeiZiActivity.class);
        until(() -> peizi.loans != null);
        // The entries sit in the list's first row, which is built straight from the adapter.
        View view = peizi.adapter.getView(0, null, peizi.listView).findViewById(entry);
        // Fails with "entry cut off" when the entry is not shown, rather than clicking it anyway.
        assertTrue("entry cut off", shown(view));
        view.performClick();
        started(peizi);
        return follow(peizi, screen);
    }

    /** The message of the last dialog shown, or "" while it is another (the loading spinner). */
    private static String dialogText() {
        // Only the repay dialogs have repay_title and the loading spinner lacks it, so callers can
        // wait for non-empty text.
        TextView title = ShadowDialog.getLatestDialog() == null ? null : (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.repay_title);
        return title == null ? "" : title.getText().toString();
    }

    private static void dialogOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_ll).performClick();
        // Idles the looper so the work the click posted runs before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the dialog's offer to recharge: the recharge screen opens for the amount shown. */
    private static String recharge(Activity from) throws Exception {
        dialogOk();
        started(from);
        return text(follow(from, RechargeActivity.class), R.id.recharge_money);
    }

    /** The contrast of the text with the nearest colour behind it within its row (the page's white if none): 1 to 21, readable from 3. */
    private static double contrast(TextView text) {
        int back = Color.WHITE;
        // Walks up through parent views and takes the first plain colour background it finds; any
        // other kind of drawable is passed over.
        for (View v = text; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable) {
                back = ((ColorDrawable) v.getBackground()).getColor();
                break;
            }
        }
        // Adds 0.05 to each relative luminance and divides the larger by the smaller: black on
        // white gives 1.05 / 0.05 = 21, and equal colours give 1.
        double a = Color.luminance(text.getCurrentTextColor()) + 0.05, b = Color.luminance(back) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    @Test
    public void myLoansTheirHistoryAndADetail() throws Exception {
        StubState.User user = readyUser("13900000027");
        // A waiting loan of 10000 borrowed. Together with the smart trading loan of 20000, it
        // makes the 30,000.00 and (2) shown; the repaid loans appear only in the history.
        server.state.addLoan(user, 1, 5, 2000, 10000, 1, 0.021, null);
        // Eleven loans set to status 4, one more than a history page of ten, so scrolling must
        // load a second page.
        for (int i = 0; i < 11; i++) trading(user, 1, 1).status = 4;
        StubState.Loan smart = trading(user, 2, 2);
        PeiZiActivity peizi = launch(PeiZiActivity.class);
        until(() -> peizi.loanDetails.size() == 2);
        assertEquals("30,000.00", peizi.totalBorrowMoneyText.getText().toString());
        assertEquals("(2)", peizi.totalLoanCountText.getText().toString());
        // The time text must stay readable on its row, with a contrast of at least 3.
        assertTrue(contrast((TextView) peizi.adapter.getView(1, null, peizi.listView).findViewById(R.id.peizi_time)) >= 3);
        peizi.adapter.getView(1, null, peizi.listView).performClick();
        PeiziDetailActivity detail = follow(peizi, PeiziDetailActivity.class);
        until(() -> detail.loanDetail.getType() == 2);
        assertEquals(smart.id, text(detail, R.id.loan_id));
        assertEquals("智能增配", text(detail, R.id.peizi_type));
        assertEquals("交易中", text(detail, R.id.peizidetail_status));
        // Two months on 20000 at 1.8%: 20000 × 0.018 × 2 = 720.
        assertEquals("720.00", text(detail, R.id.loan_totalFee));
        assertTrue(detail.findViewById(R.id.detail_hk_ll).isEnabled());

        peizi.historyText.performClick();
        HistoryActivity history = follow(peizi, HistoryActivity.class);
        until(() -> history.records.size() == 10);
        // Scrolling to the end of the history loads its next page.
        scrollTo(history.listView, history.records.size());
        until(() -> history.records.size() == 11);
        assertEquals("已还款", history.records.get(10).getStatusString(false));
    }

    @Test
    public void quickLoanRaisesOnceItsRechargeIsPaid() throws Exception {
        StubState.User user = readyUser("13900000028");
        QuickPeiziActivity quick = fromLoans(R.id.peizi_xjzp_ll, QuickPeiziActivity.class);
        assertEquals("1配5", quick.lever3.getText().toString());
        quick.amountInput.setText("2000");
        PayBenjinActivity pay = next(quick, R.id.peizi_next, PayBenjinActivity.class);
        // 2000 at lever 5 borrows 10000, and 210.00 is shown for one month on it.
        assertEquals("210.00", text(pay, R.id.peizi_margin));
        SelectMonthActivity months = next(pay, R.id.paybenjin_select, SelectMonthActivity.class);
        // The third row is three months.
        months.monthList.getAdapter().getView(2, null, months.monthList).performClick();
        // The month choice is returned to the pay screen by hand.
        shadowOf(pay).receiveResult(new Intent(pay, SelectMonthActivity.class), Activity.RESULT_OK, shadowOf(months).getResultIntent());
        // Three months at 210 each give 630; with the 2000 margin, the total is 2,630.00.
        until(() -> pay.interest == 630);
        assertEquals("2,630.00", text(pay, R.id.pay_totle));
        click(pay, R.id.paybenjin_next);
        until(pay::isFinishing);
        RechargeActivity recharge = follow(pay, RechargeActivity.class);
        StubState.Loan loan = user.loans.get(0);
        // The loan stays at status 0 until the recharge is paid; the 10000 borrowed is 2000 times
        // 5.
        assertEquals(0, loan.status);
        assertEquals(10000, loan.borrowMoney, 0);
        assertEquals(3, loan.months);

        until(() -> recharge.bean != null);
        assertEquals("2630", text(recharge, R.id.recharge_money));
        PayConfirmActivity confirm = next(recharge, R.id.recharge_btn, PayConfirmActivity.class);
        until(() -> confirm.commBean != null);
        // The SMS code is sent to the phone of the bound card.
        type(confirm, R.id.payconfirm_code_et, server.state.lastSms(user.card.cell));
        click(confirm, R.id.pay_btn);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.regist_tread_password_et)).setText("123456");
        until(confirm::isFinishing);
        RechargeStatusActivity status = follow(confirm, RechargeStatusActivity.class);
        assertEquals(loan.id, server.state.orders.get(confirm.commBean.order_id).loanId);
        // Marks the order paid on the server; five seconds of looper time then let the status
        // screen see it.
        server.state.markPaid(confirm.commBean.order_id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        until(status::isFinishing);
        StartFundraisingActivity start = follow(status, StartFundraisingActivity.class);
        assertEquals(loan.id, text(start, R.id.peizi_id));
        assertEquals("10000", text(start, R.id.peizi_money));
        // Once paid, the loan moves to status 1. The 2000 left equals the 2630 paid less the 630
        // interest.
        assertEquals(1, loan.status);
        assertEquals(2000, user.balance, 0);
    }

    @Test
    public void quickLoanMarginUnderTheMinimumIsRefused() throws Exception {
        readyUser("13900000128");
        QuickPeiziActivity quick = launch(QuickPeiziActivity.class);
        until(() -> quick.bean != null);
        quick.amountInput.setText("500");
        click(quick, R.id.peizi_next);
        assertEquals("配资保证金不能低于1,000.00元", toast());
        assertNull(shadowOf(quick).getNextStartedActivity());
    }

    @Test
    public void smartLoanPaysItsInterestFromTheBalance() throws Exception {
        StubState.User user = readyUser("13900000029");
        // Enough balance for the smart loan, which goes ahead even with the waiting loan seeded
        // below.
        user.balance = 27000;
        server.state.addLoan(user, 1, 5, 2000, 10000, 1, 0.021, null);
        SuperLeverActivity lever = fromLoans(R.id.peizi_cjgg_ll, SuperLeverActivity.class);
        // The amount field starts at 100000.
        assertEquals("100000", lever.moneyEdit.getText().toString());
        lever.moneyEdit.setText("40000");
        PayInterestActivity pay = next(lever, R.id.superveler_next, PayInterestActivity.class);
        // 800.00 is the interest charged on 40000; 27000 − 800 = 26200 is the balance asserted
        // afterwards.
        assertEquals("800.00", text(pay, R.id.super_margin));
        click(pay, R.id.interest_ok);
        until(pay::isFinishing);
        StartFundraisingActivity start = follow(pay, StartFundraisingActivity.class);
        StubState.Loan loan = user.loans.get(0);
        assertEquals(loan.id, text(start, R.id.peizi_id));
        assertEquals("40000", text(start, R.id.peizi_money));
        assertEquals(1, loan.status);
        // The margin recorded is 10000, a quarter of 40000.
        assertEquals(10000, loan.margin, 0);
        assertEquals(26200, user.balance, 0);
        // The smart loan screen closes along with the pay screen.
        assertTrue(lever.isFinishing());
    }

    @Test
    public void smartLoanNeedsABalanceForTheLeastAmount() throws Exception {
        StubState.User user = readyUser("13900000129");
        user.balance = 1000;
        SuperLeverActivity lever = launch(SuperLeverActivity.class);
        until(() -> lever.bean != null);
        click(lever, R.id.superveler_next);
        // With a balance of 1000, the least amount of 10000.0 cannot be reached, so nothing starts
        // and no loan is created.
        assertEquals("当前可配资金额不足10000.0，无法使用智能增配", toast());
        assertNull(shadowOf(lever).getNextStartedActivity());
        assertTrue(user.loans.isEmpty());
    }

    @Test
    public void waitingLoanIsPaidForByRechargeOrCancelled() throws Exception {
        StubState.User user = readyUser("13900000030");
        // A waiting loan with a 2000 margin, 10000 borrowed at 2.1% and no balance: 2000 + 10000 ×
        // 0.021 = 2210 to recharge.
        PeiziDetailActivity detail = detail(server.state.addLoan(user, 1, 5, 2000, 10000, 1, 0.021, null), 0);
        assertEquals("取消订单", text(detail, R.id.left_bt));
        click(detail, R.id.detail_hk_ll);
        assertEquals("需充值金额为2210元", dialogText());
        assertEquals("2210", recharge(detail));

        // For a waiting loan this row cancels: the screen closes and the server deletes the loan.
        click(detail, R.id.detail_xy_ll);
        until(detail::isFinishing);
        assertTrue(user.loans.isEmpty());
    }

    @Test
    public void repayEarlyFromTheBalance() throws Exception {
        StubState.Loan loan = trading(readyUser("13900000031"), 1, 1);
        PeiziDetailActivity detail = detail(loan, 25000);
        click(detail, R.id.detail_hk_ll);
        // Repaying returns the 20000 borrowed, so a balance of 25000 ends at 5000.
        assertEquals("本次还款金额为 20,000.00 元\n确定提前还款？", dialogText());
        dialogOk();
        until(() -> dialogText().startsWith("成功还款"));
        assertEquals("成功还款\n20,000.00 元", dialogText());
        // Status 4 is the same status the history screen shows as repaid.
        assertEquals(4, loan.status);
        dialogOk();
        assertTrue(detail.isFinishing());
        assertEquals(5000, loan.user.balance, 0);
    }

    @Test
    public void repayShortOfBalanceOffersTheRecharge() throws Exception {
        StubState.Loan loan = trading(readyUser("13900000131"), 1, 1);
        PeiziDetailActivity detail = detail(loan, 15000);
        RepaymentDetailActivity repayment = next(detail, R.id.peizidetail_hkmx, RepaymentDetailActivity.class);
        // Once loaded, the repayment screen shows 20,000.00 still owed.
        until(() -> "20,000.00".equals(text(repayment, R.id.repayment_wait)));
        click(repayment, R.id.repay_btn);
        until(() -> dialogText().startsWith("可用余额不足"));
        // 15000 against 20000 leaves 5000 to recharge; the loan stays at status 3 and the balance
        // is untouched.
        assertEquals("可用余额不足\n还需充值5000.00元", dialogText());
        assertEquals("5000", recharge(repayment));
        assertFalse(repayment.isFinishing());
        assertEquals(3, loan.status);
        assertEquals(15000, loan.user.balance, 0);
    }

    @Test
    public void renewPaysTheInterestAndRaisesARenewal() throws Exception {
        StubState.Loan loan = trading(readyUser("13900000032"), 1, 1);
        PeiziDetailActivity detail = detail(loan, 20000);
        RenewalActivity renewal = next(detail, R.id.detail_xy_ll, RenewalActivity.class);
        // One month's interest: 20000 × 0.018 = 360.
        assertEquals("360.00", text(renewal, R.id.totle_money));
        assertEquals("1个月(30天)", text(renewal, R.id.month));
        StartFundraisingActivity start = next(renewal, R.id.renewal_ok, StartFundraisingActivity.class);
        assertEquals("您申请的资金续借已经开始筹款", text(start, R.id.startfund_title));
        assertEquals("20000", text(start, R.id.peizi_money));
        // The renewal is placed first in the user's loans, with type 3 and status 1. The old loan
        // moves to status 5, and 360 leaves the balance.
        StubState.Loan renewed = loan.user.loans.get(0);
        assertEquals(3, renewed.type);
        assertEquals(1, renewed.status);
        assertEquals(5, loan.status);
        assertEquals(20000 - 360, loan.user.balance, 0);
    }

    @Test
    public void renewShortOfBalanceOffersTheRecharge() throws Exception {
        StubState.Loan loan = trading(readyUser("13900000132"), 1, 1);
        PeiziDetailActivity detail = detail(loan, 100);
        click(detail, R.id.detail_xy_ll);
        until(() -> !dialogText().isEmpty());
        assertEquals("可用余额不足\n是否充值？", dialogText());
        // The 360 interest less the 100 balance leaves 260 to recharge, and no renewal is created.
        assertEquals("260", recharge(detail));
        assertEquals(3, loan.status);
        assertEquals(1, loan.user.loans.size());
    }

    @Test
    public void smartLoanAmountPastedAboveTheMostShowsTheLinesOfTheMost() throws Exception {
        readyUser("13900000229").balance = 27000;
        SuperLeverActivity lever = launch(SuperLeverActivity.class);
        until(() -> lever.bean != null);
        lever.moneyEdit.setText("300000000");
        // A pasted amount above the most is cut back to 100000 in the field.
        assertEquals("100000", lever.moneyEdit.getText().toString());
        assertEquals("110,000.00", text(lever, R.id.smart_warn));
    }
}
