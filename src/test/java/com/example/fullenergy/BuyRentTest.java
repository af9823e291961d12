/*
 * Tests buying and renting a bike through a merchant's QR code, the orders list, the battery
 * exchange records and resetting the exchange password. Scans are answered by handing the scanner
 * activity the screen started its result. The waiting screen runs until it starts the buy or rent
 * screen, and that singleTask screen is then brought back with the intent it was sent. Some server
 * state is set up by posting form requests straight to the address in the fullenergy.server
 * property, carrying the token the app stored. settle waits for loading dialogs to close, and
 * awaitStart advances the looper's virtual clock a second at a time.
 */
package com.example.fullenergy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.*;

import com.example.fullenergy.greendao.*;
import com.example.fullenergy.server.StandInServer;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.example.fullenergy.view.*;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.*;

import okhttp3.*;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

public class BuyRentTest extends AppCase {
    /**
     * A mobile separate from BatteryTest's, so expectations such as the masked number and the
     * order numbers rest on this account alone.
     */
    private static final String MOBILE = "13900000006";
    /**
     * The rent QR prefix, to which the merchant id is appended. rentByHttp sends it Base64-encoded
     * without line wrapping.
     */
    private static final String RENT = "https://rent.example/sublet?business_id=";

    // ------------------------------------------------------------------ jobs B1-B5

