// Part of the stand-in for the app's server (see StandInServer): the paths of one area.
// Main area: server time, the home map (user flags + cabinets near a point), recommendation,
// registration id, version record and upload, scan login at a cabinet, and "my center".
package com.example.fullenergy.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MainRoutes {
    /** Cabinets are served from this file, relative to the working directory. */
    static final String CABINETS_FILE = "stubs/server/cabinets.json";
    /** Radius of the home map and of the recommendation, metres. */
    static final double RADIUS = 5000;
    /** A coupon ending within this many seconds counts as "soon expiring". */
    static final long SOON = 3 * 86400L;
    static final String[] USER_FLAGS = {"messageCenter_flag", "buy_flag", "card_flag", "bind_flag",
            "rent_flag", "ident_flag", "idcard_status", "small_flag", "small_admin_flag", "bubble_flag",
            "sublet_flag", "pureRegistration_flag", "soonExpireCard_flag"};

    /** One cabinet of cabinets.json, by CabinetBean's field names. */
    static class Cabinet {
        String id, cabinet_number, cabinet_name, address, jing, wei, flag;
        int surplus, surplus_eighty, surplus_fifty, replace_num;
        String business_hour_type, start_time, end_time, city_id, mobile;
    }

    private final StandInServer server;
    final List<Cabinet> cabinets;
    /** The newest app version the server offers; "version" is compared with the app's versionCode. */
    final Map<String, Object> latestVersion = new LinkedHashMap<>();
    final Map<StandInServer.User, String> registrationIds = new HashMap<>();
    final Map<StandInServer.User, Map<String, String>> uploadedVersions = new HashMap<>();

    private MainRoutes(StandInServer server) {
        this.server = server;
        this.cabinets = load();
        setVersion("620", "6.2.0", "", "0");
    }

    static void register(StandInServer server) {
        MainRoutes r = new MainRoutes(server);
        server.route("user/home/gettimestamp", r::sysTime);
        server.route("user/homepage/index", r::home);
        server.route("user/homepage/getrecommendcablists", r::recommend);
        server.route("user/login/setregistrationid", r::registrationId);
        server.route("user/home/insertandversion", r::insertVersion);
        server.route("user/home/version", call -> StandInServer.ok(new LinkedHashMap<>(r.latestVersion)));
        server.route("index.php/Login/login", r::scanLogin);
        server.route("user/member/mycenter", r::myCenter);
        // Test control, not an app path: sets the version record (version, version_name, downUrl, is_force).
        server.route("standin/main/setversion", call -> {
            r.setVersion(call.param("version"), call.param("version_name"), call.param("downUrl"), call.param("is_force"));
            return StandInServer.ok(null);
        });
    }

    void setVersion(String version, String name, String downUrl, String isForce) {
        latestVersion.put("version", version);
        latestVersion.put("version_name", name);
        latestVersion.put("downUrl", downUrl);
        latestVersion.put("is_force", isForce.isEmpty() ? "0" : isForce);
    }

    private static List<Cabinet> load() {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(CABINETS_FILE)), StandardCharsets.UTF_8)) {
            List<Cabinet> list = new Gson().fromJson(in, new TypeToken<List<Cabinet>>() {}.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            System.out.println("[stand-in server] no cabinets: " + e);
            return new ArrayList<>();
        }
    }

    /** Server time in ms since the epoch (SysTimeBean.time). */
    private Object sysTime(StandInServer.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("time", System.currentTimeMillis());
        return StandInServer.ok(data);
    }

    /** The user the call's token header names, else its "token" form field. */
    private StandInServer.User user(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null && !call.param("token").isEmpty()) {
            user = server.tokens.get(call.param("token"));
        }
        return user;
    }

    /**
     * flag 1: user + cabinets, 2: user only, 3: cabinets only. No token at all is a guest: 100 with
     * an empty mobile. A token that names no user (logged out) gets 350 for flags 1 and 2.
     */
    private Object home(StandInServer.Call call) {
        String flag = call.param("flag");
        StandInServer.User user = call.user();
        boolean wantsUser = flag.equals("1") || flag.equals("2");
        if (wantsUser && user == null && call.token != null && !call.token.isEmpty()) {
            return StandInServer.fail(350, "登录已失效，请重新登录");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mobile", user == null ? "" : user.mobile);
        data.put("photo", user == null ? "" : user.photo);
        for (String key : USER_FLAGS) {
            data.put(key, user == null ? 0 : user.flag(key));
        }
        data.put("couponLists", soonCoupons(user));
        List<Cabinet> list = new ArrayList<>();
        if (!flag.equals("2")) {
            for (Near near : near(call)) {
                list.add(near.cabinet);
            }
        }
        data.put("cab_lists", list);
        return StandInServer.ok(data);
    }

    private Map<String, Object> soonCoupons(StandInServer.User user) {
        List<Map<String, Object>> soon = new ArrayList<>();
        if (user != null) {
            long now = System.currentTimeMillis() / 1000;
            for (Map<String, Object> c : user.coupons) {
                if (isUsable(c) && Long.parseLong(String.valueOf(c.get("end_time"))) - now < SOON) {
                    soon.add(c);
                }
            }
        }
        Map<String, Object> coupons = new LinkedHashMap<>();
        coupons.put("soonExpireCoupon_count", soon.size());
        coupons.put("lists", soon);
        return coupons;
    }

    private static boolean isUsable(Map<String, Object> coupon) {
        return CardRoutes.state(coupon) == 1;
    }

    private static class Near {
        final Cabinet cabinet;
        final double distance;

        Near(Cabinet cabinet, double distance) {
            this.cabinet = cabinet;
            this.distance = distance;
        }
    }

    /** Cabinets within RADIUS of (jing, wei), nearest first. */
    private List<Near> near(StandInServer.Call call) {
        List<Near> result = new ArrayList<>();
        double lng, lat;
        try {
            lng = Double.parseDouble(call.param("jing"));
            lat = Double.parseDouble(call.param("wei"));
        } catch (NumberFormatException e) {
            return result;
        }
        for (Cabinet c : cabinets) {
            double d = distance(lat, lng, Double.parseDouble(c.wei), Double.parseDouble(c.jing));
            if (d <= RADIUS) {
                result.add(new Near(c, d));
            }
        }
        Collections.sort(result, (a, b) -> Double.compare(a.distance, b.distance));
        return result;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The nearest cabinets (at most 5) of RecCabResponse.lists: id, flag (int), jing, wei, distance. */
    private Object recommend(StandInServer.Call call) {
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Near near : near(call)) {
            if (lists.size() == 5) break;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", near.cabinet.id);
            item.put("flag", "1".equals(near.cabinet.flag) ? 1 : 0);
            item.put("jing", near.cabinet.jing);
            item.put("wei", near.cabinet.wei);
            item.put("distance", Math.round(near.distance));
            lists.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("lists", lists);
        return StandInServer.ok(data);
    }

    private Object registrationId(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) return StandInServer.needLogin();
        registrationIds.put(user, call.param("registration_id"));
        return StandInServer.ok(null);
    }

    private Object insertVersion(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) return StandInServer.needLogin();
        Map<String, String> info = new LinkedHashMap<>(call.form);
        uploadedVersions.put(user, info);
        return StandInServer.ok(null);
    }

    /** 扫码登录电柜: the code is a cabinet number (or id); the cabinet must be online. */
    private Object scanLogin(StandInServer.Call call) {
        StandInServer.User user = user(call);
        if (user == null) return StandInServer.needLogin();
        String code = call.param("code").trim();
        for (Cabinet c : cabinets) {
            if (code.equals(c.cabinet_number) || code.equals(c.id)) {
                if (!"1".equals(c.flag)) {
                    return StandInServer.fail(201, "该电柜已离线，暂时无法换电");
                }
                Map<String, Object> reply = StandInServer.ok(null);
                reply.put("message", "扫码成功，请按" + c.cabinet_name + "屏幕提示换电");
                return reply;
            }
        }
        return StandInServer.fail(201, "无效的二维码");
    }

    /** UserInfoBean of the user, from the user and User.flags. */
    private Object myCenter(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) return StandInServer.needLogin();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("photo", user.photo);
        data.put("nickname", user.name);
        data.put("mobile", user.mobile);
        data.put("realname", text(user, "realname", user.name));
        data.put("sex", text(user, "sex", ""));
        for (String key : new String[]{"buy_flag", "rent_flag", "bind_flag", "has_change_pwd",
                "small_admin_flag", "small_flag", "entityFlag", "bind_bubble", "sublet_bubble"}) {
            data.put(key, user.flag(key));
        }
        data.put("subletFlag", user.flag("sublet_flag"));
        // bind_battery only for a user with a battery: the user centre tells the two apart by it.
        Object batteryId = user.flags.get("battery_id");
        if (batteryId != null && !String.valueOf(batteryId).isEmpty()) {
            Map<String, Object> battery = new LinkedHashMap<>();
            battery.put("battery_id", String.valueOf(batteryId));
            battery.put("untie_flag", user.flag("untie_flag"));
            data.put("bind_battery", battery);
        }
        long now = System.currentTimeMillis() / 1000;
        int total = 0, due = 0;
        for (Map<String, Object> c : user.coupons) {
            if (isUsable(c)) {
                total++;
                if (Long.parseLong(String.valueOf(c.get("end_time"))) - now < SOON) due++;
            }
        }
        Map<String, Object> count = new LinkedHashMap<>();
        count.put("total_count", total);
        count.put("due_count", due);
        data.put("coupon_count", count);
        // an empty object when the user has none: the user centre reads them without a null check
        data.put("using_card", user.flags.getOrDefault("using_card", new LinkedHashMap<>()));
        data.put("using_rent_card", user.flags.getOrDefault("using_rent_card", new LinkedHashMap<>()));
        data.put("using_sublet", user.flags.getOrDefault("using_sublet", new LinkedHashMap<>()));
        return StandInServer.ok(data);
    }

    private static String text(StandInServer.User user, String key, String def) {
        Object value = user.flags.get(key);
        return value instanceof String ? (String) value : def;
    }
}
