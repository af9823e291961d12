// Part of the stand-in for the app's server (see StandInServer): the paths of one area.
// Buying a bike from a merchant, renting one (sublet), the order list, swap records with the
// offline uploads, and resetting the exchange password. A merchant confirms a purchase or a rent
// request on the third check, or once 3 s have passed since the request.
package com.example.fullenergy.server;

import com.example.fullenergy.server.StandInServer.Call;
import com.example.fullenergy.server.StandInServer.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the buy, rent, order, swap-record and exchange-password paths from memory held in this
 * one object, which register creates, so every path it binds reads and writes the same maps. A
 * purchase or rental is two steps: a request stores a Pending, and later status polls confirm it.
 * Once confirmed, the result is written to the bike, sublet and order maps and to the user's
 * flags.
 */
class BuyRentRoutes {
    /**
     * Number of rows page() returns for one page of orderLists or replaceRecord.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Milliseconds after its creation at which a Pending counts as confirmed on its next poll,
     * however few polls there were.
     */
    private static final long CONFIRM_MS = 3000;
    /**
     * 604800 seconds; checkBuyStatus counts this window down from the last confirmed purchase.
     */
    private static final long REWARD_SECONDS = 7 * 86400L;   // 买车后 7 天内绑电池有奖励

    /** A merchant the server knows. rentCode is the text of its rent QR (null: sells bikes). */
    private static class Merchant {
        /**
         * A null rentCode marks a seller: bindBusiness and remindUntie accept only those. A
         * non-null rentCode marks a renter: scanSubletCode matches the decoded QR text against it.
         */
        final String id, name, mobile, address, rentCode;
        /**
         * Length of a rental; checkSubletResult multiplies it by 86400 to get the end time in
         * seconds.
         */
        final int rentDays;
        /**
         * When true, a confirmed purchase gives a coupon and answers coupon_id; otherwise it
         * answers msg.
         */
        final boolean giftCoupon;

        Merchant(String id, String name, String mobile, String address, String rentCode, int rentDays,
                 boolean giftCoupon) {
            this.id = id;
            this.name = name;
            this.mobile = mobile;
            this.address = address;
            this.rentCode = rentCode;
            this.rentDays = rentDays;
            this.giftCoupon = giftCoupon;
        }
    }

    /** A request waiting for the merchant. */
    private static class Pending {
        final Merchant merchant;
        /**
         * Wall-clock milliseconds taken when the request is made, compared with CONFIRM_MS in
         * confirmedNow.
         */
        final long since = System.currentTimeMillis();
        int checks;

        Pending(Merchant merchant) {
            this.merchant = merchant;
        }

        /**
         * Every call counts as one poll, so calling it has an effect of its own. Polls at 0.5 s
         * and 1 s give false, false, then the third gives true; a single poll at 3.2 s gives true
         * at once.
         */
        boolean confirmedNow() {
            checks++;
            return checks >= 3 || System.currentTimeMillis() - since >= CONFIRM_MS;
        }
    }

    /** A rental: times in seconds. */
    private static class Sublet {
        Merchant merchant;
        /**
         * Epoch seconds; end is start plus rentDays days, and a rental with end still ahead counts
         * as active.
         */
        long start, end;
    }

    private final StandInServer server;
    private final Map<String, Merchant> merchants = new LinkedHashMap<>();
    /**
     * One waiting purchase per user; a new bindBusiness replaces the old one and its poll count.
     */
    private final Map<User, Pending> pendingBuys = new HashMap<>();
    private final Map<User, Pending> pendingSublets = new HashMap<>();
    /**
     * Time of the latest confirmed purchase. It is written together with bikes, so it is present
     * whenever the bike count is above zero.
     */
    private final Map<User, Long> lastBuy = new HashMap<>();         // seconds
    private final Map<User, Integer> bikes = new HashMap<>();
    private final Map<User, Sublet> sublets = new HashMap<>();
    /**
     * Each user's orders with the newest at index 0, because addOrder inserts at the front.
     */
    private final Map<User, List<Map<String, Object>>> orders = new HashMap<>();
    /** Uploaded offline swaps by mobile, then by replaceCode. */
    private final Map<String, Map<String, Map<String, Object>>> swaps = new HashMap<>();
    /**
     * One counter for all users, so order numbers are unique across the server, e.g. NO00000001,
     * NO00000002.
     */
    private int nextOrder = 1;

