/*
 * Drives the card shop, card pay, pay, coupon select, card pack, card record, card bind and coupon
 * pack screens under Robolectric against the test server. Every test first logs in through user(),
 * which also writes the UserType and Bind_Flag preferences the screens read. Screens are started
 * with start() and reached with follow() or nextStarted(), and settle() polls until no loading
 * dialog shows. PayActivity is built by hand from the intent CardPayActivity started, and
 * openCoupons/close carry CouponSelectActivity's result back into it; orders, cards and coupons
 * are then checked in the server user's flags map.
 */
package com.example.fullenergy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.fullenergy.base.Constants;
import com.example.fullenergy.server.StandInServer;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.example.fullenergy.view.*;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CardsTest extends AppCase {
    /**
     * The account every test logs in as; buyGateChecksUserTypeAndBattery also reads it back from
     * server.users to change a flag after login.
     */
    private static final String MOBILE = "13800000005";

    // ------------------------------------------------------------------ jobs C1-C6

    @Test
    public void shopListsGoodsRefreshesAndOpensCardPay() {
        // Type 3 with a bound battery passes the buy gate straight to PayActivity, as openPay
        // relies on.
        StandInServer.User user = user(3, true);
        CardShopActivity shop = start(CardShopActivity.class, new Intent());
        RecyclerView list = list(shop);
        // The three goods come back in the order the list shows them, read row by row through
        // tv_shop_card_name.
        assertEquals(List.of("月卡", "次卡", "季卡"), texts(list, R.id.tv_shop_card_name));
        SmartRefreshLayout refresh = shop.findViewById(R.id.sr_alert_refresh);
        refresh.autoLoadMore();   // there is no second page: the list stays as it is
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
        user.flags.put("small_admin_flag", 1);   // enterprise users are offered other goods
        // A refresh requests the first page again, so the flag set just above takes effect and the
        // list is replaced, not appended to.
        refresh.autoRefresh();
        settle();
        assertEquals(List.of("企业月卡"), texts(list, R.id.tv_shop_card_name));

        row(list, 0).itemView.performClick();
        CardPayActivity card = follow(CardPayActivity.class);
        // The price is filled in by a request after the screen starts, so the test polls until it
        // reads 79.00 instead of asserting at once.
        waitFor(() -> text(card, R.id.tv_card_price).equals("79.00"));
        assertEquals("企业月卡", text(card, R.id.tv_card_name));

        SharedPrefUtil.putInt("UserType", 18);   // rent ended, bike not returned: no buying
        // A newly started shop is used, so the preference written above is in place before its
        // first row is tapped; the tap now shows an alert instead of opening the card page.
        row(list(start(CardShopActivity.class, new Intent())), 0).itemView.performClick();
        AlertDialog blocked = alert();
        assertEquals("无法购买", text(blocked, R.id.tv_alert_title));
        // Confirming the blocking alert leads to SubletBikeActivity rather than closing quietly.
        blocked.getView(R.id.tv_alert_ok).performClick();
        nextStarted(SubletBikeActivity.class);
    }

    @Test
    public void buyingEndsUnpaidWithEveryPayMethod() {
        StandInServer.User user = user(3, true);
        PayActivity pay = openPay("1").get();
        assertEquals("月卡", text(pay, R.id.tv_card_name));
        assertEquals("¥99.00", text(pay, R.id.tv_orange_price));
        // The two arrays pair by index: clicking methods[i] must produce an order whose pay_type
        // is types[i].
        String[] types = {"ali", "wx", "cmb"};
        int[] methods = {R.id.ll_ali_pay, R.id.ll_wx_pay, R.id.ll_zhaos_pay};
        for (int i = 0; i < types.length; i++) {
            click(pay.findViewById(methods[i]));
            Map<String, Object> order = submit(pay, user);
            assertEquals(types[i], order.get("pay_type"));
            assertEquals("99.00", order.get("amount"));
            // An unpaid answer leaves PayActivity open, which is what lets the loop try the next
            // method on the same screen.
            assertFalse(pay.isFinishing());
        }
        // No order was paid, so the server never created the user's card list.
        assertNull(user.flags.get("cards"));
    }

    @Test
    public void paidOrderShowsNewCouponsOnceThenCardPack() {
        StandInServer.User user = user(3, true);
        // Only this coupon is usable on the 季卡: 269.00 − 20 = 249.00, the amount asserted below.
        Map<String, Object> coupon = server.giveCoupon(user, "满200减20", "1", "200,20", 30);
        // The controller is kept so the activity can be paused and resumed once the order is
        // marked paid.
        ActivityController<PayActivity> controller = openPay("3");   // 季卡 269.00, gives a coupon
        PayActivity pay = controller.get();
        close(pay, openCoupons(pay), 0);
        Map<String, Object> order = submit(pay, user);
        assertEquals("249.00", order.get("amount"));

        synchronized (server) {
            order.put("paid", true);   // the payment arrives: only a test may say so
        }
        // The pause/resume cycle is what makes PayActivity look at the order again; the test then
        // waits for it to finish.
        controller.pause().resume();
        waitFor(pay::isFinishing);
        PayOkActivity ok = follow(PayOkActivity.class);
        AlertDialog alert = alert();
        assertEquals(List.of("满100减10"), texts(alert.getView(R.id.rc_new_coupon), R.id.tv_coupon_name));
        // use_time being set shows the chosen coupon was spent by the paid order.
        assertNotNull(coupon.get("use_time"));
        alert.dismiss();
        // Dialogs shown so far are counted, so only dialogs from the second PayOkActivity are
        // inspected below; none of them may be the new-coupon alert.
        int shown = ShadowDialog.getShownDialogs().size();
        start(PayOkActivity.class, new Intent().putExtra("Is_Give_Coupon", true));
        assertFalse(ShadowDialog.getShownDialogs().stream().skip(shown).anyMatch(d -> d instanceof AlertDialog));

        click(ok.findViewById(R.id.ll_turn_to_pack));
        CardPackActivity pack = follow(CardPackActivity.class);
        // The pack loads its cards by request, so the test polls until the list holds exactly the
        // bought card.
        waitFor(() -> texts(list(pack), R.id.tv_pack_card_name).equals(List.of("季卡")));
    }

    @Test
    public void cardPackListsCardsInUseAndRecordsTheRest() {
        StandInServer.User user = user(33, true);   // the records entry is shown to type 33
        // Seconds, the unit seedCard stores in ex_at; 86400 seconds is one day either side of now.
        long now = System.currentTimeMillis() / 1000;
        seedCard(user, "月卡", now + 86400);
        seedCard(user, "旧季卡", now - 86400);
        CardPackActivity pack = start(CardPackActivity.class, new Intent());
        // Only the card ending tomorrow is in use; the one ended yesterday is left for the records
        // screen.
        assertEquals(List.of("月卡"), texts(list(pack), R.id.tv_pack_card_name));
        click(pack.findViewById(R.id.ll_card_record));
        CardRecordActivity record = follow(CardRecordActivity.class);
        waitFor(() -> texts(list(record), R.id.tv_pack_card_name).equals(List.of("旧季卡")));
    }

    @Test
    public void bindingAPhysicalCardPutsItInThePack() {
        StandInServer.User user = user(3, true);
        CardBindActivity bind = start(CardBindActivity.class, new Intent());
        EditText number = bind.findViewById(R.id.et_bind_card_num);
        EditText password = bind.findViewById(R.id.et_bind_card_pwd);
        number.setText("8800000000000003");
        // The field regroups the 16 digits into four blocks of four as they are typed.
        assertEquals("8800 0000 0000 0003", number.getText().toString());
        password.setText("ABCD123");
        // Seven characters keep submit disabled; eight, set next, enable it.
        assertFalse(bind.findViewById(R.id.tv_bind_card_submit).isEnabled());
        password.setText("ABCD1234");
        click(bind.findViewById(R.id.tv_bind_card_submit));
        AlertDialog confirm = alert();
        assertEquals("是否确定绑定该实体卡", text(confirm, R.id.tv_alert_msg));
        confirm.getView(R.id.tv_alert_ok).performClick();
        waitFor(bind::isFinishing);
        CardPackActivity pack = follow(CardPackActivity.class);
        waitFor(() -> texts(list(pack), R.id.tv_pack_card_name).equals(List.of("季卡")));
        // The server keeps the card number without the spaces the field displays.
        assertEquals("8800000000000003", cards(user).get(0).get("card_no"));
        // the card came with a coupon, which the pack announces
        assertEquals(List.of("满100减10"), texts(alert().getView(R.id.rc_new_coupon), R.id.tv_coupon_name));
    }

    @Test
    public void couponPackTabsAndExchange() {
        StandInServer.User user = user(3, true);
        server.giveCoupon(user, "满100减10", "1", "100,10", 30);
        server.giveCoupon(user, "30天兑换券", "3", "30", 30);
        // A coupon with use_time set counts as used and one whose end_time lies in the past as
        // expired; both stay off the default tab.
        server.giveCoupon(user, "已用券", "2", "9", 30).put("use_time", "1");
        server.giveCoupon(user, "过期券", "2", "9", 30).put("end_time", "1");
        CouponPackActivity coupons = start(CouponPackActivity.class, new Intent());
        RecyclerView list = list(coupons);
        // The default tab lists only the two usable coupons, the exchange coupon first.
        assertEquals(List.of("30天兑换券", "满100减10"), texts(list, R.id.tv_coupon_name));
        assertEquals("可使用(2)", text(coupons, R.id.tv_coupon_un));

        row(list, 0).itemView.findViewById(R.id.tv_coupon_use).performClick();
        AlertDialog ask = alert();
        assertEquals("是否确认使用该优惠券兑换一张 30天兑换券？", text(ask, R.id.tv_alert_msg));
        ask.getView(R.id.tv_alert_ok).performClick();
        // Both the toast and the list shrinking to one row are awaited, since the list reloads
        // after the exchange answer.
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 1);
        assertEquals("可使用(1)", text(coupons, R.id.tv_coupon_un));
        // Exchanging turns the coupon into a card named after it on the server.
        assertEquals("30天兑换券", cards(user).get(0).get("card_name"));

        // The remaining 满100减10 coupon has no exchange to offer, so its use button opens the shop
        // instead.
        row(list, 0).itemView.findViewById(R.id.tv_coupon_use).performClick();
        nextStarted(CardShopActivity.class);

        click(coupons.findViewById(R.id.tv_coupon_used));
        // The used tab shows the seeded used coupon and the one just exchanged.
        waitFor(() -> texts(list, R.id.tv_coupon_name).equals(List.of("已用券", "30天兑换券")));
        assertEquals("已使用", rowText(list, 0, R.id.tv_coupon_use));
        assertEquals("可使用(1)", text(coupons, R.id.tv_coupon_un));   // the used count stays off it
        click(coupons.findViewById(R.id.tv_coupon_due));
        waitFor(() -> texts(list, R.id.tv_coupon_name).equals(List.of("过期券")));
        assertEquals("已过期", rowText(list, 0, R.id.tv_coupon_use));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void couponSelectSplitsByPriceAndThePriceFollowsTheChoice() {
        StandInServer.User user = user(3, true);
        // Kept to compare its id with the order's coupon_id at the end.
        Map<String, Object> offFive = server.giveCoupon(user, "满50减5", "1", "50,5", 30);
        server.giveCoupon(user, "满60减10", "1", "60,10", 30);
        server.giveCoupon(user, "八折", "2", "8", 30);
        server.giveCoupon(user, "十折", "2", "10", 30);
        // At 50.00, 满60减10 misses its 60 threshold and 十折 takes nothing off, so both land in the
        // unusable list with the reasons checked below.
        PayActivity pay = openPay("2").get();   // 次卡, 50.00
        assertEquals("2张可用", text(pay, R.id.tv_select_remind));
        assertEquals("¥50.00", text(pay, R.id.tv_orange_price));

        CouponSelectActivity select = openCoupons(pay);
        assertEquals("可用红包 (2张）", text(select, R.id.tv_coupon_enable));
        assertEquals(List.of("满50减5", "八折"), texts(list(select), R.id.tv_coupon_name));
        assertEquals("不可用红包 (2张）", text(select, R.id.tv_coupon_unable));
        RecyclerView unable = select.findViewById(R.id.rc_unable);
        assertEquals(List.of("满60减10", "十折"), texts(unable, R.id.tv_coupon_name));
        assertEquals(List.of("*不可用原因：未达到满减金额", "*不可用原因：折扣金额不足0.01元"),
                texts(unable, R.id.tv_unable_reason));
        // Row 1 of the usable list is 八折: 50.00 × 0.8 = 40.00.
        close(pay, select, 1);
        assertEquals("¥40.00", text(pay, R.id.tv_orange_price));

        close(pay, openCoupons(pay));   // left untouched, the choice stays
        assertEquals("¥40.00", text(pay, R.id.tv_orange_price));
        close(pay, openCoupons(pay), 1);   // tapped again, it is dropped
        assertEquals("¥50.00", text(pay, R.id.tv_orange_price));
        // Row 0 is 满50减5: 50.00 − 5 = 45.00, which is also the submitted amount.
        close(pay, openCoupons(pay), 0);
        assertEquals("¥45.00", text(pay, R.id.tv_orange_price));
        Map<String, Object> order = submit(pay, user);
        assertEquals("45.00", order.get("amount"));
        assertEquals(offFive.get("id"), order.get("coupon_id"));
    }

    @Test
    public void buyGateChecksUserTypeAndBattery() {
        user(3, false);
        CardPayActivity card = openCardPay("1");
        View buy = card.findViewById(R.id.tv_submit);
        // Without a bound battery the gate shows an alert whose OK leads to BatteryBindActivity.
        click(buy);
        AlertDialog noBattery = alert();
        assertEquals("未绑定电池，无法购卡", text(noBattery, R.id.tv_alert_msg));
        noBattery.getView(R.id.tv_alert_ok).performClick();
        nextStarted(BatteryBindActivity.class);

        // The same gate with this type leads to CantBindActivity instead.
        SharedPrefUtil.putInt("UserType", 18);
        click(buy);
        alert().getView(R.id.tv_alert_ok).performClick();
        nextStarted(CantBindActivity.class);

        // Type 1 with a bound battery reaches a confirm dialog, and nothing is started until it is
        // accepted.
        SharedPrefUtil.putInt("UserType", 1);
        SharedPrefUtil.putBoolean("Bind_Flag", true);
        click(buy);
        AlertDialog confirm = alert();
        assertEquals("确定购卡", text(confirm, R.id.tv_alert_title));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        confirm.getView(R.id.tv_alert_ok).performClick();
        nextStarted(PayActivity.class);
        // The card page finishes once it hands over to PayActivity.
        assertTrue(card.isFinishing());

        // enterprise users need no battery
        SharedPrefUtil.putInt("UserType", 33);
        SharedPrefUtil.putBoolean("Bind_Flag", false);
        // The server flag makes goods 11 available; with type 33 the gate skips the battery check
        // and the confirm dialog.
        server.users.get(MOBILE).flags.put("small_admin_flag", 1);
        click(openCardPay("11").findViewById(R.id.tv_submit));
        nextStarted(PayActivity.class);
    }

    @Test
    public void couponPackPagesRefreshesAndHoldsEarlyCoupons() {
        StandInServer.User user = user(3, true);
        // Twelve coupons are more than the ten one page holds.
        for (int i = 1; i <= 12; i++) {
            server.giveCoupon(user, "券" + i, "1", "100,10", 30);
        }
        CouponPackActivity coupons = start(CouponPackActivity.class, new Intent());
        RecyclerView list = list(coupons);
        SmartRefreshLayout refresh = coupons.findViewById(R.id.sr_alert_refresh);
        assertEquals(10, list.getAdapter().getItemCount());
        // The usable count covers all twelve, not just the loaded page.
        assertEquals("可使用(12)", text(coupons, R.id.tv_coupon_un));
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Row 11 holds 券1, the first given, so the list runs newest first.
        assertEquals("券1", rowText(list, 11, R.id.tv_coupon_name));
        // a coupon that has not started yet shows after a refresh and cannot be used
        user.coupons.get(11).put("start_time", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        refresh.autoRefresh();
        // A refresh drops back to the first page of ten.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        row(list, 0).itemView.findViewById(R.id.tv_coupon_use).performClick();
        assertEquals("该优惠券未到可使用时间", ShadowToast.getTextOfLatestToast());
        // A coupon not yet usable only toasts; no screen is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in and stores the user type and battery flag as the main screen does from the user info. */
    private StandInServer.User user(int userType, boolean batteryBound) {
        StandInServer.User user = loginAs(MOBILE, "pass1234");
        // The preferences the screens read are written directly, as the main screen would do after
        // loading user info.
        SharedPrefUtil.putInt("UserType", userType);
        SharedPrefUtil.putBoolean("Bind_Flag", batteryBound);
        return user;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass points the caller's intent at the activity, and setup() runs it through create,
        // start and resume.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        // The screen's first request is awaited so views are filled before the test reads them.
        settle();
        return activity;
    }

    /** Waits until no request's loading dialog is showing. */
    private void settle() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Clicks and lets the main looper run, so that ButterKnife takes the next click. */
    private void click(View view) {
        // performClick returns false when no click listener ran, so a tap on a dead view fails
        // here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog alert() {
        // Only the latest dialog is checked, so an older alert still showing does not count.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private Intent nextStarted(Class<?> expected) {
        // getNextStartedActivity consumes the intent, so successive calls check started activities
        // in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private CardPayActivity openCardPay(String goodsId) {
        CardPayActivity card = start(CardPayActivity.class, new Intent().putExtra("CardId", goodsId));
        // A filled price shows the goods request has answered.
        assertFalse(text(card, R.id.tv_card_price).isEmpty());
        return card;
    }

    /** From the card's page through the buy gate (a bound user of type 3 to 32) to PayActivity. */
    private ActivityController<PayActivity> openPay(String goodsId) {
        // Robolectric records the start without creating the activity, so PayActivity is built
        // from the recorded intent.
        click(openCardPay(goodsId).findViewById(R.id.tv_submit));
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, nextStarted(PayActivity.class)).setup();
        settle();
        return pay;
    }

    /** Submits with the chosen pay method; the payment answers unpaid, which the screen says. */
    private Map<String, Object> submit(PayActivity pay, StandInServer.User user) {
        // Order and toast counts are taken first, so the new order and the new toast can be told
        // apart from earlier ones.
        int before = orders(user).size();
        int toasts = ShadowToast.shownToastCount();
        click(pay.findViewById(R.id.btnSubmit));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> orders = new ArrayList<>(orders(user).values());
        assertEquals(before + 1, orders.size());
        // The new order is taken at index before, which relies on the orders map keeping insertion
        // order.
        return orders.get(before);
    }

    private CouponSelectActivity openCoupons(PayActivity pay) {
        click(pay.findViewById(R.id.tv_select_coupon));
        // The for-result start is read from the activity's shadow and must carry the coupon
        // request code.
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(Constants.START_COUPON_FOR_RESULT_CODE, started.requestCode);
        // The same start is also queued on the application; draining it keeps a later nextStarted
        // from seeing it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CouponSelectActivity select = Robolectric.buildActivity(CouponSelectActivity.class, started.intent).setup().get();
        settle();
        return select;
    }

    /** Taps the usable coupons at these rows, goes back and hands the result to PayActivity. */
    private void close(PayActivity pay, CouponSelectActivity select, int... rows) {
        for (int r : rows) {
            // Each tap toggles the coupon at that row of the usable list.
            row(list(select), r).itemView.performClick();
        }
        click(select.findViewById(R.id.iv_return));
        assertTrue(select.isFinishing());
        // receiveResult hands the result code and data to PayActivity as its activity result.
        shadowOf(pay).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.getView(id)).getText().toString();
    }

    /**
     * Every list screen here keeps its list under the same rc_target id.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rc_target);
    }


    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> orders(StandInServer.User user) {
        // With no order yet, getOrDefault returns an empty map that is not stored, so the count
        // starts at zero.
        return (Map<String, Map<String, Object>>) user.flags.getOrDefault("orders", new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> cards(StandInServer.User user) {
        // computeIfAbsent stores the new list on the user, so cards added through it are the
        // server's own.
        return (List<Map<String, Object>>) user.flags.computeIfAbsent("cards", k -> new ArrayList<>());
    }

    /** A time card on the server, by the fields CardRoutes keeps, ending at the given second. */
    private static void seedCard(StandInServer.User user, String name, long exAt) {
        // Map.of is immutable, so it is copied into a HashMap the server can still change; ex_at
        // is in seconds.
        cards(user).add(new HashMap<>(Map.of("card_name", name, "type", "2", "surplus_num", "无限期", "time_area", 30,
                "bind_time", "2024-01-01 00:00:00", "ex_at", exAt, "ex_time", "", "card_no", "")));
    }
}
