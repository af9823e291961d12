/*
 * Robolectric tests drive the app's settings, profile, WeChat binding, about, feedback and
 * web-page screens through their real views, then check the result on screen and in the server
 * records reached through `server` or over HTTP. Every test logs in with loginAs, starts a screen,
 * types into fields and taps views, then waits for a toast, a dialog or the next launched
 * activity. Launches are read from Robolectric's started-activity queue: started, open and
 * assertOpened peek at it or take from it, so a test must handle launches in the order the app
 * makes them. WeChat is mimicked by installing a package that carries the SDK's expected signature
 * and by replying through the SDK's own message channel. JavaScript bridge calls run on a thread
 * of their own, as WebView makes them.
 */
package com.example.fullenergy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;


import com.amap.api.maps.MapView;
import com.example.fullenergy.server.StandInServer;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.view.*;
import com.example.fullenergy.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.*;
import java.nio.file.Files;
import java.util.*;
import javax.imageio.ImageIO;

import okhttp3.*;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

public class SettingsTest extends AppCase {
    /**
     * MOBILE and NEW_MOBILE differ, so the phone-change tests can show that the old number stops
     * logging in. PASSWORD is passed to loginAs and later checked against the server record.
     */
    private static final String MOBILE = "13800000001", PASSWORD = "secret1", NEW_MOBILE = "13900000009";

    @Test
    public void changedLoginPasswordIsTheOnlyOneThatLogsIn() throws Exception {
        loginAs(MOBILE, PASSWORD);
        // Tapping the row launches the reset screen; open waits for that launch and builds the
        // activity from it.
        click(start(SetActivity.class), R.id.ll_set_reset_password);
        ResetLoginPwdActivity reset = open(ResetLoginPwdActivity.class);
        type(reset, R.id.et_old_ex_pwd, PASSWORD);
        type(reset, R.id.et_new_ex_pwd, "newpass1");
        type(reset, R.id.et_new_again, "newpass1");
        click(reset, R.id.tv_reset_submit);
        assertOpened(NewLoginActivity.class);
        // An empty stored token shows the app dropped the session on its own after the change.
        assertEquals("", SharedPrefUtil.getString("Token"));
        // The login route answers 100 when it accepts and 400 when it rejects, so the old password
        // must now fail and the new one pass.
        assertEquals(400, loginCode(MOBILE, PASSWORD));
        assertEquals(100, loginCode(MOBILE, "newpass1"));
    }

    @Test
    public void loginPasswordNeedsTheOldOneAndTwoEqualNewOnes() {
        loginAs(MOBILE, PASSWORD);
        ResetLoginPwdActivity reset = start(ResetLoginPwdActivity.class);
        // The first submit has a wrong old password and two unequal new ones, yet only the
        // mismatch toast appears, so that check runs on the device before anything is sent.
        type(reset, R.id.et_old_ex_pwd, "wrongpw");
        type(reset, R.id.et_new_ex_pwd, "newpass1");
        type(reset, R.id.et_new_again, "newpass2");
        click(reset, R.id.tv_reset_submit);
        waitToast("两次新密码不一样，请重新输入");
        type(reset, R.id.et_new_again, "newpass1");
        click(reset, R.id.tv_reset_submit);
        // Once the new passwords match, the request goes out and the server rejects the wrong old
        // password.
        waitToast("旧密码不正确");
        // The stored password is unchanged and the screen stays open, so a failed reset leaves the
        // user where they were.
        assertEquals(PASSWORD, server.users.get(MOBILE).password);
        assertFalse(reset.isFinishing());
    }

