// Part of the stand-in for the app's server (see StandInServer): the paths of one area.
// Cabinet details, the message centre (activities, messages, return applications) and the
// activity coupons.
package com.example.fullenergy.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CabMsgRoutes {
    /** The cabinets MainRoutes serves, relative to the working directory. */
    static final String CABINETS_FILE = "stubs/server/cabinets.json";
    static final int PAGE_SIZE = 10;
    /** Message types, as CenterMsgResponse.DataBean reads them. */
    static final int TYPE_URL = 1, TYPE_CARD = 2, TYPE_SERVICE = 3, TYPE_CANCEL_APPLY = 4;

    /** One cabinet of cabinets.json, by CabinetInfo's field names (imgSet may be absent). */
    static class CabinetInfo {
        String id, jing, wei, cabinet_name, cabinet_number, address, business_hour_type, start_time, end_time, mobile;
        int surplus, surplus_eighty, surplus_fifty, replace_num;
        List<String> imgSet;
    }

    /** One activity: its page, and the coupon it gives once per user. */
    static class Activity {
        String id, title, content, url, start_time, end_time;
        String couponName, couponType, couponUse;
        int validDays;
    }

    private final StandInServer server;
    final List<Activity> activities = new ArrayList<>();
    /** Per user: ids of the activities whose coupon the user has had. */
    final Map<StandInServer.User, Set<String>> drawn = new HashMap<>();
    /** Per user: messages, oldest first, by CenterMsgResponse.DataBean's field names. */
    final Map<StandInServer.User, List<Map<String, Object>>> messages = new HashMap<>();
    /** Per user: the activities already announced in the user's messages. */
    final Map<StandInServer.User, Set<String>> announced = new HashMap<>();
    private int nextMessageId = 1;

    private CabMsgRoutes(StandInServer server) {
        this.server = server;
        addActivity("1", "新用户换电优惠", "活动期间领取满30减5元换电优惠券，每人限领一张。", "满30减5元券", "1", "30,5", 30);
        addActivity("2", "换电卡续期礼", "领取换电卡延期3天券，到期前使用可延长换电卡有效期。", "换电卡延期3天券", "3", "3", 30);
    }

    static void register(StandInServer server) {
        CabMsgRoutes r = new CabMsgRoutes(server);
        server.route("user/homepage/cabinetinfo", r::cabinetInfo);
        server.route("user/homepage/couponactivity", r::couponActivity);
        server.route("user/homepage/drawcoupon", call -> r.draw(call, false));
        server.route("user/advertising/appcoupon", call -> r.draw(call, true));
        server.route("user/homepage/messagecenter", r::messageCenter);
        server.route("user/homepage/dealcancelapply", r::dealCancelApply);
        // Test control, not an app path: a message to the user of "mobile" (type, title, content,
        // url), as the back office sends; type 4 is a return application awaiting the user.
        server.route("standin/cabmsg/message", call -> {
            StandInServer.User user = server.users.get(call.param("mobile"));
            if (user == null) {
                return StandInServer.fail(400, "用户不存在");
            }
            int type = call.param("type").isEmpty() ? TYPE_SERVICE : Integer.parseInt(call.param("type"));
            return StandInServer.ok(r.addMessage(user, type, call.param("title"), call.param("content"), call.param("url")));
        });
    }

    private void addActivity(String id, String title, String content, String couponName, String couponType,
                             String couponUse, int validDays) {
        Activity a = new Activity();
        a.id = id;
        a.title = title;
        a.content = content;
        a.url = "https://api.vendor.example/page/activity.html?id=" + id;
        long now = System.currentTimeMillis();
        a.start_time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
        a.end_time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now + 30 * 86400000L));
        a.couponName = couponName;
        a.couponType = couponType;
        a.couponUse = couponUse;
        a.validDays = validDays;
        activities.add(a);
    }

    /** Adds a message to the user's list and lights the message-centre dot. */
    Map<String, Object> addMessage(StandInServer.User user, int type, String title, String content, String url) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(nextMessageId++));
        m.put("type", type);
        m.put("title", title);
        m.put("content", content);
        m.put("url", url);
        m.put("status", 0);
        m.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        messages.computeIfAbsent(user, u -> new ArrayList<>()).add(m);
        user.flags.put("messageCenter_flag", 1);
        return m;
    }

    /** The cabinet of cabinets.json with the given cabinet_id. */
    private Object cabinetInfo(StandInServer.Call call) {
        String id = call.param("cabinet_id");
        List<CabinetInfo> cabinets;
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(CABINETS_FILE)), StandardCharsets.UTF_8)) {
            cabinets = new Gson().fromJson(in, new TypeToken<List<CabinetInfo>>() {}.getType());
        } catch (Exception e) {
            return StandInServer.fail(500, "站点数据不可用");
        }
        for (CabinetInfo c : cabinets == null ? new ArrayList<CabinetInfo>() : cabinets) {
            if (id.equals(c.id)) {
                if (c.imgSet == null) {
                    c.imgSet = new ArrayList<>();
                }
                return StandInServer.ok(c);
            }
        }
        return StandInServer.fail(400, "站点不存在");
    }

    /** All activities; is_draw tells a logged-in user whether the coupon was had. */
    private Object couponActivity(StandInServer.Call call) {
        StandInServer.User user = call.user();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Activity a : activities) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id);
            m.put("title", a.title);
            m.put("content", a.content);
            m.put("url", a.url);
            m.put("start_time", a.start_time);
            m.put("end_time", a.end_time);
            m.put("is_draw", user != null && drawn.getOrDefault(user, new HashSet<>()).contains(a.id) ? 1 : 0);
            list.add(m);
        }
        return StandInServer.ok(list);
    }

    /**
     * Gives the activity's coupon once per user. drawcoupon answers only a message; appcoupon
     * (field activity_id or couponid) answers the list of coupons given.
     */
    private Object draw(StandInServer.Call call, boolean withList) {
        StandInServer.User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        String id = call.param("activity_id").isEmpty() ? call.param("couponid") : call.param("activity_id");
        Activity activity = null;
        for (Activity a : activities) {
            if (a.id.equals(id)) {
                activity = a;
            }
        }
        if (activity == null) {
            return StandInServer.fail(400, "活动不存在");
        }
        Set<String> had = drawn.computeIfAbsent(user, u -> new HashSet<>());
        if (had.contains(id)) {
            return StandInServer.fail(400, "您已领取过该活动的优惠券");
        }
        had.add(id);
        Map<String, Object> coupon = server.giveCoupon(user, activity.couponName, activity.couponType,
                activity.couponUse, activity.validDays);
        addMessage(user, TYPE_URL, "领取成功", "您已领取「" + activity.couponName + "」，可在优惠券中查看。", "");
        List<Map<String, Object>> given = new ArrayList<>();
        given.add(coupon);
        Map<String, Object> reply = StandInServer.ok(withList ? given : null);
        reply.put("message", "领取成功");
        return reply;
    }

    /** The user's messages, newest first, PAGE_SIZE per "page" (from 1); reading clears the dot. */
    private Object messageCenter(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        // each activity is announced once in every user's messages
        Set<String> done = announced.computeIfAbsent(user, u -> new HashSet<>());
        for (Activity a : activities) {
            if (done.add(a.id)) {
                addMessage(user, TYPE_URL, "活动通知", a.title + "：" + a.content, a.url);
            }
        }
        user.flags.put("messageCenter_flag", 0);
        int page;
        try {
            page = Math.max(1, Integer.parseInt(call.param("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<Map<String, Object>> all = messages.get(user);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = all.size() - 1 - (page - 1) * PAGE_SIZE; i >= 0 && list.size() < PAGE_SIZE; i--) {
            list.add(all.get(i));
        }
        return StandInServer.ok(list);
    }

    /** status 1 agrees to the return application (the rental ends), 2 refuses it. */
    private Object dealCancelApply(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        String status = call.param("status");
        if (!status.equals("1") && !status.equals("2")) {
            return StandInServer.fail(400, "参数错误");
        }
        for (Map<String, Object> m : messages.getOrDefault(user, new ArrayList<>())) {
            if (m.get("id").equals(call.param("id")) && (int) m.get("type") == TYPE_CANCEL_APPLY) {
                if ((int) m.get("status") != 0) {
                    return StandInServer.fail(400, "该申请已处理");
                }
                m.put("status", Integer.parseInt(status));
                if (status.equals("1")) {
                    user.flags.put("rent_flag", 0);
                }
                Map<String, Object> reply = StandInServer.ok(null);
                reply.put("message", status.equals("1") ? "已同意退车" : "已拒绝退车申请");
                return reply;
            }
        }
        return StandInServer.fail(400, "申请不存在");
    }
}
