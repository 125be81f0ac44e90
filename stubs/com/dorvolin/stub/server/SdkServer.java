/*
 * Stand-in for the game's account, partner and payment servers (not rebuilt): one small HTTP
 * server on 127.0.0.1 that checks each request's sign with the app key and computes its answer
 * from the request, with all state in memory. Point the SDK at it with the system property
 * "sswl.server" (HttpManager.SERVER_PROPERTY) set to getBaseUrl().
 */
package com.dorvolin.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SdkServer {

    /** An endpoint: the checked params in, the answer's data out. */
    public interface Route {
        JSONObject handle(Map<String, String> params) throws Fail, JSONException;
    }

    /** A refusal: the answer's state and msg. */
    public static class Fail extends Exception {
        final int state;

        public Fail(int state, String msg) {
            super(msg);
            this.state = state;
        }
    }

    private final String appKey;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    private HttpServer http;


    public SdkServer(String appKey) {
        this.appKey = appKey;
    }

    private AccountRoutes accounts;
    private OrderRoutes orders;

    /** A server with every endpoint that the SDK calls. */
    public static SdkServer standard(String appKey) {
        SdkServer server = new SdkServer(appKey);
        server.accounts = AccountRoutes.install(server);
        server.orders = OrderRoutes.install(server, server.accounts);
        RealNameRoutes.install(server, server.accounts);
        return server;
    }

    /** The account with this name, or null. */
    public Account account(String username) {
        return accounts.accounts.get(username);
    }

    /** The last SMS code sent to the phone for this type ("phone_login", "edit_pwd"), or null. */
    public String smsCode(String phone, String type) {
        return accounts.smsCodes.get(phone + "/" + type);
    }

    public void addNotice(String title, String content) throws JSONException {
        accounts.notices.put(new JSONObject().put("title", title).put("content", content));
    }

    /** Marks an order paid, as the payment service would after the buyer pays. */
    public void markPaid(String orderSn) {
        orders.orders.get(orderSn).paid = true;
    }

    /** The params that created the order, or null. */
    public Map<String, String> order(String orderSn) {
        OrderRoutes.Order order = orders.orders.get(orderSn);
        return order == null ? null : order.params;
    }

    public boolean isNotified(String orderSn) {
        return orders.orders.get(orderSn).notified;
    }

    /** Makes partner orders pay on this h5 page (null: the channel pays). */
    public void setH5PayUrl(String url) {
        orders.h5PayUrl = url;
    }

    /** Answers "?ct=..&ac=.." with the route. */
    public void route(String ct, String ac, Route route) {
        routes.put(ct + "/" + ac, route);
    }

    public SdkServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Every request that passed the sign check, in order, with "ct" and "ac" added. */
    public List<Map<String, String>> received() {
        return received;
    }

    public List<Map<String, String>> received(String ac) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> params : received) {
            if (ac.equals(params.get("ac"))) {
                list.add(params);
            }
        }
        return list;
    }

    private void serve(HttpExchange exchange) throws IOException {
        if (servePage(exchange)) {
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
            String body = read(exchange.getRequestBody());
            // A page such as the cashier is loaded with its signed params in the query.
            Map<String, String> params = body.isEmpty() ? new HashMap<>(query) : decode(body);
            params.remove("ct");
            params.remove("ac");
            String sign = params.remove("sign");
            if (sign == null || !sign.equals(md5(sorted(params) + appKey))) {
                throw new Fail(-1003, "sign error");
            }
            params.put("ct", String.valueOf(query.get("ct")));
            params.put("ac", String.valueOf(query.get("ac")));
            received.add(Collections.unmodifiableMap(params));
            Route route = routes.get(query.get("ct") + "/" + query.get("ac"));
            if (route == null) {
                throw new Fail(-1, "no such api");
            }
            JSONObject data = route.handle(params);
            answer.put("state", 1).put("msg", "ok").put("data", data == null ? new JSONObject() : data);
        } catch (Fail f) {
            put(answer, f.state, f.getMessage());
        } catch (Exception e) {
            put(answer, -500, String.valueOf(e));
        }
        send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * What a player's screen loads unsigned from the sys/getInfo answer: a placeholder image at
     * its qrcode_url path and a plain page at its service_url. False for any other address.
     */
    private boolean servePage(HttpExchange exchange) throws IOException {
        if ("/kefu/qrcode.png".equals(exchange.getRequestURI().getPath())) {
            try (InputStream in = SdkServer.class.getResourceAsStream("qrcode.png")) {
                send(exchange, "image/png", in.readAllBytes());
            }
        } else if ("ct=sys&ac=service".equals(exchange.getRequestURI().getRawQuery())) {
            send(exchange, "text/html; charset=utf-8",
                    "<html><body>在线客服</body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            return false;
        }
        return true;
    }

    private static void send(HttpExchange exchange, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static void put(JSONObject answer, int state, String msg) {
        try {
            answer.put("state", state).put("msg", msg);
        } catch (JSONException ignored) {
            // keys and values are plain
        }
    }

    /** The params as the SDK signs them: sorted by key, raw values, joined by "&". */
    static String sorted(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    static Map<String, String> decode(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            map.put(key, value);
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }

    static String md5Quietly(String text) {
        try {
            return md5(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) throws IOException {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
