/*
 * Drives the app's main map screen under Robolectric against a local test server. It checks
 * cabinet markers, their popups and detail page, the top banners that user flags set, the scan
 * checks, the update and coupon dialogs, push links and the message pages. Each test first sets
 * server-side state (users, flags, coupons, control posts), then launches MainActivity through
 * launch, which records the controller in mains so closeMains can tear it down. A location fix
 * from giveLocation starts the cabinet load, and waitFor holds the test until a visible result (a
 * marker, toast or dialog) exists before anything is asserted. Started activities are read from
 * the application shadow's queue in order, so the helpers that consume that queue must be called
 * in the order the screen starts them.
 */
package com.example.fullenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.example.fullenergy.fragment.MapFragment;
import com.example.fullenergy.greendao.ReplaceBatteryBean;
import com.example.fullenergy.greendao.ReplaceBatteryDaoUtils;
import com.example.fullenergy.server.StandInServer;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.view.AgreementActivity;
import com.example.fullenergy.view.CabinetInfoActivity;
import com.example.fullenergy.view.CantBindActivity;
import com.example.fullenergy.view.CouponPackActivity;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.MsgRecordActivity;
import com.example.fullenergy.view.NewLoginActivity;
import com.example.fullenergy.view.NewMsgActivity;
import com.example.fullenergy.view.UnlineActivity;
import com.example.fullenergy.zxing.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppCase {
    /**
     * Every MainActivity controller created through launch, so any the test leaves alive can be
     * torn down after it.
     */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    @After
    public void closeMains() {
        for (ActivityController<MainActivity> c : mains) {
            // A controller the test already destroyed, as the back-key test does, is passed over;
            // live ones go through pause, stop and destroy in that order.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    @Test
    public void panReloadsCabinetsAroundTheNewCentreAndTellsOfflineApart() {
        MainActivity main = mainWithCabinets();
        AMap map = ((MapView) main.findViewById(R.id.map)).getMap();
        // Online cabinets get the larger battery-count icon, offline ones (104) the small plain one.
        assertTrue(marker(main, "102").getOptions().getIcon().getBitmap().getWidth()
                > marker(main, "104").getOptions().getIcon().getBitmap().getWidth());
        // Moving the camera far from the first fix should make the screen fetch cabinets around
        // the new centre. 113 appearing while 102 disappears shows the old set was replaced rather
        // than added to.
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.230, 121.473)));
        waitFor(() -> marker(main, "113") != null);
        assertNull(marker(main, "102"));
    }

    @Test
    public void backTwiceExitsAndTheClosedMapTakesNoFixes() {
        MainActivity main = mainWithCabinets();
        // Two back presses in a row; only the state after both is checked.
        for (int i = 0; i < 2; i++) main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // mains.get(0) is the controller mainWithCabinets just recorded. Destroying it here lets
        // the listener check run, and closeMains then skips it.
        mains.get(0).pause().stop().destroy();
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // After destroy, the location manager must hold no listener from the screen.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        // A fix is sent to the closed screen and the main looper is drained; the test passes only
        // if handling it does not throw.
        giveLocation(31.230, 121.473);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void userFlagsSetBannersAndButtons() {
        // Pins the app's clock to 12:10 today, so any time-dependent banner is decided the same
        // way on each run.
        setClock(12, 10);
        StandInServer.User user = loginAs("13800000001", "123456");
        user.flags.put("buy_flag", 1);
        user.flags.put("messageCenter_flag", 1);
        user.flags.put("soonExpireCard_flag", 1);
        // A single coupon; the banner text below expects it to count as about to expire.
        server.giveCoupon(user, "满30减5元券", "1", "30,5", 1);
        ActivityController<MainActivity> c = launch(null);
        MainActivity main = c.get();
        giveLocation(39.904, 116.407);
        // The verification banner is the sign that the user and flags have been applied, so the
        // other views are read only after it shows.
        waitFor(() -> shown(main, R.id.ll_top_renzheng));
        assertFalse(shown(main, R.id.ll_top_login));
        assertTrue(shown(main, R.id.iv_main_bind_bat) && shown(main, R.id.iv_main_buy_card));
        assertFalse(shown(main, R.id.iv_main_buy_bike));
        assertTrue(shown(main, R.id.iv_msg_remind) && shown(main, R.id.ll_top_remind_card) && shown(main, R.id.ll_top_remind_rush));
        assertEquals("您有1张优惠券即将过期，请点击查看", text(main.getWindow().getDecorView(), R.id.tv_top_remind_coupon));
        // The screen stores UserType 3 for this flag set; other tests wait on the same key to know
        // the user has loaded.
        assertEquals(3, SharedPrefUtil.getInt("UserType", 0));

        // now a renter with a bound battery and a verified name: the refresh on return hides them all
        user.flags.put("buy_flag", 0);
        // Server-side flag changes have no effect on the screen until it reloads the user.
        user.flags.put("rent_flag", 1);
        user.flags.put("bind_flag", 1);
        user.flags.put("ident_flag", 1);
        // Pause then resume makes the screen reload the user; 4 is the UserType the new flag set
        // should produce.
        refresh(c, 4);
        assertFalse(shown(main, R.id.ll_top_renzheng) || shown(main, R.id.iv_main_bind_bat)
                || shown(main, R.id.iv_main_buy_card) || shown(main, R.id.iv_main_buy_bike));
    }

    @Test
    public void markerOpensCabinetWhoseActionsDialCopyAndNavigate() {
        // Noon is well inside 102's 08:00-22:00 hours, so no closing reminder appears in the
        // popup.
        setClock(12, 0);
        MainActivity main = mainWithCabinets();
        tap(main, "102");
        assertEquals("北京建设路地铁站换电站", text(popup(), R.id.tv_marker_name));
        assertEquals("08:00-22:00", text(popup(), R.id.tv_marker_open_time));
        assertEquals("8", text(popup(), R.id.tv_surplus_num));
        click(popup().findViewById(R.id.tv_open_marker_info));
        // follow gives the detail activity the popup's button started.
        CabinetInfoActivity info = follow(CabinetInfoActivity.class);
        View root = info.getWindow().getDecorView();
        // The detail page fills in from its own request, so the cabinet number is awaited before
        // the other fields are read.
        waitFor(() -> text(root, R.id.tv_cabinet_num).equals("BJ0002"));
        assertEquals("北京建设路地铁站换电站", text(root, R.id.tv_cabinet_name));
        assertEquals("08:00-22:00", text(root, R.id.tv_cabinet_open_time));

        click(info.findViewById(R.id.tv_marker_call));
        // The call button asks first. Confirming starts ACTION_DIAL, which only fills in the
        // dialer, not a direct call.
        click(dialog("010-61441955").findViewById(R.id.tv_alert_ok));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-61441955", dial.getDataString());

        click(info.findViewById(R.id.tv_copy_cabinet));
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the cabinet number on the clipboard and confirms it with a toast.
        assertEquals("BJ0002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制BJ0002成功", ShadowToast.getTextOfLatestToast());

        click(info.findViewById(R.id.tv_cabinet_navi)); // no map app: the browser map, from the user to the cabinet
        String web = nextStarted().getDataString();
        // With no map app installed, from= holds the user's fix longitude first (116.407,39.904),
        // and to= holds the cabinet in the same longitude,latitude order.
        assertTrue(web, web.startsWith("https://uri.amap.com/navigation?from=116.407,39.904,"));
        assertTrue(web, web.contains("to=116.378589,39.908967,"));
        // Registering the map app's package makes the navigate button offer a chooser instead of
        // the web link.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(info.getPackageManager()).installPackage(amap);
        click(info.findViewById(R.id.tv_cabinet_navi)); // a choice of the installed map apps
        Dialog choice = dialog("高德地图");
        // Only installed apps get a row, so the row for the other map app is hidden.
        assertEquals(View.GONE, choice.findViewById(R.id.tv_navi_baidu).getVisibility());
        click(choice.findViewById(R.id.tv_navi_amap));
        Intent app = nextStarted();
        assertEquals("com.autonavi.minimap", app.getPackage());
        // The app intent puts latitude first instead: dlat=39.908967, then dlon=116.378589.
        assertTrue(app.getDataString(), app.getDataString().contains("dlat=39.908967&dlon=116.378589"));
    }

    @Test
    public void markerPopupRemindsOfClosingAndFewBatteries() {
        // 21:45 is fifteen minutes before 102's 22:00 closing, which triggers the closing
        // reminder.
        setClock(21, 45);
        MainActivity main = mainWithCabinets();
        tap(main, "102"); // closes at 22:00
        assertEquals("该电柜今日即将停业，请合理安排您的行程~", text(popup(), R.id.tv_remind_msg));
        assertTrue(popup().findViewById(R.id.ll_remind).isShown());
        tap(main, "103"); // none left, open till 23:30
        assertEquals("该电柜可换电池数较少，请合理安排您的行程~", text(popup(), R.id.tv_remind_msg));
        // Both taps' ride routes answer; the one for the marker tapped past is dropped.
        long tapped = System.currentTimeMillis();
        // Gives both route requests 300 ms to answer before checking that the later tap still owns
        // the info window.
        waitFor(() -> System.currentTimeMillis() - tapped > 300);
        assertTrue(marker(main, "103").isInfoWindowShown());
        tap(main, "101"); // all day, 12 batteries
        // A cabinet open all day with 12 batteries gets no reminder and shows the all-day badge
        // instead.
        assertEquals(View.GONE, popup().findViewById(R.id.ll_remind).getVisibility());
        assertEquals(View.VISIBLE, popup().findViewById(R.id.iv_marker_open_24).getVisibility());
        tap(main, "104"); // offline
        assertEquals(View.VISIBLE, popup().findViewById(R.id.tv_marker_status_close).getVisibility());
        // An offline cabinet shows its closed status, hides the action bar and opens no info
        // window.
        assertEquals(View.GONE, popup().findViewById(R.id.ll_bottom_bar).getVisibility());
        assertFalse(marker(main, "104").isInfoWindowShown());
    }

    @Test
    public void oneTapNavigateDrawsRouteToNearestOnlineCabinet() {
        MainActivity main = mainWithCabinets();
        click(main.findViewById(R.id.iv_main_auto));
        // The route is drawn with one marker for its end and one for its start, found here by
        // their titles.
        waitFor(() -> marker(main, "终点") != null);
        Marker end = marker(main, "终点");
        assertEquals(39.907615, end.getPosition().latitude, 1e-6); // cabinet 107, about 580 m away
        assertEquals(116.411964, end.getPosition().longitude, 1e-6);
        assertEquals(39.904, marker(main, "起点").getPosition().latitude, 1e-6);
        assertEquals("北京长安街公交枢纽换电站", text(popup(), R.id.tv_marker_name));
        // The start address comes from a reverse lookup that answers after the route is drawn, so
        // its prefix is awaited.
        waitFor(() -> text(popup(), R.id.tv_marker_start_address).startsWith("起点位置："));
        // The start is where the search began, not the cabinet the camera then moved to.
        assertTrue(text(popup(), R.id.tv_marker_start_address).endsWith("(39.904000,116.407000)附近"));
    }

    @Test
    public void failedCityLookupLeavesTheMapToTheNextFix() {
        MainActivity main = launch(null).get();
        MapFragment fragment = (MapFragment) main.getSupportFragmentManager().findFragmentById(R.id.ll_main_map);
        // Calls the fragment's callback directly with an error answer; the screen must still load
        // cabinets on the next fix.
        fragment.onRegeocodeSearched(null, 1802); // the search service answers with an error
        giveLocation(39.904, 116.407);
        waitFor(() -> marker(main, "102") != null);
    }

    @Test
    public void oneTapNavigateWithNoCabinetNearbySaysSo() {
        MainActivity main = launch(null).get();
        // A fix with no cabinet nearby in the server's data.
        giveLocation(30.274, 120.155);
        // The guest banner showing means the fix was handled before the button is pressed.
        waitFor(() -> shown(main, R.id.ll_top_login));
        click(main.findViewById(R.id.iv_main_auto));
        waitFor(() -> "附近暂无可推荐的电柜".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(marker(main, "终点"));
    }

    @Test
    public void scanOpensScannerAndItsResultLogsInOrOpensOffline() {
        StandInServer.User user = loginAs("13800000002", "123456");
        user.flags.put("buy_flag", 1);
        user.flags.put("bind_flag", 1);
        // Without these grants the scan button shows a toast instead of opening the scanner, as
        // the next test shows.
        grantScanPermissions();
        ActivityController<MainActivity> c = launch(null);
        MainActivity main = c.get();
        giveLocation(39.904, 116.407);
        // UserType 3 confirms that the user with these flags has loaded before scan is pressed.
        waitFor(() -> SharedPrefUtil.getInt("UserType", 0) == 3);
        click(main.findViewById(R.id.ll_main_scan));
        // The reminder dialog appears before the scanner on the first scan only; the later scans
        // below go straight to the scanner.
        click(dialog("换电提醒").findViewById(R.id.tv_alert_ok)); // shown once
        Intent scan = started(CaptureActivity.class);
        // Builds the scanner once so its start-up runs; its result is then fed to MainActivity
        // directly through the shadow.
        Robolectric.buildActivity(CaptureActivity.class, scan).setup();
        // A plain cabinet number for an online cabinet gives a success toast that names the
        // cabinet.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "BJ0002"));
        waitFor(() -> "扫码成功，请按北京建设路地铁站换电站屏幕提示换电".equals(ShadowToast.getTextOfLatestToast()));
        // The same path with an offline cabinet number gives the offline toast instead.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "BJ0004"));
        waitFor(() -> "该电柜已离线，暂时无法换电".equals(ShadowToast.getTextOfLatestToast()));

        click(main.findViewById(R.id.ll_main_scan));
        Intent again = started(CaptureActivity.class);
        shadowOf(main).receiveResult(again, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "{\"type\":1,\"data\":\"A1B2C3\"}"));
        assertEquals("A1B2C3", started(UnlineActivity.class).getStringExtra("Offline_Code"));

        click(main.findViewById(R.id.ll_main_scan)); // plain text with both words is no JSON code
        Intent third = started(CaptureActivity.class);
        shadowOf(main).receiveResult(third, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://shop.example/item?type=2&data=7"));
        waitFor(() -> "无效的二维码".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scanChecksLoginBatteryStateAndUnsentRecords() {
        ActivityController<MainActivity> c = launch(null);
        MainActivity main = c.get();
        // A guest who presses scan is sent to login.
        click(main.findViewById(R.id.ll_main_scan));
        started(NewLoginActivity.class);

        StandInServer.User user = loginAs("13800000003", "123456");
        giveLocation(39.904, 116.407);
        // UserType 1 is the logged-in user with no flags set, who has no bound battery.
        waitFor(() -> SharedPrefUtil.getInt("UserType", 0) == 1);
        click(main.findViewById(R.id.ll_main_scan));
        click(dialog("未绑定电池，无法换电").findViewById(R.id.tv_alert_ok));
        started(CantBindActivity.class);

        user.flags.put("sublet_flag", 2);
        // sublet_flag 2 gives UserType 18, the expired-rental state that blocks scanning with a
        // dialog.
        refresh(c, 18);
        click(main.findViewById(R.id.ll_main_scan));
        assertNotNull(dialog("当前租车已到期，且尚未还车请联系商家续租或归还车辆"));

        user.flags.put("sublet_flag", 0);
        user.flags.put("buy_flag", 1);
        user.flags.put("bind_flag", 1);
        refresh(c, 3);
        click(main.findViewById(R.id.ll_main_scan));
        // With the flags fine but no permissions granted, scanning stops at a toast.
        assertEquals("请在权限管理中打开读写存储和相机权限", ShadowToast.getTextOfLatestToast());
        grantScanPermissions();
        ReplaceBatteryDaoUtils records = new ReplaceBatteryDaoUtils(main);
        // Five unsent swap records are stored locally under this user's mobile number.
        for (int i = 0; i < 5; i++) {
            ReplaceBatteryBean record = new ReplaceBatteryBean();
            record.setMobile(user.mobile);
            record.setReplaceCode("R" + i);
            records.insertReplaceBatteryBean(record);
        }
        click(main.findViewById(R.id.ll_main_scan));
        assertNotNull(dialog("你有多条未同步的换电数据，暂时无法换电，请同步数据后才能继续换电"));
        // startedOf drains the queue looking for the scanner and finds none, so the records
        // blocked it.
        assertNull(startedOf(CaptureActivity.class));
    }

    @Test
    public void versionUploadedOnceAndNewerVersionOffersUpdate() throws Exception {
        List<String> uploads = new ArrayList<>();
        // Replaces the version-upload route so every uploaded version string is recorded.
        server.route("user/home/insertandversion", call -> {
            uploads.add(call.param("version"));
            return StandInServer.ok(null);
        });
        loginAs("13800000004", "123456");
        mainWithCabinets();
        // With a matching version, the new-user advert dialog marks the end of the start-up
        // dialogs.
        waitFor(() -> dialog(R.id.iv_buy_bike) != null); // same version: no update offered, the new-user advert
        assertNull(dialog("发现新版本"));
        // Exactly one upload, of 6.2.0.
        assertEquals("[6.2.0]", uploads.toString());

        // Makes the server announce a newer version with is_force set.
        control("standin/main/setversion", "version", "630", "version_name", "6.3.0",
                "downUrl", "https://dl.vendor.example/fullenergy-6.3.0.apk", "is_force", "1");
        mainWithCabinets();
        waitFor(() -> dialog("发现新版本") != null);
        Dialog update = dialog("发现新版本");
        assertEquals("新版本 V6.3.0 已发布，是否立即更新？", text(update.getWindow().getDecorView(), R.id.tv_alert_msg));
        // A forced update offers no cancel button.
        assertEquals(View.GONE, update.findViewById(R.id.tv_alert_cancel).getVisibility());
        click(update.findViewById(R.id.tv_alert_ok));
        assertEquals("正在下载新版本", ShadowToast.getTextOfLatestToast());
        // The second launch uploaded nothing; the list still holds only the first entry.
        assertEquals("[6.2.0]", uploads.toString());
    }

    @Test
    public void privacyAgreementShownUntilAccepted() {
        MainActivity first = mainWithCabinets();
        // The privacy dialog is the one carrying the decline and accept buttons.
        waitFor(() -> dialog(R.id.iv_no) != null);
        click(dialog(R.id.iv_no).findViewById(R.id.iv_no));
        // Declining finishes the screen.
        assertTrue(first.isFinishing());

        mainWithCabinets();
        // It was never accepted, so the next launch shows it again.
        waitFor(() -> dialog(R.id.iv_yes) != null);
        click(dialog(R.id.iv_yes).findViewById(R.id.iv_yes));
        MainActivity third = mainWithCabinets();
        waitFor(() -> shown(third, R.id.ll_top_login));
        // Counts every dialog ever shown with the accept button: two, from the first two launches
        // and none from the third.
        assertEquals(2, dialogsEverWith(R.id.iv_yes));
    }

    @Test
    public void pushLinkOpensItsPageForLoggedInUser() {
        String url = "https://api.vendor.example/page/activity.html?id=1";
        // Launched by a push link of type 2 while no user is logged in.
        launch(push("2", url)); // a guest is not routed
        assertNull(startedOf(AgreementActivity.class));
        loginAs("13800000005", "123456");
        // A logged-in user with type 1 is not sent to the page; only type 2 is routed, as the next
        // launch shows.
        launch(push("1", url));
        assertNull(startedOf(AgreementActivity.class));
        launch(push("2", url));
        Intent page = startedOf(AgreementActivity.class);
        assertEquals(url, page.getStringExtra("Url"));
        // Builds the page with the routed intent to check it starts with that extra.
        Robolectric.buildActivity(AgreementActivity.class, page).setup();
    }

    @Test
    public void newCouponsAlertedOnce() throws Exception {
        StandInServer.User user = loginAs("13800000006", "123456");
        user.flags.put("buy_flag", 1);
        server.giveCoupon(user, "满30减5元券", "1", "30,5", 30);
        mainWithCabinets();
        // The coupon alert is found by its list view.
        waitFor(() -> dialog(R.id.rc_new_coupon) != null);
        Dialog alert = dialog(R.id.rc_new_coupon);
        RecyclerView list = alert.findViewById(R.id.rc_new_coupon);
        assertEquals("满30减5元券", text(item(list, 0), R.id.tv_coupon_name));
        click(alert.findViewById(R.id.tv_alert_ok));
        started(CouponPackActivity.class);

        // A newer, unforced version with an empty download URL, used only to show that the dialog
        // chain continues.
        control("standin/main/setversion", "version", "630", "version_name", "6.3.0", "downUrl", "", "is_force", "0");
        mainWithCabinets();
        waitFor(() -> dialog("发现新版本") != null); // the chain went on past the coupons
        // Across both launches the coupon alert was shown once.
        assertEquals(1, dialogsEverWith(R.id.rc_new_coupon));
    }

    @Test
    public void messageButtonOpensActivitiesAndMessages() throws Exception {
        // A guest who presses the message button is sent to login.
        click(launch(null).get().findViewById(R.id.fl_main_msg));
        started(NewLoginActivity.class);

        StandInServer.User user = loginAs("13800000007", "123456");
        // Posts one type 3 message to this user through the server's control path.
        control("standin/cabmsg/message", "mobile", user.mobile, "type", "3", "title", "电柜维护通知",
                "content", "BJ0002 今晚维护", "url", "");
        click(launch(null).get().findViewById(R.id.fl_main_msg));
        NewMsgActivity msg = follow(NewMsgActivity.class);
        RecyclerView activities = msg.findViewById(R.id.rc_activity);
        // The activity tab lists two entries.
        waitFor(() -> activities.getAdapter().getItemCount() == 2);
        assertEquals("新用户换电优惠", text(item(activities, 0), R.id.tv_activity_title));
        click(item(activities, 0));
        assertEquals("https://api.vendor.example/page/activity.html?id=1", started(AgreementActivity.class).getStringExtra("Url"));

        click(msg.findViewById(R.id.ll_title_msg));
        RecyclerView messages = msg.findViewById(R.id.rc_msg);
        // The message tab lists three entries once it is selected.
        waitFor(() -> messages.getAdapter().getItemCount() == 3);
        assertTrue(messages.isShown());
        assertEquals("电柜维护通知", text(item(messages, 2), R.id.tv_msg_title)); // after two activity notices
    }

    @Test
    public void messageRecordsRefreshAndLoadMore() throws Exception {
        StandInServer.User user = loginAs("13800000008", "123456");
        // Twelve type 2 messages for one user, more than one page holds.
        for (int i = 1; i <= 12; i++) {
            control("standin/cabmsg/message", "mobile", user.mobile, "type", "2", "title", "换电卡到账" + i,
                    "content", "已到账", "url", "");
        }
        MsgRecordActivity records = Robolectric.buildActivity(MsgRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rc_target);
        SmartRefreshLayout refresh = records.findViewById(R.id.sr_alert_refresh);
        // The first page holds 10 entries: the two activity notices and eight messages.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        refresh.autoLoadMore();
        // Loading more brings the rest: 2 notices + 12 messages = 14.
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        // The last message posted sits right after the two notices.
        assertEquals("换电卡到账12", text(item(list, 2), R.id.tv_msg_title)); // after two activity notices
        refresh.autoRefresh();
        // Refreshing goes back to a single first page of 10.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    // ---- helpers ----

    private ActivityController<MainActivity> launch(Intent intent) {
        // setup runs create, start and resume; a null intent gives the default launch.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mains.add(c);
        return c;
    }

    /** A main screen at Tiananmen with the cabinets around it drawn. */
    private MainActivity mainWithCabinets() {
        MainActivity main = launch(null).get();
        giveLocation(39.904, 116.407);
        // Marker 102 showing means the fix has been handled and the cabinets drawn.
        waitFor(() -> marker(main, "102") != null);
        return main;
    }

    /** Back to the main screen: it reloads the user from the server. */
    private void refresh(ActivityController<MainActivity> c, int expectedType) {
        // Pausing then resuming triggers the reload; the wait ends when UserType reaches the
        // expected value.
        c.pause().resume();
        waitFor(() -> SharedPrefUtil.getInt("UserType", 0) == expectedType);
    }

    /** Makes the app's server-corrected clock read the given time today. */
    private static void setClock(int hour, int minute) {
        // Sets today's date with the given hour and minute, and second 0.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        // Stores the gap between now and that time in MMKV under CheckTime; called at 14:30:00
        // with (12, 0), it stores 9,000,000 ms. The gap is negative when the time is still ahead
        // today.
        MMKV.defaultMMKV().encode("CheckTime", System.currentTimeMillis() - at.getTimeInMillis());
    }

    private static void grantScanPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Intent push(String type, String url) {
        return new Intent(Intent.ACTION_VIEW, new Uri.Builder().scheme("fullenergy").authority("push")
                .appendQueryParameter("type", type).appendQueryParameter("url", url).build());
    }

    /** A test-control path of the stand-in server. */
    private static void control(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // fields must come in name, value pairs; an odd count runs past the end of the array.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // The path is appended as-is to the fullenergy.server system property.
        Request request = new Request.Builder().url(System.getProperty("fullenergy.server") + path).post(form.build()).build();
        // The call is synchronous and the response is closed unread; the status is not checked.
        new OkHttpClient().newCall(request).execute().close();
    }

    private static Marker marker(MainActivity main, String title) {
        // Searches only the markers currently on screen, returns the first whose title matches,
        // and returns null if none does.
        for (Marker m : ((MapView) main.findViewById(R.id.map)).getMap().getMapScreenMarkers()) {
            if (title.equals(m.getTitle())) return m;
        }
        return null;
    }

    /** Taps the cabinet's marker, as the map would. */
    private static void tap(MainActivity main, String cabinetId) {
        MapFragment fragment = (MapFragment) main.getSupportFragmentManager().findFragmentById(R.id.ll_main_map);
        // Calls the fragment's marker callback directly; a cabinet with no marker on screen passes
        // null.
        fragment.onMarkerClick(marker(main, cabinetId));
    }

    private static View popup() {
        // The content of the most recently shown popup window, which may belong to an earlier tap
        // if the latest tap showed none.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Clicks as a user would: one click, then the main looper runs. */
    private static void click(View view) {
        // Fails if the view has no click listener; idling then runs whatever the click posted to
        // the main looper.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started activity, past the permission requests MainActivity makes. */
    private static Intent nextStarted() {
        Intent intent;
        do {
            // Each call removes one intent from the queue, and an empty queue fails the test.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no activity was started", intent);
        } while ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    private static Intent started(Class<?> cls) {
        Intent intent = nextStarted();
        // The intent must name a component; an implicit intent such as the dial one would fail
        // here.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The first started activity of the class, the others skipped; null if none. */
    private static Intent startedOf(Class<?> cls) {
        Intent intent;
        // Intents before the match are consumed and lost; those without a component are skipped.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) return intent;
        }
        return null;
    }

    private static boolean shown(Activity activity, int id) {
        // True only for VISIBLE; a visible view inside a hidden parent still counts.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View item(RecyclerView list, int position) {
        // Measures and lays the list out at 1080 by 20000 px so the requested row is bound;
        // without a layout, the holder lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The latest showing dialog with a text containing the given one, or with the view. */
    private static Dialog dialog(String text) {
        // Matches any text view in the dialog whose text contains the given string.
        return latest(d -> hasText(d.getWindow().getDecorView(), text));
    }

    private static Dialog dialog(int id) {
        return latest(d -> d.findViewById(id) != null);
    }

    private static Dialog latest(Predicate<Dialog> test) {
        // Walks from the newest dialog back, so the latest one still showing wins.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && test.test(dialogs.get(i))) return dialogs.get(i);
        }
        return null;
    }

    private static int dialogsEverWith(int id) {
        int n = 0;
        // Counts every dialog ever shown, including dismissed ones, that holds the view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(id) != null) n++;
        }
        return n;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        // Depth-first through the children of each view group; any other view stops the loop at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
