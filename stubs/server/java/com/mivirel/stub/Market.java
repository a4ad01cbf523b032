/*
 * Stands in for the exchange's market data feed: the securities of stocks.tsv (stocks, indexes, graded-fund
 * shares) with the daily bars of bars.tsv and the graded funds of funds.tsv. The bars end on the trading day
 * before the current session; the session's minute prices follow a deterministic walk from the last close,
 * as far as the clock (Beijing time, 09:30-11:30 and 13:00-15:00 on weekdays) has run.
 */
package com.mivirel.stub;

import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Market {

    public static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** One daily bar; nav is the share's net value (fund shares only, else 0). */
    public static class Bar {
        public final String date;
        public final double open, high, low, close, nav;
        public final long volume;

        Bar(String date, double open, double high, double low, double close, long volume, double nav) {
            this.date = date;
            this.open = open;
            this.high = high;
            this.low = low;
            this.close = close;
            this.volume = volume;
            this.nav = nav;
        }
    }

    /** One minute of the current session. */
    public static class Tick {
        public final String time;
        public final double price, avg;
        public final long volume, totalVolume;

        Tick(String time, double price, double avg, long volume, long totalVolume) {
            this.time = time;
            this.price = price;
            this.avg = avg;
            this.volume = volume;
            this.totalVolume = totalVolume;
        }
    }

    /** The current session of one security so far. */
    public static class Quote {
        public final String day;
        public final double preClose, open, high, low, match, amount;
        public final long volume;
        public final List<Tick> ticks;

        Quote(String day, double preClose, List<Tick> ticks) {
            this.day = day;
            this.preClose = preClose;
            this.ticks = ticks;
            double open = preClose, high = preClose, low = preClose, match = preClose, amount = 0;
            long volume = 0;
            for (int i = 0; i < ticks.size(); i++) {
                Tick t = ticks.get(i);
                if (i == 0) open = high = low = t.price;
                high = Math.max(high, t.price);
                low = Math.min(low, t.price);
                match = t.price;
                volume += t.volume;
                amount += t.price * t.volume;
            }
            this.open = open;
            this.high = high;
            this.low = low;
            this.match = match;
            this.volume = volume;
            this.amount = amount;
        }

        /** Change from the previous close. */
        public double subMatch() {
            return match - preClose;
        }

        /** Change from the previous close in percent. */
        public double chg() {
            return preClose == 0 ? 0 : (match - preClose) / preClose * 100;
        }
    }

    public static class Stock {
        public final String code, name, shortName, exchange;
        /** "0" index, "1" stock, "2" fund share (the app's type / infoType). */
        public final String type;
        public final boolean suspended;
        /** Total and floating shares in units of 10 000. */
        public final double totalShares, floatShares;
        public final Map<String, String> facts = new HashMap<String, String>();
        final List<Bar> raw = new ArrayList<Bar>();
        List<Bar> dated;
        final Market market;

        Stock(Market market, String[] row) {
            this.market = market;
            code = row[0];
            name = row[1];
            shortName = row[2];
            type = row[3];
            exchange = row[4];
            suspended = !"0".equals(row[5]);
            totalShares = Double.parseDouble(row[6]);
            floatShares = Double.parseDouble(row[7]);
            if (row.length > 8) {
                for (String kv : row[8].split(";")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) facts.put(kv.substring(0, eq), kv.substring(eq + 1));
                }
            }
        }

        /** A fact as written, or null. */
        public String fact(String key) {
            return facts.get(key);
        }

        /** A numeric fact, 0 when absent. */
        public double num(String key) {
            String v = facts.get(key);
            return v == null ? 0 : Double.parseDouble(v);
        }

        /** A date fact (d+N / d-N calendar days from today) as yyyyMMdd, or null. */
        public String date(String key) {
            String v = facts.get(key);
            return v == null ? null : market.today().plusDays(Long.parseLong(v.substring(v.charAt(1) == '+' ? 2 : 1))).format(DAY);
        }

        /** Decimals of its prices: 3 for fund shares. */
        public int decimals() {
            return "2".equals(type) ? 3 : 2;
        }

        /** Its daily bars, oldest first, the last one dated the trading day before the current session. */
        public List<Bar> bars() {
            return market.bars(this);
        }

        public Bar last() {
            List<Bar> bars = bars();
            return bars.get(bars.size() - 1);
        }

        /** The current session (no ticks while suspended or before the open). */
        public Quote quote() {
            return market.quote(this);
        }
    }

    /** A graded fund: a parent fund split into an A and a B share traded as type-2 securities. */
    public static class Fund {
        public final String code, name, aCode, bCode, indexName, manager, setupDate, maturityDate;
        public final double aRatio, bRatio, shares;

        Fund(String[] row) {
            code = row[0];
            name = row[1];
            aCode = row[2];
            bCode = row[3];
            aRatio = Double.parseDouble(row[4]);
            bRatio = Double.parseDouble(row[5]);
            indexName = row[6];
            manager = row[7];
            setupDate = row[8];
            maturityDate = row[9];
            shares = Double.parseDouble(row[10]);
        }
    }

    private static Market instance;

    /** Stocks, indexes and fund shares by code, in file order. */
    public final Map<String, Stock> stocks = new LinkedHashMap<String, Stock>();
    public final List<Fund> funds = new ArrayList<Fund>();
    public Clock clock = Clock.systemUTC();
    private final Map<String, Quote> quotes = new HashMap<String, Quote>();

    /** The market of the shipped data files. */
    public static synchronized Market get() {
        if (instance == null) instance = new Market();
        return instance;
    }

    Market() {
        for (String[] row : StubServer.data("stocks.tsv")) stocks.put(row[0], new Stock(this, row));
        for (String[] row : StubServer.data("bars.tsv")) {
            stocks.get(row[0]).raw.add(new Bar(null, Double.parseDouble(row[1]), Double.parseDouble(row[2]),
                    Double.parseDouble(row[3]), Double.parseDouble(row[4]), Long.parseLong(row[5]),
                    row.length > 6 ? Double.parseDouble(row[6]) : 0));
        }
        for (String[] row : StubServer.data("funds.tsv")) funds.add(new Fund(row));
    }

    public Stock stock(String code) {
        return code == null ? null : stocks.get(code);
    }

    public Fund fund(String code) {
        for (Fund f : funds) {
            if (f.code.equals(code)) return f;
        }
        return null;
    }

    /** The securities of a type ("0", "1", "2"). */
    public List<Stock> ofType(String type) {
        List<Stock> list = new ArrayList<Stock>();
        for (Stock s : stocks.values()) {
            if (s.type.equals(type)) list.add(s);
        }
        return list;
    }

    ZonedDateTime now() {
        return ZonedDateTime.now(clock.withZone(ZONE));
    }

    public LocalDate today() {
        return now().toLocalDate();
    }

    private static boolean weekday(LocalDate d) {
        return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
    }

    private static LocalDate previousWeekday(LocalDate d) {
        do d = d.minusDays(1); while (!weekday(d));
        return d;
    }

    /** The current (or last) session's day: today from 09:30 on a weekday, else the weekday before. */
    public LocalDate sessionDay() {
        ZonedDateTime now = now();
        LocalDate d = now.toLocalDate();
        return weekday(d) && !now.toLocalTime().isBefore(LocalTime.of(9, 30)) ? d : previousWeekday(d);
    }

    /** Minutes of the session traded so far, 0..240. */
    public int minutesTraded() {
        ZonedDateTime now = now();
        if (!sessionDay().equals(now.toLocalDate())) return 240;
        int m = now.getHour() * 60 + now.getMinute();
        int morning = Math.min(120, m - (9 * 60 + 30));
        return Math.max(0, Math.min(240, morning + Math.max(0, Math.min(120, m - 13 * 60))));
    }

    /** "HH:mm" of minute i (0..239) of the session: 09:31..11:30, 13:01..15:00. */
    public static String minuteTime(int i) {
        int m = i < 120 ? 9 * 60 + 31 + i : 13 * 60 + 1 + i - 120;
        return String.format("%02d:%02d", m / 60, m % 60);
    }

    /** Dates the bars of every security by the session day: the last bar is the trading day before it. */
    private synchronized void dateBars(LocalDate session) {
        String key = session.format(DAY);
        if (key.equals(datedFor)) return;
        datedFor = key;
        quotes.clear();
        for (Stock s : stocks.values()) {
            LocalDate d = session;
            List<Bar> dated = new ArrayList<Bar>();
            for (int i = s.raw.size() - 1; i >= 0; i--) {
                d = previousWeekday(d);
                Bar b = s.raw.get(i);
                dated.add(new Bar(d.format(DAY), b.open, b.high, b.low, b.close, b.volume, b.nav));
            }
            Collections.reverse(dated);
            s.dated = Collections.unmodifiableList(dated);
        }
    }

    private String datedFor;

    List<Bar> bars(Stock s) {
        dateBars(sessionDay());
        return s.dated;
    }

    synchronized Quote quote(Stock s) {
        LocalDate session = sessionDay();
        dateBars(session);
        int n = s.suspended ? 0 : minutesTraded();
        String key = s.code + n;
        Quote q = quotes.get(key);
        if (q != null) return q;
        List<Bar> bars = s.dated;
        double pre = bars.get(bars.size() - 1).close, scale = Math.pow(10, s.decimals());
        double step = ("0".equals(s.type) ? 0.012 : "2".equals(s.type) ? 0.008 : 0.03) / Math.sqrt(240);
        double limit = "0".equals(s.type) ? 1 : 0.1, base = 0;
        for (int i = bars.size() - 5; i < bars.size(); i++) base += bars.get(i).volume / 5.0 / 240;
        Random r = new Random((s.code + session).hashCode());
        List<Tick> ticks = new ArrayList<Tick>();
        double walk = r.nextGaussian() * step * 3, amount = 0;
        long total = 0;
        for (int i = 0; i < n; i++) {
            walk = Math.max(-limit, Math.min(limit, walk + r.nextGaussian() * step));
            double price = Math.round(pre * (1 + walk) * scale) / scale;
            double shape = 1 + Math.abs(i % 120 - 60) / 60.0;
            long volume = Math.max(100, Math.round(base * shape * (0.4 + r.nextDouble()) / 200) * 100);
            total += volume;
            amount += price * volume;
            ticks.add(new Tick(minuteTime(i), price, Math.round(amount / total * 1000) / 1000.0, volume, total));
        }
        q = new Quote(session.format(DAY), pre, Collections.unmodifiableList(ticks));
        quotes.put(key, q);
        return q;
    }
}
