// Part of the stand-in for the app's server (see StandInServer): the paths of one area.
// Settings area: login password, logout, WeChat binding, phone change, avatar, sex, name, feedback.
package com.example.fullenergy.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SettingRoutes {
    /** Feedback types by the "type" the app asks for; each {id, name} as SuggestionBean. */
    final Map<String, List<Map<String, Object>>> suggestionTypes = new LinkedHashMap<>();
    /** Feedback sent, each {mobile, type_id, content, time}. */
    final List<Map<String, Object>> suggestions = new ArrayList<>();

    private final StandInServer server;
    private int nextAvatar = 1;

    private SettingRoutes(StandInServer server) {
        this.server = server;
        List<Map<String, Object>> types = new ArrayList<>();
        String[] names = {"换电问题", "电池问题", "充值支付", "App使用", "服务态度", "其他"};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> type = new LinkedHashMap<>();
            type.put("id", String.valueOf(i + 1));
            type.put("name", names[i]);
            types.add(type);
        }
        suggestionTypes.put("1", types);
    }

    static void register(StandInServer server) {
        SettingRoutes r = new SettingRoutes(server);
        server.route("user/member/updateLoginPassword", r::updateLoginPassword);
        server.route("user/member/logout", r::logout);
        server.route("user/member/weChatAccountInfo", r::wxInfo);
        server.route("user/member/bindWeChatAccount", r::bindWx);
        server.route("user/member/unbindWeChat", r::unbindWx);
        server.route("user/member/updatephone", r::updatePhone);
        server.route("user/member/setavaterios", r::setAvatar);
        server.route("user/member/updatesex", r::updateSex);
        server.route("user/member/updateTname", r::updateName);
        server.route("user/member/suggestionTypeLists", r::suggestionTypes);
        server.route("user/member/feedSuggestion", r::feedSuggestion);
        // Test control, not an app path: the feedback received so far.
        server.route("standin/setting/suggestions", call -> StandInServer.ok(r.suggestions));
    }

    private static Map<String, Object> ok(String message) {
        Map<String, Object> reply = StandInServer.ok(null);
        reply.put("message", message);
        return reply;
    }

    /** old_password must match; the new one (6+ chars, equal to new_password_again) ends the session. */
    private Object updateLoginPassword(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) return StandInServer.needLogin();
        String newPwd = call.param("new_password");
        if (!user.password.equals(call.param("old_password"))) return StandInServer.fail(400, "旧密码不正确");
        if (newPwd.length() < 6) return StandInServer.fail(400, "新密码至少6位");
        if (!newPwd.equals(call.param("new_password_again"))) return StandInServer.fail(400, "两次新密码不一样");
        user.password = newPwd;
        user.flags.put("has_change_pwd", 1);
        server.logout(user);
        return ok("密码修改成功，请重新登录");
    }

    private Object logout(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) return StandInServer.needLogin();
        server.logout(user);
        return ok("已退出登录");
    }

    /** The WeChat account is the user's flag "wx_openid" (as LoginRoutes reads it), its name "wx_nickname". */
    private Object wxInfo(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) return StandInServer.needLogin();
        Map<String, Object> data = new LinkedHashMap<>();
        boolean bound = user.flags.get("wx_openid") instanceof String;
        data.put("bind_weChat", bound ? 1 : 2);
        Object nickname = user.flags.get("wx_nickname");
        data.put("nickname", !bound ? "" : nickname == null ? "微信用户" : nickname);
        return StandInServer.ok(data);
    }

    /** The WeChat code stands for the openid "openid-" + code, as the WeChat login reads it. */
    private Object bindWx(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) return StandInServer.needLogin();
        String code = call.param("code");
        if (code.isEmpty()) return StandInServer.fail(400, "微信授权失败");
        if (user.flags.get("wx_openid") instanceof String) return StandInServer.fail(400, "已绑定微信，请先解绑");
        String openid = "openid-" + code;
        for (StandInServer.User other : server.users.values()) {
            if (openid.equals(other.flags.get("wx_openid"))) return StandInServer.fail(400, "该微信已绑定其他账号");
        }
        user.flags.put("wx_openid", openid);
        user.flags.put("wx_nickname", "微信用户" + code);
        return ok("绑定成功");
    }

    private Object unbindWx(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) return StandInServer.needLogin();
        if (user.flags.remove("wx_openid") == null) return StandInServer.fail(400, "未绑定微信");
        user.flags.remove("wx_nickname");
        return ok("解绑成功");
    }

    /** New mobile + the SMS code sent to it; the account moves to the new mobile and is logged out. */
    private Object updatePhone(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) return StandInServer.needLogin();
        String mobile = call.param("mobile");
        if (!mobile.matches("1\\d{10}")) return StandInServer.fail(400, "请输入正确的手机号");
        if (mobile.equals(user.mobile)) return StandInServer.fail(400, "手机号未更改");
        if (server.users.containsKey(mobile)) return StandInServer.fail(400, "该手机号已注册");
        if (!server.checkSmsCode(mobile, call.param("code"))) return StandInServer.fail(400, "验证码错误");
        server.users.remove(user.mobile);
        user.mobile = mobile;
        server.users.put(mobile, user);
        server.logout(user);
        return ok("手机号修改成功，请重新登录");
    }

    /**
     * The picture comes as the multipart file "avatar" or as base64 text "avatar_base64". It is served
     * as a byte[] reply at a new path; the answer's data and user.photo are its address (absolute when
     * the system property "fullenergy.server" holds this server's base URL, as the app reads it).
     */
    private Object setAvatar(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) return StandInServer.needLogin();
        byte[] image = call.files.get("avatar");
        if (image == null && !call.param("avatar_base64").isEmpty()) {
            try {
                image = Base64.getMimeDecoder().decode(call.param("avatar_base64").getBytes(StandardCharsets.US_ASCII));
            } catch (IllegalArgumentException e) {
                image = null;
            }
        }
        if (image == null || image.length == 0) return StandInServer.fail(400, "请选择图片");
        final byte[] served = image;
        String path = "standin/avatar/" + (nextAvatar++) + ".png";
        server.route(path, c -> served);
        user.photo = System.getProperty("fullenergy.server", "") + path;
        Map<String, Object> reply = StandInServer.ok(user.photo);
        reply.put("message", "头像已更新");
        return reply;
    }

    /** Stored as the "sex" flag (String), which mycenter returns. */
    private Object updateSex(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) return StandInServer.needLogin();
        String sex = call.param("sex");
        if (!sex.equals("男") && !sex.equals("女")) return StandInServer.fail(400, "请选择性别");
        user.flags.put("sex", sex);
        return ok("修改成功");
    }

    private Object updateName(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) return StandInServer.needLogin();
        String name = call.param("tname").trim();
        if (name.length() < 2 || name.length() > 20) return StandInServer.fail(400, "请输入2到20个字的姓名");
        user.name = name;
        return ok("修改成功");
    }

    private Object suggestionTypes(StandInServer.Call call) {
        List<Map<String, Object>> types = suggestionTypes.get(call.param("type"));
        return StandInServer.ok(types == null ? new ArrayList<>() : types);
    }

    /** type_id must be one of the listed types; content 1 to 200 characters. */
    private Object feedSuggestion(StandInServer.Call call) {
        StandInServer.User user = call.user();
        if (user == null) return StandInServer.needLogin();
        String typeId = call.param("type_id");
        boolean known = false;
        for (List<Map<String, Object>> types : suggestionTypes.values()) {
            for (Map<String, Object> type : types) {
                known |= typeId.equals(type.get("id"));
            }
        }
        if (!known) return StandInServer.fail(400, "请选择问题类型");
        String content = call.param("content").trim();
        if (content.isEmpty() || content.length() > 200) return StandInServer.fail(400, "请填写200字以内的问题描述");
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("mobile", user.mobile);
        feedback.put("type_id", typeId);
        feedback.put("content", content);
        feedback.put("time", System.currentTimeMillis() / 1000);
        suggestions.add(feedback);
        return ok("感谢您的反馈");
    }
}
