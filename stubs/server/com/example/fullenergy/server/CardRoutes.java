// Part of the stand-in for the app's server (see StandInServer): the paths of one area.
// Cards: the shop, orders and their (never real) payment, the user's cards, physical cards and
// coupons. Per-user state lives in User.flags: "orders" (order id -> order), "cards" (the user's
// cards), card_flag and "using_card" (by UserInfoBean.UsingCardBean's fields); coupons are
// User.coupons, a used one gets "use_time". Payments stay unpaid: only test code may mark
// an order "paid".
package com.example.fullenergy.server;

import com.example.fullenergy.server.StandInServer.Call;
import com.example.fullenergy.server.StandInServer.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Sells cards and manages coupons for each logged-in user. order prices a goods entry, applies a
 * coupon through usableFor and couponUse, and records an unpaid order. Once an order is paid,
 * payResult delivers it a single time through giveGoods, which adds a card with addCard, the same
 * way bindEntityCard does for a physical card. In this class, every change to a user's cards ends
 * in refresh, which recomputes card_flag and using_card from inUse. Whether a coupon is usable
 * comes from state and started, which compare the stored epoch seconds with now.
 */
class CardRoutes {
    private static final int PAGE_SIZE = 10;

    /** One card for sale: what the app is shown, and what buying it gives. */
    private static class Goods {
        final Map<String, Object> info = new LinkedHashMap<>();
        String cardType;   // "1" times, "2" days, "3" both
        int times;
        int days;
        boolean enterprise;
        boolean giveCoupon;
    }

    private final StandInServer server;
    private final List<Goods> goods = new ArrayList<>();
    /** Physical cards: number -> {password, goods id}. */
    private final Map<String, String[]> entityCards = new LinkedHashMap<>();

    CardRoutes(StandInServer server) {
        this.server = server;
        addGoods("1", "月卡", "30天不限次换电", "99.00", "120.00", "限时立减21元", "自购买之日起30天内不限次数换电", "2", 0, 30, false, false);
        addGoods("2", "次卡", "可换电20次", "50.00", "", "", "20次换电，无使用期限", "1", 20, 0, false, false);
        addGoods("3", "季卡", "90天不限次换电", "269.00", "360.00", "购卡即送满100减10优惠券", "自购买之日起90天内不限次数换电", "2", 0, 90, false, true);
        addGoods("11", "企业月卡", "企业用户专享，30天不限次换电", "79.00", "", "", "自购买之日起30天内不限次数换电", "2", 0, 30, true, false);
        entityCards.put("8800000000000001", new String[]{"A1B2C3D4", "1"});
        entityCards.put("8800000000000002", new String[]{"12345678", "2"});
        entityCards.put("8800000000000003", new String[]{"ABCD1234", "3"});
    }

    static void register(StandInServer server) {
        CardRoutes r = new CardRoutes(server);
        server.route("user/shop/shopLists", r::shopLists);
        server.route("user/shop/goodsInfo", r::goodsInfo);
        server.route("user/shop/go_pay", call -> r.order(call, "ali"));
        server.route("user/shop/go_pay_wx", call -> r.order(call, "wx"));
        server.route("user/shop/goPayCmb", call -> r.order(call, "cmb"));
        server.route("user/shop/getPayResult", r::payResult);
        server.route("user/shop/chooseCouponLists", r::chooseCoupons);
        server.route("user/myResource/couponLists", r::couponLists);
        server.route("user/myResource/useTimeDelayCoupon", r::useTimeDelayCoupon);
        server.route("user/myResource/bindEntityCard", r::bindEntityCard);
        server.route("user/myResource/cardLists", r::cardLists);
    }

    private void addGoods(String id, String name, String intro, String price, String costPrice, String discount,
                          String use, String cardType, int times, int days, boolean enterprise, boolean giveCoupon) {
        Goods g = new Goods();
        g.info.put("id", id);
        g.info.put("goodsname", name);
        g.info.put("intro", intro);
        g.info.put("price", price);
        g.info.put("thumb", "");
        g.info.put("is_add_discount_content", discount.isEmpty() ? 0 : 1);
        g.info.put("discount_content", discount);
        g.info.put("use_content", use);
        g.info.put("true_discount", costPrice.isEmpty() ? 0 : 1);
        g.info.put("cost_price", costPrice);
        g.cardType = cardType;
        g.times = times;
        g.days = days;
        g.enterprise = enterprise;
        g.giveCoupon = giveCoupon;
        goods.add(g);
    }

