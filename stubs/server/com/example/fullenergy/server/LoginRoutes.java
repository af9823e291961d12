// Part of the stand-in for the app's server (see StandInServer): the paths of one area.
// Login, registration, password recovery and WeChat login. A client is told by its token ("" when
// logged out). Image codes live in server.smsCodes under "img:" + client; a WeChat binding is the
// user's flags "wx_openid" (the WeChat side is absent: auth code X belongs to openid "openid-X").
package com.example.fullenergy.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import static com.example.fullenergy.server.StandInServer.fail;
import static com.example.fullenergy.server.StandInServer.needLogin;
import static com.example.fullenergy.server.StandInServer.ok;

class LoginRoutes {
    /** From this many SMS requests on, a client is told to show the image code. */
    static final int SMS_BEFORE_IMAGE = 3;

    private final StandInServer server;
    private final Random random = new Random();
    private final Map<String, Integer> smsRequests = new HashMap<>(); // client -> SMS requests
    private final Set<String> resetVerified = new HashSet<>(); // mobiles past checkpasscode
    private final Map<String, String> wxTokens = new HashMap<>(); // wx_token -> openid
    private int images;

    private LoginRoutes(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        LoginRoutes r = new LoginRoutes(server);
        server.route("user/login/displayimgcode", r::displayImgCode);
        server.route("user/login/getyzm", r::getImgCode);
        server.route("user/login/sendcode", r::sendCode);
        server.route("user/login/checkMobileCode", r::checkMobileCode);
        server.route("user/login/checkMobileCode_Wx", r::checkMobileCodeWx);
        server.route("user/login/register", r::register);
        server.route("user/login/login", r::login);
        server.route("user/login/setloginpwd", r::setLoginPwd);
        server.route("user/login/getWxToken", r::getWxToken);
        server.route("user/login/getWxLoginResult", r::getWxLoginResult);
        server.route("user/login/checkpasscode", r::checkPassCode);
        server.route("user/login/forgetpassword", r::forgetPassword);
    }

    private static String client(StandInServer.Call call) {
        return call.token == null ? "" : call.token;
    }

    private static boolean badMobile(String mobile) {
        return !mobile.matches("1\\d{10}");
    }