    @Test
    public void buyingABikeWaitsForTheMerchantAndReturnsWithItsCoupon() throws Exception {
        loginAs(MOBILE, "123456");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<BuyBikeActivity> c = Robolectric.buildActivity(BuyBikeActivity.class).setup();
        BuyBikeActivity buy = c.get();
        // Lets the loading request finish before the not-yet-bought layout is checked.
        settle();
        assertEquals(View.VISIBLE, buy.findViewById(R.id.fl_buy_bike).getVisibility());
        assertEquals(View.GONE, buy.findViewById(R.id.ll_have_bile).getVisibility());

        // Merchant 1001 with type 1 is accepted as a purchase code, and the screen then queues the
        // waiting screen.
        scan(buy, R.id.iv_scan_buy_bike, 8195, "business_id=1001&type=1");
        waitFor(() -> shadowApp().peekNextStartedActivity() != null);
        // Paused and stopped as if covered by the waiting screen, so bringBack can run the restart
        // and resume path later.
        c.pause().stop();
        CheckResultActivity wait = follow(CheckResultActivity.class);
        assertEquals("等待商家确认", text(wait, R.id.tv_bar_title));
        // Runs the waiting screen's countdown until it starts the buy screen. The waiting screen
        // must have finished itself by then.
        Intent back = awaitStart(BuyBikeActivity.class);
        assertTrue(wait.isFinishing());
        assertEquals("商家已确认", text(wait, R.id.tv_waiting));

        // The original instance receives the intent, so the coupon alert and the bought layout
        // appear on the same buy object.
        bringBack(c, back);
        AlertDialog coupons = alert();
        assertEquals("购车礼券", rowText(coupons.getView(R.id.rc_new_coupon), 0, R.id.tv_coupon_name));
        waitFor(() -> buy.findViewById(R.id.ll_have_bile).getVisibility() == View.VISIBLE);
        assertTrue(text(buy, R.id.tv_buy_bike_time).startsWith("购买日期：20"));
        assertEquals(View.VISIBLE, buy.findViewById(R.id.tv_bind_battery).getVisibility());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.ll_remind_bind).getVisibility());
        // Confirming the coupon alert opens the coupon pack, and the buy screen finishes itself.
        click(coupons.getView(R.id.tv_alert_ok));
        started(CouponPackActivity.class);
        assertTrue(buy.isFinishing());
    }

    @Test
    public void ordersListPurchasesAndRentalsNewestFirstWithLoadMore() throws Exception {
        loginAs(MOBILE, "123456");
        BuyRecordActivity record = Robolectric.buildActivity(BuyRecordActivity.class).setup().get();
        settle();
        // The empty-state image shows while no order exists.
        assertEquals(View.VISIBLE, record.findViewById(R.id.iv_none_record).getVisibility());

        // Ten purchases and one rental make eleven orders, numbered NO00000001 to NO00000011. The
        // first page holds ten, with the newest, the rental, at row 0.
        for (int i = 0; i < 10; i++) {
            buyByHttp("1002");
        }
        rentByHttp("2001");
        SmartRefreshLayout refresh = record.findViewById(R.id.sr_alert_refresh);
        refresh.autoRefresh();
        settle();
        RecyclerView list = record.findViewById(R.id.rc_target);
        assertEquals(View.GONE, record.findViewById(R.id.iv_none_record).getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("租车", rowText(list, 0, R.id.tv_order_type));
        assertEquals("商家：示例租车行", rowText(list, 0, R.id.tv_order_business));
        assertEquals("买车", rowText(list, 1, R.id.tv_order_type));
        assertEquals("订单号：NO00000011", rowText(list, 0, R.id.tv_order_no));

        // The first load-more adds the single remaining order, number 1, at index 10. The second
        // finds nothing, toasts and keeps eleven rows.
        refresh.autoLoadMore();
        settle();
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("订单号：NO00000001", rowText(list, 10, R.id.tv_order_no));
        refresh.autoLoadMore();
        settle();
        assertEquals("没有更多订单了", ShadowToast.getTextOfLatestToast());
        assertEquals(11, list.getAdapter().getItemCount());

        // Row 3 is a purchase. Its buy-card button opens the card shop.
        click(row(list, 3).itemView.findViewById(R.id.tv_order_buy_card));
        started(CardShopActivity.class);
    }

    @Test
    public void rentingScansTheMerchantsCodeAndThenShowsTheRental() throws Exception {
        loginAs(MOBILE, "123456");
        ActivityController<SubletBikeActivity> c = Robolectric.buildActivity(SubletBikeActivity.class).setup();
        SubletBikeActivity sublet = c.get();
        assertEquals("我要租车", text(sublet, R.id.tv_bar_title));
        click(sublet.findViewById(R.id.tv_sublet_agreement));
        started(AgreementActivity.class);

        // The code is padded with spaces and still accepted, so the screen must trim the scan
        // result before matching the prefix.
        scan(sublet, R.id.tv_scan_sublet, 8196, " " + RENT + "2002 ");
        waitFor(() -> shadowApp().peekNextStartedActivity() != null);
        assertEquals("扫码成功，请等待商家确认", ShadowToast.getTextOfLatestToast());
        c.pause().stop();
        CheckResultActivity wait = follow(CheckResultActivity.class);
        bringBack(c, awaitStart(SubletBikeActivity.class));
        assertTrue(wait.isFinishing());
        // Renting leaves UserType at 17 in preferences, the value the rent-rule test sets by hand
        // to open the renting layout.
        assertEquals(17, SharedPrefUtil.getInt("UserType", 0));

        waitFor(() -> "示例租车行（短租）".equals(text(sublet, R.id.tv_sublet_name)));
        assertEquals("13800000004", text(sublet, R.id.tv_sublet_mobile));
        assertEquals("示例市中心路4号", text(sublet, R.id.tv_sublet_address));
        assertEquals("明天到期", text(sublet, R.id.tv_surplus_day));
        assertTrue(text(sublet, R.id.tv_rent_time).startsWith("有效期至："));
        // Four service entries. The rent-rule test uses index 0 for the card shop, indices 1 and 2
        // for calls and index 3 for the map.
        assertEquals(4, ((RecyclerView) sublet.findViewById(R.id.rc_sublet)).getAdapter().getItemCount());
    }

    @Test
    public void exchangeRecordsMergeLocalRowsNewestFirstAndUploadTheUnsent() throws Exception {
        loginAs(MOBILE, "123456");
        // In seconds, the unit the swap records use for end_time.
        long now = System.currentTimeMillis() / 1000;
        // R1 was uploaded before, R3 was swapped on another phone; R2 is only on this phone.
        post("api_cabv4.php/Charg/uploadOffInfo", "data", "[" + swap("R1", "BJ0001", now - 3 * 3600) + ","
                + swap("R3", "BJ0003", now - 3600) + "]");
        // Local rows with state 0: R1 duplicates one already on the server, while R2 exists only
        // here.
        ReplaceBatteryDaoUtils dao = new ReplaceBatteryDaoUtils(app());
        dao.insertReplaceBatteryBean(new ReplaceBatteryBean(null, MOBILE, "BJ0001", "B0", "B1", now - 3 * 3600, "R1", 0));
        dao.insertReplaceBatteryBean(new ReplaceBatteryBean(null, MOBILE, "BJ0002", "B1", "B2", now - 2 * 3600, "R2", 0));

        ExRecordActivity records = Robolectric.buildActivity(ExRecordActivity.class).setup().get();
        settle();
        RecyclerView list = records.findViewById(R.id.rc_target);
        // Merged by end time, newest first: R3 an hour ago, R2 two hours ago, R1 three hours ago.
        assertEquals(List.of("换电柜：BJ0003", "换电柜：BJ0002", "换电柜：BJ0001"), texts(list, R.id.tv_ex_cabinet));
        assertEquals(List.of("离线换电（已上传）", "离线换电（未上传）", "离线换电（已上传）"), texts(list, R.id.tv_ex_type));
        assertEquals(1, dao.queryAllReplaceBatteryBean().size());   // the server's R1 replaced the local one

        // Uploads R2, the one unsent local row. Afterwards all three rows read as uploaded in the
        // same order, and the local table is empty.
        click(records.findViewById(R.id.ll_upload));
        settle();
        assertEquals("离线换电数据上传成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> texts(list, R.id.tv_ex_type).equals(List.of("离线换电（已上传）", "离线换电（已上传）", "离线换电（已上传）")));
        assertEquals(List.of("换电柜：BJ0003", "换电柜：BJ0002", "换电柜：BJ0001"), texts(list, R.id.tv_ex_cabinet));
        assertTrue(dao.queryAllReplaceBatteryBean().isEmpty());
        // Asserted without settle, so with an empty table the toast must appear right away.
        click(records.findViewById(R.id.ll_upload));
        assertEquals("暂无需要上传的离线换电数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangePasswordIsResetFromSettingsWithAnSmsCode() throws Exception {
        StandInServer.User user = loginAs(MOBILE, "123456");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        settle();
        click(set.findViewById(R.id.ll_set_reset_phone));
        waitFor(() -> shadowApp().peekNextStartedActivity() != null);
        FindExPwdActivity find = follow(FindExPwdActivity.class);
        // The mask keeps the first three and the last four digits: 13900000006 becomes
        // 139****0006.
        assertEquals("当前账号：139****0006", text(find, R.id.tv_cur_phone));
        // Hidden here, because DisplayImgYzm is unset. The image-code test sets it to "1" to show
        // the row.
        assertEquals(View.GONE, find.findViewById(R.id.ll_img_yzm).getVisibility());

        click(find.findViewById(R.id.tv_forget_sm_yzm));
        // The server keeps the SMS codes it sent, keyed by mobile, so the test can type the real
        // code.
        waitFor(() -> server.smsCodes.containsKey(MOBILE));
        type(find, R.id.et_forget_sm_yzm, server.smsCodes.get(MOBILE));
        type(find, R.id.et_new_ex_pwd, "654321");
        type(find, R.id.et_ex_pwd_again, "654321");
        assertTrue(find.findViewById(R.id.tv_reset_submit).isEnabled());
        click(find.findViewById(R.id.tv_reset_submit));
        waitFor(find::isFinishing);
        assertEquals("换电密码修改成功", ShadowToast.getTextOfLatestToast());
        // The server's record stores the new password under change_password.
        assertEquals("654321", user.flags.get("change_password"));
        // Finishing takes the user back to settings, whose start is queued.
        started(SetActivity.class);
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void buyCodeMustNameASaleAndABoundBatteryIsWarnedFirst() throws Exception {
        StandInServer.User user = loginAs(MOBILE, "123456");
        BuyBikeActivity buy = Robolectric.buildActivity(BuyBikeActivity.class).setup().get();
        settle();
        click(buy.findViewById(R.id.iv_scan_buy_bike));
        // Without camera permission, tapping scan toasts and starts no scanner.
        assertEquals("请先打开相机权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(buy).getNextStartedActivityForResult());

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // Each is refused with the same toast: a wrong type, a URL without business_id, and a
        // business_id without a type.
        for (String code : new String[] {"business_id=1001&type=3", "https://shop.example/bike?id=1001", "business_id=1001"}) {
            scan(buy, R.id.iv_scan_buy_bike, 8195, code);
            assertEquals("请扫描正确买车二维码", ShadowToast.getTextOfLatestToast());
        }
        scan(buy, R.id.iv_scan_buy_bike, 8195, "business_id=2001&type=1");   // a rent merchant sells no bikes
        settle();
        assertEquals("商家不存在", ShadowToast.getTextOfLatestToast());
        // The server's refusal starts nothing, and the queue is drained.
        assertNull(shadowApp().getNextStartedActivity());

        // With a battery bound on the server, a valid purchase code first raises a warning. OK
        // goes to the battery screen, and cancel goes on to the waiting screen.
        user.flags.put("battery_id", "1000000000000001");
        scan(buy, R.id.iv_scan_buy_bike, 8195, "business_id=1002&type=1");
        AlertDialog warn = alert();
        assertEquals("提示", text(warn, R.id.tv_alert_title));
        click(warn.getView(R.id.tv_alert_ok));
        started(MyBatteryActivity.class);

        scan(buy, R.id.iv_scan_buy_bike, 8195, "business_id=1002&type=1");
        click(alert().getView(R.id.tv_alert_cancel));
        waitFor(() -> shadowApp().peekNextStartedActivity() != null);
        Intent wait = started(CheckResultActivity.class);
        // The waiting screen gets the purchase type and the merchant as string extras.
        assertEquals("1", wait.getStringExtra("type"));
        assertEquals("1002", wait.getStringExtra("business_id"));
    }

    @Test
    public void waitingScreenShowsAPlainConfirmationOrGivesUpWhenItsCountdownEnds() throws Exception {
        loginAs(MOBILE, "123456");
        // Creates a pending purchase by hand, so the waiting screen opened next has one to
        // confirm.
        post("user/bindBusiness/bindBusiness", "type", "1", "business_id", "1002");
        Intent purchase = new Intent(app(), CheckResultActivity.class).putExtra("type", "1").putExtra("business_id", "1002");
        CheckResultActivity wait = Robolectric.buildActivity(CheckResultActivity.class, purchase).setup().get();
        Intent back = awaitStart(BuyBikeActivity.class);
        assertTrue(back.getStringExtra("Buy_Success_Msg").startsWith("购车成功"));
        assertEquals("商家已确认", text(wait, R.id.tv_waiting));
        assertTrue(wait.isFinishing());

        // Nothing is waiting for the merchant now: the screen says so and closes after 30 s.
        CheckResultActivity again = Robolectric.buildActivity(CheckResultActivity.class, purchase).setup().get();
        // The only purchase was confirmed above, so this opening finds none pending.
        waitFor(() -> "没有待确认的买车申请".equals(ShadowToast.getTextOfLatestToast()));
        // After 29 seconds the screen is still open, and the 30th second closes it. The countdown
        // is exactly 30 seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(again.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(again.isFinishing());
        assertNull(shadowApp().getNextStartedActivity());

        // Left for a while as it waits: back in front, it asks again and sees the confirmation.
        post("user/bindBusiness/bindBusiness", "type", "1", "business_id", "1002");
        ActivityController<CheckResultActivity> away = Robolectric.buildActivity(CheckResultActivity.class, purchase).setup();
        settle();
        // While stopped, five seconds pass and nothing is started. Asking again is left to restart
        // and resume.
        away.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowApp().peekNextStartedActivity());
        away.restart().resume();
        assertTrue(awaitStart(BuyBikeActivity.class).getStringExtra("Buy_Success_Msg").startsWith("购车成功"));
    }

    @Test
    public void rentCodeMustBeAFreeMerchantsAndDaysLeftFollowServerTime() throws Exception {
        loginAs(MOBILE, "123456");
        SubletBikeActivity unrented = Robolectric.buildActivity(SubletBikeActivity.class).setup().get();
        // An unknown merchant gets the invalid-code toast once the server has answered.
        scan(unrented, R.id.tv_scan_sublet, 8196, RENT + "9999");
        settle();
        assertEquals("无效的租车二维码", ShadowToast.getTextOfLatestToast());
        rentByHttp("2002");
        // The rental of 2002 is active, so a second merchant's code is refused and nothing is
        // started.
        scan(unrented, R.id.tv_scan_sublet, 8196, RENT + "2001");
        settle();
        assertEquals("您已在租车中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowApp().getNextStartedActivity());

        // The phone's clock runs a day behind the server's: the two-day rent ends today.
        SharedPrefUtil.putInt("UserType", 17);
        // The value is one day in milliseconds. Together with UserType 17, the screen opens in
        // renting mode for the rental of 2002.
        MMKV.defaultMMKV().encode("CheckTime", -86400000L);
        SubletBikeActivity renting = Robolectric.buildActivity(SubletBikeActivity.class).setup().get();
        assertEquals("我的租车", text(renting, R.id.tv_bar_title));
        waitFor(() -> "今天到期".equals(text(renting, R.id.tv_surplus_day)));
        assertEquals(View.VISIBLE, renting.findViewById(R.id.ll_remind).getVisibility());

        RecyclerView grid = renting.findViewById(R.id.rc_sublet);
        // Index 1 dials the merchant's mobile, the one shown in the rent test, and index 2 dials
        // the other number.
        String[] dialled = {"13800000004", "4000000000"};
        for (int i = 0; i < 2; i++) {
            click(row(grid, i + 1).itemView.findViewById(R.id.iv_sublet_server_itme));
            AlertDialog call = alert();
            assertEquals(dialled[i], text(call, R.id.tv_alert_msg));
            click(call.getView(R.id.tv_alert_ok));
            // Confirming the call alert starts an intent whose data is a tel URI of the number
            // shown.
            assertEquals("tel:" + dialled[i], shadowApp().getNextStartedActivity().getDataString());
        }
        click(row(grid, 3).itemView.findViewById(R.id.iv_sublet_server_itme));   // no map app: the browser map
        assertTrue(shadowApp().getNextStartedActivity().getDataString().startsWith("https://uri.amap.com/search?keyword="));
        // Index 0 opens the card shop.
        click(row(grid, 0).itemView.findViewById(R.id.iv_sublet_server_itme));
        started(CardShopActivity.class);
    }

    @Test
    public void exchangePasswordNeedsTheImageCodeWhenShownAndMatchingPasswords() throws Exception {
        StandInServer.User user = loginAs(MOBILE, "123456");
        // Makes the screen show the image-code row, which the SMS request then requires.
        SharedPrefUtil.putString("DisplayImgYzm", "1");
        FindExPwdActivity find = Robolectric.buildActivity(FindExPwdActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, find.findViewById(R.id.ll_img_yzm).getVisibility());
        click(find.findViewById(R.id.tv_forget_sm_yzm));
        // An empty image code is refused before any request is sent.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_forget_img_yzm, "x");
        click(find.findViewById(R.id.tv_forget_sm_yzm));
        settle();
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // The server keeps the image code under "img:" plus the user's token.
        type(find, R.id.et_forget_img_yzm, server.smsCodes.get("img:" + user.token));
        click(find.findViewById(R.id.tv_forget_sm_yzm));
        waitFor(() -> server.smsCodes.containsKey(MOBILE));

        type(find, R.id.et_new_ex_pwd, "654321");
        type(find, R.id.et_ex_pwd_again, "65432");
        // A second password of a different length keeps submit disabled. Equal lengths enable it,
        // and a mismatch of the same length is caught by a toast.
        assertFalse(find.findViewById(R.id.tv_reset_submit).isEnabled());
        type(find, R.id.et_ex_pwd_again, "123456");
        type(find, R.id.et_forget_sm_yzm, server.smsCodes.get(MOBILE));
        click(find.findViewById(R.id.tv_reset_submit));
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_ex_pwd_again, "654321");
        // A wrong SMS code is refused by the server. The screen stays open, and the server's
        // record has no new password.
        type(find, R.id.et_forget_sm_yzm, "0000000");
        click(find.findViewById(R.id.tv_reset_submit));
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(find.isFinishing());
        assertNull(user.flags.get("change_password"));
    }

    // ------------------------------------------------------------------ helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ShadowApplication shadowApp() {
        return shadowOf(app());
    }

    /**
     * Removes the next started intent from the queue and checks its target class. Fails if nothing
     * was started.
     */
    private static Intent started(Class<?> expected) {
        Intent intent = shadowApp().getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the scan button, takes the scanner the screen started and hands it the text, as zxing does. */
    private static void scan(Activity host, int button, int requestCode, String text) {
        click(host.findViewById(button));
        ShadowActivity.IntentForResult scanner = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(requestCode, scanner.requestCode);
        // Robolectric also lists the scanner start among plain started activities. Taking it here
        // leaves the queue with only what the screen starts after the scan.
        shadowApp().getNextStartedActivity();
        shadowOf(host).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
    }

    /** Runs the waiting screen's clock a second at a time until it starts the expected screen (at most 30 s). */
    private Intent awaitStart(Class<?> expected) throws InterruptedException {
        // Up to 30 rounds. Each first idles for up to 200 ms of real time, then advances the
        // virtual clock one second, stopping as soon as a start is queued.
        for (int second = 0; second < 30 && shadowApp().peekNextStartedActivity() == null; second++) {
            long end = System.currentTimeMillis() + 200;   // lets an answer in flight arrive
            while (System.currentTimeMillis() < end && shadowApp().peekNextStartedActivity() == null) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return started(expected);
    }

    /** Brings a singleTask screen back to the front with the intent the app sent it, as Android does. */
    private static void bringBack(ActivityController<? extends Activity> c, Intent intent) {
        c.restart();
        // The intent is delivered between restart and resume, so the screen has it before it
        // resumes.
        c.newIntent(intent);
        c.resume();
    }

    private void buyByHttp(String merchant) throws Exception {
        // Posts a purchase request and then its result check three times. The orders test relies
        // on each call leaving exactly one purchase order.
        post("user/bindBusiness/bindBusiness", "type", "1", "business_id", merchant);
        for (int i = 0; i < 3; i++) {
            post("user/bindBusiness/checkBindResult", "type", "1", "business_id", merchant);
        }
    }

    private void rentByHttp(String merchant) throws Exception {
        String code = Base64.encodeToString((RENT + merchant).getBytes(), Base64.NO_WRAP);
        // The reply must contain code 100 before the result checks are posted.
        assertTrue(post("user/bindBusiness/scanSubletCode", "code", code).contains("\"code\":100"));
        for (int i = 0; i < 3; i++) {
            post("user/bindBusiness/checkSubletResult");
        }
    }

    /** A request to the server as the logged-in app would send it. */
    private static String post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Fields alternate name and value. An odd count makes the last fields[i + 1] throw.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(System.getProperty("fullenergy.server") + path)
                .header("token", SharedPrefUtil.getString("Token")).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body is read inside try-with-resources, so the response is closed after reading.
            return response.body().string();
        }
    }

    private static String swap(String code, String cabinet, long endTime) {
        // One swap record with state 0, new battery "N" plus the code, and end_time in seconds.
        return "{\"mobile\":\"" + MOBILE + "\",\"cabinet_number\":\"" + cabinet + "\",\"new_battery\":\"N" + code
                + "\",\"end_time\":" + endTime + ",\"replaceCode\":\"" + code + "\",\"state\":0}";
    }

    /** Waits until no request's loading dialog is showing. */
    private void settle() {
        // Only ProgressDialog instances count, so an alert left showing does not block the wait.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Clicks and lets the main looper run, so that ButterKnife takes the next click. */
    private static void click(View view) {
        // performClick returns false when the view has no click listener, which fails the test
        // here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog alert() {
        // The app's own AlertDialog type, not Android's. The wait ends once the newest dialog is
        // one of these and is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Gives null when the layout has no such view, instead of throwing.
        return view == null ? null : view.getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

}
