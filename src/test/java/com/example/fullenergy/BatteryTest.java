/*
 * Tests the battery screens: binding by typed or scanned number, unbinding with a reason, the
 * screen shown to a user who may not bind, and offline exchange codes read from a cabinet's QR.
 * Each test logs a user in, or marks one as bound, on the inherited server's user record. It then
 * drives real activities through Robolectric and checks views, toasts, shown dialogs, the server's
 * flags and rows in the local greenDAO table. The helpers share the main looper: click idles it
 * after each tap. dialogSaying and couponDialog search every dialog shown so far for one that is
 * still showing.
 */
package com.example.fullenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.fullenergy.greendao.ReplaceBatteryBean;
import com.example.fullenergy.greendao.ReplaceBatteryDaoUtils;
import com.example.fullenergy.server.StandInServer;
import com.example.fullenergy.utils.OfflineEncryption;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.view.BatteryBindActivity;
import com.example.fullenergy.view.BatteryUnbindActivity;
import com.example.fullenergy.view.CantBindActivity;
import com.example.fullenergy.view.CardPackActivity;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.MyBatteryActivity;
import com.example.fullenergy.view.UnlineActivity;
import com.example.fullenergy.zxing.CaptureActivity;


import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BatteryTest extends AppCase {
    /**
     * The account every test logs in with. Its password is the fixed "123456" used by loginAs and
     * bound.
     */
    private static final String MOBILE = "13800000001";
    /**
     * A second mobile, written into offline payloads so they differ from the logged-in account.
     */
    private static final String OTHER = "13900000002";

    // ------------------------------------------------------------------ jobs

    @Test
    public void myBatteryShowsServersBatteryOrTheHandedOne() {
        // The server says an unbind is pending before the screen opens. A screen built without
        // extras can then only learn this from its own request.
        bound("1000000000000003").flags.put("untie_flag", 1);
        // Without extras (BuyBikeActivity) the screen asks mycenter.
        MyBatteryActivity fresh = Robolectric.buildActivity(MyBatteryActivity.class).setup().get();
        // The server's answer arrives asynchronously, so the test polls the visibility instead of
        // asserting right after setup.
        waitFor(() -> fresh.findViewById(R.id.tv_unbind_ing).getVisibility() == View.VISIBLE);
        assertEquals("电池编号：1000000000000003", text(fresh, R.id.tv_cur_battery_id));

        // Handed a battery (UserCenterActivity, bind), then reopened without extras.
        ActivityController<MyBatteryActivity> c = Robolectric.buildActivity(MyBatteryActivity.class,
                myBattery("1000000000000003", 0)).setup();
        // The extras carry an untie flag of 0, so right after setup the reminder stays invisible
        // even though the server says 1.
        View pending = c.get().findViewById(R.id.tv_unbind_remind);
        assertEquals(View.INVISIBLE, pending.getVisibility());
        // Re-delivers an intent without extras to the same instance. The wait below expects the
        // screen to ask the server again and show the pending reminder.
        c.newIntent(new Intent(app(), MyBatteryActivity.class));
        waitFor(() -> pending.getVisibility() == View.VISIBLE);
    }

    @Test
    public void firstBindsPromotionDialogLeadsToItsCardInTheCardPack() {
        loginAs(MOBILE, "123456");
        // Binding starts the battery screen. followWhenStarted waits for that start before the
        // promotion dialog is looked up by its message.
        bindThroughScreen("1000000000000001");
        followWhenStarted(MyBatteryActivity.class);
        Dialog dialog = dialogSaying("首次绑定电池成功，送您一张7天体验卡，已放入卡包");
        assertEquals("恭喜", ((TextView) dialog.findViewById(R.id.tv_alert_title)).getText().toString());
        // Confirming the dialog is expected to open the card pack. Its list is polled until the
        // card names equal exactly the one-element list.
        click(dialog.findViewById(R.id.tv_alert_ok));
        CardPackActivity pack = follow(CardPackActivity.class);
        waitFor(() -> texts(pack.findViewById(R.id.rc_target), R.id.tv_pack_card_name).equals(List.of("7天体验卡")));
    }

    @Test
    public void bindTypedFreeBatteryOpensMyBattery() {
        StandInServer.User user = loginAs(MOBILE, "123456");
        BatteryBindActivity bind = Robolectric.buildActivity(BatteryBindActivity.class).setup().get();
        View button = bind.findViewById(R.id.tv_bind_battery);
        EditText number = bind.findViewById(R.id.et_bind_battery);
        // Fifteen digits leave the bind button disabled. The sixteen-digit number set next enables
        // it.
        number.setText("100000000000000");
        assertFalse(button.isEnabled());
        number.setText("1000000000000001");
        assertTrue(button.isEnabled());
        click(button);
        // The confirm dialog echoes the number in brackets. dialogSaying throws an AssertionError
        // if no showing dialog has exactly this message.
        click(dialogSaying("是否绑定[1000000000000001]电池").findViewById(R.id.tv_alert_ok));

        MyBatteryActivity my = followWhenStarted(MyBatteryActivity.class);
        assertEquals("电池编号：1000000000000001", text(my, R.id.tv_cur_battery_id));
        assertEquals(View.INVISIBLE, my.findViewById(R.id.tv_unbind_ing).getVisibility());
        // Checks both sides of the bind: the bind screen finished, the local Bind_Flag preference
        // is true, and the server's record holds the battery id.
        assertTrue(bind.isFinishing());
        assertTrue(SharedPrefUtil.getBoolean("Bind_Flag", false));
        assertEquals("1000000000000001", user.flags.get("battery_id"));
    }

    @Test
    public void bindPromotionBatteryShowsNewCouponsOnce() {
        StandInServer.User user = loginAs(MOBILE, "123456");
        // The assertions below expect this bind to grant exactly one coupon on the server.
        bindThroughScreen("1000000000000008");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // Builds the battery screen from the intent the bind queued. The controller is kept so the
        // screen can be paused and resumed later.
        ActivityController<MyBatteryActivity> c = Robolectric.buildActivity(MyBatteryActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        waitFor(() -> couponDialog() != null);
        Dialog coupons = couponDialog();
        assertEquals(1, ((RecyclerView) coupons.findViewById(R.id.rc_new_coupon)).getAdapter().getItemCount());
        assertEquals(1, user.coupons.size());
        click(coupons.findViewById(R.id.iv_alert_cancel));
        // A later coupon is not fetched on the next resume: the alert comes once per bind.
        server.giveCoupon(user, "满100减10", "1", "100,10", 30);
        // A coupon was added on the server before this pause and resume. After half a second of
        // settling, no coupon dialog may be showing.
        c.pause().resume();
        settle();
        assertNull(couponDialog());
    }

    @Test
    public void unbindWithReasonShowsPending() {
        StandInServer.User user = bound("1000000000000001");
        MyBatteryActivity my = Robolectric.buildActivity(MyBatteryActivity.class,
                myBattery("1000000000000001", 0)).setup().get();
        // The unbind screen receives the battery id and shows it in its prompt, which the
        // assertion below checks.
        click(my.findViewById(R.id.tv_unbind_battery));
        BatteryUnbindActivity unbind = follow(BatteryUnbindActivity.class);
        assertEquals("请选择解绑电池“1000000000000001”的原因：", text(unbind, R.id.tv_unbind_barttery));
        // Picks the second reason, which needs no extra text, so the submit goes straight to the
        // confirm dialog.
        click(unbind.findViewById(R.id.rb_reason2));
        click(unbind.findViewById(R.id.tv_unbing_submit));
        click(dialogSaying("是否解绑[1000000000000001]电池").findViewById(R.id.tv_alert_ok));

        MyBatteryActivity after = followWhenStarted(MyBatteryActivity.class);
        assertEquals(View.VISIBLE, after.findViewById(R.id.tv_unbind_ing).getVisibility());
        assertEquals("电池编号：1000000000000001", text(after, R.id.tv_cur_battery_id));
        // The server's record now has an unbind pending. The battery id stays, as the number check
        // above shows.
        assertEquals(1, user.flag("untie_flag"));
    }

    @Test
    public void userWhoMayNotBindSeesCantBind() {
        // Sets pureRegistration_flag to 1 on the server record of the freshly logged-in user.
        loginAs(MOBILE, "123456").flags.put("pureRegistration_flag", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        giveLocation(39.904, 116.407);
        // Waits for the main screen to store UserType 2 from its request. This way the scan tap
        // below meets the user type the server gave.
        waitFor(() -> SharedPrefUtil.getInt("UserType", 0) == 2);
        click(main.findViewById(R.id.ll_main_scan));
        click(dialogSaying("未绑定电池，无法换电").findViewById(R.id.tv_alert_ok));
        CantBindActivity cant = follow(CantBindActivity.class);
        assertEquals("我的电池", text(cant, R.id.tv_bar_title));
    }

    @Test
    public void offlineCodeScannedOnMainShowsExchangeCodeAndUploads() {
        bound("1000000000000001");
        // Granted up front, so the test can expect the scan tap to start the scanner directly for
        // a result.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedPrefUtil.putBoolean("Is_Remind_Bind", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        giveLocation(39.904, 116.407);
        // Waits until the main screen has stored Bind_Flag from the server, so the scan is handled
        // as a bound user's.
        waitFor(() -> SharedPrefUtil.getBoolean("Bind_Flag", false));
        click(main.findViewById(R.id.ll_main_scan));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        // The main screen's scanner request code. The result is routed back through the same
        // intent.
        assertEquals(8193, scan.requestCode);
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        String json = payload(MOBILE);
        // The QR text the main screen receives: a JSON object with type 1 and a data field holding
        // the Base64 payload.
        String qr = "{\"type\":1,\"data\":\"" + encode(json) + "\"}";
        // Answers the scanner the way zxing does, with the text in the SCAN_RESULT extra.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", qr));

        UnlineActivity unline = follow(UnlineActivity.class);
        // Polls until a row is stored locally and its state has become 1. Only then are the six
        // code boxes compared with what OfflineEncryption computes for the same JSON.
        waitFor(() -> !rows().isEmpty() && rows().get(0).getState() == 1);
        assertEquals(OfflineEncryption.getOfflineInfoCode(json), boxes(unline));
        assertEquals(View.VISIBLE, unline.findViewById(R.id.ll_show_code).getVisibility());
        assertEquals(1, rows().size());
        // The stored row keeps the payload's f value as its replace code.
        assertEquals("R0001", rows().get(0).getReplaceCode());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void scannedBatteryNumberMustBe16DigitsAndAHeldOneIsRefused() {
        StandInServer.User user = loginAs(MOBILE, "123456");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        BatteryBindActivity bind = Robolectric.buildActivity(BatteryBindActivity.class).setup().get();
        EditText number = bind.findViewById(R.id.et_bind_battery);

        // A 13-digit barcode is refused with a toast and leaves the field empty. The 16-digit one
        // scanned next fills the field.
        scan(bind, "6901234567892");
        assertEquals("请扫描正确的电池编号", ShadowToast.getTextOfLatestToast());
        assertEquals("", number.getText().toString());
        scan(bind, "1000000000000009");
        assertEquals("1000000000000009", number.getText().toString());

        click(bind.findViewById(R.id.tv_bind_battery));
        click(dialogSaying("是否绑定[1000000000000009]电池").findViewById(R.id.tv_alert_ok));
        // The server refuses this number. Only a toast follows: the screen stays open, and neither
        // the server record nor Bind_Flag records a bind.
        waitFor(() -> "该电池已被其他用户绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertNull(user.flags.get("battery_id"));
        assertFalse(SharedPrefUtil.getBoolean("Bind_Flag", false));
    }

    @Test
    public void fourthUnbindReasonNeedsTenCharacters() {
        StandInServer.User user = bound("1000000000000001");
        BatteryUnbindActivity unbind = Robolectric.buildActivity(BatteryUnbindActivity.class,
                new Intent(app(), BatteryUnbindActivity.class).putExtra("UnbindBatteryId", "1000000000000001"))
                .setup().get();
        EditText other = unbind.findViewById(R.id.et_other_resean);
        // The free-text field stays disabled until the fourth reason is picked.
        assertFalse(other.isEnabled());
        click(unbind.findViewById(R.id.rb_reason4));
        assertTrue(other.isEnabled());
        // Five characters fall short of the ten required. Submit shows a toast, and no dialog of
        // any kind has been shown.
        other.setText("电池不好用");
        click(unbind.findViewById(R.id.tv_unbing_submit));
        assertEquals("请输入最少10字原因", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Twelve characters meet the minimum, so the confirm dialog appears and the server's untie
        // flag becomes 1.
        other.setText("电池续航明显下降需要更换");
        click(unbind.findViewById(R.id.tv_unbing_submit));
        click(dialogSaying("是否解绑[1000000000000001]电池").findViewById(R.id.tv_alert_ok));
        waitFor(() -> user.flag("untie_flag") == 1);
    }

    @Test
    public void offlineCodeMustNameTheLoggedInAccount() {
        loginAs(MOBILE, "123456");
        // The code names another mobile: refused on the screen, nothing asked or stored.
        UnlineActivity refused = unline(payload(OTHER));
        // The screen compares the payload's mobile with the logged-in one itself. It shows the
        // fail panel without any code boxes.
        assertEquals("电柜中登录账号与APP登录账号不符合，请在退出后重新登录", text(refused, R.id.tv_error_msg));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.ll_show_fail).getVisibility());
        assertEquals(View.GONE, refused.findViewById(R.id.ll_show_code).getVisibility());

        // The app's stored mobile matches but the server's account does not: error 99, its code.
        SharedPrefUtil.putString("UserMobile", OTHER);
        String json = payload(OTHER);
        UnlineActivity error = unline(json);
        // The error answer also fills the six boxes, so their becoming non-empty marks its
        // arrival. getErrorCode gives the expected digits, and no row is stored.
        waitFor(() -> !boxes(error).isEmpty());
        assertEquals(OfflineEncryption.getErrorCode(json), boxes(error));
        assertEquals(View.GONE, error.findViewById(R.id.ll_show_fail).getVisibility());
        assertTrue(rows().isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the view and lets the main looper run what the tap posted. */
    private static void click(View view) {
        view.performClick();
        // Without idling, work posted by the tap would not have run yet when the next assertion
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Logs in again on each call, then marks the server's record as bound to the battery with no
     * unbind pending.
     */
    private StandInServer.User bound(String batteryId) {
        StandInServer.User user = loginAs(MOBILE, "123456");
        user.flags.put("bind_flag", 1);
        user.flags.put("battery_id", batteryId);
        user.flags.put("untie_flag", 0);
        return user;
    }

    private static Intent myBattery(String batteryId, int untieFlag) {
        // Extras under the keys the battery screen reads when another screen hands it a battery.
        return new Intent(app(), MyBatteryActivity.class).putExtra("Battery_Id", batteryId).putExtra("Untie_Flag", untieFlag);
    }

    /**
     * Types the number, taps bind and confirms. Waiting for whatever the bind starts is left to
     * the caller.
     */
    private void bindThroughScreen(String batteryId) {
        BatteryBindActivity bind = Robolectric.buildActivity(BatteryBindActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_bind_battery)).setText(batteryId);
        click(bind.findViewById(R.id.tv_bind_battery));
        click(dialogSaying("是否绑定[" + batteryId + "]电池").findViewById(R.id.tv_alert_ok));
    }

    private <T extends Activity> T followWhenStarted(Class<T> expected) {
        // peekNextStartedActivity leaves the queue untouched, so follow still sees the intent that
        // was started.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return follow(expected);
    }

    /** Starts the scanner from the bind screen and answers it with the barcode, as zxing would. */
    private void scan(BatteryBindActivity bind, String barcode) {
        click(bind.findViewById(R.id.iv_scan_battery));
        ShadowActivity.IntentForResult scan = shadowOf(bind).getNextStartedActivityForResult();
        // The bind screen's scanner request code, which differs from the main screen's 8193.
        assertEquals(8194, scan.requestCode);
        shadowOf(bind).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", barcode));
    }

    /** A cabinet's offline payload (OfflineReplaceBean JSON) for the mobile. */
    private static String payload(String mobile) {
        // The cabinet, battery numbers, time and replace code R0001 are fixed. Only the mobile
        // varies, and tests compare it with the logged-in account.
        return "{\"a\":\"" + mobile + "\",\"b\":\"C0001\",\"c\":\"1000000000000002\","
                + "\"d\":\"1000000000000004\",\"e\":1700000000,\"f\":\"R0001\"}";
    }

    /** The QR's data field: Base64 of the payload, which OfflineEncryption.decode reverses. */
    private static String encode(String json) {
        // Standard Base64 of the UTF-8 bytes, with padding and without line breaks.
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private UnlineActivity unline(String json) {
        // Opens the offline screen directly with the encoded payload under Offline_Code, skipping
        // the scan.
        return Robolectric.buildActivity(UnlineActivity.class,
                new Intent(app(), UnlineActivity.class).putExtra("Offline_Code", encode(json))).setup().get();
    }

    private static String boxes(UnlineActivity unline) {
        StringBuilder code = new StringBuilder();
        // Concatenates the six boxes in order. The result stays empty until a box gets text, which
        // the tests use to detect the code's arrival.
        for (int id : new int[]{R.id.tv_code_1, R.id.tv_code_2, R.id.tv_code_3, R.id.tv_code_4, R.id.tv_code_5, R.id.tv_code_6}) {
            code.append(text(unline, id));
        }
        return code.toString();
    }

    private static List<ReplaceBatteryBean> rows() {
        // Queries every row of the local table afresh on each call, so polling sees new rows and
        // state changes.
        return new ReplaceBatteryDaoUtils(app()).queryAllReplaceBatteryBean();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The showing dialog whose message reads the text. */
    private static Dialog dialogSaying(String message) {
        // getShownDialogs also keeps dismissed dialogs, so isShowing is checked. The instanceof
        // check skips dialogs that lack the message view, where findViewById gives null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View msg = dialog.findViewById(R.id.tv_alert_msg);
            if (dialog.isShowing() && msg instanceof TextView && message.equals(((TextView) msg).getText().toString())) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog saying " + message);
    }

    private static Dialog couponDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Matched by the coupon list's view id, not by text. Null means no such dialog is
            // showing right now.
            if (dialog.isShowing() && dialog.findViewById(R.id.rc_new_coupon) != null) {
                return dialog;
            }
        }
        return null;
    }

    private void settle() {
        // Half a second of wall-clock time passes inside waitFor, giving a request started on
        // resume time to answer and show a dialog.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() >= end);
    }
}