    // ------------------------------------------------------------------ shop and orders

    /** Enterprise users (small_admin_flag / small_flag) see the enterprise goods, others the rest. */
    private List<Goods> goodsFor(User user) {
        boolean enterprise = user.flag("small_admin_flag") == 1 || user.flag("small_flag") == 1;
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods) {
            if (g.enterprise == enterprise) {
                list.add(g);
            }
        }
        return list;
    }

    /** The goods of this id that the user may buy, or null. */
    private Goods findGoods(User user, String id) {
        Goods g = goodsById(id);
        return g != null && goodsFor(user).contains(g) ? g : null;
    }

    private Goods goodsById(String id) {
        for (Goods g : goods) {
            if (g.info.get("id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    private Object shopLists(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Goods g : page(goodsFor(user), call.param("page"))) {
            list.add(g.info);
        }
        return StandInServer.ok(list);
    }

    private Object goodsInfo(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        Goods g = findGoods(user, call.param("id"));
        return g == null ? StandInServer.fail(201, "商品不存在") : StandInServer.ok(g.info);
    }

    /** Creates an order; the amount comes from the goods and the coupon, never from the app. */
    private Object order(Call call, String payType) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        Goods g = findGoods(user, call.param("goods_id"));
        if (g == null) {
            return StandInServer.fail(201, "商品不存在");
        }
        float price = Float.parseFloat((String) g.info.get("price"));
        float amount = price;
        String couponId = call.param("coupon_id");
        if (!couponId.isEmpty()) {
            Map<String, Object> coupon = findCoupon(user, couponId);
            if (coupon == null || !usableFor(coupon, price)) {
                return StandInServer.fail(201, "该优惠券不可用");
            }
            float[] use = couponUse(coupon);
            amount = "1".equals(coupon.get("coupon_type")) ? price - use[1] : price * use[0] / 10;
        }
        String amountText = String.format(Locale.US, "%.2f", Math.max(0.01f, amount));
        String orderId = "CD" + System.currentTimeMillis() + (orders(user).size() + 1);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_id", orderId);
        order.put("goods_id", g.info.get("id"));
        order.put("coupon_id", couponId);
        order.put("amount", amountText);
        order.put("pay_type", payType);
        order.put("paid", false);
        order.put("delivered", false);
        orders(user).put(orderId, order);

        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("order_id", orderId);
        if ("ali".equals(payType)) {
            // A real Alipay order string also carries the app id, the sign type and a signature
            // that the SDK requires. This one holds only the trade number, the amount and the
            // subject.
            bean.put("order_string", "out_trade_no=" + orderId + "&total_amount=" + amountText
                    + "&subject=" + g.info.get("goodsname"));
        } else if ("wx".equals(payType)) {
            bean.put("appid", "YOUR_WECHAT_APP_ID");
            bean.put("partnerid", "1900000000");
            bean.put("prepayid", "wx" + orderId);
            bean.put("package", "Sign=WXPay");
            bean.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            bean.put("timestamp", String.valueOf(now()));
            // WeChat Pay expects sign to be computed over the other payment fields. Here it is a
            // fixed text, so the WeChat SDK would not accept these parameters as a real payment
            // request.
            bean.put("sign", "stand-in");
        } else {
            bean.put("request_data", "{\"orderNo\":\"" + orderId + "\",\"amount\":\"" + amountText + "\"}");
            bean.put("h5_url", "https://cmb.example/netpayment/pay?orderNo=" + orderId);
        }
        return StandInServer.ok(bean);
    }

    /** Unpaid unless a test marked the order paid; the first paid answer hands over the card (and the coupon used). */
    private Object payResult(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        Map<String, Object> order = orders(user).get(call.param("order_id"));
        if (order == null) {
            return StandInServer.fail(201, "订单不存在");
        }
        if (!Boolean.TRUE.equals(order.get("paid"))) {
            return StandInServer.fail(201, "订单未支付");
        }
        if (!Boolean.TRUE.equals(order.get("delivered"))) {
            order.put("delivered", true);
            Map<String, Object> coupon = findCoupon(user, (String) order.get("coupon_id"));
            if (coupon != null) {
                coupon.put("use_time", String.valueOf(now()));
            }
            giveGoods(user, goodsById((String) order.get("goods_id")), "");
        }
        return StandInServer.ok(null);
    }

    // ------------------------------------------------------------------ the user's cards

    private void giveGoods(User user, Goods g, String cardNo) {
        addCard(user, (String) g.info.get("goodsname"), g.cardType, g.times, g.days, cardNo);
        if (g.giveCoupon) {
            server.giveCoupon(user, "满100减10", "1", "100,10", 30);
        }
    }

    static void addCard(User user, String name, String type, int times, int days, String cardNo) {
        long now = now();
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("card_name", name);
        card.put("type", type);
        card.put("surplus_num", "2".equals(type) ? "无限期" : String.valueOf(times));
        card.put("time_area", days);
        card.put("bind_time", format(now));
        card.put("ex_at", days > 0 ? now + days * 86400L : 0L);
        card.put("ex_time", days > 0 ? format(now + days * 86400L) : "");
        card.put("card_no", cardNo);
        cards(user).add(card);
        refresh(user);
    }

    private static boolean inUse(Map<String, Object> card) {
        long exAt = ((Number) card.get("ex_at")).longValue();
        boolean timeLeft = exAt == 0 || exAt > now();
        return timeLeft && ("2".equals(card.get("type")) || Integer.parseInt((String) card.get("surplus_num")) > 0);
    }

    /** card_flag and using_card follow the cards in use (an empty using_card when none). */
    private static void refresh(User user) {
        List<Map<String, Object>> inUse = new ArrayList<>();
        for (Map<String, Object> card : cards(user)) {
            if (inUse(card)) {
                inUse.add(card);
            }
        }
        user.flags.put("card_flag", inUse.isEmpty() ? 0 : 1);
        Map<String, Object> using = new LinkedHashMap<>();
        if (!inUse.isEmpty()) {
            Map<String, Object> card = inUse.get(0);
            using.put("num", String.valueOf(inUse.size()));
            using.put("surplus_num", card.get("surplus_num"));
            using.put("card_name", card.get("card_name"));
            using.put("type", card.get("type"));
            using.put("time_area", card.get("time_area"));
            using.put("bind_time", card.get("bind_time"));
            using.put("ex_time", card.get("ex_time"));
        }
        user.flags.put("using_card", using);
    }

    /** type "1": cards in use; "2": used-up or expired cards. */
    private Object cardLists(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        boolean wantInUse = !"2".equals(call.param("type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> card : cards(user)) {
            if (inUse(card) == wantInUse) {
                list.add(card);
            }
        }
        return StandInServer.ok(list);
    }

    private Object bindEntityCard(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        String cardNo = call.param("card_no");
        String[] entity = entityCards.get(cardNo);
        if (entity == null || !entity[0].equals(call.param("password"))) {
            return StandInServer.fail(201, "卡号或密码错误");
        }
        for (User other : server.users.values()) {
            for (Map<String, Object> card : cards(other)) {
                if (cardNo.equals(card.get("card_no"))) {
                    return StandInServer.fail(201, "该卡已被绑定");
                }
            }
        }
        giveGoods(user, goodsById(entity[1]), cardNo);
        return StandInServer.ok(null);
    }

    // ------------------------------------------------------------------ coupons

    /** 1 usable, 2 used, 3 expired: the one rule of the stand-in (MainRoutes counts by it too). */
    static int state(Map<String, Object> coupon) {
        if (coupon.get("use_time") != null) {
            return 2;
        }
        return Long.parseLong((String) coupon.get("end_time")) < now() ? 3 : 1;
    }

    private boolean started(Map<String, Object> coupon) {
        return Long.parseLong((String) coupon.get("start_time")) <= now();
    }

    /** The rules CouponSelectActivity applies: type "1" needs price >= demand, "2" a saving of 0.01. */
    private boolean usableFor(Map<String, Object> coupon, float price) {
        if (state(coupon) != 1 || !started(coupon)) {
            return false;
        }
        float[] use = couponUse(coupon);
        if ("1".equals(coupon.get("coupon_type"))) {
            return use[0] <= price;
        }
        return "2".equals(coupon.get("coupon_type")) && price - price * use[0] / 10 >= 0.01;
    }

    private static float[] couponUse(Map<String, Object> coupon) {
        String[] parts = String.valueOf(coupon.get("coupon_use")).split(",");
        float[] use = new float[2];
        for (int i = 0; i < 2 && i < parts.length; i++) {
            use[i] = Float.parseFloat(parts[i].trim());
        }
        return use;
    }

    private Map<String, Object> findCoupon(User user, String id) {
        for (Map<String, Object> coupon : user.coupons) {
            if (coupon.get("id").equals(id)) {
                return coupon;
            }
        }
        return null;
    }

    /** A copy for the answer, with status 2 while the coupon has not started yet. */
    private Map<String, Object> shown(Map<String, Object> coupon) {
        Map<String, Object> copy = new LinkedHashMap<>(coupon);
        copy.put("status", started(coupon) ? 1 : 2);
        return copy;
    }

    /** flag 1/2/3, newest first; paged when "page" is sent. Coupons answered as new stop being new. */
    private Object couponLists(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        String flag = call.param("flag").isEmpty() ? "1" : call.param("flag");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> coupon : user.coupons) {
            if (String.valueOf(state(coupon)).equals(flag)) {
                all.add(coupon);
            }
        }
        Collections.reverse(all);
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Map<String, Object> coupon : call.param("page").isEmpty() ? all : page(all, call.param("page"))) {
            lists.add(shown(coupon));
            coupon.put("is_new", 0);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("lists", lists);
        data.put("total", all.size());
        return StandInServer.ok(data);
    }

    /** The usable, started coupons that can pay for a card (types 1 and 2); the app checks the price. */
    private Object chooseCoupons(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> coupon : user.coupons) {
            Object type = coupon.get("coupon_type");
            if (state(coupon) == 1 && started(coupon) && ("1".equals(type) || "2".equals(type))) {
                list.add(shown(coupon));
            }
        }
        return StandInServer.ok(list);
    }

    /** Type "3": adds coupon_use days to the time card in use, or gives a card of that many days. */
    private Object useTimeDelayCoupon(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        Map<String, Object> coupon = findCoupon(user, call.param("coupon_id"));
        if (coupon == null || !"3".equals(coupon.get("coupon_type")) || state(coupon) != 1 || !started(coupon)) {
            return StandInServer.fail(201, "该优惠券不可用");
        }
        int days = (int) couponUse(coupon)[0];
        Map<String, Object> timeCard = null;
        for (Map<String, Object> card : cards(user)) {
            if (timeCard == null && inUse(card) && ((Number) card.get("ex_at")).longValue() > 0) {
                timeCard = card;
            }
        }
        coupon.put("use_time", String.valueOf(now()));
        if (timeCard == null) {
            addCard(user, (String) coupon.get("coupon_name"), "2", 0, days, "");
        } else {
            long exAt = ((Number) timeCard.get("ex_at")).longValue() + days * 86400L;
            timeCard.put("ex_at", exAt);
            timeCard.put("ex_time", format(exAt));
            refresh(user);
        }
        return StandInServer.ok(null);
    }

    // ------------------------------------------------------------------ helpers

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> orders(User user) {
        return (Map<String, Map<String, Object>>) user.flags.computeIfAbsent("orders", k -> new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cards(User user) {
        return (List<Map<String, Object>>) user.flags.computeIfAbsent("cards", k -> new ArrayList<>());
    }

    /** Page n (from 1) of PAGE_SIZE; a missing or bad page number means page 1. */
    private static <T> List<T> page(List<T> all, String page) {
        int n;
        try {
            n = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            n = 1;
        }
        int from = Math.min(all.size(), (n - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000));
    }
}
