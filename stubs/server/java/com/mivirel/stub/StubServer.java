/*
 * Stands in for the app's backend (every API host): a loopback HTTP server that answers by path.
 * Parameters come from request headers (URL-encoded UTF-8), the query and a form body; every reply
 * is the app's envelope {"success","code","message","data"}; a call without a live api_token to a
 * user-specific path answers code 10001. State lives in StubState.
 */
package com.mivirel.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** One endpoint: computes the envelope for a call. */
    public interface Handler {
        Map<String, Object> handle(Call call);
    }

    /** An endpoint for a logged-in user; others get code 10001. */
    public interface UserHandler {
        Map<String, Object> handle(Call call, StubState.User user);
    }

    public final StubState state = new StubState();
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public StubServer() {
        UserApi.register(this);
        MsgApi.register(this);
        MoneyApi.register(this);
        MarketApi.register(this);
        TradeApi.register(this);
        ToolApi.register(this);
        LoanApi.register(this);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public void routeUser(String path, final UserHandler handler) {
        route(path, call -> {
            StubState.User user = call.session();
            return user == null ? fail(10001, "请先登录") : handler.handle(call, user);
        });
    }

    /** Tab-separated rows of a file of stubs/server/data (test classpath stubdata/, or the path when run from the root). */
    public static List<String[]> data(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/stubdata/" + name);
        List<String[]> rows = new ArrayList<String[]>();
        try {
            if (in == null) in = new FileInputStream("stubs/server/data/" + name);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) rows.add(line.split("\t"));
            }
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException("stub data " + name, e);
        }
        return rows;
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        Call call = new Call(ex);
        Handler handler = routes.get(call.path);
        // A path with an id in it (/x/{id}/y) goes to the route of its longest registered prefix ending in "/".
        for (int i = call.path.lastIndexOf('/'); handler == null && i > 0; i = call.path.lastIndexOf('/', i - 1)) {
            handler = routes.get(call.path.substring(0, i + 1));
        }
        Map<String, Object> reply;
        try {
            reply = handler == null ? fail(404, "no such path") : handler.handle(call);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = fail(500, String.valueOf(e));
        }
        boolean html = reply.size() == 1 && reply.get("html") instanceof String;
        byte[] body = (html ? (String) reply.get("html") : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    public static Map<String, Object> ok(Object data) {
        return envelope(true, 0, "", data);
    }

    /** A refusal the app shows as a toast. */
    public static Map<String, Object> error(String message) {
        return fail(1, message);
    }

    /** A web page (for the app's WebView) in place of an envelope. */
    public static Map<String, Object> page(String title, String body) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("html", "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
        return m;
    }

    public static Map<String, Object> fail(int code, String message) {
        return envelope(false, code, message, null);
    }

    public static Map<String, Object> envelope(boolean success, int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("success", success);
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    /** A request: its parameters, and the session its api_token names. */
    public class Call {
        public final String method, path;
        private final Map<String, String> params = new HashMap<String, String>();

        Call(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            parse(ex.getRequestURI().getRawQuery());
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
            for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
                params.put(h.getKey().toLowerCase(), decode(h.getValue().get(0)));
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)).toLowerCase(), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }

        /** The parameter, or null when absent, empty or "null". */
        public String param(String name) {
            String v = params.get(name.toLowerCase());
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        /** The logged-in user's cell, or null. */
        public String user() {
            String token = param("api_token");
            return token == null ? null : state.sessions.get(token);
        }

        /** The logged-in user, or null. */
        public StubState.User session() {
            String cell = user();
            return cell == null ? null : state.users.get(cell);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server at " + s.url());
    }
}
