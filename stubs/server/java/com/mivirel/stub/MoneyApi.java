/*
 * Stands in for the backend's money endpoints: the recharge gate and limits, the bank quick-pay recharge
 * (a billing stand-in: its orders stay in process until a test calls StubState.markPaid), withdrawal to
 * the bound card, and the money flow (/trade/..., /walletRecords_new).
 */
package com.mivirel.stub;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.mivirel.stub.StubServer.error;
import static com.mivirel.stub.StubServer.ok;

class MoneyApi {

    /** Recharge limits (yuan); withdrawal limits, the fee-free amount a day and the fee rate above it. */
    static final int MIN_RECHARGE = 100, RECHARGE_PER_TIME = 50000, RECHARGE_PER_DAY = 200000;
    static final int WITHDRAW_PER_TRADE = 500000, WITHDRAW_PER_DAY = 1000000, FREE_WITHDRAW_PER_DAY = 20000;
    static final double WITHDRAW_FEE_RATE = 0.002;
    static final int PAGE_SIZE = 10;
    /** next_step of the gate: AppContext.mNextSteps' "1" real name, "2" bind card, "3" trade password; "6" ready. */
    static final String READY = "6";

    static void register(StubServer server) {
        final StubState state = server.state;

        // Without an amount: the gate and the limits; with one: a new order, the bank texts its code.
        server.routeUser("/trade/recharge", (call, user) -> {
            String step = nextStep(user);
            if (call.param("amount") == null) {
                Map<String, Object> m = ok(recharge(user, step));
                m.put("next_step", step);
                return m;
            }
            if (!READY.equals(step)) return error("请先完成实名认证、绑定银行卡并设置交易密码");
            double amount = parse(call.param("amount"));
            if (amount < MIN_RECHARGE) return error("单笔充值不小于" + MIN_RECHARGE + "元");
            if (amount > RECHARGE_PER_TIME) return error("单笔充值不多于" + RECHARGE_PER_TIME + "元");
            if (today(user, 1) + amount > RECHARGE_PER_DAY) return error("单日充值不多于" + RECHARGE_PER_DAY + "元");
            StubState.Order order = new StubState.Order(user, amount, call.param("loanId"));
            state.orders.put(order.id, order);
            state.sendSms(user.card.cell);
            return ok(order(order));
        });

        server.routeUser("/trade/verify_recharge", (call, user) -> {
            StubState.Order order = state.orders.get(String.valueOf(call.param("orderId")));
            if (order == null || order.user != user) return error("订单不存在");
            if (!user.tradePassword.equals(call.param("tradePassword"))) return error("交易密码错误");
            if (!state.checkSms(user.card.cell, call.param("code"))) return error("验证码错误");
            state.confirm(order);
            return ok(null);
        });

        server.routeUser("/trade/query_order_status", (call, user) -> {
            StubState.Order order = state.orders.get(String.valueOf(call.param("orderId")));
            return order == null || order.user != user ? error("订单不存在") : ok(order(order));
        });

        server.routeUser("/trade/show_withdraw", (call, user) -> {
            if (user.card == null) return error("请先绑定银行卡");
            Map<String, Object> w = new LinkedHashMap<String, Object>();
            w.put("bankName", user.card.bankName);
            w.put("tail", user.card.endNumber());
            w.put("availableMoney", user.balance);
            w.put("canWithdraw", canWithdraw(user));
            w.put("freeWithdrawMoney", freeWithdraw(user));
            w.put("withdrawFeeRate", WITHDRAW_FEE_RATE);
            w.put("perTrade", WITHDRAW_PER_TRADE);
            w.put("perDay", WITHDRAW_PER_DAY);
            return ok(w);
        });

        server.routeUser("/trade/withdraw", (call, user) -> {
            if (user.card == null) return error("请先绑定银行卡");
            if (user.tradePassword == null || !user.tradePassword.equals(call.param("tradePass"))) return error("交易密码错误");
            double amount = parse(call.param("amount"));
            if (amount <= 0) return error("请输入有效金额");
            if (amount > canWithdraw(user)) return error("超出可提现金额");
            double fee = round(WITHDRAW_FEE_RATE * (amount - Math.min(amount, freeWithdraw(user))));
            // The fee comes out of what is left, and out of the transfer when too little is left.
            double lost = Math.min(user.balance, amount + fee);
            user.balance = round(user.balance - lost);
            user.totalWithdraw += amount;
            if (lost > amount) state.addRecord(user, new StubState.Record(6, "提现手续费", round(lost - amount), false, user.card, 3, "未审核"));
            state.addRecord(user, new StubState.Record(2, "提现", amount, false, user.card, 3, "未审核"));
            return ok(null);
        });

        // The raw CapitalListBean in the envelope: records newest first, PAGE_SIZE a page.
        server.routeUser("/walletRecords_new", (call, user) -> {
            List<StubState.Record> all = new ArrayList<StubState.Record>(user.records);
            int page = Math.max(1, (int) parse(call.param("page")));
            int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
            Map<String, Object> m = ok(null);
            m.put("walletRecords", all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
            m.put("totalPages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            m.put("walletAmount", String.format("%.2f", user.balance));
            return m;
        });
    }

    static String nextStep(StubState.User user) {
        return user.name.isEmpty() ? "1" : user.card == null ? "2" : user.tradePassword == null ? "3" : READY;
    }

    /** The RechargeBean: the card, the balance, the limits and what the next step asks for. */
    private static Map<String, Object> recharge(StubState.User user, String step) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        if (user.card != null) {
            r.put("bankName", user.card.bankName);
            r.put("endNumber", user.card.endNumber());
        }
        r.put("cell", user.card == null ? user.cell : user.card.cell);
        r.put("amount", user.balance);
        r.put("minRechargeLimit", MIN_RECHARGE);
        r.put("maxLimitPerTime", RECHARGE_PER_TIME);
        r.put("maxLimitPerDay", RECHARGE_PER_DAY);
        r.put("notice", step.equals("1") ? "充值提现前请先完成实名认证" : step.equals("2") ? "充值提现前请先绑定本人银行卡"
                : step.equals("3") ? "充值提现前请先设置交易密码" : null);
        return r;
    }

    /** The CommBean of an order. */
    private static Map<String, Object> order(StubState.Order order) {
        Map<String, Object> c = new LinkedHashMap<String, Object>();
        c.put("order_id", order.id);
        c.put("needVerifyPassword", true);
        c.put("cell", order.user.card.cell);
        c.put("trade_status", order.status);
        return c;
    }

    /** The sum of today's lines of this type in the user's money flow, failed ones left out. */
    static double today(StubState.User user, int tradeType) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        double sum = 0;
        for (StubState.Record r : user.records) {
            if (r.tradeType == tradeType && r.tradeStatus != 2 && r.createdAt >= midnight.getTimeInMillis()) sum += r.money;
        }
        return sum;
    }

    static double canWithdraw(StubState.User user) {
        return Math.max(0, Math.floor(Math.min(Math.min(user.balance, WITHDRAW_PER_TRADE), WITHDRAW_PER_DAY - today(user, 2)) * 100) / 100);
    }

    static double freeWithdraw(StubState.User user) {
        return Math.max(0, FREE_WITHDRAW_PER_DAY - today(user, 2));
    }

    static double parse(String number) {
        try {
            return number == null ? 0 : Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }
}
