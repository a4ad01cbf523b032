/*
 * Stands in for the backend's stock-picking tools (/selector/...): the home cards, the preset and custom
 * filter lists and the columns of their rows, all computed over Market's securities and the request's
 * filter (type, min, max, day, sort, sequence); plus the static help pages the app opens in its WebView and
 * the page a list's share link names.
 */
package com.mivirel.stub;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.mivirel.stub.MarketApi.map;
import static com.mivirel.stub.MarketApi.number;
import static com.mivirel.stub.MarketApi.round;
import static com.mivirel.stub.StubServer.ok;

class ToolApi {

    /** Path stems by source (the app's index into its URL tables). */
    static final String[] STEMS = {"seo", "inc", "dividend", "scf", "restrict", "mv", "holder_sub", "holder_add", "price",
            "less_bps", "always_down", "serious_down", "scfa", "scfb"};
    static final String[] NAMES = {"跌破定向增发价", "跌破股权激励行权价", "高送转", "分级B下折风险", "限售股解禁", "小市值", "重要股东减持",
            "重要股东增持", "市价选股", "跌破每股净资产", "连续无量跌停", "3日内严重超跌", "下折时分级A的机会", "折价时分级B的机会"};
    /** Home cards: selectorCode -> source, and the filter the card's list opens with (type, min, max, day). */
    static final int[] CODE_SOURCE = {0, 5, 2, 1, 0, 7, 6, 4, 3, 9, 10, 11, 12, 13};
    static final int[][] CODE_FILTER = {null, {0, 0, 40, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 60}, {0, 0, 0, 60},
            {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}};
    /** Cards of the first tab (潜力股, term 1 short / 2 medium) and of the second (地雷阵, term 3). */
    static final int[][] TABS = {{1, 2, 3, 4, 5, 9, 11, 12, 13}, {6, 7, 8, 10}};
    static final int[] TERMS = {0, 2, 1, 2, 2, 1, 3, 3, 3, 2, 3, 1, 1, 1};
    /** The column each source's list is sorted by when not by rise. */
    static final String[] KEYS = {"sub", "sIncInitexecpri", "dayDiff", "bVal", "sShareLst", "sValMv", "transactQuantity",
            "transactQuantity", "match", "bpsSubMatch", "days", "chgs", "rate", "discountPremiumRate"};
    /** Lower fold threshold of a B share's net value; B shares under twice it count as at risk. */
    static final double FOLD = 0.25;
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    static void register(StubServer server) {
        final Market market = Market.get();
        server.route("/selector/index", call -> {
            int tab = number(call.param("type"), 1) == 2 ? 1 : 0;
            List<Object> cards = new ArrayList<Object>();
            for (int code : TABS[tab]) {
                int source = CODE_SOURCE[code], f[] = CODE_FILTER[code];
                List<Object> top = new ArrayList<Object>();
                for (Map<String, Object> row : list(market, call, source, f[0], f[1], f[2], f[3], 1, 1)) {
                    if (top.size() < 3) top.add(map("stockname", row.get("stockname"), "stockCode", row.get("stockCode"), "chg", row.get("chg"),
                            "isFavor", row.get("isFavor"), "infoType", row.get("infoType")));
                }
                cards.add(map("selectorName", NAMES[source], "selectorCode", String.valueOf(code), "selectorTerm", TERMS[code], "selectors", top));
            }
            return ok(cards);
        });
        for (int i = 0; i < STEMS.length; i++) {
            final int source = i;
            StubServer.Handler names = call -> names(market, call, source);
            server.route("/selector/" + STEMS[i] + (i == 3 ? "_selector" : "_selector_default"), names);
            if (i < 9) server.route(i == 3 ? "/" : "/selector/" + STEMS[i] + "_selector", names);
            server.route("/selector/" + STEMS[i] + "_selector_pagination", call -> {
                List<Object> rows = new ArrayList<Object>();
                String codes = call.param("codeStr");
                for (String code : codes == null ? new String[0] : codes.split(",")) {
                    Market.Stock s = market.stock(code.trim());
                    if (s != null) rows.add(row(market, call, s));
                }
                return ok(rows);
            });
        }
        for (String[] p : new String[][]{{"software_permission_agreement.html", "软件许可使用协议", "使用本软件即表示您同意本协议的全部条款。"},
                {"super_partner.html", "超级合伙人", "邀请好友注册并交易，您可获得其配资与交易佣金的分成。"},
                {"feedback.html", "意见反馈", "请将您的意见发送至客服，我们会尽快回复。"},
                {"s_coefficient", "母基金的β系数", "β系数衡量分级B的日涨跌相对母基金净值日涨跌的幅度，β越大，分级B的波动越大；分别按近一周、近一月和近四个月的交易日计算。"},
                {"stock_buy_rules.html", "购买规则", "买入数量须为100股的整数倍，停牌股票暂不能交易，委托金额不能超过可用资金；账户资产低于警戒线时请及时补充保证金。"},
                {"guide_pay.html", "智能增配", "智能增配用账户可用余额支付保证金和利息，借入保证金" + LoanApi.SMART_LEVER + "倍的资金，筹款完成后即可买入股票。"},
                {"guide_supplement_earnest.html", "补充保证金", "账户资产低于警戒线或借款逾期时，请补充保证金，使资产回到警戒线以上，以免被强制平仓。"},
                {"guide_recharge.html", "随充随配", "选择保证金、倍数和期限，充值保证金和利息后即生成借款，筹款完成后即可买入股票。"},
                {"recharge_by_bank.html", "通过银行转账充值", "可通过网银或银行柜台向平台账户转账，请在附言中注明注册手机号，款项核实后计入账户余额。"},
                {"recharge_by_alipay.html", "通过支付宝转账充值", "可通过支付宝向平台账户转账，请在备注中注明注册手机号，款项核实后计入账户余额。"},
                {"about_withdraw_charge.html", "关于提现手续费", "每日累计提现" + MoneyApi.FREE_WITHDRAW_PER_DAY + "元以内免手续费，超出部分按"
                        + MoneyApi.WITHDRAW_FEE_RATE * 100 + "%收取，手续费从账户余额中扣除。"}}) {
            server.route("/mobile/" + p[0], call -> StubServer.page(p[1], "<p>" + p[2] + "</p>"));
        }
        // The page a list's share link opens: the securities it names.
        server.route("/mobile/good_stocks", call -> {
            List<String> names = new ArrayList<String>();
            for (String code : String.valueOf(call.param("codes")).split(",")) {
                Market.Stock s = market.stock(code);
                if (s != null) names.add(s.name + "（" + s.code + "）");
            }
            return StubServer.page("星河量化选股", "<p>星河量化选股为您选出：" + String.join("、", names) + "</p>");
        });
    }

