// Part of the stand-in for the app's server (see StandInServer): the paths of one area.
// Battery binding, the unbind application and the offline exchange check.
package com.example.fullenergy.server;

import com.example.fullenergy.utils.OfflineEncryption;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.example.fullenergy.server.StandInServer.fail;
import static com.example.fullenergy.server.StandInServer.needLogin;
import static com.example.fullenergy.server.StandInServer.ok;

class BatteryRoutes {
    /** Battery number -> mobile of the user it is bound to ("" = free). */
    final Map<String, String> batteries = new LinkedHashMap<>();
    /** Batteries in the bind promotion: binding one gives a coupon (once). */
    final Set<String> promotion = new HashSet<>();
    /** Mobiles that have bound a battery once: the first bind earns a 7-day card. */
    final Set<String> everBound = new HashSet<>();
    /** Unbind applications waiting for review: mobile -> "reason:text". */
    final Map<String, String> untieApplications = new HashMap<>();
    /** Offline exchanges the server has accepted: mobile -> decoded payloads. */
    final Map<String, List<String>> offlineExchanges = new HashMap<>();
    private final StandInServer server;
    private final Gson gson = new Gson();

    private BatteryRoutes(StandInServer server) {
        this.server = server;
        for (int i = 1; i <= 5; i++) {
            batteries.put(String.format("100000000000000%d", i), "");
        }
        batteries.put("1000000000000008", "");
        promotion.add("1000000000000008");
        batteries.put("1000000000000009", "13900000009");
    }

    static void register(StandInServer server) {
        BatteryRoutes routes = new BatteryRoutes(server);
        server.route("user/myResource/bindBattery", routes::bindBattery);
        server.route("user/myResource/applyUntieBattery", routes::applyUntieBattery);
        server.route("index.php/Login/loginOffline", routes::loginOffline);
    }

    /**
     * battery_id: 16 digits. Answers data {coupon_prompt} when a promotion coupon was given, else
     * {task} when the user's first bind put a card in the card pack.
     */
    private Object bindBattery(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) {
            return needLogin();
        }
        String id = call.param("battery_id").trim();
        if (!id.matches("[0-9]{16}")) {
            return fail(400, "请输入正确的16位电池编号");
        }
        if (user.flag("bind_flag") == 1) {
            return fail(400, "您已绑定电池" + user.flags.get("battery_id") + "，请先解绑");
        }
        String holder = batteries.get(id);
        if (holder == null) {
            return fail(400, "电池编号不存在");
        }
        if (!holder.isEmpty()) {
            return fail(400, "该电池已被其他用户绑定");
        }
        batteries.put(id, user.mobile);
        user.flags.put("bind_flag", 1);
        user.flags.put("battery_id", id);
        user.flags.put("untie_flag", 0);
        Map<String, Object> data = new LinkedHashMap<>();
        boolean firstBind = everBound.add(user.mobile);
        if (promotion.remove(id)) {
            server.giveCoupon(user, "绑定电池满减券", "1", "100,10", 30);
            data.put("coupon_prompt", "绑定电池成功，送您一张满100减10元优惠券");
        } else if (firstBind) {
            CardRoutes.addCard(user, "7天体验卡", "2", 0, 7, "");
            data.put("task", "首次绑定电池成功，送您一张7天体验卡，已放入卡包");
        }
        return ok(data);
    }

    /** battery_id, reason 1-4, reason_text (at least 10 characters for reason 4). */
    private Object applyUntieBattery(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) {
            return needLogin();
        }
        String id = call.param("battery_id");
        if (user.flag("bind_flag") != 1 || !id.equals(user.flags.get("battery_id"))) {
            return fail(400, "您未绑定该电池");
        }
        if (user.flag("untie_flag") == 1) {
            return fail(400, "已提交解绑申请，请等待审核");
        }
        String reason = call.param("reason");
        String text = call.param("reason_text").trim();
        if (!reason.matches("[1-4]")) {
            return fail(400, "请选择解绑原因");
        }
        if (reason.equals("4") && text.length() < 10) {
            return fail(400, "请输入最少10字原因");
        }
        user.flags.put("untie_flag", 1);
        untieApplications.put(user.mobile, reason + ":" + text);
        Map<String, Object> reply = ok(null);
        reply.put("message", "解绑申请已提交，请等待审核");
        return reply;
    }

    /**
     * data: the decoded offline payload (OfflineReplaceBean JSON). Answers 100 with
     * {errorCode, errorMessage}: 0 accepted, 99 the payload names another mobile, 1 unreadable.
     */
    private Object loginOffline(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) {
            return needLogin();
        }
        String json = call.param("data");
        Map<?, ?> payload;
        try {
            payload = gson.fromJson(json, Map.class);
        } catch (RuntimeException e) {
            payload = null;
        }
        if (payload == null || payload.get("a") == null) {
            return ok(check(1, "离线换电码无效"));
        }
        if (!user.mobile.equals(payload.get("a"))) {
            return ok(check(99, "电柜中登录账号与APP登录账号不符合，错误码" + OfflineEncryption.getErrorCode(json)));
        }
        List<String> done = offlineExchanges.computeIfAbsent(user.mobile, k -> new ArrayList<>());
        if (!done.contains(json)) {
            done.add(json);
        }
        return ok(check(0, ""));
    }

    private static Map<String, Object> check(int errorCode, String errorMessage) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("errorCode", errorCode);
        data.put("errorMessage", errorMessage);
        return data;
    }
}