    private BuyRentRoutes(StandInServer server) {
        this.server = server;
        // Two sellers, one with a gift coupon and one without, then two renters with 30-day and
        // 2-day rentals whose rentCode is the exact QR text scanSubletCode expects.
        add(new Merchant("1001", "示例车行（城东店）", "13800000001", "示例市城东路1号", null, 0, true));
        add(new Merchant("1002", "示例车行（城西店）", "13800000002", "示例市城西路2号", null, 0, false));
        add(new Merchant("2001", "示例租车行", "13800000003", "示例市中心路3号",
                "https://rent.example/sublet?business_id=2001", 30, false));
        add(new Merchant("2002", "示例租车行（短租）", "13800000004", "示例市中心路4号",
                "https://rent.example/sublet?business_id=2002", 2, false));
    }

    private void add(Merchant merchant) {
        merchants.put(merchant.id, merchant);
    }

    /**
     * Only this one instance is made, and its state is shared by every route bound below.
     */
    static void register(StandInServer server) {
        BuyRentRoutes r = new BuyRentRoutes(server);
        server.route("user/bindBusiness/checkBuyStatus", r::checkBuyStatus);
        server.route("user/bindBusiness/remindUntie", r::remindUntie);
        server.route("user/bindBusiness/bindBusiness", r::bindBusiness);
        server.route("user/bindBusiness/checkBindResult", r::checkBindResult);
        server.route("user/myResource/orderLists", r::orderLists);
        server.route("user/bindBusiness/scanSubletCode", r::scanSubletCode);
        server.route("user/bindBusiness/checkSubletResult", r::checkSubletResult);
        server.route("user/bindBusiness/subletInfo", r::subletInfo);
        server.route("user/myResource/replaceRecord", r::replaceRecord);
        server.route("api_cabv4.php/Charg/uploadOffInfo", r::uploadOffInfo);
        server.route("user/member/forgetChangePassword", r::forgetChangePassword);
    }

    // ---------------------------------------------------------------- buy a bike

    /** {type}: BuyBikeBean. */
    private Object checkBuyStatus(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        // Only type "1" is answered; any other value, including a missing one, fails with 201.
        if (!"1".equals(call.param("type"))) {
            return StandInServer.fail(201, "类型错误");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        int sell = bikes.containsKey(user) ? bikes.get(user) : 0;
        data.put("sell", sell);
        data.put("bind_battery", batteryOf(user));
        long reward = 0;
        if (sell > 0) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("start_time", date(lastBuy.get(user)));
            data.put("row", row);
            if (!hasBattery(user)) {
                // Seconds left in the reward window, and 0 once a battery is bound. Example: a
                // purchase 2 days ago gives 604800 - 172800 = 432000. Math.max clamps the value to
                // 0 after 7 days.
                reward = Math.max(0, lastBuy.get(user) + REWARD_SECONDS - now());
            }
        }
        // Sent as a string, as is every other numeric value in these replies except sell and
        // remind_flag.
        data.put("effect_reward_time", String.valueOf(reward));
        return StandInServer.ok(data);
    }

