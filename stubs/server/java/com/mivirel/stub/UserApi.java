/*
 * Stands in for the backend's account endpoints: SMS login/register, nickname, real-name verification,
 * bank list and card binding, trade password set/reset, account overview (/user/..., /index/bank_list).
 */
package com.mivirel.stub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.mivirel.stub.StubServer.error;
import static com.mivirel.stub.StubServer.ok;

class UserApi {

    /** bizCode of /user/start: 1001 unknown phone (register), 1002 known phone (login); 1003 trade-password SMS. */
    static final int NEW_PHONE = 1001, KNOWN_PHONE = 1002, PASSWORD_SMS = 1003;

    static void register(final StubServer server) {
        final StubState state = server.state;
        final List<Map<String, Object>> banks = new ArrayList<Map<String, Object>>();
        for (String[] row : StubServer.data("banks.tsv")) {
            Map<String, Object> bank = new LinkedHashMap<String, Object>();
            bank.put("channelCode", row[0]);
            bank.put("channelName", row[1]);
            bank.put("bankName", row[2]);
            banks.add(bank);
        }

        server.route("/stub/last_sms", call -> {
            String code = state.lastSms(String.valueOf(call.param("cell")));
            return code == null ? error("no code sent") : ok(code);
        });

        server.route("/user/start", call -> {
            String cell = call.param("cell");
            if (cell == null || !cell.matches("1\\d{10}")) return error("手机号格式不正确");
            state.sendSms(cell);
            Map<String, Object> m = ok(null);
            m.put("bizCode", state.users.containsKey(cell) ? KNOWN_PHONE : NEW_PHONE);
            return m;
        });

        server.route("/user/verify", call -> {
            String cell = call.param("cell"), invite = call.param("inviteCode");
            StubState.User user = cell == null ? null : state.users.get(cell);
            if (user == null && invite != null && findByCode(state, invite) == null) return error("邀请码不存在");
            if (!state.checkSms(cell, call.param("userInput"))) return error("验证码错误");
            String token = state.openSession(cell, invite);
            return ok(login(state.users.get(cell), token));
        });

        server.routeUser("/user/check_token", (call, user) -> ok(login(user, call.param("api_token"))));

        server.routeUser("/user/set_nick", (call, user) -> {
            String nick = call.param("nick");
            if (nick == null || nick.trim().isEmpty()) return error("请输入昵称");
            user.nick = nick;
            return ok(null);
        });

        server.routeUser("/user/set_real_name", (call, user) -> {
            String name = call.param("realName"), idCard = call.param("idCard");
            if (name == null || name.trim().isEmpty()) return error("请输入正确的姓名");
            if (!isIdCard(idCard)) return error("身份证号码不正确");
            user.name = name.trim();
            user.idCard = idCard.toUpperCase();
            return ok(login(user, call.param("api_token")));
        });

        // The trade-password reset: SMS to the user's phone, then the ID card, then the new password.
        server.route("/user/can_update_password", call ->
                call.user() == null ? StubServer.fail(10001, "请先登录") : ok(null));

        server.routeUser("/user/update_password_sms", (call, user) -> {
            state.sendSms(user.cell);
            user.resetStep = 0;
            Map<String, Object> m = ok(null);
            m.put("bizCode", PASSWORD_SMS);
            return m;
        });

        server.routeUser("/user/update_verify", (call, user) -> {
            if (!state.checkSms(user.cell, call.param("userInput"))) return error("验证码错误");
            user.resetStep = 1;
            return ok(login(user, call.param("api_token")));
        });

        server.routeUser("/user/verify_id_card", (call, user) -> {
            if (user.resetStep < 1) return error("请先验证手机号");
            if (user.idCard == null) return error("请先完成实名认证");
            String idCard = call.param("idCard");
            if (idCard == null || !idCard.equalsIgnoreCase(user.idCard)) return error("身份证号码与实名信息不符");
            user.resetStep = 2;
            return ok(null);
        });

        server.routeUser("/user/set_password", (call, user) -> {
            if (user.tradePassword != null) return error("交易密码已设置");
            return setPassword(call, user);
        });

        server.routeUser("/user/update_password", (call, user) -> {
            if (user.resetStep < 2) return error("请先完成身份验证");
            return setPassword(call, user);
        });

        server.route("/index/bank_list", call -> ok(banks));

        server.routeUser("/user/bind_card", (call, user) -> {
            if (user.card != null) return error("已绑定银行卡");
            if (user.idCard == null) return error("请先完成实名认证");
            Map<String, Object> bank = null;
            for (Map<String, Object> b : banks) {
                if (b.get("channelCode").equals(call.param("channelCode"))) bank = b;
            }
            String cardNo = call.param("cardNo"), cell = call.param("cell");
            if (bank == null) return error("请选择开户银行");
            if (call.param("province") == null || call.param("city") == null) return error("请选择开户城市");
            if (cardNo == null || !cardNo.matches("\\d{16,19}")) return error("银行卡格式不正确");
            if (cell == null || !cell.matches("1\\d{10}")) return error("手机号格式不正确");
            user.pendingCard = new StubState.Card(UUID.randomUUID().toString().replace("-", ""),
                    (String) bank.get("bankName"), (String) bank.get("channelCode"), cardNo, cell,
                    call.param("province"), call.param("city"));
            state.sendSms(cell);
            Map<String, Object> order = new LinkedHashMap<String, Object>();
            order.put("order_id", user.pendingCard.orderId);
            order.put("cell", cell);
            return ok(order);
        });

        server.routeUser("/user/verify_bind", (call, user) -> {
            StubState.Card card = user.pendingCard;
            if (card == null || !card.orderId.equals(call.param("orderId"))) return error("请重新获取验证码");
            if (!state.checkSms(card.cell, call.param("code"))) return error("验证码错误");
            user.card = card;
            user.pendingCard = null;
            return ok(card.bankName + " 尾号" + card.endNumber());
        });

        server.routeUser("/user/index", (call, user) -> {
            Map<String, Object> asset = new LinkedHashMap<String, Object>();
            double stockValue = TradeApi.stockValue(user);
            asset.put("totalAsset", user.balance + user.frozen + stockValue);
            asset.put("availableMoney", user.balance);
            asset.put("frozenMoney", user.frozen);
            asset.put("stockValue", stockValue);
            asset.put("borrowMoney", TradeApi.borrowed(user));
            asset.put("profitMoney", 0);
            asset.put("profitRate", 0);
            Map<String, Object> home = new LinkedHashMap<String, Object>();
            home.put("asset", asset);
            home.put("userAccountStatus", TradeApi.risk(user));
            home.put("totalRecharge", user.totalRecharge);
            home.put("totalWithdraw", user.totalWithdraw);
            return ok(home);
        });
    }

