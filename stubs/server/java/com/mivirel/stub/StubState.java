/*
 * Stands in for the backend's storage: users by phone, sessions by api_token and SMS codes, in memory.
 */
package com.mivirel.stub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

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

        User(String cell, String code, String inviter) {
            this.cell = cell;
            this.code = code;
            this.inviter = inviter;
        }
    }

    /** A bank card; pending until the bank's SMS for its order is confirmed. */
    public static class Card {
        public final String orderId, bankName, channelCode, cardNo, cell, province, city;

        Card(String orderId, String bankName, String channelCode, String cardNo, String cell, String province, String city) {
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

    /** A message in a user's box; source "100" system, "200" activity. */
    public static class Message {
        public final int id;
        public final String source, title, summary, content, sendDate;
        public boolean read;

        Message(int id, String source, String title, String content) {
            this.id = id;
            this.source = source;
            this.title = title;
            this.summary = content;
            this.content = content;
            this.sendDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        }
    }

    public final Map<String, User> users = new ConcurrentHashMap<String, User>();
    public final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    private final Random random = new Random();
    private int messageIds;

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

    public synchronized Message addMessage(User user, String source, String title, String content) {
        Message m = new Message(++messageIds, source, title, content);
        user.messages.add(m);
        return m;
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