    /** A list answer (the app's HolderBean, no envelope): the names and codes passing the filter, in order. */
    static Map<String, Object> names(Market market, StubServer.Call call, int source) {
        int day = number(call.param("day"), 0);
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> row : list(market, call, source, number(call.param("type"), 0), number(call.param("min"), 0),
                number(call.param("max"), 0), day, number(call.param("sort"), 1), number(call.param("sequence"), 1))) {
            data.add(map("name", row.get("stockname"), "stockCode", row.get("stockCode")));
        }
        LocalDate today = market.today();
        return map("success", true, "description", "共" + data.size() + "只" + (source == 3 || source > 11 ? "基金" : "股票") + "符合【" + NAMES[source] + "】条件",
                "from", today.format(SHOWN), "to", today.minusDays(day > 0 ? day : 0).format(SHOWN), "data", data);
    }

    /** The rows passing a source's filter, sorted by rise (sort 1) or the source's own column, descending for sequence 1. */
    static List<Map<String, Object>> list(Market market, StubServer.Call call, int source, int type, int min, int max, int day, int sort, int sequence) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Market.Stock s : market.stocks.values()) {
            if ("0".equals(s.type)) continue;
            Map<String, Object> row = row(market, call, s);
            if (passes(market, source, s, row, type, min, max, day)) rows.add(row);
        }
        final String key = sort == 1 ? "chg" : KEYS[source];
        Collections.sort(rows, Comparator.comparingDouble(r -> ((Number) r.get(key)).doubleValue()));
        if (sequence == 1) Collections.reverse(rows);
        return rows;
    }

    static boolean passes(Market market, int source, Market.Stock s, Map<String, Object> r, int type, int min, int max, int day) {
        LocalDate today = market.today();
        double price = (Double) r.get("match");
        switch (source) {
            case 0: return s.fact("sFellowPrice") != null && price < s.num("sFellowPrice");
            case 1: return s.fact("sIncInitexecpri") != null && price < s.num("sIncInitexecpri");
            case 2: {
                if (s.fact("bonusPlan") == null) return false;
                long toEx = today.until(LocalDate.parse(s.date("exDt"), Market.DAY), ChronoUnit.DAYS);
                if (type == 1) return (Integer) r.get("dayDiff") <= min;
                if (type == 2) return toEx >= 0 && toEx <= min;
                if (type == 3) return toEx < 0 && -toEx <= min;
                return true;
            }
            case 3: return isB(market, s) && (Double) r.get("bVal") < 2 * FOLD;
            case 4: {
                if (s.fact("sInfoListdate") == null) return false;
                long days = today.until(LocalDate.parse(s.date("sInfoListdate"), Market.DAY), ChronoUnit.DAYS);
                return type == 2 ? days <= 0 && days > -60 : days >= 0 && (type == 0 || days < 60);
            }
            case 5: {
                double mv = (Double) r.get(type == 1 ? "sDqMv" : "sValMv");
                return "1".equals(s.type) && mv >= min && mv <= max;
            }
            case 6:
            case 7: {
                if (s.fact("transactDate") == null || (s.num("transactQuantity") > 0) != (source == 7)) return false;
                return today.until(LocalDate.parse(s.date("transactDate"), Market.DAY), ChronoUnit.DAYS) >= -day;
            }
            case 8: return "1".equals(s.type) && price >= min && price <= max;
            case 9: return "1".equals(s.type) && price < s.num("bps");
            case 10: return "1".equals(s.type) && (Integer) r.get("days") > 0;
            case 11: return "1".equals(s.type) && (Double) r.get("chgs") <= -5;
            case 12: {
                Market.Fund f = s.fact("parent") == null ? null : market.fund(s.fact("parent"));
                return f != null && f.aCode.equals(s.code) && market.stock(f.bCode).last().nav < 2 * FOLD;
            }
            case 13: return isB(market, s) && (Double) r.get("discountPremiumRate") < 0;
        }
        return false;
    }

    static boolean isB(Market market, Market.Stock s) {
        Market.Fund f = s.fact("parent") == null ? null : market.fund(s.fact("parent"));
        return f != null && f.bCode.equals(s.code);
    }

    /** A row (the app's StockToolListBean): quote, watch-list mark and the columns of every source. */
    static Map<String, Object> row(Market market, StubServer.Call call, Market.Stock s) {
        Market.Quote q = s.quote();
        StubState.User user = call.session();
        List<Market.Bar> bars = s.bars();
        double price = q.match;
        Map<String, Object> r = map("stockname", s.name, "stockCode", s.code, "match", price, "chg", round(q.chg(), 2),
                "isFavor", user != null && user.favorites.contains(s.code), "infoType", s.type);
        double turn = 0;
        for (int i = bars.size() - 3; i < bars.size(); i++) turn += bars.get(i).volume / 3.0;
        r.put("sDqTurn", s.floatShares == 0 ? 0 : round(turn / (s.floatShares * 10000) * 100, 2));
        r.put("chgs", round((price / bars.get(bars.size() - 3).close - 1) * 100, 2));
        int days = 0;
        for (int i = bars.size() - 1; i > 0 && bars.get(i).close <= round(bars.get(i - 1).close * 0.9, 2) + 0.001; i--) days++;
        r.put("days", days);
        r.put("sValMv", round(s.totalShares * price / 10000, 2));
        r.put("sDqMv", round(s.floatShares * price / 10000, 2));
        r.put("bps", s.num("bps"));
        r.put("bpsSubMatch", round(s.num("bps") - price, 2));
        r.put("sFellowAmount", s.num("sFellowAmount"));
        r.put("sFellowPrice", s.num("sFellowPrice"));
        r.put("sub", round(price - s.num("sFellowPrice"), 2));
        r.put("sFellowInstlistdate", shown(s, "sFellowInstlistdate"));
        r.put("sIncQuantity", s.num("sIncQuantity"));
        r.put("incNumbersRate", s.floatShares == 0 ? 0 : round(s.num("sIncQuantity") / s.floatShares * 100, 2));
        r.put("sIncInitexecpri", s.num("sIncInitexecpri"));
        r.put("sIncFirstinc", shown(s, "sIncFirstinc"));
        r.put("sIncEndinc", shown(s, "sIncEndinc"));
        r.put("bonusPlan", s.fact("bonusPlan"));
        r.put("dayDiff", s.fact("bonusDt") == null ? -1 : (int) -market.today().until(LocalDate.parse(s.date("bonusDt"), Market.DAY), ChronoUnit.DAYS));
        r.put("eqyRecordDt", shown(s, "eqyRecordDt"));
        r.put("exDt", shown(s, "exDt"));
        r.put("sInfoListdate", shown(s, "sInfoListdate"));
        r.put("sShareLst", s.num("sShareLst"));
        r.put("sShareRatio", s.totalShares == 0 ? 0 : round(s.num("sShareLst") / s.totalShares * 100, 2));
        double quantity = Math.abs(s.num("transactQuantity")) * 10000;
        r.put("transactQuantity", quantity);
        r.put("transactQuantityRatio", s.floatShares == 0 ? 0 : round(quantity / (s.floatShares * 10000) * 100, 2));
        r.put("avgPrice", s.num("avgPrice"));
        r.put("total", round(quantity * s.num("avgPrice"), 2));
        Market.Fund f = s.fact("parent") == null ? null : market.fund(s.fact("parent"));
        if (f != null) {
            double b = market.stock(f.bCode).last().nav;
            r.put("bVal", b);
            r.put("navMin", FOLD);
            r.put("parentVal", market.stock(f.code).last().nav);
            r.put("rate", round((b - FOLD) / b * 100, 2));
            r.put("discountPremiumRate", round(MarketApi.premium(market, f, -1), 2));
            r.put("discountRate", r.get("discountPremiumRate"));
            r.put("betaValue", String.format("%.2f", MarketApi.beta(market, f, 20)));
        }
        return r;
    }

    static String shown(Market.Stock s, String key) {
        String d = s.date(key);
        return d == null ? null : LocalDate.parse(d, Market.DAY).format(SHOWN);
    }
}
