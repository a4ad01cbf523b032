/*
 * Stands in for the backend's storage: users by phone (with their money and money flow), sessions by
 * api_token, SMS codes and bank recharge orders, in memory.
 */
package com.mivirel.stub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class StubState {

    public static class User {
        public final String cell;
        /** Invite (partner) code of this user, and the code of the user who invited them. */
        public final String code;
        public final String inviter;
        public String nick = "";
        public String name = "";
        public String idCard;
        public String tradePassword;
        /** Trade-password reset: 1 once the SMS is checked, 2 once the ID card is checked too. */
        int resetStep;
        /** Shows the app's account tab (LoginBean/MsgCountBean checkUser). */
        public boolean checkUser = true;
        public Card card;
        Card pendingCard;
        public double balance, frozen, totalRecharge, totalWithdraw;
        public final List<Message> messages = new CopyOnWriteArrayList<Message>();
        /** Commissions earned on invited users' business, newest first. */
        public final List<Commission> commissions = new CopyOnWriteArrayList<Commission>();
        /** The watch list: security codes in the order added. */
        public final List<String> favorites = new CopyOnWriteArrayList<String>();
        /** The money flow, newest first. */
        public final List<Record> records = new CopyOnWriteArrayList<Record>();
        /** Positions by security code in the order first bought; orders and fills, oldest first. */
        public final Map<String, Holding> holdings = new java.util.LinkedHashMap<String, Holding>();
        public final List<Entrust> entrusts = new CopyOnWriteArrayList<Entrust>();
        public final List<Deal> deals = new CopyOnWriteArrayList<Deal>();
        /** Margin loans, newest first. */
        public final List<Loan> loans = new CopyOnWriteArrayList<Loan>();

        User(String cell, String code, String inviter) {
            this.cell = cell;
            this.code = code;
            this.inviter = inviter;
        }
    }

    /** A bank card; pending until the bank's SMS for its order is confirmed. */
    public static class Card {
        public final String orderId, bankName, channelCode, cardNo, cell, province, city;

        public Card(String orderId, String bankName, String channelCode, String cardNo, String cell, String province, String city) {
            this.orderId = orderId;
            this.bankName = bankName;
            this.channelCode = channelCode;
            this.cardNo = cardNo;
            this.cell = cell;
            this.province = province;
            this.city = city;
        }

        public String endNumber() {
            return cardNo.substring(cardNo.length() - 4);
        }
    }

    /** A line of a user's money flow, in CapitalBean's fields: tradeType 1 recharge, 2 withdraw, 3 loan interest, 4 repayment, 5 borrowed money, 6 withdrawal fee; red is money in. */
    public static class Record {
        public final long createdAt = System.currentTimeMillis();
        public final int tradeType;
        public final String tradeTypeStr, bankName, bankCardTailNumber;
        public final double money;
        public final boolean red;
        /** tradeStatus 1 done, 2 failed, 3 in process; confirmStatus 0 not yet checked (withdrawals). */
        public int tradeStatus, confirmStatus;
        public String statusStr;

        public Record(int tradeType, String tradeTypeStr, double money, boolean red, Card card, int tradeStatus, String statusStr) {
            this.tradeType = tradeType;
            this.tradeTypeStr = tradeTypeStr;
            this.money = money;
            this.red = red;
            this.bankName = card == null ? null : card.bankName;
            this.bankCardTailNumber = card == null ? null : card.endNumber();
            this.tradeStatus = tradeStatus;
            this.statusStr = statusStr;
        }
    }

    /**
     * A bank quick-pay recharge order (the billing stand-in): it stays in process (trade_status 3) whatever
     * the app sends; only a test's markPaid pays it. loanId names the loan it funds, or is null.
     */
    public static class Order {
        public final String id = UUID.randomUUID().toString().replace("-", "");
        public final User user;
        public final double amount;
        public final String loanId;
        public int status = 3;
        /** Its line in the money flow, from the SMS confirmation on. */
        public Record record;

        public Order(User user, double amount, String loanId) {
            this.user = user;
            this.amount = amount;
            this.loanId = loanId;
        }
    }

    /**
     * A margin loan in LoansDetailBean's fields: type 1 quick (a recharge brings its margin), 2 smart (margin
     * from the balance), 3 the renewal of another loan. Status 0 waits for margin and interest, 1 raising,
     * 3 trading, 4 repaid, 5 trading with a renewal applied for, 9 repaid by its renewal; 3 and 5 read 8 and 11
     * once past due. The interest of the whole term (totalFee) is paid up front.
     */
    public static class Loan {
        public final String id;
        public final User user;
        public final int type, lever, months;
        public final double margin, borrowMoney, combinedRate, totalFee;
        public final Loan renews;
        public int status;
        public long interestStartAt, plannedRepaymentAt;
        public double actualRepaymentMoney;

        Loan(String id, User user, int type, int lever, double margin, double borrowMoney, int months, double rate, Loan renews) {
            this.id = id;
            this.user = user;
            this.type = type;
            this.lever = lever;
            this.margin = margin;
            this.borrowMoney = borrowMoney;
            this.months = months;
            this.combinedRate = rate;
            this.totalFee = interest(borrowMoney, rate, months);
            this.renews = renews;
        }

        /** The interest of a term: the monthly rate on the borrowed money, to the cent. */
        public static double interest(double borrowMoney, double rate, int months) {
            return Math.round(borrowMoney * rate * months * 100) / 100.0;
        }

        /** The status as the app reads it: trading past the due date is overdue. */
        public int status() {
            boolean due = plannedRepaymentAt > 0 && System.currentTimeMillis() > plannedRepaymentAt;
            return due && status == 3 ? 8 : due && status == 5 ? 11 : status;
        }
    }

    /** A position: its shares and the money paid for them less what sales brought back (the diluted cost). */
    public static class Holding {
        public final String code;
        public int shares;
        public double cost;

        Holding(String code) {
            this.code = code;
        }
    }

    /** An order in EntrustBean's fields: type 1 buy, 2 sell; status 0 open, 6 cancelled, 8 filled. */
    public static class Entrust {
        public final String id = UUID.randomUUID().toString().replace("-", ""), entrustNo, stockCode, stockName;
        public final int type, entrustShares;
        public final double entrustPrice;
        public int businessShares, status, isForced;
        public final long createdAt = System.currentTimeMillis();

        Entrust(String entrustNo, String stockCode, String stockName, int type, double entrustPrice, int entrustShares) {
            this.entrustNo = entrustNo;
            this.stockCode = stockCode;
            this.stockName = stockName;
            this.type = type;
            this.entrustPrice = entrustPrice;
            this.entrustShares = entrustShares;
        }
    }

    /** A fill of an order in DealBean's fields. */
    public static class Deal {
        public final String entrustId, entrustNo, stockCode, stockName, exchangeType, dealDate, dealTime;
        public final int type, businessShares;
        public final double entrustPrice, businessPrice, businessMoney;
        public final long createdAt = System.currentTimeMillis();

        Deal(Entrust e, double price, String exchangeType) {
            entrustId = e.id;
            entrustNo = e.entrustNo;
            stockCode = e.stockCode;
            stockName = e.stockName;
            type = e.type;
            entrustPrice = e.entrustPrice;
            businessShares = e.entrustShares;
            businessPrice = price;
            businessMoney = Math.round(price * e.entrustShares * 100) / 100.0;
            this.exchangeType = exchangeType;
            Date now = new Date();
            dealDate = new SimpleDateFormat("yyyyMMdd").format(now);
            dealTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        }
    }

    /** A message in a user's box; source "100" system, "200" activity. */
    public static class Message {
        public final int id;
        public final String source, title, summary, content, sendDate;
        public boolean read;
        /** A page the message links to, or null. */
        public String url;

        Message(int id, String source, String title, String content) {
            this.id = id;
            this.source = source;
            this.title = title;
            this.summary = content;
            this.content = content;
            this.sendDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        }
    }

    /** A partner's share of an invited user's business: type 1 margin loan, 2 stock trading. */
    public static class Commission {
        public final long at;
        public final int type;
        public final double totalAmount, shareAmount;

        Commission(long at, int type, double totalAmount) {
            this.at = at;
            this.type = type;
            this.totalAmount = totalAmount;
            this.shareAmount = Math.round(totalAmount * COMMISSION_RATE * 100) / 100.0;
        }
    }

    /** The inviting partner's share of the fees an invited user pays. */
    public static final double COMMISSION_RATE = 0.2;

    public final Map<String, User> users = new ConcurrentHashMap<String, User>();
    public final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    public final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    private final Random random = new Random();
    private int messageIds, loanIds = 100000;

    /** The user with this phone, or null (for tests). */
    public User user(String cell) {
        return users.get(cell);
    }

    synchronized User register(String cell, String inviter) {
        User user = new User(cell, String.valueOf(100000 + users.size()), inviter);
        users.put(cell, user);
        addMessage(user, "100", "欢迎注册", "您已注册成功，完成实名认证并绑定银行卡后即可充值交易。");
        return user;
    }

    /** Registers the phone when it is new and opens a session; answers its api_token. */
    public synchronized String openSession(String cell, String inviter) {
        if (!users.containsKey(cell)) register(cell, inviter);
        String token = UUID.randomUUID().toString();
        sessions.put(token, cell);
        return token;
    }

    public synchronized Message addMessage(User user, String source, String title, String content) {
        Message m = new Message(++messageIds, source, title, content);
        user.messages.add(m);
        return m;
    }

    /** Credits the user's inviter, if any, with a share of a fee the user paid at the given time; answers it or null. */
    public synchronized Commission addCommission(User invitee, int type, double fee, long at) {
        for (User partner : users.values()) {
            if (partner.code.equals(invitee.inviter)) {
                Commission c = new Commission(at, type, fee);
                int i = 0;
                while (i < partner.commissions.size() && partner.commissions.get(i).at > at) i++;
                partner.commissions.add(i, c);
                return c;
            }
        }
        return null;
    }

    /** Adds a line on top of the user's money flow. */
    public Record addRecord(User user, Record record) {
        user.records.add(0, record);
        return record;
    }

    /** The order's line in the money flow, made when its SMS code is confirmed. */
    synchronized Record confirm(Order order) {
        if (order.record == null) order.record = addRecord(order.user, new Record(1, "充值", order.amount, true, order.user.card, 3, "交易中"));
        return order.record;
    }

    /** For tests only: the bank pays the order, which credits the balance and its line of the money flow. */
    public synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order.status == 1) return;
        order.status = 1;
        confirm(order).tradeStatus = 1;
        order.record.statusStr = "成功";
        order.user.balance += order.amount;
        order.user.totalRecharge += order.amount;
        for (Loan loan : order.user.loans) {
            if (loan.id.equals(order.loanId)) fund(loan);
        }
    }

    /** A new loan of the user; it waits for its margin and interest (status 0). */
    public synchronized Loan addLoan(User user, int type, int lever, double margin, double borrowMoney, int months, double rate, Loan renews) {
        Loan loan = new Loan(String.valueOf(++loanIds), user, type, lever, margin, borrowMoney, months, rate, renews);
        user.loans.add(0, loan);
        return loan;
    }

    /**
     * Once the balance holds a waiting loan's margin (a renewal keeps its loan's) and interest, pays the
     * interest; the loan then raises (status 1).
     */
    synchronized boolean fund(Loan loan) {
        if (loan.status != 0 || loan.user.balance < (loan.renews == null ? loan.margin : 0) + loan.totalFee) return false;
        pay(loan.user, 3, "配资利息", loan.totalFee, false);
        addCommission(loan.user, 1, loan.totalFee, System.currentTimeMillis());
        loan.status = 1;
        return true;
    }

    /** Moves money into or out of the balance, with its line in the money flow. */
    synchronized void pay(User user, int tradeType, String what, double money, boolean in) {
        user.balance = Math.round((user.balance + (in ? money : -money)) * 100) / 100.0;
        addRecord(user, new Record(tradeType, what, money, in, null, 1, "成功"));
    }

    /**
     * For tests only: the lenders have raised the loan. It trades for its months from now, the borrowed money
     * in the balance; a renewal from its loan's due date, which repays that loan.
     */
    public synchronized void raised(Loan loan) {
        loan.interestStartAt = loan.renews == null ? System.currentTimeMillis() : loan.renews.plannedRepaymentAt;
        loan.plannedRepaymentAt = loan.interestStartAt + TimeUnit.DAYS.toMillis(30L * loan.months);
        loan.status = 3;
        if (loan.renews != null) loan.renews.status = 9;
        else pay(loan.user, 5, "配资到账", loan.borrowMoney, true);
    }

    /** Makes a 6-digit code for the phone and prints it, as no SMS gateway is here. */
    public String sendSms(String cell) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(cell, code);
        System.out.println("[stub] SMS code for " + cell + ": " + code);
        return code;
    }

    /** The last code sent to the phone (for tests). */
    public String lastSms(String cell) {
        return smsCodes.get(cell);
    }

    /** True when the code is the last one sent to the phone; a matching code is used up. */
    boolean checkSms(String cell, String input) {
        return cell != null && input != null && smsCodes.remove(cell, input);
    }
}