    @Test
    public void logoutDropsTheTokenAndTheCabinetsAndOpensLogin() {
        StandInServer.User user = loginAs(MOBILE, PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A location fix lets the map fetch nearby cabinets, which appear as screen markers.
        giveLocation(39.904, 116.407);
        MapView map = main.findViewById(R.id.map);
        waitFor(() -> !map.getMap().getMapScreenMarkers().isEmpty());
        // The map's user chain ends with the buy advert dialog; the logout dialog must come after it.
        waitFor(() -> SharedPrefUtil.getBoolean("BuyBike", false));
        click(start(SetActivity.class), R.id.tv_set_logout);
        // OK in the logout confirmation dialog is what actually logs the user out.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_ok));
        assertOpened(NewLoginActivity.class);
        assertEquals("", SharedPrefUtil.getString("Token"));
        // The server cleared its copy of the token too, not only the app's stored one.
        assertNull(user.token);
        // The cabinet markers drawn before logout are gone from the map.
        assertTrue(map.getMap().getMapScreenMarkers().isEmpty());
    }

    @Test
    public void weChatIsBoundThroughWeChatAndUnboundAfterConfirming() throws Exception {
        StandInServer.User user = loginAs(MOBILE, PASSWORD);
        installWeChat();
        click(start(SetActivity.class), R.id.ll_bind_wx);
        WxInfoActivity info = open(WxInfoActivity.class);
        waitFor(() -> "未绑定".equals(text(info, R.id.tv_wx_name)));
        click(info, R.id.ll_wx_info);
        // The auth request is rebuilt from the launch extras with the SDK's own Req class, so its
        // scope can be checked as WeChat would read it.
        SendAuth.Req asked = new SendAuth.Req();
        asked.fromBundle(toWeChat());
        assertEquals("snsapi_userinfo", asked.scope);
        // The server turns code c1 into openid-c1 and a nickname ending in c1, as the next two
        // checks expect.
        weChatAnswers("c1");
        waitFor(() -> "微信用户c1".equals(text(info, R.id.tv_wx_name)));
        assertEquals("openid-c1", user.flags.get("wx_openid"));
        // On a bound account the same row asks for confirmation, and OK unbinds.
        click(info, R.id.ll_wx_info);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_ok));
        waitFor(() -> "未绑定".equals(text(info, R.id.tv_wx_name)));
        assertFalse(user.flags.containsKey("wx_openid"));
    }

    @Test
    public void weChatBindingNeedsWeChatAndAWeChatOfNoOtherAccount() throws Exception {
        // Another account already owns openid-c2, the id that code c2 yields, so the later bind
        // must be refused.
        server.addUser("13800000002", PASSWORD).flags.put("wx_openid", "openid-c2");
        StandInServer.User user = loginAs(MOBILE, PASSWORD);
        WxInfoActivity info = start(WxInfoActivity.class);
        waitFor(() -> "未绑定".equals(text(info, R.id.tv_wx_name)));
        click(info, R.id.ll_wx_info);
        // Without the WeChat package the app stops with a toast and launches nothing.
        waitToast("未安装微信，请先安装微信");
        installWeChat();
        click(info, R.id.ll_wx_info);
        // The WeChat launch is taken off the queue so the open inside weChatAnswers finds the
        // WXEntryActivity launch next.
        toWeChat();
        weChatAnswers("c2");
        waitToast("该微信已绑定其他账号");
        assertEquals("未绑定", text(info, R.id.tv_wx_name));
        assertFalse(user.flags.containsKey("wx_openid"));
    }

    @Test
    public void changedPhoneIsTheMobileThatLogsIn() throws Exception {
        loginAs(MOBILE, PASSWORD);
        click(start(UserInfoActivity.class), R.id.ll_user_phone);
        ResetPhoneActivity reset = open(ResetPhoneActivity.class);
        // The image-code row is hidden here, so the SMS code alone completes the change.
        assertEquals(View.GONE, reset.findViewById(R.id.ll_img_yzm).getVisibility());
        type(reset, R.id.et_new_phone, NEW_MOBILE);
        click(reset, R.id.tv_send_sm_yzm);
        // The code is sent in the background; the test waits until the server has stored one for
        // the new mobile and then types it.
        waitFor(() -> server.smsCodes.containsKey(NEW_MOBILE));
        type(reset, R.id.et_sm_yzm, server.smsCodes.get(NEW_MOBILE));
        click(reset, R.id.tv_submit);
        assertOpened(NewLoginActivity.class);
        assertEquals("", SharedPrefUtil.getString("Token"));
        assertEquals(400, loginCode(MOBILE, PASSWORD));
        assertEquals(100, loginCode(NEW_MOBILE, PASSWORD));
    }

    @Test
    public void phoneChangeNeedsANewMobileAndItsCode() {
        loginAs(MOBILE, PASSWORD);
        SharedPrefUtil.putString("DisplayImgYzm", "0");
        ResetPhoneActivity reset = start(ResetPhoneActivity.class);
        // Entering the current mobile is refused on the device before any code is requested.
        type(reset, R.id.et_new_phone, MOBILE);
        click(reset, R.id.tv_send_sm_yzm);
        waitToast("手机号未更改，请输入新的手机号");
        type(reset, R.id.et_new_phone, NEW_MOBILE);
        click(reset, R.id.tv_send_sm_yzm);
        waitFor(() -> server.smsCodes.containsKey(NEW_MOBILE));
        // Picks a code that cannot match the one sent: if the server sent 000000 the test types
        // 111111, otherwise 000000.
        type(reset, R.id.et_sm_yzm, "000000".equals(server.smsCodes.get(NEW_MOBILE)) ? "111111" : "000000"); // a wrong code
        click(reset, R.id.tv_submit);
        waitToast("验证码错误");
        // The account is still under the old mobile, so a wrong code changes nothing.
        assertTrue(server.users.containsKey(MOBILE));
    }

    @Test
    public void profileShowsTheUserAndTakesAPickedAvatar() throws Exception {
        StandInServer.User user = loginAs(MOBILE, PASSWORD);
        // Verifies the real name directly through the server route, so the profile has a name to
        // show.
        assertEquals(100, code(post("user/member/verifyIdcard", user.token, "realname", "张三丰", "idcard", "11010519491231002X")));
        click(start(SetActivity.class), R.id.ll_set_user_info);
        UserInfoActivity info = open(UserInfoActivity.class);
        // The name is masked except its last character, and the phone keeps its first three and
        // last four digits.
        waitFor(() -> "**丰".equals(text(info, R.id.tv_user_name)));
        assertEquals("138****0001", text(info, R.id.tv_user_phone));

        // A real 40x40 PNG on disk lets the uploaded bytes be compared exactly with what the
        // server serves.
        File png = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        click(info, R.id.iv_center_img);
        // The picker launch is only peeked at: follow still needs it, and toPicker is kept so the
        // result can be routed back to the profile screen.
        Intent toPicker = started(false);
        PictureSelectorActivity picker = follow(PictureSelectorActivity.class);
        // The picker started a screen of its own; answering it with RESULT_OK and the file's URI
        // makes the picker finish with that choice.
        shadowOf(picker).receiveResult(app().getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The picker's result is handed back to the profile screen as the answer to its own
        // request, which starts the upload.
        shadowOf(info).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> !user.photo.isEmpty());
        // Downloads the URL the server stored for the photo and checks that it serves the same
        // bytes that were picked.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(user.photo).build()).execute()) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), served.body().bytes());
        }
        ImageView avatar = info.findViewById(R.id.iv_center_img);
        // Waits until the avatar shows something other than the default resource, that is, the
        // uploaded image.
        waitFor(() -> avatar.getDrawable() != null && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.ic_main_mine);
        // With the avatar set, 我的 opens the user centre and it shows the user.
        click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.fl_main_mine);
        assertEquals("138****0001", text(open(UserCenterActivity.class), R.id.tv_center_phone));
    }

    @Test
    public void nameIsChangedWithTwoOrMoreCharacters() {
        StandInServer.User user = loginAs(MOBILE, PASSWORD);
        ChangeInfoActivity change = start(ChangeInfoActivity.class, "User_Name", "张三");
        assertEquals("张三", text(change, R.id.et_change_info));
        type(change, R.id.et_change_info, " 李 ");
        click(change, R.id.tv_bar_keep);
        waitToast("请输入新姓名");
        type(change, R.id.et_change_info, "李四");
        click(change, R.id.tv_bar_keep);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_ok));
        waitFor(change::isFinishing);
        assertEquals("李四", user.name);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void userCenterShowsTheUserFromMyCenterAndOpensEachEntry() {
        StandInServer.User user = loginAs(MOBILE, PASSWORD);
        // The bind flag and battery id give the 我的电池 entry a battery to pass on, and the coupon
        // makes the unused count 1.
        user.flags.put("bind_flag", 1);
        user.flags.put("battery_id", "1234567890123456");
        server.giveCoupon(user, "满30减5元券", "1", "30,5", 30);
        app().grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.fl_main_mine);
        UserCenterActivity center = open(UserCenterActivity.class);
        assertEquals("138****0001", text(center, R.id.tv_center_phone));
        assertEquals("普通会员", text(center, R.id.tv_center_vip));
        assertEquals("去商城购买>>", text(center, R.id.tv_card_name));
        assertEquals("1张未使用", text(center, R.id.tv_coupon_num));

        View root = center.getWindow().getDecorView();
        clickText(root, "我的电池");
        // The battery screen receives the user's battery id as its Battery_Id extra.
        assertEquals("1234567890123456", started(true).getStringExtra("Battery_Id"));
        // Each entry is a visible text or a view id, paired with the screen that tapping it must
        // open.
        Object[][] entries = {{"我的订单", BuyRecordActivity.class}, {"换电记录", ExRecordActivity.class},
                {"我的商城", CardShopActivity.class}, {"我的买车", BuyBikeActivity.class},
                {"我要租车", SubletBikeActivity.class}, {"意见反馈", SuggestionActivity.class},
                {R.id.fl_card_info, CardPackActivity.class}, {R.id.fl_coupon_info, CouponPackActivity.class},
                {R.id.tv_card_name, CardShopActivity.class}, {R.id.ll_set, SetActivity.class},
                {R.id.ll_open_info, UserInfoActivity.class}};
        for (Object[] entry : entries) {
            if (entry[0] instanceof String) {
                clickText(root, (String) entry[0]);
            } else {
                click(center, (Integer) entry[0]);
            }
            // assertOpened takes the launch off the queue, so the next entry's check sees only its
            // own launch.
            assertOpened((Class<?>) entry[1]);
        }
    }

    @Test
    public void aboutShowsTheVersionChecksForUpdatesAndOpensTheAgreements() throws Exception {
        loginAs(MOBILE, PASSWORD);
        click(start(SetActivity.class), R.id.ll_set_about);
        AboutActivity about = open(AboutActivity.class);
        // The version row shows the app's own version name with a V in front.
        assertEquals("V6.2.0", text(about, R.id.tv_about_version));
        click(about, R.id.ll_about_update);
        waitToast("当前已是最新版本");
        // Registers version 6.2.1 (code 621) on the server, so the next update check finds a newer
        // version and offers it in a dialog.
        post("standin/main/setversion", null, "version", "621", "version_name", "6.2.1",
                "downUrl", "https://app.host.example/fullenergy.apk", "is_force", "0");
        click(about, R.id.ll_about_update);
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新版本 V6.2.1 已发布，是否立即更新？") != null);

        // Each row holds the view to tap, the title the agreement page must show, and the URL its
        // WebView must load.
        Object[][] rows = {{R.id.ll_about_agreement, "用户协议", "https://api.host.example/page/xieyi.html"},
                {R.id.ll_about_privacy, "隐私协议", "https://api.host.example/page/xieyi_1.html"},
                {R.id.ll_about_sublet, "租车协议", "https://app.host.example/page/rent_xieyi.html"}};
        for (Object[] row : rows) {
            click(about, (Integer) row[0]);
            AgreementActivity page = open(AgreementActivity.class);
            assertEquals(row[1], text(page, R.id.tv_bar_title));
            assertEquals(row[2], shadowOf((WebView) page.findViewById(R.id.wb_agree_info)).getLastLoadedUrl());
        }
    }

    @Test
    public void activityPageDrawsItsCouponFromJavaScript() throws Exception {
        StandInServer.User user = loginAs(MOBILE, PASSWORD);
        // A page opened without Activity_Id has no coupon to hand out, so the ticket call only
        // toasts.
        AgreementActivity plain = start(AgreementActivity.class, "Title", "用户协议", "Url", "https://api.host.example/page/xieyi.html");
        fromJs(plain, "ticket", "");
        waitToast("未发现优惠券");
        // With Activity_Id 1 the same call claims that activity's coupon; a second call is refused
        // and the count stays 1.
        AgreementActivity page = start(AgreementActivity.class, "Title", "活动", "Url", "https://app.host.example/act/1.html", "Activity_Id", "1");
        fromJs(page, "ticket", "");
        waitToast("领取成功");
        assertEquals("满30减5元券", user.coupons.get(0).get("coupon_name"));
        fromJs(page, "ticket", "");
        waitToast("您已领取过该活动的优惠券");
        assertEquals(1, user.coupons.size());
    }

    @Test
    public void suggestionSendsTheChosenTypeWithTheText() throws Exception {
        loginAs(MOBILE, PASSWORD);
        SuggestionActivity suggestion = start(SuggestionActivity.class);
        View root = suggestion.getWindow().getDecorView();
        // The problem types come from the server; the test waits until they are shown before using
        // them.
        waitFor(() -> find(root, "电池问题") != null);
        type(suggestion, R.id.et_suggestion, "电池掉电太快");
        click(suggestion, R.id.tv_submit_suggestion);
        // A typed text alone is refused until a type is chosen.
        waitToast("请选择问题类型");
        clickText(root, "电池问题");
        click(suggestion, R.id.tv_submit_suggestion);
        waitFor(suggestion::isFinishing);
        // Reads back the suggestions the server received, with no token needed.
        List<?> sent = (List<?>) post("standin/setting/suggestions", null).get("data");
        assertEquals(1, sent.size());
        // The chosen type is sent as its id, here "2", along with the exact text typed.
        assertEquals("2", ((Map<?, ?>) sent.get(0)).get("type_id"));
        assertEquals("电池掉电太快", ((Map<?, ?>) sent.get(0)).get("content"));
    }

    @Test
    public void webShareDrawsThePageCouponsAndSharesItToWeChat() throws Exception {
        StandInServer.User user = loginAs(MOBILE, PASSWORD);
        String url = "https://app.host.example/act/2.html";
        WebShareActivity share = start(WebShareActivity.class, "Title", "续期礼", "Url", url);
        assertEquals("续期礼", text(share, R.id.tv_bar_title));
        WebView page = share.findViewById(R.id.wb_agree_info);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // A link of the same site opens in the page; one to another site goes to the browser.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://app.host.example/act/3.html");
        assertEquals("https://app.host.example/act/3.html", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/");
        assertEquals("https://app.host.example/act/3.html", shadowOf(page).getLastLoadedUrl());
        // The other-site link produced an ACTION_VIEW launch carrying that URL, while the WebView
        // kept the last same-site page.
        Intent browser = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/", browser.getDataString());
        // A ticket call carrying couponid 2 claims that coupon and names it in a dialog; a second
        // call shows the already-claimed message instead.
        fromJs(share, "ticket", "{\"couponid\":\"2\"}");
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "换电卡延期3天券") != null);
        assertEquals(1, user.coupons.size());
        fromJs(share, "ticket", "{\"couponid\":\"2\"}");
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已领取过该活动的优惠券") != null);

        // getDes hands over the share settings: friends flag 1 keeps the friend row, circle flag 0
        // hides the moments row, and the title goes into the message.
        fromJs(share, "getDes", "{\"share_type\":1,\"share_circleoffriends_type\":0,\"share_friends_type\":1,"
                + "\"share_title\":\"换电卡续期礼\",\"share_content\":\"领延期券\",\"share_img\":\"/img/2.png\"}");
        // WeChat must be installed before the share button is tapped, or the SDK would refuse to
        // send.
        installWeChat();
        click(share, R.id.ll_right_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_share_wx_circle).getVisibility());
        click(dialog.findViewById(R.id.ll_share_wx_friend));
        SendMessageToWX.Req sent = new SendMessageToWX.Req();
        sent.fromBundle(toWeChat());
        // WXSceneSession is the scene for sharing to a friend's chat, the row that was tapped.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertEquals("换电卡续期礼", sent.message.title);
        assertEquals(url, ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
    }

    // ---------------------------------------------------------------- helpers

    private static ShadowApplication app() { return shadowOf(RuntimeEnvironment.getApplication()); }

    /**
     * Builds the launch intent from extras given as key/value pairs, with keys at even positions
     * and values after them; an odd count throws. setup carries the activity through creation up
     * to resume.
     */
    private <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits until the app starts a screen of its own and returns its intent, taken off the queue or
     * left there for follow. Screens of other apps (no component) started meanwhile are passed over.
     */
    private Intent started(boolean take) {
        // Polls until the queue has a launch of the app's own screens: implicit intents with no
        // component, such as the browser's, are taken off and thrown away on the way.
        waitFor(() -> {
            while (app().peekNextStartedActivity() != null && app().peekNextStartedActivity().getComponent() == null) {
                app().getNextStartedActivity();
            }
            return app().peekNextStartedActivity() != null;
        });
        // take removes the intent; otherwise it stays queued so follow can build the screen from
        // it.
        return take ? app().getNextStartedActivity() : app().peekNextStartedActivity();
    }
    /**
     * Waits for the next launch of the app's own screens and brings it up as the given activity
     * class.
     */
    private <T extends Activity> T open(Class<T> screen) { started(false); return follow(screen); }
    /**
     * Takes the next own-screen launch and checks that its target class is the expected one.
     */
    private void assertOpened(Class<?> screen) { assertEquals(screen.getName(), started(true).getComponent().getClassName()); }

    /** Taps the view, then lets the main thread run (ButterKnife takes no second tap before that). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
    private static void click(Activity screen, int id) { click(screen.findViewById(id)); }

    /**
     * setText replaces the whole content, so typing again into a field overwrites the earlier
     * input, as the retries rely on.
     */
    private static void type(Activity screen, int id, String text) { ((EditText) screen.findViewById(id)).setText(text); }
    private static String text(Activity screen, int id) { return ((TextView) screen.findViewById(id)).getText().toString(); }

    private void waitToast(String text) { waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())); }

    /**
     * Searches depth first in tree order and returns the first TextView (buttons included) whose
     * text equals the given text exactly, or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof check in the loop condition makes a plain view stop at once, since it has
        // no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text, which reaches the nearest view around it that takes taps. */
    private static void clickText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no text " + text, view);
        // Climbs the parent chain until a view with a click listener is found; if none is found,
        // the cast at the top of the tree fails and ends the test.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Calls the page's "Android" bridge the way WebView does: on a thread of its own. */
    private static void fromJs(Activity screen, String method, String argument) throws Exception {
        // Both AgreementActivity and WebShareActivity show their page in wb_agree_info, and the
        // bridge is the object they registered under the name Android.
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.wb_agree_info)).getJavascriptInterface("Android");
        // getMethod finds only public methods taking a single String, the form the page's calls
        // use.
        Method call = bridge.getClass().getMethod(method, String.class);
        call.setAccessible(true);
        // A reflective failure is wrapped and thrown on the bridge thread rather than in the test.
        Thread thread = new Thread(() -> {
            try {
                call.invoke(bridge, argument);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }, "JavaBridge");
        thread.start();
        // join waits for the call to finish, so anything it posts to the main thread is queued
        // before the test goes on waiting.
        thread.join();
    }

    /** Installs WeChat with its real signature, which the SDK checks before it talks to it. */
    private static void installWeChat() throws Exception {
        // The signature is read from the SDK's own constant by reflection, so the installed
        // package passes the SDK's check.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // Registers the package with Robolectric's package manager, where the SDK looks for
        // WeChat.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Takes the request the app sent to WeChat and returns its data. */
    private Bundle toWeChat() {
        Intent intent = started(true);
        // The launch must target WeChat's package; its extras are the serialised request.
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent.getExtras();
    }

    /** WeChat grants the authorisation with the code, answering through the SDK's channel as it does. */
    private void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code, so the app treats this as granted authorisation
        // with the given code.
        resp.errCode = 0;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The bundle carries the token key and the sendresp content URI that the SDK's channel
        // puts on a reply.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // send returns true once the message has been dispatched to the target package.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // The SDK delivers the reply by starting WXEntryActivity; building it lets it pass the
        // code on to the app.
        open(WXEntryActivity.class);
    }

    /**
     * Posts form fields, given as name/value pairs, to the server whose base URL is the
     * fullenergy.server system property, adding a token header only when one is given.
     */
    private Map<?, ?> post(String path, String token, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(System.getProperty("fullenergy.server") + path).post(body.build());
        try (Response response = new OkHttpClient().newCall(token == null ? request.build() : request.header("token", token).build()).execute()) {
            // Gson parses the JSON reply into a Map, where every number becomes a Double.
            return new Gson().fromJson(response.body().string(), Map.class);
        }
    }
    /**
     * Reads the reply's code through Number, since Gson stores it as a Double, for example 100.0
     * becomes 100.
     */
    private static int code(Map<?, ?> reply) { return ((Number) reply.get("code")).intValue(); }

    /**
     * Logs in straight through the server's login route and returns only its code.
     */
    private int loginCode(String mobile, String password) throws Exception { return code(post("user/login/login", null, "mobile", mobile, "password", password)); }
}
