/*
 * Stands in for the backend's trading endpoints: the trading account and its positions, the buy quota, orders
 * (buy, sell, cancel) and today's orders and fills (/fryPage, /buyPage, /stockDetailPage, /holding, /entrust/...,
 * /callBackPage, /entrustsToday, /detailsToday). An order is checked against the balance or the holding; the app's
 * orders carry a price, and one fills whole at Market's current price as soon as that price reaches its limit
 * (at once when it does already, as an order at the market price does), else it stays open until cancelled.
 * The risk endpoints (/warnInfo, /warn, /safeMoney2Supplement) weigh the account against its margin loans' lines.
 */
package com.mivirel.stub;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.ToLongFunction;

import static com.mivirel.stub.MarketApi.map;
import static com.mivirel.stub.MarketApi.number;
import static com.mivirel.stub.MarketApi.round;
import static com.mivirel.stub.StubServer.error;
import static com.mivirel.stub.StubServer.ok;

public class TradeApi {

    /** Orders a page; days before its due date from which a loan is warned of. */
    static final int PAGE_SIZE = 10, WARN_DAYS = 3;
    private static final AtomicLong entrustNos = new AtomicLong(100000);

    static void register(StubServer server) {
        final Market market = Market.get();

        server.routeUser("/fryPage", (call, user) -> {
            synchronized (user) {
                List<Map<String, Object>> stocks = positions(user);
                double value = 0, profit = 0;
                for (Map<String, Object> p : stocks) {
                    value += (Double) p.get("totalValue");
                    profit += (Double) p.get("profitMoney");
                }
                return ok(map("availableMoney", user.balance, "frozenMoney", user.frozen, "stockValue", round(value, 2),
                        "profit", round(profit, 2), "stocks", stocks));
            }
        });

        // The raw BuyPageBean at the top, the money as the data: the stock last traded (or the first) and the balance.
        server.routeUser("/buyPage", (call, user) -> {
            Market.Stock s = market.ofType("1").get(0);
            if (!user.entrusts.isEmpty()) s = market.stock(user.entrusts.get(user.entrusts.size() - 1).stockCode);
            Map<String, Object> m = ok(user.balance);
            m.putAll(map("stockName", s.name, "stockCode", s.code, "type", s.type, "entrustAmount", String.valueOf(user.balance)));
            return m;
        });

        // The user's position in one security (none: 0 shares), as the data and again at the top.
        server.routeUser("/stockDetailPage", (call, user) -> {
            Market.Stock s = market.stock(call.param("stockCode"));
            if (s == null) return error("没有该股票");
            synchronized (user) {
                match(user);
                StubState.Holding h = user.holdings.get(s.code);
                Map<String, Object> p = position(user, h == null ? new StubState.Holding(s.code) : h);
                Map<String, Object> m = ok(p);
                m.putAll(p);
                return m;
            }
        });

        server.routeUser("/holding", (call, user) -> {
            synchronized (user) {
                return MarketApi.page(positions(user), number(call.param("page"), 1), PAGE_SIZE);
            }
        });

        server.routeUser("/entrust/createBuy", (call, user) -> order(call, user, 1));
        server.routeUser("/entrust/createSell", (call, user) -> order(call, user, 2));

        // Open orders, newest first: BasePageBean and the raw InitCancellationBean.
        server.routeUser("/callBackPage", (call, user) -> {
            List<StubState.Entrust> open = new ArrayList<StubState.Entrust>();
            synchronized (user) {
                match(user);
                for (StubState.Entrust e : user.entrusts) {
                    if (e.status == 0) open.add(0, e);
                }
            }
            Map<String, Object> m = MarketApi.page(open, number(call.param("page"), 1), PAGE_SIZE);
            m.put("entrustList", m.get("data"));
            m.put("totalPages", (open.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return m;
        });

        server.routeUser("/entrust/createCancel", (call, user) -> {
            synchronized (user) {
                match(user);
                StubState.Entrust e = find(user, call.param("tradeEntrustNo"));
                if (e == null) return error("委托不存在");
                if (e.status != 0) return error(e.status == 8 ? "该委托已成交，无法撤单" : "该委托已撤单");
                e.status = 6;
                if (e.type == 1) freeze(user, -round(e.entrustPrice * e.entrustShares, 2));
                return ok(null);
            }
        });

        server.routeUser("/entrust/queryWithDrawStatus", (call, user) -> {
            StubState.Entrust e = find(user, call.param("id"));
            return e == null ? error("委托不存在") : ok(e.status == 5 || e.status == 6);
        });

        server.routeUser("/entrustsToday", (call, user) -> ok(today(user, user.entrusts, e -> e.createdAt)));
        server.routeUser("/detailsToday", (call, user) -> ok(today(user, user.deals, d -> d.createdAt)));

        server.routeUser("/warnInfo", (call, user) -> {
            double borrowed = borrowed(user);
            return ok(map("warnLine", round(borrowed * LoanApi.WARN, 2), "closeOutLine", round(borrowed * LoanApi.CLOSE, 2)));
        });

        // The loans that fall due within WARN_DAYS days (LoansBean).
        server.routeUser("/warn", (call, user) -> {
            List<Map<String, Object>> due = new ArrayList<Map<String, Object>>();
            for (StubState.Loan loan : trading(user)) {
                Map<String, Object> d = LoanApi.detail(loan);
                if ((Integer) d.get("leftRepaymentDays") <= WARN_DAYS) due.add(d);
            }
            double borrowed = borrowed(user);
            return ok(map("warnLine", round(borrowed * LoanApi.WARN, 2), "closeOutLine", round(borrowed * LoanApi.CLOSE, 2),
                    "totalMoney", asset(user), "hasLoan", borrowed > 0, "totalBorrowMoney", borrowed, "loans", due));
        });

        // Add margin (AddMoneyBean): what brings the asset back to the warning line, what overdue loans owe, and the
        // positions in suspended securities, which a close-out could not sell.
        server.routeUser("/safeMoney2Supplement", (call, user) -> {
            double warnLine = round(borrowed(user) * LoanApi.WARN, 2), asset = asset(user), debt = 0;
            for (StubState.Loan loan : trading(user)) {
                if (loan.status() == 8 || loan.status() == 11) debt += (Double) LoanApi.detail(loan).get("shouldRepaymentMoney");
            }
            List<Map<String, Object>> suspended = new ArrayList<Map<String, Object>>();
            synchronized (user) {
                for (Map<String, Object> p : positions(user)) {
                    if ((Boolean) p.get("isCloseTrading")) suspended.add(p);
                }
            }
            double add = Math.max(0, round(warnLine - asset, 2));
            return ok(map("warnLine", warnLine, "asset", asset, "closeSafeMoney", add, "debtMoney", round(debt, 2),
                    "totalSafeMoney", round(add + debt, 2), "closeList", suspended));
        });
    }

    /** userAccountStatus: 2 the asset is below the warning line or a loan is overdue, 1 a loan falls due within WARN_DAYS days, else 0. */
    public static int risk(StubState.User user) {
        boolean overdue = false, due = false;
        for (StubState.Loan loan : trading(user)) {
            overdue |= loan.status() == 8 || loan.status() == 11;
            due |= (Integer) LoanApi.detail(loan).get("leftRepaymentDays") <= WARN_DAYS;
        }
        return overdue || asset(user) < borrowed(user) * LoanApi.WARN ? 2 : due ? 1 : 0;
    }

    /** The loans that trade: raised and not repaid (status 3, 5, or 8, 11 when overdue). */
    static List<StubState.Loan> trading(StubState.User user) {
        List<StubState.Loan> list = new ArrayList<StubState.Loan>();
        for (StubState.Loan loan : user.loans) {
            if (loan.status == 3 || loan.status == 5) list.add(loan);
        }
        return list;
    }

    /** The money the user's trading loans borrowed. */
    public static double borrowed(StubState.User user) {
        double sum = 0;
        for (StubState.Loan loan : trading(user)) sum += loan.borrowMoney;
        return round(sum, 2);
    }

    /** The account's worth: the balance, the money frozen in orders and the positions' market value. */
    static double asset(StubState.User user) {
        return round(user.balance + user.frozen + stockValue(user), 2);
    }

    /** createBuy / createSell: the trade password, then the order; the raw OrderResultBean at the top, IdBean as the data. */
    private static Map<String, Object> order(StubServer.Call call, StubState.User user, int type) {
        if (user.tradePassword == null) return error("请先设置交易密码");
        if (!user.tradePassword.equals(call.param("tradePassword"))) return error("交易密码错误");
        try {
            StubState.Entrust e = place(user, call.param("stockCode"), type, MoneyApi.parse(call.param("entrustPrice")), MoneyApi.parse(call.param("entrustShares")));
            Map<String, Object> m = ok(map("id", e.id));
            m.put("entrustId", e.id);
            return m;
        } catch (IllegalArgumentException refused) {
            return error(refused.getMessage());
        }
    }

    /**
     * Places an order (type 1 buy, 2 sell) as createBuy/createSell do, for the app or a test: a buy freezes its
     * money, a sell its shares; it fills at once when the price allows. Refusals throw with the message shown.
     */
    public static StubState.Entrust place(StubState.User user, String code, int type, double price, double count) {
        Market.Stock s = Market.get().stock(code);
        if (s == null || "0".equals(s.type)) throw new IllegalArgumentException("请输入正确的股票代码");
        if (s.suspended) throw new IllegalArgumentException(s.name + "停牌，暂不能交易");
        if (price <= 0) throw new IllegalArgumentException("请输入正确金额");
        int shares = (int) count;
        if (shares != count || shares < 100 || shares % 100 != 0) throw new IllegalArgumentException("数量须为100的整数倍");
        synchronized (user) {
            match(user);
            double money = round(price * shares, 2);
            if (type == 1 && money > user.balance) throw new IllegalArgumentException("可用资金不足");
            if (type != 1 && shares > available(user, s.code)) throw new IllegalArgumentException("可卖数量不足");
            StubState.Entrust e = new StubState.Entrust(String.valueOf(entrustNos.incrementAndGet()), s.code, s.name, type == 1 ? 1 : 2, price, shares);
            if (type == 1) freeze(user, money);
            user.entrusts.add(e);
            match(user);
            return e;
        }
    }

    /** Fills the user's open orders whose limit the current price has reached, at that price. */
    static void match(StubState.User user) {
        for (StubState.Entrust e : user.entrusts) {
            if (e.status != 0) continue;
            Market.Stock s = Market.get().stock(e.stockCode);
            double price = s.quote().match, money = round(price * e.entrustShares, 2);
            if (e.type == 1 ? price > e.entrustPrice : price < e.entrustPrice) continue;
            StubState.Holding h = user.holdings.get(s.code);
            if (h == null) user.holdings.put(s.code, h = new StubState.Holding(s.code));
            if (e.type == 1) {
                freeze(user, -round(e.entrustPrice * e.entrustShares, 2));
                user.balance = round(user.balance - money, 2);
                h.shares += e.entrustShares;
                h.cost = round(h.cost + money, 2);
            } else {
                user.balance = round(user.balance + money, 2);
                h.shares -= e.entrustShares;
                h.cost = round(h.cost - money, 2);
                if (h.shares == 0) user.holdings.remove(s.code);
            }
            e.businessShares = e.entrustShares;
            e.status = 8;
            user.deals.add(new StubState.Deal(e, price, "SH".equals(s.exchange) ? "沪A" : "深A"));
        }
    }

    /** Moves money from the balance into the frozen money (or back, when negative). */
    private static void freeze(StubState.User user, double money) {
        user.balance = round(user.balance - money, 2);
        user.frozen = round(user.frozen + money, 2);
    }

    /** Shares held less those in open sell orders. */
    static int available(StubState.User user, String code) {
        StubState.Holding h = user.holdings.get(code);
        int shares = h == null ? 0 : h.shares;
        for (StubState.Entrust e : user.entrusts) {
            if (e.status == 0 && e.type == 2 && e.stockCode.equals(code)) shares -= e.entrustShares;
        }
        return shares;
    }

    /** The market value of the user's positions. */
    public static double stockValue(StubState.User user) {
        synchronized (user) {
            match(user);
            double value = 0;
            for (StubState.Holding h : user.holdings.values()) value += Market.get().stock(h.code).quote().match * h.shares;
            return round(value, 2);
        }
    }

    private static List<Map<String, Object>> positions(StubState.User user) {
        match(user);
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (StubState.Holding h : user.holdings.values()) list.add(position(user, h));
        return list;
    }

    /** A position in StockBean's fields; its profit is measured against the diluted cost. */
    static Map<String, Object> position(StubState.User user, StubState.Holding h) {
        Market.Stock s = Market.get().stock(h.code);
        double price = s.quote().match, value = round(price * h.shares, 2), profit = round(value - h.cost, 2);
        double cost = h.shares == 0 ? 0 : round(h.cost / h.shares, 3), ratio = h.cost > 0 ? round(profit / h.cost, 4) : 0;
        return map("stockName", s.name, "stockCode", s.code, "stockType", s.type, "type", s.type, "isFund", "2".equals(s.type),
                "shares", h.shares, "availableShares", available(user, s.code), "costPerShare", cost, "profitCostPerShare", cost,
                "currentPrice", price, "price", price, "totalValue", value, "profitMoney", profit, "accumulatedProfitMoney", profit,
                "profitRate", ratio, "profitRatio", ratio, "isCloseTrading", s.suspended);
    }

    private static StubState.Entrust find(StubState.User user, String idOrNo) {
        for (StubState.Entrust e : user.entrusts) {
            if (e.id.equals(idOrNo) || e.entrustNo.equals(idOrNo)) return e;
        }
        return null;
    }

    /** Today's orders or fills, newest first, once the open orders are matched. */
    private static <T> List<T> today(StubState.User user, List<T> all, ToLongFunction<T> time) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        List<T> list = new ArrayList<T>();
        synchronized (user) {
            match(user);
            for (T t : all) {
                if (time.applyAsLong(t) >= c.getTimeInMillis()) list.add(0, t);
            }
        }
        return list;
    }

}