    /** {business_id}: remind_flag 1 when the user has a bound battery. */
    private Object remindUntie(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        Merchant merchant = merchants.get(call.param("business_id"));
        // Renting merchants are refused here the same way as unknown ids.
        if (merchant == null || merchant.rentCode != null) {
            return StandInServer.fail(201, "商家不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("remind_flag", hasBattery(user) ? 1 : 0);
        return StandInServer.ok(data);
    }

    /** {type "1", business_id}: a purchase request the merchant has to confirm. */
    private Object bindBusiness(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        if (!"1".equals(call.param("type"))) {
            return StandInServer.fail(201, "请扫描正确买车二维码");
        }
        Merchant merchant = merchants.get(call.param("business_id"));
        if (merchant == null || merchant.rentCode != null) {
            return StandInServer.fail(201, "商家不存在");
        }
        // Replaces any earlier waiting purchase, so only the latest merchant can be confirmed.
        pendingBuys.put(user, new Pending(merchant));
        return message(StandInServer.ok(null), "已提交，请等待商家确认");
    }

    /** {type, business_id}: status "0" waiting, "1" confirmed (+ coupon_id when one was given, else msg). */
    private Object checkBindResult(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        Pending pending = pendingBuys.get(user);
        // The polled business_id must be the merchant of the waiting request; polling for another
        // merchant fails without counting a poll.
        if (pending == null || !pending.merchant.id.equals(call.param("business_id"))) {
            return StandInServer.fail(201, "没有待确认的买车申请");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        // This call spends one of the polls counted by confirmedNow.
        if (!pending.confirmedNow()) {
            data.put("status", "0");
            return message(StandInServer.ok(data), "等待商家确认");
        }
        // Removed first, so any later poll for this purchase fails with "no pending request"
        // instead of buying again.
        pendingBuys.remove(user);
        long time = now();
        // Each confirmed purchase adds one to the count, so sell is the number of bikes bought.
        bikes.put(user, (bikes.containsKey(user) ? bikes.get(user) : 0) + 1);
        lastBuy.put(user, time);
        user.flags.put("buy_flag", 1);
        // Type "1" marks a purchase; checkSubletResult records rentals as type "3".
        addOrder(user, "1", pending.merchant, time);
        data.put("status", "1");
        if (pending.merchant.giftCoupon) {
            // The coupon map that giveCoupon returns supplies the id sent back to the app.
            Map<String, Object> coupon = server.giveCoupon(user, "购车礼券", "1", "100,10", 30);
            data.put("coupon_id", coupon.get("id"));
        } else {
            data.put("msg", "购车成功，请到" + pending.merchant.name + "提车");
        }
        return message(StandInServer.ok(data), "商家已确认，购车成功");
    }

    /** {page}: the user's purchases and rentals, newest first. */
    private Object orderLists(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        // A user with no orders gets an empty list, which page() turns into an empty page.
        List<Map<String, Object>> list = orders.containsKey(user) ? orders.get(user) : new ArrayList<>();
        return StandInServer.ok(page(list, call.param("page")));
    }

    private void addOrder(User user, String type, Merchant merchant, long time) {
        Map<String, Object> order = new LinkedHashMap<>();
        // The post-increment uses the current number and then advances it, e.g. 12 gives
        // NO00000012.
        order.put("order_no", String.format("NO%08d", nextOrder++));
        order.put("type", type);
        order.put("business_name", merchant.name);
        order.put("start_time", date(time));
        orders.computeIfAbsent(user, u -> new ArrayList<>()).add(0, order);
    }

    // ---------------------------------------------------------------- rent a bike

    /** {code}: the merchant's rent QR text, Base64-encoded. */
    private Object scanSubletCode(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        String text;
        try {
            // The MIME decoder accepts line breaks in the Base64 text, and trim drops whitespace
            // around the decoded QR text. Malformed Base64 throws IllegalArgumentException, which
            // becomes the invalid-code reply.
            text = new String(Base64.getMimeDecoder().decode(call.param("code")), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return StandInServer.fail(201, "无效的租车二维码");
        }
        Merchant merchant = null;
        // The loop does not stop at a match, so if two rent codes were equal the last merchant
        // would win. The seeded codes differ.
        for (Merchant m : merchants.values()) {
            if (text.equals(m.rentCode)) {
                merchant = m;
            }
        }
        if (merchant == null) {
            return StandInServer.fail(201, "无效的租车二维码");
        }
        Sublet sublet = sublets.get(user);
        // Only a rental whose end is still ahead blocks a new scan; an expired one can be
        // replaced.
        if (sublet != null && sublet.end > now()) {
            return StandInServer.fail(201, "您已在租车中");
        }
        // Stored like a purchase request and confirmed by the polls in checkSubletResult.
        pendingSublets.put(user, new Pending(merchant));
        return message(StandInServer.ok(null), "扫码成功，请等待商家确认");
    }

    /** status "0" waiting, "1" confirmed: sublet_flag 1 and "using_sublet" {start_time, end_time}. */
    private Object checkSubletResult(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        Pending pending = pendingSublets.get(user);
        if (pending == null) {
            return StandInServer.fail(201, "没有待确认的租车申请");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (!pending.confirmedNow()) {
            data.put("status", "0");
            return message(StandInServer.ok(data), "等待商家确认");
        }
        pendingSublets.remove(user);
        Sublet sublet = new Sublet();
        sublet.merchant = pending.merchant;
        sublet.start = now();
        // The L suffix makes the product a long. Example: merchant 2002 gives 2 × 86400 = 172800
        // seconds after start.
        sublet.end = sublet.start + pending.merchant.rentDays * 86400L;
        sublets.put(user, sublet);
        user.flags.put("sublet_flag", 1);
        Map<String, Object> using = new LinkedHashMap<>();
        using.put("start_time", date(sublet.start));
        using.put("end_time", date(sublet.end));
        // The same times, formatted as dates, are kept on the user flags as a map.
        user.flags.put("using_sublet", using);
        addOrder(user, "3", pending.merchant, sublet.start);
        data.put("status", "1");
        return message(StandInServer.ok(data), "商家已确认，租车成功");
    }

    /** {mobile}: SubletBean of the user's rental. */
    private Object subletInfo(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        String mobile = call.param("mobile");
        // An empty mobile is accepted; only a different non-empty one is refused.
        if (!mobile.isEmpty() && !mobile.equals(user.mobile)) {
            return StandInServer.fail(201, "账号不符");
        }
        Sublet sublet = sublets.get(user);
        if (sublet == null) {
            return StandInServer.fail(201, "暂无租车信息");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        // Raw epoch seconds as a string, unlike the formatted dates in other replies. status is
        // "1" while the rental runs and "2" after it ends.
        data.put("end_time", String.valueOf(sublet.end));
        data.put("status", sublet.end > now() ? "1" : "2");
        data.put("business_name", sublet.merchant.name);
        data.put("business_mobile", sublet.merchant.mobile);
        data.put("address", sublet.merchant.address);
        return StandInServer.ok(data);
    }

    // ---------------------------------------------------------------- swap records

    /** {page}: the user's swaps (the uploaded offline ones), newest first, as ExchageBean. */
    private Object replaceRecord(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        // Looked up by the mobile string each uploaded row carried, not by the User object.
        Map<String, Map<String, Object>> mine = swaps.get(user.mobile);
        if (mine != null) {
            rows.addAll(mine.values());
        }
        // Sorts newest first on the stored "time" value. The cast holds because uploadOffInfo
        // always stores a boxed long there.
        rows.sort((a, b) -> Long.compare((Long) b.get("time"), (Long) a.get("time")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> bean = new LinkedHashMap<>(row);
            // "time" is removed from a copy, so the stored row keeps the value used for sorting.
            bean.remove("time");
            list.add(bean);
        }
        return StandInServer.ok(page(list, call.param("page")));
    }

    /** {data}: JSON array of the app's ReplaceBatteryBean rows; each is kept under its mobile. */
    private Object uploadOffInfo(Call call) {
        // No login is checked; each row is filed under the mobile it carries.
        JsonArray array;
        try {
            // Malformed JSON throws JsonSyntaxException, a RuntimeException, and valid JSON that
            // is not an array becomes null; both end in the "no data" reply.
            JsonElement json = new JsonParser().parse(call.param("data"));
            array = json.isJsonArray() ? json.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            array = null;
        }
        if (array == null || array.size() == 0) {
            return StandInServer.fail(201, "没有可上传的离线换电数据");
        }
        int stored = 0;
        for (JsonElement element : array) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject row = element.getAsJsonObject();
            // text() gives "" for a missing or JSON-null field, so such rows are skipped below.
            String mobile = text(row, "mobile");
            String code = text(row, "replaceCode");
            if (mobile.isEmpty() || code.isEmpty()) {
                continue;
            }
            long time;
            try {
                // end_time is read as epoch seconds. When it is missing or not a number, the
                // upload time is used.
                time = Long.parseLong(text(row, "end_time"));
            } catch (NumberFormatException e) {
                time = now();
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("type", "2");
            bean.put("cabinet_name", text(row, "cabinet_number"));
            bean.put("new_battery", text(row, "new_battery"));
            bean.put("end_time", date(time));
            bean.put("replaceCode", code);
            bean.put("time", time);
            // Keyed by replaceCode, so uploading the same code again overwrites the row instead of
            // adding one; it still counts in stored.
            swaps.computeIfAbsent(mobile, m -> new LinkedHashMap<>()).put(code, bean);
            stored++;
        }
        // Reached when every element was not an object or lacked a mobile or replaceCode.
        if (stored == 0) {
            return StandInServer.fail(201, "离线换电数据不完整");
        }
        return message(StandInServer.ok(null), "已上传" + stored + "条离线换电记录");
    }

    // ---------------------------------------------------------------- exchange password

    /** {code, password, repassword}: the SMS code sent to the user's mobile, 6-digit password. */
    private Object forgetChangePassword(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        String password = call.param("password");
        // Exactly six ASCII digits; the format is checked before the SMS code.
        if (!password.matches("\\d{6}")) {
            return StandInServer.fail(201, "请输入6位数字换电密码");
        }
        if (!password.equals(call.param("repassword"))) {
            return StandInServer.fail(201, "两次密码输入不一致");
        }
        if (!server.checkSmsCode(user.mobile, call.param("code"))) {
            return StandInServer.fail(201, "验证码错误");
        }
        user.flags.put("change_password", password);
        user.flags.put("has_change_pwd", 1);
        return message(StandInServer.ok(null), "换电密码修改成功");
    }

    // ---------------------------------------------------------------- helpers

    /** The bound battery number, "" when none. */
    private static String batteryOf(User user) {
        Object battery = user.flags.get("battery_id");
        return battery == null ? "" : String.valueOf(battery);
    }

    private static boolean hasBattery(User user) {
        // Either a stored battery number or bind_flag 1 counts as bound.
        return !batteryOf(user).isEmpty() || user.flag("bind_flag") == 1;
    }

    /**
     * Example with 25 rows: page 2 gives rows 10 to 19, page 3 gives 20 to 24, and page 4 starts
     * at 30, beyond the list, so it is empty. A non-numeric page or one below 1 becomes page 1.
     * The result is a new list, not a view of the source.
     */
    private static <T> List<T> page(List<T> all, String pageParam) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(pageParam));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /**
     * Puts the text into the given reply map and returns that same map.
     */
    private static Map<String, Object> message(Map<String, Object> reply, String message) {
        reply.put("message", message);
        return reply;
    }

    private static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long now() {
        // Epoch seconds, the unit of every stored time in this class.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Multiplies by 1000L to get milliseconds and formats with a new formatter in the JVM's
     * default time zone on each call.
     */
    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000L));
    }
}
