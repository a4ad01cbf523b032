/*
 * Stands in for the backend's message endpoints (/msg/...): each user's message box in StubState; and for
 * the partner's commissions (/commissions) on invited users' business.
 */
package com.mivirel.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MsgApi {

    static void register(StubServer server) {
        server.routeUser("/msg/count_new", (call, user) -> {
            int count = 0;
            for (StubState.Message m : user.messages) {
                if (!m.read) count++;
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("count", count);
            data.put("checkUser", user.checkUser);
            return StubServer.ok(data);
        });

        // A page of one source's messages, newest first; what a page shows counts as read from then on.
        server.routeUser("/msg/list", (call, user) -> {
            int size = number(call.param("pageSize"), 10), page = number(call.param("pageIndex"), 1);
            List<StubState.Message> box = new ArrayList<StubState.Message>();
            for (StubState.Message m : user.messages) {
                if (m.source.equals(call.param("source"))) box.add(0, m);
            }
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (int i = (page - 1) * size; i < Math.min(box.size(), page * size); i++) {
                StubState.Message m = box.get(i);
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("id", String.valueOf(m.id));
                row.put("title", m.title);
                row.put("summary", m.summary);
                row.put("content", m.content);
                row.put("url", m.url);
                row.put("sendDate", m.sendDate);
                row.put("isRead", m.read);
                rows.add(row);
                m.read = true;
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("page", page);
            data.put("isHasNext", page * size < box.size());
            data.put("data", rows);
            Map<String, Object> reply = StubServer.ok(data);
            reply.put("page", page);
            return reply;
        });

        // The partner's totals (today, this week, this month, all) and a page of commissions, newest first.
        server.routeUser("/commissions", (call, user) -> {
            int page = number(call.param("page"), 1);
            Calendar from = Calendar.getInstance();
            from.set(Calendar.HOUR_OF_DAY, 0);
            from.set(Calendar.MINUTE, 0);
            from.set(Calendar.SECOND, 0);
            from.set(Calendar.MILLISECOND, 0);
            long dayFrom = from.getTimeInMillis();
            from.add(Calendar.DAY_OF_MONTH, -((from.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            long weekFrom = from.getTimeInMillis();
            from.setTimeInMillis(dayFrom);
            from.set(Calendar.DAY_OF_MONTH, 1);
            long monthFrom = from.getTimeInMillis();
            double total = 0, day = 0, week = 0, month = 0;
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < user.commissions.size(); i++) {
                StubState.Commission c = user.commissions.get(i);
                total += c.shareAmount;
                if (c.at >= dayFrom) day += c.shareAmount;
                if (c.at >= weekFrom) week += c.shareAmount;
                if (c.at >= monthFrom) month += c.shareAmount;
                if (i >= (page - 1) * COMMISSION_PAGE && i < page * COMMISSION_PAGE) {
                    Map<String, Object> row = new LinkedHashMap<String, Object>();
                    row.put("createdAt", new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.at)));
                    row.put("type", c.type);
                    row.put("shareAmount", c.shareAmount);
                    row.put("totalAmount", c.totalAmount);
                    rows.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("totalMoney", total);
            data.put("currDayTotalMoney", day);
            data.put("currWeekTotalMoney", week);
            data.put("currMonthTotalMoney", month);
            data.put("page", page);
            data.put("commissionDetails", rows);
            return StubServer.ok(data);
        });
    }

    /** Commissions a page; the app asks for the next page when a page has more than 15. */
    static final int COMMISSION_PAGE = 20;

    private static int number(String value, int otherwise) {
        return value == null ? otherwise : Integer.parseInt(value);
    }
}
