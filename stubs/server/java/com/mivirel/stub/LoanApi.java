/*
 * Stands in for the backend's margin-loan endpoints (/loans/...): the terms and interest quotes of quick
 * (recharge-and-lever) and smart loans and their creation, the user's loans and their history, a loan's
 * detail, cancelling a loan that waits for its recharge, repaying and renewing from the account balance, and
 * the agreement pages. Loans live in StubState; the recharge that funds a quick loan is paid only by a test's
 * markPaid, and lenders raise a loan only on a test's StubState.raised.
 */
package com.mivirel.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.mivirel.stub.MarketApi.map;
import static com.mivirel.stub.MoneyApi.parse;
import static com.mivirel.stub.MoneyApi.round;
import static com.mivirel.stub.StubServer.error;
import static com.mivirel.stub.StubServer.ok;

class LoanApi {

    /** Quick loans: upper bounds of the money borrowed, each with the monthly rates of levers 2 to 5 below it. */
    static final long[] BOUNDS = {100000, 500000, 2000000, 10000000};
    static final double[][] RATES = {{0.018, 0.019, 0.02, 0.021}, {0.017, 0.018, 0.019, 0.02}, {0.016, 0.017, 0.018, 0.019}, {0.015, 0.016, 0.017, 0.018}};
    static final int HOT_LEVER = 4;
    static final double MIN_MARGIN = 1000, MAX_QUICK_BORROW = 2000000;
    /** Smart loans: the monthly rate and the least and most to borrow. */
    static final double SMART_RATE = 0.02, MIN_SMART = 10000, MAX_SMART = 1000000;
    static final int SMART_LEVER = 4;
    /** Terms offered in months, the first the default; warning and close-out lines on the money borrowed; penalty a day past due. */
    static final String MONTHS = "1,2,3,6";
    static final double WARN = 1.1, CLOSE = 1.05, PENALTY_RATE = 0.0005;
    static final int PAGE_SIZE = 10, RENEW_SHORT = 30004, REPAY_SHORT = 30009;

    static void register(StubServer server) {
        final StubState state = server.state;

        server.routeUser("/loans", LoanApi::list);
        server.routeUser("/loans/olds", LoanApi::list);

        // Without a principal: the terms; with one: a new loan that waits for the recharge of its margin and interest.
        server.routeUser("/loans/recharge_loan", (call, user) -> {
            if (call.param("principal") == null) return ok(quickTerms());
            double margin = parse(call.param("principal"));
            int lever = (int) parse(call.param("lever")), months = months(call.param("deadline"));
            String refusal = checkQuick(margin, lever, months);
            if (refusal != null) return error(refusal);
            StubState.Loan loan = state.addLoan(user, 1, lever, margin, margin * lever, months, quickRate(margin * lever, lever), null);
            return ok(map("loan", detail(loan)));
        });

        // Without borrowMoney: the limits the balance allows; with it: a loan whose margin and interest the balance pays.
        server.routeUser("/loans/smart_loan", (call, user) -> {
            if (call.param("borrowMoney") == null) return ok(smartTerms(user));
            double borrow = parse(call.param("borrowMoney"));
            int lever = call.param("lever") == null ? SMART_LEVER : (int) parse(call.param("lever")), months = months(call.param("deadline"));
            String refusal = checkSmart(borrow, lever, months);
            if (refusal != null) return error(refusal);
            StubState.Loan loan = state.addLoan(user, 2, lever, round(borrow / lever), borrow, months, SMART_RATE, null);
            if (!state.fund(loan)) {
                user.loans.remove(loan);
                return error("可用余额不足，无法支付保证金和利息");
            }
            return ok(map("loan", detail(loan)));
        });

        // /loans/{type}/interest, /loans/{type}/protocol_type; /loans/{id}[/renew_loan|/repayment|/protocol_id].
        server.routeUser("/loans/", (call, user) -> {
            String[] part = call.path.substring("/loans/".length()).split("/");
            String what = part.length > 1 ? part[1] : "";
            if (what.equals("interest")) return interest(call, part[0]);
            if (what.equals("protocol_type")) return protocol(call, user, part[0]);
            StubState.Loan loan = find(user, part[0]);
            if (loan == null) return error("借款不存在");
            if (what.equals("renew_loan")) return renew(state, call, loan);
            if (what.equals("repayment")) return call.method.equals("DELETE") ? repay(state, loan) : ok(repayment(loan));
            if (what.equals("protocol_id")) return agreement(loan.borrowMoney, loan.combinedRate, loan.months);
            if (!call.method.equals("DELETE")) return ok(detail(loan));
            if (loan.status() != 0) return error("只能取消待充值的借款");
            user.loans.remove(loan);
            return ok(null);
        });
    }