    /** LoginBean: a fresh token, the mobile and whether a login password is set. */
    private Map<String, Object> loginBean(StandInServer.User user, String token) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("token", token);
        bean.put("mobile", user.mobile);
        bean.put("is_set_pwd", user.password.isEmpty() ? 0 : 1);
        return bean;
    }

    private Object displayImgCode(StandInServer.Call call) {
        Integer count = smsRequests.get(client(call));
        return ok(count != null && count >= SMS_BEFORE_IMAGE ? "1" : "0");
    }

    /** A new 4-digit image code for the client, drawn into a PNG served at its own path. */
    private Object getImgCode(StandInServer.Call call) throws IOException {
        String code = String.format("%04d", random.nextInt(10000));
        server.smsCodes.put("img:" + client(call), code);
        String path = "user/login/imgyzm/" + (++images) + ".png";
        final byte[] png = drawCode(code);
        server.route(path, c -> png);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("img_url", path);
        return ok(bean);
    }

    /** mobile; with is_display "1" also img_code, which must be the client's last image code. */
    private Object sendCode(StandInServer.Call call) {
        String mobile = call.param("mobile");
        if (badMobile(mobile)) {
            return fail(400, "请输入正确的手机号");
        }
        String client = client(call);
        if ("1".equals(call.param("is_display"))) {
            String expected = server.smsCodes.get("img:" + client);
            if (expected == null || !expected.equals(call.param("img_code"))) {
                return fail(400, "图形验证码错误");
            }
            server.smsCodes.remove("img:" + client);
        }
        Integer count = smsRequests.get(client);
        smsRequests.put(client, count == null ? 1 : count + 1);
        server.sendSmsCode(mobile);
        return ok(null);
    }

    /** SMS login; a new mobile gets an account without password. */
    private Object checkMobileCode(StandInServer.Call call) {
        String mobile = call.param("mobile");
        if (!server.checkSmsCode(mobile, call.param("code"))) {
            return fail(400, "验证码错误");
        }
        StandInServer.User user = server.users.get(mobile);
        if (user == null) {
            user = server.addUser(mobile, "");
        }
        return ok(loginBean(user, server.loginAs(mobile)));
    }

    /** Binds the WeChat of wx_token to the mobile (new mobile: new account) and logs in. */
    private Object checkMobileCodeWx(StandInServer.Call call) {
        String openid = wxTokens.get(call.param("wx_token"));
        if (openid == null) {
            return fail(400, "微信授权已失效，请重新登录");
        }
        String mobile = call.param("mobile");
        if (!server.checkSmsCode(mobile, call.param("code"))) {
            return fail(400, "验证码错误");
        }
        if (findByOpenid(openid) != null) {
            return fail(400, "该微信已绑定其他手机号");
        }
        StandInServer.User user = server.users.get(mobile);
        if (user == null) {
            user = server.addUser(mobile, "");
        }
        Object bound = user.flags.get("wx_openid");
        if (bound != null && !bound.equals(openid)) {
            return fail(202, "该手机号已绑定其他微信");
        }
        user.flags.put("wx_openid", openid);
        return ok(loginBean(user, server.loginAs(mobile)));
    }

    /** mobile + SMS code + password; an account made by SMS login without password may register. */
    private Object register(StandInServer.Call call) {
        String mobile = call.param("mobile");
        String password = call.param("password");
        if (password.length() < 6) {
            return fail(400, "请输入6位以上密码");
        }
        if (!server.checkSmsCode(mobile, call.param("code"))) {
            return fail(400, "验证码错误");
        }
        StandInServer.User user = server.users.get(mobile);
        if (user != null && !user.password.isEmpty()) {
            return fail(400, "该手机号已注册，请直接登录");
        }
        if (user == null) {
            user = server.addUser(mobile, password);
        }
        user.password = password;
        return ok(null);
    }

    private Object login(StandInServer.Call call) {
        String mobile = call.param("mobile");
        StandInServer.User user = server.users.get(mobile);
        if (user == null || user.password.isEmpty() || !user.password.equals(call.param("password"))) {
            return fail(400, "手机号或密码错误");
        }
        return ok(loginBean(user, server.loginAs(mobile)));
    }

    /** Sets the password of the logged-in user (token of the SMS login); the mobile must be his. */
    private Object setLoginPwd(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) {
            return needLogin();
        }
        if (!user.mobile.equals(call.param("mobile"))) {
            return fail(400, "手机号与当前账号不符");
        }
        String password = call.param("password");
        if (password.length() < 6) {
            return fail(400, "请输入6位以上密码");
        }
        user.password = password;
        return ok(loginBean(user, user.token));
    }

    private Object getWxToken(StandInServer.Call call) {
        String code = call.param("code");
        if (code.isEmpty()) {
            return fail(400, "微信授权失败");
        }
        String wxToken = "wx" + UUID.randomUUID().toString().replace("-", "");
        wxTokens.put(wxToken, "openid-" + code);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("wx_token", wxToken);
        return ok(bean);
    }

    /** Bound WeChat: logged in. Unbound: 201, the app then binds a mobile. */
    private Object getWxLoginResult(StandInServer.Call call) {
        String openid = wxTokens.get(call.param("wx_token"));
        if (openid == null) {
            return fail(400, "微信授权已失效，请重新登录");
        }
        StandInServer.User user = findByOpenid(openid);
        if (user == null) {
            return fail(201, "该微信未绑定手机号");
        }
        return ok(loginBean(user, server.loginAs(user.mobile)));
    }

    /** Forgotten password, step 1: the SMS code proves the mobile for step 2. */
    private Object checkPassCode(StandInServer.Call call) {
        String mobile = call.param("mobile");
        if (!server.users.containsKey(mobile)) {
            return fail(400, "该手机号未注册");
        }
        if (!server.checkSmsCode(mobile, call.param("code"))) {
            return fail(400, "验证码错误");
        }
        resetVerified.add(mobile);
        return ok(null);
    }

    /**
     * New password for mobile, proved by code (logged-in form) or by a passed checkpasscode. Ends
     * the user's login.
     */
    private Object forgetPassword(StandInServer.Call call) {
        String mobile = call.param("mobile");
        StandInServer.User user = server.users.get(mobile);
        if (user == null) {
            return fail(400, "该手机号未注册");
        }
        String password = call.param("password");
        if (password.length() < 6) {
            return fail(400, "请输入6位以上密码");
        }
        String code = call.param("code");
        if (!code.isEmpty() ? !server.checkSmsCode(mobile, code) : !resetVerified.remove(mobile)) {
            return fail(400, code.isEmpty() ? "请先验证手机号" : "验证码错误");
        }
        user.password = password;
        if (user.token != null) {
            server.logout(user);
        }
        return ok(null);
    }

    private StandInServer.User findByOpenid(String openid) {
        for (StandInServer.User user : server.users.values()) {
            if (openid.equals(user.flags.get("wx_openid"))) {
                return user;
            }
        }
        return null;
    }

    // Seven-segment digits, bits a b c d e f g from bit 0.
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private static byte[] drawCode(String code) throws IOException {
        BufferedImage image = new BufferedImage(110, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF5F5F5));
        g.fillRect(0, 0, 110, 48);
        g.setColor(new Color(0x333333));
        int w = 18, h = 32, t = 4;
        for (int i = 0; i < code.length(); i++) {
            int bits = SEGMENTS[code.charAt(i) - '0'];
            int x = 10 + i * 24, y = 8;
            int[][] rects = {{x, y, w, t}, {x + w - t, y, t, h / 2}, {x + w - t, y + h / 2, t, h / 2},
                    {x, y + h - t, w, t}, {x, y + h / 2, t, h / 2}, {x, y, t, h / 2}, {x, y + (h - t) / 2, w, t}};
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) {
                    g.fillRect(rects[s][0], rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
