/*
 * Stands in for the backend's market endpoints: the stock list for the local search, quotes (intraday,
 * daily K-line, order book, more metrics), per-stock news and notices, each user's watch list and the
 * graded-fund arbitrage lists; all computed from Market (stocks.tsv, bars.tsv, funds.tsv) and the request.
 */
package com.mivirel.stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.mivirel.stub.StubServer.error;
import static com.mivirel.stub.StubServer.ok;

class MarketApi {

    /** Bars of a K-line page; rows of a fund-list or simulation page. */
    static final int EOD_PAGE = 60, FUND_PAGE = 10;
    /** A day's move (%) that makes news; the arbitrage fee (%). */
    static final double NEWS_MOVE = 2, FEE = 0.5;

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static double round(double v, int decimals) {
        double f = Math.pow(10, decimals);
        return Math.round(v * f) / f;
    }

    static int number(String s, int otherwise) {
        try {
            return s == null ? otherwise : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A page of a list as BasePageBean: data, page, isHasNext. */
    static Map<String, Object> page(List<?> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size)), to = Math.min(all.size(), from + size);
        Map<String, Object> m = ok(new ArrayList<Object>(all.subList(from, to)));
        m.put("page", page);
        m.put("isHasNext", to < all.size());
        return m;
    }

    static void register(StubServer server) {
        final Market market = Market.get();

        server.route("/stock/list", call -> {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Market.Stock s : market.stocks.values()) list.add(map("c", s.code, "n", s.name, "s", s.shortName, "t", s.type));
            return ok(list);
        });

        server.route("/analyse/eom_prices", call -> {
            Market.Stock s = market.stock(call.param("stockCode"));
            if (s == null) return error("没有该股票");
            Market.Quote q = s.quote();
            List<Map<String, Object>> ticks = new ArrayList<Map<String, Object>>();
            for (Market.Tick t : q.ticks) {
                ticks.add(map("tradingTime", t.time, "match", t.price, "avgMatch", t.avg, "tradeVolume", t.totalVolume, "minuteVolume", t.volume / 100));
            }
            return ok(map("stockCode", s.code, "tradingDay", q.day, "preClose", q.preClose, "adjFactor", 1, "infoType", number(s.type, 1),
                    "status", s.suspended ? 1 : 0, "stockMarket", quote(s, q), "timelyList", ticks));
        });

        server.route("/analyse/eod_prices", call -> {
            Market.Stock s = market.stock(call.param("stockCode"));
            if (s == null) return error("没有该股票");
            String end = call.param("endDate");
            List<Market.Bar> bars = s.bars();
            List<Map<String, Object>> page = new ArrayList<Map<String, Object>>();
            for (int i = bars.size() - 1; i >= 0 && page.size() < EOD_PAGE; i--) {
                if (end == null || bars.get(i).date.compareTo(end) < 0) page.add(bar(bars, i, s.decimals()));
            }
            return ok(map("infoType", s.type, "latelyList", page));
        });

        server.route("/timelyInfo/timelyOrderForm", call -> {
            Market.Stock s = market.stock(call.param("stockCode"));
            if (s == null) return error("没有该股票");
            Market.Quote q = s.quote();
            List<Map<String, Object>> buy = new ArrayList<Map<String, Object>>(), sell = new ArrayList<Map<String, Object>>();
            if (!s.suspended) {
                double tick = Math.pow(10, -s.decimals());
                Random r = new Random((s.code + q.day + q.ticks.size()).hashCode());
                for (int i = 0; i < 10; i++) {
                    buy.add(map("price", round(q.match - i * tick, s.decimals()), "volume", 1 + r.nextInt(800)));
                    sell.add(map("price", round(q.match + (i + 1) * tick, s.decimals()), "volume", 1 + r.nextInt(800)));
                }
            }
            Map<String, Object> m = ok(map("preClose", q.preClose, "match", q.match, "stockName", s.name, "buyPankou", buy, "sellPankou", sell));
            m.put("latestPrice", String.valueOf(q.match));
            m.put("buyList", buy);
            m.put("sellList", sell);
            return m;
        });