    /** The user's loans of the statuses asked for (header status), PAGE_SIZE a page, with their totals. */
    static Map<String, Object> list(StubServer.Call call, StubState.User user) {
        List<String> statuses = Arrays.asList(String.valueOf(call.param("status")).split(","));
        List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
        double margin = 0, borrow = 0;
        for (StubState.Loan loan : user.loans) {
            if (!statuses.contains(String.valueOf(loan.status()))) continue;
            all.add(detail(loan));
            margin += loan.margin;
            borrow += loan.borrowMoney;
        }
        int page = Math.max(1, (int) parse(call.param("page")));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE), to = Math.min(all.size(), from + PAGE_SIZE);
        Map<String, Object> m = ok(map("hasLoan", !all.isEmpty(), "totalMargin", margin, "totalBorrowMoney", borrow,
                "totalLoanCount", all.size(), "totalMoney", margin + borrow, "warnLine", round(borrow * WARN),
                "closeOutLine", round(borrow * CLOSE), "loans", all.subList(from, to)));
        m.put("page", page);
        m.put("isHasNext", to < all.size());
        return m;
    }

    /** A loan in LoansDetailBean's fields. */
    static Map<String, Object> detail(StubState.Loan loan) {
        return map("id", loan.id, "type", loan.type, "status", loan.status(), "borrowMoney", loan.borrowMoney,
                "margin", loan.margin, "totalFee", loan.totalFee, "combinedRate", loan.combinedRate,
                "shouldRepaymentMoney", loan.actualRepaymentMoney > 0 ? loan.actualRepaymentMoney : owed(loan),
                "interestStartAt", loan.interestStartAt, "plannedRepaymentAt", loan.plannedRepaymentAt,
                "leftRepaymentDays", loan.plannedRepaymentAt == 0 ? 0 : Math.max(0, days(loan.plannedRepaymentAt - System.currentTimeMillis())));
    }

    static StubState.Loan find(StubState.User user, String id) {
        for (StubState.Loan loan : user.loans) {
            if (loan.id.equals(id)) return loan;
        }
        return null;
    }

    /** QuickPeiziBean: for each bound, positions 1-4 hold levers 2-5 (the app's tab i shows entry i). */
    private static Map<String, Object> quickTerms() {
        Map<String, Object> levers = new LinkedHashMap<String, Object>();
        for (int b = 0; b < BOUNDS.length; b++) {
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            for (int lever = 2; lever <= 5; lever++) {
                row.put(String.valueOf(lever - 1), map("lever", lever, "rate", RATES[b][lever - 2], "isHot", lever == HOT_LEVER));
            }
            levers.put(String.valueOf(BOUNDS[b]), row);
        }
        return map("warnLimit", WARN, "closeLimit", CLOSE, "maxRechargeLoanBorrowMoney", MAX_QUICK_BORROW,
                "minRechargeLoanMargin", MIN_MARGIN, "months", MONTHS, "levers", levers);
    }

    /** The monthly rate of a lever under the first bound above the money borrowed. */
    static double quickRate(double borrow, int lever) {
        int b = 0;
        while (b < BOUNDS.length - 1 && borrow >= BOUNDS[b]) b++;
        return RATES[b][lever - 2];
    }

    private static String checkQuick(double margin, int lever, int months) {
        if (margin < MIN_MARGIN) return "配资保证金不能低于" + (int) MIN_MARGIN + "元";
        if (lever < 2 || lever > 5) return "杠杆倍数不正确";
        if (margin * lever % 1000 != 0) return "配资借款金额应为1000的整数倍";
        if (margin * lever > MAX_QUICK_BORROW) return "配资借款金额不能超过" + (int) MAX_QUICK_BORROW + "元";
        return months < 1 ? "借款期限不正确" : null;
    }

    private static String checkSmart(double borrow, int lever, int months) {
        if (borrow < MIN_SMART || borrow > MAX_SMART) return "智能增配金额应在" + (int) MIN_SMART + "至" + (int) MAX_SMART + "元之间";
        if (lever < 2) return "杠杆倍数不正确";
        return months < 1 ? "借款期限不正确" : null;
    }

    /** SmartPeiziBean: the most the balance bears as a quarter margin plus a month's interest, in thousands. */
    private static Map<String, Object> smartTerms(StubState.User user) {
        long max = (long) Math.min(MAX_SMART, Math.floor(user.balance / (1.0 / SMART_LEVER + SMART_RATE) / 1000) * 1000);
        return map("maxSmartLoanMoney", max, "minSmartLoanMoney", MIN_SMART, "monthRate", SMART_RATE, "months", MONTHS,
                "warnLimit", WARN, "closeLimit", CLOSE);
    }

    /** The months asked for when the terms offer them, else 0. */
    private static int months(String deadline) {
        return Arrays.asList(MONTHS.split(",")).contains(deadline) ? Integer.parseInt(deadline) : 0;
    }

    /** InterestBean of a quick (type 1: principal x lever) or smart (type 2: borrowMoney) loan. */
    private static Map<String, Object> interest(StubServer.Call call, String type) {
        int months = months(call.param("deadline"));
        double borrow, rate;
        if (type.equals("1")) {
            double margin = parse(call.param("principal"));
            int lever = (int) parse(call.param("lever"));
            String refusal = checkQuick(margin, lever, months);
            if (refusal != null) return error(refusal);
            borrow = margin * lever;
            rate = quickRate(borrow, lever);
        } else {
            borrow = parse(call.param("borrowMoney"));
            String refusal = checkSmart(borrow, SMART_LEVER, months);
            if (refusal != null) return error(refusal);
            rate = SMART_RATE;
        }
        return ok(map("interest", StubState.Loan.interest(borrow, rate, months), "freeTotalFee", 0));
    }

    /** Renewal terms for the first month offered, or (with deadline) the renewal: a new loan that raises to repay this one. */
    private static Map<String, Object> renew(StubState state, StubServer.Call call, StubState.Loan loan) {
        int status = loan.status();
        if (status != 3 && status != 8) return error("该借款当前不能续借");
        boolean submit = call.param("deadline") != null;
        int months = submit ? months(call.param("deadline")) : Integer.parseInt(MONTHS.split(",")[0]);
        if (months < 1) return error("借款期限不正确");
        double fee = StubState.Loan.interest(loan.borrowMoney, loan.combinedRate, months);
        if (loan.user.balance < fee) return StubServer.envelope(false, RENEW_SHORT, "可用余额不足", map("diffMoney", Math.ceil(fee - loan.user.balance)));
        String due = new SimpleDateFormat("yyyy-MM-dd").format(new Date(loan.plannedRepaymentAt + TimeUnit.DAYS.toMillis(30L * months)));
        Map<String, Object> r = map("loanId", loan.id, "defaultMonth", MONTHS, "deadline", due, "availableMoney", loan.user.balance,
                "borrowMoney", loan.borrowMoney, "margin", loan.margin);
        if (!submit) {
            r.put("renewLoan", map("margin", fee, "borrowMoney", loan.borrowMoney));
            return ok(r);
        }
        StubState.Loan renewal = state.addLoan(loan.user, 3, loan.lever, loan.margin, loan.borrowMoney, months, loan.combinedRate, loan);
        state.fund(renewal);
        loan.status = 5;
        r.put("loanId", renewal.id);
        r.put("tips", Arrays.asList("续借金额" + round(loan.borrowMoney) + "元，期限" + months + "个月",
                "已从可用余额支付利息" + fee + "元", "筹款成功后借款展期至" + due));
        return ok(r);
    }

    /** What a trading loan owes: the money borrowed and the penalty for the days past due. */
    private static double owed(StubState.Loan loan) {
        return round(loan.borrowMoney + penalty(loan));
    }

    private static double penalty(StubState.Loan loan) {
        int status = loan.status();
        return status != 8 && status != 11 ? 0 : round(loan.borrowMoney * PENALTY_RATE * days(System.currentTimeMillis() - loan.plannedRepaymentAt));
    }

    /** Whole days, a part day counted. */
    private static int days(long millis) {
        return (int) Math.ceil(millis / (double) TimeUnit.DAYS.toMillis(1));
    }

    /** RepaymentBean of a loan. */
    private static Map<String, Object> repayment(StubState.Loan loan) {
        return map("waitRepaymentMoney", loan.actualRepaymentMoney > 0 ? 0 : owed(loan), "borrowMoney", loan.borrowMoney,
                "actualRepaymentMoney", loan.actualRepaymentMoney, "accumulatedPenaltyInterest", penalty(loan));
    }

    /** Repays a trading loan from the balance; a short balance answers REPAY_SHORT with what to recharge. */
    private static Map<String, Object> repay(StubState state, StubState.Loan loan) {
        int status = loan.status();
        if (status != 3 && status != 8) return error("该借款当前不能还款");
        double owed = owed(loan);
        if (loan.user.balance < owed) {
            double need = Math.ceil(owed - loan.user.balance);
            Map<String, Object> r = repayment(loan);
            r.put("tip", String.format("可用余额不足~还需充值%.2f元", need));
            r.put("needRechargeMoney", need);
            return StubServer.envelope(false, REPAY_SHORT, "", r);
        }
        state.pay(loan.user, 4, "归还借款", owed, false);
        loan.actualRepaymentMoney = owed;
        loan.status = 4;
        return ok(repayment(loan));
    }

    /** The agreement of a loan type for the terms in the query (type 3: the loan to renew). */
    private static Map<String, Object> protocol(StubServer.Call call, StubState.User user, String type) {
        int months = Math.max(1, months(call.param("deadline")));
        if (type.equals("1")) {
            double borrow = parse(call.param("principal")) * parse(call.param("lever"));
            return agreement(borrow, quickRate(borrow, Math.max(2, Math.min(5, (int) parse(call.param("lever"))))), months);
        }
        if (type.equals("2")) return agreement(parse(call.param("borrowMoney")), SMART_RATE, months);
        StubState.Loan loan = find(user, call.param("id"));
        return loan == null ? error("借款不存在") : agreement(loan.borrowMoney, loan.combinedRate, months);
    }

    private static Map<String, Object> agreement(double borrow, double rate, int months) {
        return StubServer.page("委托操盘协议", "<p>借款金额：" + round(borrow) + "元</p><p>借款期限：" + months + "个月</p><p>月利率："
                + round(rate * 100) + "%，利息" + StubState.Loan.interest(borrow, rate, months) + "元，借款前一次付清。</p>");
    }
}
