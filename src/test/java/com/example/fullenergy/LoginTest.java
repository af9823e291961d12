/*
 * Exercises password, SMS and WeChat login, registration and both password-reset paths against the
 * test server under Robolectric. Checks cover the token and mobile stored in SharedPrefUtil, the
 * server's users and SMS codes, and the toasts and dialogs each refusal shows. setUp adds a route
 * that records the push registration id each logged-in user sends. Helpers type into fields, tap
 * with a main-looper idle after each tap, read codes straight from server.smsCodes and follow
 * started activities in order. WeChat is played by installing a package with the signature the SDK
 * checks and sending a SendAuth.Resp to WXEntryActivity.
 */
package com.example.fullenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import cn.jpush.android.api.JPushInterface;

import com.example.fullenergy.fragment.LoginPwFragment;
import com.example.fullenergy.fragment.LoginSmFragment;
import com.example.fullenergy.server.StandInServer;
import com.example.fullenergy.utils.SharedPrefUtil;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.example.fullenergy.view.BindMobileActivity;
import com.example.fullenergy.view.ForgetPwdActivity;
import com.example.fullenergy.view.ForgetPwdActivity2;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.NewLoginActivity;
import com.example.fullenergy.view.RegisterActivity;
import com.example.fullenergy.view.ResetLoginPwdActivity;
import com.example.fullenergy.view.ResetPwdActivity;
import com.example.fullenergy.view.SetLoginPwdActivity;
import com.example.fullenergy.view.SmInputActivity;
import com.example.fullenergy.widget.SmInputView;
import com.example.fullenergy.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppCase {
    private static final String MOBILE = "13800000001";
    /**
     * Used only for the three SMS requests that lead the server to ask for an image code.
     */
    private static final String OTHER = "13900000002";
    /** Push ids the app sent, by the mobile of the token they came with. */
    private final Map<String, String> pushIds = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        // Without a user for the request the route answers needLogin; otherwise it records the id
        // under that user's mobile.
        server.route("user/login/setregistrationid", call -> {
            if (call.user() == null) {
                return StandInServer.needLogin();
            }
            pushIds.put(call.user().mobile, call.param("registration_id"));
            return StandInServer.ok(null);
        });
    }

    // ---- A1 password login

    @Test
    public void passwordLoginStoresTokenSendsPushIdAndOpensMain() {
        server.addUser(MOBILE, "secret1");
        passwordLogin(openLogin(), MOBILE, "secret1");
        next(MainActivity.class);
        assertEquals(server.users.get(MOBILE).token, SharedPrefUtil.getString("Token"));
        assertEquals(MOBILE, SharedPrefUtil.getString("UserMobile"));
        // The push id is sent after login finishes, so the test polls for it.
        waitFor(() -> pushIds.containsKey(MOBILE));
        // Checking that the id is non-empty keeps the next equality from passing on two empty
        // strings.
        assertFalse(JPushInterface.getRegistrationID(app()).isEmpty());
        assertEquals(JPushInterface.getRegistrationID(app()), pushIds.get(MOBILE));
    }

    @Test
    public void passwordLoginChecksLengthsAndShowsWrongPassword() {
        server.addUser(MOBILE, "secret1");
        NewLoginActivity login = openLogin();
        // tv_login_mode switches to the password pane.
        click(login, R.id.tv_login_mode);
        View pane = pane(login, LoginPwFragment.class);
        // An empty mobile with a five-character password leaves the button disabled.
        type(pane, R.id.et_login_pwd, "secre");
        assertFalse(pane.findViewById(R.id.bt_get_sm).isEnabled());
        type(pane, R.id.et_login_admin, "1380000000");
        type(pane, R.id.et_login_pwd, "secret1");
        // The button is enabled with a ten-digit mobile; lengths are only checked on the tap.
        assertTrue(pane.findViewById(R.id.bt_get_sm).isEnabled());
        expectToast(() -> click(pane, R.id.bt_get_sm), "请输入11位手机号码");
        type(pane, R.id.et_login_admin, MOBILE);
        // Six characters with a trailing space still get the too-short refusal.
        type(pane, R.id.et_login_pwd, "secre ");
        expectToast(() -> click(pane, R.id.bt_get_sm), "请输入6位以上密码");
        type(pane, R.id.et_login_pwd, "secret2");
        expectToast(() -> click(pane, R.id.bt_get_sm), "手机号或密码错误");
        assertNull(shadowOf(app()).getNextStartedActivity());
        // No token was stored after the refusals.
        assertEquals("", SharedPrefUtil.getString("Token"));
    }

    // ---- A2 SMS login

    @Test
    public void smsLoginOfNewMobileSetsPasswordThenOpensMain() {
        SmInputActivity input = requestSmsLogin(openLogin(), MOBILE);
        // The code is read straight from what the server sent to this mobile.
        enterCode(input, server.smsCodes.get(MOBILE));
        // An unknown mobile is sent to set a password before reaching the main screen.
        SetLoginPwdActivity set = next(SetLoginPwdActivity.class);
        type(set, R.id.et_pwd, "secret1");
        type(set, R.id.et_pwd_again, "secret9");
        expectToast(() -> click(set, R.id.tv_submit), "两次密码不一致，请重新输入");
        type(set, R.id.et_pwd_again, "secret1");
        click(set, R.id.tv_submit);
        next(MainActivity.class);
        assertEquals("secret1", server.users.get(MOBILE).password);
        assertEquals(server.users.get(MOBILE).token, SharedPrefUtil.getString("Token"));
    }

    @Test
    public void smsLoginRefusesWrongCodeResendsAndLetsKnownAccountIn() {
        server.addUser(MOBILE, "secret1");
        NewLoginActivity login = openLogin();
        View pane = pane(login, LoginSmFragment.class);
        type(pane, R.id.et_login_admin, "1380000000");
        // The mobile field groups ten digits as 3-4-3.
        assertEquals("138 0000 000", ((TextView) pane.findViewById(R.id.et_login_admin)).getText().toString());
        assertFalse(pane.findViewById(R.id.bt_get_sm).isEnabled());
        SmInputActivity input = requestSmsLogin(login, MOBILE);
        TextView resend = input.findViewById(R.id.tv_get_sm);
        // The resend button starts disabled on a 60-second countdown.
        assertEquals("60s后重新获取", resend.getText().toString());
        assertFalse(resend.isEnabled());
        String code = server.smsCodes.get(MOBILE);
        expectToast(() -> enterCode(input, wrong(code)), "验证码错误");
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Advancing the main looper's clock by 60 seconds runs the countdown out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", resend.getText().toString());
        assertTrue(resend.isEnabled());
        // Clearing the codes makes the next read return the code from the resend.
        server.smsCodes.clear();
        click(resend);
        waitFor(() -> !resend.isEnabled());
        assertEquals("60s后重新获取", resend.getText().toString());
        enterCode(input, server.smsCodes.get(MOBILE));
        next(MainActivity.class);
        assertEquals(server.users.get(MOBILE).token, SharedPrefUtil.getString("Token"));
    }

    // ---- A3 WeChat login

    @Test
    public void weChatLoginBindsUnboundAccountThenLogsInBoundOne() throws Exception {
        server.addUser(MOBILE, "secret1");
        // With this package installed, the SDK finds WeChat present with the signature it expects.
        shadowOf(app().getPackageManager()).installPackage(weChatPackage());
        ActivityController<NewLoginActivity> first = Robolectric.buildActivity(NewLoginActivity.class).setup();
        click(first.get(), R.id.ll_wx_login);
        Intent toWeChat = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // The auth request goes to WeChat's package and asks for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));

        // An openid bound to no account leads to binding a mobile.
        weChatAnswers("code1");
        BindMobileActivity bind = next(BindMobileActivity.class);
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
        type(bind, R.id.et_mobile, MOBILE);
        smsCode(bind, R.id.tv_get_sm_yzm, R.id.et_sm_code);
        click(bind, R.id.tv_submit);
        next(MainActivity.class);
        // The openid the server derived from the code is now saved on the account.
        assertEquals("openid-code1", server.users.get(MOBILE).flags.get("wx_openid"));

        openLogin();
        // The same code now maps to a bound account and goes straight to the main screen.
        weChatAnswers("code1");
        next(MainActivity.class);
        assertEquals(server.users.get(MOBILE).token, SharedPrefUtil.getString("Token"));
    }

    @Test
    public void weChatBindingRefusesMobileOfAnotherWeChat() {
        // The account is already bound to a different openid.
        server.addUser(MOBILE, "secret1").flags.put("wx_openid", "openid-other");
        openLogin();
        weChatAnswers("code2");
        BindMobileActivity bind = next(BindMobileActivity.class);
        type(bind, R.id.et_mobile, MOBILE);
        smsCode(bind, R.id.tv_get_sm_yzm, R.id.et_sm_code);
        click(bind, R.id.tv_submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("该手机号已绑定其他微信", ((TextView) dialog.findViewById(R.id.tv_alert_title)).getText().toString());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The refusal left the existing binding unchanged.
        assertEquals("openid-other", server.users.get(MOBILE).flags.get("wx_openid"));
    }

    // ---- A4 register

    @Test
    public void registerWithImageCodeThenLogIn() {
        // Three SMS requests from this logged-out client make the server ask for an image code.
        NewLoginActivity login = openLogin();
        for (int i = 0; i < 3; i++) {
            requestSmsLogin(login, OTHER);
        }
        click(login, R.id.tv_login_mode);
        click(login, R.id.tv_forget_pwd);
        // The forgot-password link asks the server first, so the start is polled for.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(ForgetPwdActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        // The stored flag is what the registration screen reads to show its image-code row.
        assertEquals("1", SharedPrefUtil.getString("DisplayImgYzm"));

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertTrue(register.findViewById(R.id.ll_img_yzm).isShown());
        ImageView image = register.findViewById(R.id.iv_register_img_yzm);
        // The image code loads by request after the screen starts.
        waitFor(() -> image.getDrawable() != null);
        type(register, R.id.et_register_phone, MOBILE);
        // The server keeps the image code under the key "img:".
        type(register, R.id.et_register_img_yzm, server.smsCodes.get("img:"));
        smsCode(register, R.id.tv_register_sm_yzm, R.id.et_register_sm_yzm);
        type(register, R.id.et_register_pwd, "secret1");
        type(register, R.id.et_register_pwd_again, "secret1");
        expectToast(() -> click(register, R.id.bt_register_submit), "注册成功，请登录");
        // Registration sends the user back to the login screen, where the new password works.
        passwordLogin(next(NewLoginActivity.class), MOBILE, "secret1");
        next(MainActivity.class);
    }

    @Test
    public void registerRefusesWrongImageCodeShortCodeOtherPasswordAndWrongSmsCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The registration screen requests an image code as it opens.
        waitFor(() -> server.smsCodes.containsKey("img:"));
        String image = server.smsCodes.get("img:");
        type(register, R.id.et_register_phone, MOBILE);
        type(register, R.id.et_register_img_yzm, wrong(image));
        expectToast(() -> click(register, R.id.tv_register_sm_yzm), "图形验证码错误");
        // A wrong image code stops the SMS request, so no code exists for MOBILE.
        assertFalse(server.smsCodes.containsKey(MOBILE));
        type(register, R.id.et_register_img_yzm, image);
        String code = smsCode(register, R.id.tv_register_sm_yzm, R.id.et_register_sm_yzm);
        // A three-digit code is refused before any server check.
        type(register, R.id.et_register_sm_yzm, "123");
        type(register, R.id.et_register_pwd, "secret1");
        type(register, R.id.et_register_pwd_again, "secret1");
        expectToast(() -> click(register, R.id.bt_register_submit), "请输入短信验证码");
        type(register, R.id.et_register_sm_yzm, wrong(code));
        // With a wrong code and mismatched passwords, the mismatch is reported first.
        type(register, R.id.et_register_pwd_again, "secret2");
        expectToast(() -> click(register, R.id.bt_register_submit), "两次密码不一样");
        type(register, R.id.et_register_pwd_again, "secret1");
        // Only with matching passwords does the wrong code reach the server and get refused there.
        expectToast(() -> click(register, R.id.bt_register_submit), "验证码错误");
        assertFalse(server.users.containsKey(MOBILE));
    }

    // ---- A5 forgotten password

    @Test
    public void forgottenPasswordIsResetThenNewOneLogsIn() {
        server.addUser(MOBILE, "secret1");
        ForgetPwdActivity forget = openForgetPwd();
        // No image-code row is shown on this path.
        assertFalse(forget.findViewById(R.id.ll_img_yzm).isShown());
        type(forget, R.id.et_forget_phone, MOBILE);
        smsCode(forget, R.id.tv_forget_sm_yzm, R.id.et_forget_sm_yzm);
        click(forget, R.id.bt_forget_submit);
        ResetPwdActivity reset = next(ResetPwdActivity.class);
        type(reset, R.id.et_reset_pwd, "secret2");
        type(reset, R.id.et_reset_pwd_again, "secret2");
        expectToast(() -> click(reset, R.id.bt_reset_pwd_submit), "密码重置成功，请重新登录");
        passwordLogin(next(NewLoginActivity.class), MOBILE, "secret2");
        next(MainActivity.class);
        // The server holds the new password.
        assertEquals("secret2", server.users.get(MOBILE).password);
    }

    @Test
    public void forgottenPasswordRefusesWrongCodeAndBadNewPassword() {
        server.addUser(MOBILE, "secret1");
        ForgetPwdActivity forget = openForgetPwd();
        type(forget, R.id.et_forget_phone, MOBILE);
        String code = smsCode(forget, R.id.tv_forget_sm_yzm, R.id.et_forget_sm_yzm);
        type(forget, R.id.et_forget_sm_yzm, wrong(code));
        expectToast(() -> click(forget, R.id.bt_forget_submit), "验证码错误");
        assertNull(shadowOf(app()).getNextStartedActivity());
        type(forget, R.id.et_forget_sm_yzm, code);
        click(forget, R.id.bt_forget_submit);
        ResetPwdActivity reset = next(ResetPwdActivity.class);
        type(reset, R.id.et_reset_pwd, "secre");
        type(reset, R.id.et_reset_pwd_again, "secre");
        expectToast(() -> click(reset, R.id.bt_reset_pwd_submit), "请输入6位以上密码");
        type(reset, R.id.et_reset_pwd, "secret2");
        type(reset, R.id.et_reset_pwd_again, "secret3");
        expectToast(() -> click(reset, R.id.bt_reset_pwd_submit), "两次密码不一样");
        assertEquals("secret1", server.users.get(MOBILE).password);
    }

    @Test
    public void loggedInUserResetsPasswordOfStoredMobile() {
        // Logged in, the reset screen uses the stored mobile, so no phone number is typed.
        loginAs(MOBILE, "secret1");
        ResetLoginPwdActivity change = Robolectric.buildActivity(ResetLoginPwdActivity.class).setup().get();
        click(change, R.id.tv_forget_pwd);
        ForgetPwdActivity2 forget = next(ForgetPwdActivity2.class);
        smsCode(forget, R.id.tv_forget_sm_yzm, R.id.et_forget_sm_yzm);
        type(forget, R.id.et_new_ex_pwd, "secret2");
        type(forget, R.id.et_ex_pwd_again, "secret2");
        expectToast(() -> click(forget, R.id.tv_reset_submit), "密码重置成功，请重新登录");
        // Resetting the password clears the server's token for the account.
        assertNull(server.users.get(MOBILE).token);
        passwordLogin(next(NewLoginActivity.class), MOBILE, "secret2");
        next(MainActivity.class);
    }

    // ---- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private NewLoginActivity openLogin() {
        return Robolectric.buildActivity(NewLoginActivity.class).setup().get();
    }

    private <T extends Activity> T next(Class<T> expected) {
        return follow(expected);
    }

    /** The view of one of the login screen's two panes (both hold the same ids). */
    private static View pane(NewLoginActivity login, Class<?> fragment) {
        // Both panes hold the same ids, so lookups go through the fragment found by its class-name
        // tag.
        return login.getSupportFragmentManager().findFragmentByTag(fragment.getName()).getView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    private static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** A tap, then the frame after it (ButterKnife ignores a second tap until then). */
    private static void click(View view) {
        // Unlike CardsTest, the return value of performClick is not checked here.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    private void expectToast(Runnable action, String text) {
        // Resetting first keeps an earlier toast with the same text from satisfying the wait.
        ShadowToast.reset();
        action.run();
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void passwordLogin(NewLoginActivity login, String mobile, String password) {
        // The password pane is reached by tapping tv_login_mode; requestSmsLogin uses the SMS pane
        // without that tap.
        click(login, R.id.tv_login_mode);
        View pane = pane(login, LoginPwFragment.class);
        type(pane, R.id.et_login_admin, mobile);
        type(pane, R.id.et_login_pwd, password);
        // bt_get_sm is the submit button on both panes.
        click(pane, R.id.bt_get_sm);
    }

    private SmInputActivity requestSmsLogin(NewLoginActivity login, String mobile) {
        View pane = pane(login, LoginSmFragment.class);
        type(pane, R.id.et_login_admin, mobile);
        click(pane, R.id.bt_get_sm);
        return next(SmInputActivity.class);
    }

    private static void enterCode(SmInputActivity input, String code) {
        ((SmInputView) input.findViewById(R.id.siv_input_code)).getEditText().setText(code);
    }

    /** The login screen's forgot-password link, which asks the server about image codes first. */
    private ForgetPwdActivity openForgetPwd() {
        NewLoginActivity login = openLogin();
        click(login, R.id.tv_login_mode);
        click(login, R.id.tv_forget_pwd);
        return next(ForgetPwdActivity.class);
    }

    /** Taps the screen's get-code button and types the code the server sent to MOBILE. */
    private String smsCode(Activity screen, int button, int field) {
        // Removing any old code makes the wait below see the code from this tap.
        server.smsCodes.remove(MOBILE);
        click(screen, button);
        waitFor(() -> server.smsCodes.containsKey(MOBILE));
        String code = server.smsCodes.get(MOBILE);
        type(screen, field, code);
        return code;
    }

    /** A code of the same length that differs from the given one. */
    private static String wrong(String code) {
        // Every digit becomes 0, or 1 when the code starts with 0, so the first digit always
        // changes: 4821 gives 0000, 0731 gives 1111.
        return code.replaceAll("\\d", code.startsWith("0") ? "1" : "0");
    }

    /** WeChat as installed on a phone: its package, signed with the signature the SDK checks. */
    private static PackageInfo weChatPackage() throws Exception {
        // The expected signature is read from the SDK's private field by reflection.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[] {new Signature((String) signature.get(null))};
        return info;
    }

    /** Plays WeChat's part: it answers the auth request by starting WXEntryActivity with a SendAuth.Resp. */
    private void weChatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "fullenergy_example_com";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.launchMode = 1;
        // send returns true once the intent to WXEntryActivity is sent; following it runs the
        // entry activity so it handles the response.
        assertTrue(MMessageActV2.send(app(), args));
        follow(WXEntryActivity.class);
    }
}