        server.route("/analyse/market_info", call -> {
            Market.Stock s = market.stock(call.param("stockCode"));
            if (s == null) return error("没有该股票");
            Market.Quote q = s.quote();
            Map<String, Object> m = map("infoType", number(s.type, 1), "volume", round(q.volume / 1e6, 2), "exchange", turnover(s, q),
                    "stockAmplitude", round((q.high - q.low) / q.preClose * 100, 2), "totShrToday", s.totalShares, "floatAShrToday", s.floatShares,
                    "sValMv", round(q.match * s.totalShares / 1e4, 2), "sDqMv", round(q.match * s.floatShares / 1e4, 2));
            double eps = s.num("eps"), nav = s.last().nav;
            m.put("sValPe", eps > 0 ? String.valueOf(round(q.match / eps, 2)) : "");
            m.put("sValPeNew", eps > 0 ? round(q.match / eps, 2) : 0);
            if (nav > 0) {
                m.put("fNavUnit", nav);
                m.put("fNavAccumulated", nav);
                m.put("fUnitTotal", s.totalShares);
                m.put("premiumRate", round((q.match / nav - 1) * 100, 2));
            }
            return ok(m);
        });

        // News: the stock's big daily moves; notices: its corporate actions. Both newest first, paged.
        server.route("/analyse/news", call -> {
            Market.Stock s = market.stock(call.param("stockCode"));
            return s == null ? error("没有该股票") : page(news(s, false), number(call.param("pageIndex"), 1), number(call.param("pageSize"), 20));
        });
        server.route("/analyse/notice", call -> {
            Market.Stock s = market.stock(call.param("stockCode"));
            return s == null ? error("没有该股票") : page(news(s, true), number(call.param("pageIndex"), 1), number(call.param("pageSize"), 20));
        });
        server.route("/analyse/news/", call -> article(market, call.path));
        server.route("/analyse/notice/", call -> article(market, call.path));

        // The watch list of the signed-in user.
        server.routeUser("/favirute/stock/show", (call, user) -> {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (String code : user.favorites) {
                Market.Stock s = market.stock(code);
                list.add(map("stockCode", s.code, "stockName", s.name, "type", s.type, "infoType", s.type));
            }
            return ok(list);
        });
        server.routeUser("/favirute/stock/stocklist", (call, user) -> {
            List<Map<String, Object>> indexes = new ArrayList<Map<String, Object>>(), rows = new ArrayList<Map<String, Object>>();
            for (Market.Stock s : market.ofType("0")) indexes.add(quote(s, s.quote()));
            String codes = call.param("stockCodeStr");
            for (String code : codes == null ? new String[0] : codes.split(",")) {
                Market.Stock s = market.stock(code.trim());
                if (s != null) rows.add(quote(s, s.quote()));
            }
            return ok(map("compositeIndexes", indexes, "stockSelectSelfList", rows));
        });
        server.routeUser("/favirute/stock/isFavorite", (call, user) ->
                ok(map("isFavorite", user.favorites.contains(call.param("stockCode")))));
        server.routeUser("/favirute/stock/collect", (call, user) -> {
            Market.Stock s = market.stock(call.param("stockCode"));
            if (s == null) return error("没有该股票");
            if (!user.favorites.contains(s.code)) user.favorites.add(s.code);
            return ok(null);
        });
        server.routeUser("/favirute/stock/delete/", (call, user) -> {
            String code = call.path.substring(call.path.lastIndexOf('/') + 1);
            return user.favorites.remove(code) ? ok(null) : error("该股票不在自选中");
        });