    private static Map<String, Object> setPassword(StubServer.Call call, StubState.User user) {
        String password = call.param("password");
        if (password == null || !password.matches("\\d{6}")) return error("交易密码须为6位数字");
        user.tradePassword = password;
        user.resetStep = 0;
        return ok(null);
    }

    /** The LoginBean of a user. */
    static Map<String, Object> login(StubState.User user, String token) {
        Map<String, Object> login = new LinkedHashMap<String, Object>();
        login.put("api_token", token);
        login.put("cell", user.cell);
        login.put("nick", user.nick);
        login.put("name", user.name);
        login.put("code", user.code);
        login.put("checkUser", user.checkUser);
        return login;
    }

    private static StubState.User findByCode(StubState state, String code) {
        for (StubState.User u : state.users.values()) {
            if (u.code.equals(code)) return u;
        }
        return null;
    }

    /** A mainland resident ID number: 18 characters with a valid birth date and check digit, or the old 15 digits. */
    static boolean isIdCard(String id) {
        if (id == null || !id.matches("\\d{15}|\\d{17}[\\dXx]")) return false;
        String birth = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            if (format.parse(birth).getTime() > System.currentTimeMillis()) return false;
        } catch (ParseException e) {
            return false;
        }
        if (id.length() == 15) return true;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
