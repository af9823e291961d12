// Stand-in for the app's server, which cannot be had (it commands the battery cabinets and takes
// payments). A small in-memory HTTP server on 127.0.0.1 that answers the APIServer paths with the
// {code, message, data} JSON the app reads (100 ok, 300 login needed), each answer computed from
// the request and the state kept here. The login token comes in the "token" header. Payments
// always answer unpaid. Each area of the app registers its paths in its own *Routes class.
package com.example.fullenergy.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StandInServer {
    /** One path's handler: returns the reply object (see ok/fail), or a byte[] PNG image. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A registered user. */
    public static class User {
        public String mobile;
        public String password = "";
        public String token;
        public String name = "";
        public String photo = "";
        /** The user's state flags by the names the app reads (bind_flag, card_flag, ident_flag, ...). */
        public final Map<String, Object> flags = new HashMap<>();
        /** The user's coupons, each by CouponBean's field names. */
        public final List<Map<String, Object>> coupons = new ArrayList<>();

        User(String mobile) {
            this.mobile = mobile;
        }

        public int flag(String key) {
            Object value = flags.get(key);
            return value == null ? 0 : ((Number) value).intValue();
        }
    }

    /** One request: its form fields, multipart files and the user its token names. */
    public static class Call {
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public String token;
        public final StandInServer server;

        Call(StandInServer server) {
            this.server = server;
        }

        public String param(String name) {
            String value = form.get(name);
            return value == null ? "" : value;
        }

        /** The logged-in user, or null. */
        public User user() {
            return token == null || token.isEmpty() ? null : server.tokens.get(token);
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Random random = new Random();
    private HttpServer http;

    public StandInServer() {
        MainRoutes.register(this);
        LoginRoutes.register(this);
        CardRoutes.register(this);
        BuyRentRoutes.register(this);
        BatteryRoutes.register(this);
        VerifyRoutes.register(this);
        SettingRoutes.register(this);
        CabMsgRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL to point the app at. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public static Map<String, Object> ok(Object data) {
        return reply(100, "成功", data);
    }

    public static Map<String, Object> fail(int code, String message) {
        return reply(code, message, null);
    }

    public static Map<String, Object> needLogin() {
        return fail(300, "请先登录");
    }

    private static Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("data", data);
        return map;
    }

    public User addUser(String mobile, String password) {
        User user = new User(mobile);
        user.password = password;
        users.put(mobile, user);
        return user;
    }

    /** Gives the user a new token, as a login does. */
    public String loginAs(String mobile) {
        User user = users.get(mobile);
        if (user.token != null) {
            tokens.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user);
        return user.token;
    }

    public void logout(User user) {
        tokens.remove(user.token);
        user.token = null;
    }

    private int nextCouponId = 1;

    /**
     * Gives the user a usable coupon: coupon_type "1" takes coupon_use "demand,off" yuan off an
     * order of at least demand, "2" a discount "rate,..." (9 = 10% off), "3" extends a card by coupon_use days.
     * is_new stays 1 until the app has been shown the coupon.
     */
    public Map<String, Object> giveCoupon(User user, String name, String couponType, String couponUse, int validDays) {
        Map<String, Object> coupon = new LinkedHashMap<>();
        long now = System.currentTimeMillis() / 1000;
        coupon.put("id", String.valueOf(nextCouponId++));
        coupon.put("coupon_name", name);
        coupon.put("coupon_type", couponType);
        coupon.put("coupon_use", couponUse);
        coupon.put("status", 1);
        coupon.put("start_time", String.valueOf(now));
        coupon.put("end_time", String.valueOf(now + validDays * 86400L));
        coupon.put("is_new", 1);
        user.coupons.add(coupon);
        return coupon;
    }

    /** "Sends" an SMS code by printing it to the log, and remembers it for the mobile. */
    public String sendSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[stand-in server] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** True once for the code last sent to the mobile. */
    public boolean checkSmsCode(String mobile, String code) {
        if (code != null && code.equals(smsCodes.get(mobile))) {
            smsCodes.remove(mobile);
            return true;
        }
        return false;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Object reply;
        try {
            Call call = new Call(this);
            call.token = exchange.getRequestHeaders().getFirst("token");
            parseBody(exchange, call);
            Route route = routes.get(path);
            synchronized (this) {
                reply = route == null ? fail(404, "no such path: " + path) : route.handle(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(500, String.valueOf(e));
        }
        byte[] body;
        if (reply instanceof byte[]) {
            body = (byte[]) reply;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseBody(HttpExchange exchange, Call call) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                call.form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            int nameAt = headers.indexOf("name=\"");
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            if (headers.contains("filename=")) {
                call.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                call.form.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