        // Graded funds: /fund_chances, /fund_chances/{code}, .../current, .../simulation.
        server.route("/fund_chances", call -> {
            final boolean premium = !"2".equals(call.param("type"));
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Market.Fund f : ranked(market, premium)) {
                list.add(map("fundCode", f.code, "fundName", f.name, "discountPremiumRate", round(premium(market, f), 2),
                        "beta", String.format("%.2f", beta(market, f, 20)), "rank", String.valueOf(list.size() + 1)));
            }
            return page(list, number(call.param("page"), 1), FUND_PAGE);
        });
        server.route("/fund_chances/", call -> {
            String[] parts = call.path.split("/");
            Market.Fund f = market.fund(parts[2]);
            if (f == null) return error("没有该基金");
            if (parts.length == 3) return ok(fundInfo(market, f));
            if ("current".equals(parts[3])) return ok(fundCurrent(market, f));
            Map<String, Object> m = simulation(market, f, call.param("currDisPreRate"), number(call.param("page"), 1));
            m.put("success", true);
            return m;
        });
    }

    /** The quote fields of EomBean.stockMarket and FaviruteStock. */
    static Map<String, Object> quote(Market.Stock s, Market.Quote q) {
        return map("stockCode", s.code, "name", s.name, "match", q.match, "subMatch", round(q.subMatch(), s.decimals()),
                "chg", round(q.chg(), 2), "status", s.suspended ? 1 : 0, "infoType", s.type, "volume", round(q.volume / 1e6, 2),
                "exchange", turnover(s, q), "open", q.open, "preClose", q.preClose, "high", q.high, "low", q.low);
    }

    /** Turnover in percent of the floating shares. */
    static double turnover(Market.Stock s, Market.Quote q) {
        return s.floatShares == 0 ? 0 : round(q.volume / (s.floatShares * 1e4) * 100, 2);
    }

    /** One K-line entry with its moving averages over the bars up to it (as many as there are). */
    static Map<String, Object> bar(List<Market.Bar> bars, int i, int decimals) {
        Market.Bar b = bars.get(i);
        double pre = i > 0 ? bars.get(i - 1).close : b.open;
        Map<String, Object> m = map("tradeDt", b.date, "open", b.open, "high", b.high, "low", b.low, "close", b.close, "preClose", pre,
                "volume", b.volume / 100, "rate", round((b.close - pre) / pre * 100, 2),
                "adjOpen", b.open, "adjHigh", b.high, "adjLow", b.low, "adjClose", b.close);
        String[] names = {"Five", "Ten", "Twenty", "Thirty"};
        int[] days = {5, 10, 20, 30};
        for (int k = 0; k < days.length; k++) {
            double sum = 0;
            int n = 0;
            for (int j = i; j >= 0 && n < days[k]; j--, n++) sum += bars.get(j).close;
            m.put("avg" + names[k], round(sum / n, decimals + 1));
            m.put("adjAvg" + names[k], round(sum / n, decimals + 1));
        }
        return m;
    }

    /** A stock's news (days it moved by NEWS_MOVE % or more) or notices (its corporate actions), newest first. */
    static List<Map<String, Object>> news(Market.Stock s, boolean notices) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        if (notices) {
            if (s.fact("bonusPlan") != null) notice(list, s, "exDt", "bonus", s.name + "：权益分派实施公告",
                    "分配方案" + s.fact("bonusPlan") + "，股权登记日" + s.date("eqyRecordDt") + "，除权除息日" + s.date("exDt") + "。");
            if (s.fact("sShareLst") != null) notice(list, s, "sInfoListdate", "unlock", s.name + "：限售股份上市流通提示性公告",
                    "本次解除限售股份" + s.fact("sShareLst") + "万股，上市流通日" + s.date("sInfoListdate") + "。");
            if (s.fact("transactQuantity") != null) notice(list, s, "transactDate", "holder", s.name + "：股东" + (s.num("transactQuantity") > 0 ? "增持" : "减持") + "股份公告",
                    "股东于" + s.date("transactDate") + "变动" + Math.abs(s.num("transactQuantity")) + "万股，均价" + s.fact("avgPrice") + "元。");
            if (s.fact("sFellowAmount") != null) notice(list, s, "sFellowInstlistdate", "seo", s.name + "：非公开发行股票发行情况报告书",
                    "发行" + s.fact("sFellowAmount") + "万股，发行价" + s.fact("sFellowPrice") + "元，新增股份上市日" + s.date("sFellowInstlistdate") + "。");
            if (s.fact("sIncQuantity") != null) notice(list, s, "sIncFirstinc", "inc", s.name + "：股票期权激励计划授予公告",
                    "授予期权" + s.fact("sIncQuantity") + "万份，行权价" + s.fact("sIncInitexecpri") + "元，有效期至" + s.date("sIncEndinc") + "。");
            Collections.sort(list, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> a, Map<String, Object> b) {
                    return ((String) b.get("pubTime")).compareTo((String) a.get("pubTime"));
                }
            });
            return list;
        }
        List<Market.Bar> bars = s.bars();
        for (int i = bars.size() - 1; i > 0; i--) {
            Market.Bar b = bars.get(i);
            double rate = (b.close - bars.get(i - 1).close) / bars.get(i - 1).close * 100;
            if (Math.abs(rate) < NEWS_MOVE) continue;
            String day = b.date.substring(0, 4) + "-" + b.date.substring(4, 6) + "-" + b.date.substring(6);
            list.add(map("id", s.code + "-" + b.date, "title", String.format("%s%s收%s%.2f%%，成交%d手", s.name, day, rate > 0 ? "涨" : "跌", Math.abs(rate), b.volume / 100),
                    "pubTime", day + " 15:30", "content", String.format("%s收盘报%s元，开盘%s元，最高%s元，最低%s元。", day, b.close, b.open, b.high, b.low)));
        }
        return list;
    }

    /** A notice published ten days before its date, or on it if that is earlier than today. */
    static void notice(List<Map<String, Object>> list, Market.Stock s, String dateFact, String kind, String title, String content) {
        LocalDate date = LocalDate.parse(s.date(dateFact), Market.DAY), today = s.market.today();
        LocalDate pub = date.isBefore(today) ? date : date.minusDays(10).isBefore(today) ? date.minusDays(10) : today;
        list.add(map("id", s.code + "-" + kind, "title", title, "pubTime", pub.toString() + " 18:00", "content", content));
    }

    /** The web page of /analyse/news/{code}-{date} or /analyse/notice/{code}-{kind}. */
    static Map<String, Object> article(Market market, String path) {
        String id = path.substring(path.lastIndexOf('/') + 1);
        Market.Stock s = market.stock(id.split("-")[0]);
        if (s != null) {
            for (Map<String, Object> m : news(s, path.startsWith("/analyse/notice/"))) {
                if (id.equals(m.get("id"))) return StubServer.page((String) m.get("title"), "<p>" + m.get("pubTime") + "</p><p>" + m.get("content") + "</p>");
            }
        }
        return StubServer.page("内容不存在", "");
    }

    /** Premium (+) or discount (-) in percent of the A and B shares' prices over the parent's net value, on bar i or now (i = -1). */
    static double premium(Market market, Market.Fund f, int i) {
        Market.Stock p = market.stock(f.code), a = market.stock(f.aCode), b = market.stock(f.bCode);
        if (i < 0) return ((f.aRatio * a.quote().match + f.bRatio * b.quote().match) / p.last().nav - 1) * 100;
        return ((f.aRatio * a.bars().get(i).close + f.bRatio * b.bars().get(i).close) / p.bars().get(i).nav - 1) * 100;
    }

    static double premium(Market market, Market.Fund f) {
        return premium(market, f, -1);
    }

    /** The funds at a premium (or a discount), the widest first. */
    static List<Market.Fund> ranked(final Market market, final boolean premium) {
        List<Market.Fund> list = new ArrayList<Market.Fund>();
        for (Market.Fund f : market.funds) {
            if (premium ? premium(market, f) > 0 : premium(market, f) < 0) list.add(f);
        }
        Collections.sort(list, new Comparator<Market.Fund>() {
            @Override
            public int compare(Market.Fund x, Market.Fund y) {
                return Double.compare(Math.abs(premium(market, y)), Math.abs(premium(market, x)));
            }
        });
        return list;
    }

    /** Beta of the B share's daily returns to the parent's net value over the last days. */
    static double beta(Market market, Market.Fund f, int days) {
        List<Market.Bar> b = market.stock(f.bCode).bars(), p = market.stock(f.code).bars();
        double sx = 0, sy = 0, sxy = 0, sxx = 0;
        int n = Math.min(days, p.size() - 1);
        for (int i = p.size() - n; i < p.size(); i++) {
            double x = p.get(i).nav / p.get(i - 1).nav - 1, y = b.get(i).close / b.get(i - 1).close - 1;
            sx += x;
            sy += y;
            sxy += x * y;
            sxx += x * x;
        }
        double var = sxx / n - sx / n * sx / n;
        return var == 0 ? 0 : (sxy / n - sx / n * sy / n) / var;
    }

    static Map<String, Object> fundInfo(Market market, Market.Fund f) {
        Market.Stock a = market.stock(f.aCode), b = market.stock(f.bCode);
        double rate = premium(market, f);
        List<Market.Fund> tab = ranked(market, rate > 0);
        List<Map<String, Object>> tendency = new ArrayList<Map<String, Object>>();
        List<Market.Bar> bars = a.bars();
        for (int i = bars.size() - 30; i < bars.size(); i++) {
            double avgRate = 0, avgAmount = 0;
            int n = 0;
            for (int j = i; j >= 0 && n < 20; j--, n++) {
                avgRate += premium(market, f, j);
                avgAmount += (bars.get(j).volume + b.bars().get(j).volume) / 1e4;
            }
            String day = bars.get(i).date;
            tendency.add(map("tradeAt", day, "tradeAtStr", day.substring(4, 6) + "-" + day.substring(6), "lastMonthAvgAmount", round(avgAmount / n, 2),
                    "lastMonthAvgDisPreRate", round(avgRate / n, 2), "fundShares", f.shares));
        }
        return map("rank", String.valueOf(tab.indexOf(f) + 1), "fundNameShort", f.name, "fundCode", f.code, "fundACode", f.aCode, "fundANameShort", a.name,
                "fundBCode", f.bCode, "fundBNameShort", b.name, "fundASharesRatio", f.aRatio * 100, "fundBSharesRatio", f.bRatio * 100,
                "fundIndexName", f.indexName, "fundManager", f.manager, "fundSetupdate", f.setupDate, "fundMaturitydate", f.maturityDate,
                "discount", rate < 0, "lastWeekBeta", round(beta(market, f, 5), 2), "lastMonthBeta", round(beta(market, f, 20), 2),
                "lastFourMonthsBeta", round(beta(market, f, 80), 2), "tendency", tendency);
    }

    static Map<String, Object> fundCurrent(Market market, Market.Fund f) {
        List<Market.Bar> p = market.stock(f.code).bars();
        Market.Quote a = market.stock(f.aCode).quote(), b = market.stock(f.bCode).quote();
        double nav = p.get(p.size() - 1).nav, preNav = p.get(p.size() - 2).nav;
        double moved = (f.aRatio * a.match + f.bRatio * b.match) / (f.aRatio * a.preClose + f.bRatio * b.preClose);
        return map("market", nav, "pctChg", round((nav / preNav - 1) * 100, 2), "marketA", a.match, "pctChgA", round(a.chg(), 2),
                "marketB", b.match, "pctChgB", round(b.chg(), 2), "disPreRate", round(premium(market, f), 2), "marketPredict", round(nav * moved, 4));
    }

    /**
     * The days the premium (or discount) stood within a point of the current one, each with the income of the
     * arbitrage started that day: at a premium subscribe at the net value, split and sell A+B two days later; at a
     * discount buy A+B, merge and redeem at the next day's net value; less the fee. Raw MoniHisBean.
     */
    static Map<String, Object> simulation(Market market, Market.Fund f, String current, int page) {
        double now = current == null ? premium(market, f) : Double.parseDouble(current);
        int wait = now >= 0 ? 2 : 1, success = 0;
        double income = 0;
        List<Map<String, Object>> chances = new ArrayList<Map<String, Object>>();
        List<Market.Bar> bars = market.stock(f.code).bars();
        for (int i = bars.size() - 1 - wait; i >= 0; i--) {
            double rate = premium(market, f, i);
            if (Math.abs(rate - now) > 1) continue;
            double start = bars.get(i).nav, end = bars.get(i + wait).nav;
            double gain = round((now >= 0 ? end * (1 + premium(market, f, i + wait) / 100) / start : end / (start * (1 + rate / 100))) * 100 - 100 - FEE, 2);
            if (gain > 0) success++;
            income += gain;
            chances.add(map("tradeStartAt", bars.get(i).date, "discountPremiumRate", round(rate, 2), "incomeRate", gain));
        }
        Map<String, Object> m = page(chances, page, FUND_PAGE);
        return map("page", page, "isHasNext", m.get("isHasNext"), "data", map("startYears", (bars.size() + 249) / 250,
                "chances", chances.size(), "successTimes", success, "failTimes", chances.size() - success,
                "avgIncomeRate", chances.isEmpty() ? 0 : round(income / chances.size(), 2), "maxDisPreRate", round(now + 1, 2), "minDisPre", round(now - 1, 2),
                "dataList", m.get("data")));
    }
}
