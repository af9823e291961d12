// Part of the stand-in for the app's server (see StandInServer): the paths of one area.
// Real-name verification. Name/ID match rule of the stand-in: an ID in KNOWN matches only the
// name listed there; any other well-formed ID matches any name of 2-4 Chinese characters.
package com.example.fullenergy.server;

import com.example.fullenergy.server.StandInServer.Call;
import com.example.fullenergy.server.StandInServer.User;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class VerifyRoutes {
    /** IDs (valid checksums) with the names of their holders. */
    private static final Map<String, String> KNOWN = new HashMap<>();

    static {
        KNOWN.put("110101199003070011", "张三");
        KNOWN.put("310104198512120023", "李四");
    }

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    /** Each user's last review, by VerifyResultBean's field names. */
    private final Map<User, Map<String, Object>> reviews = new HashMap<>();
    /** Verified identity of each user: {realname, idcard}. */
    private final Map<User, String[]> identities = new HashMap<>();
    /** Users already given the ID-upload coupon. */
    private final Set<User> couponGiven = new HashSet<>();
    private final StandInServer server;
    private int nextPhoto = 1;

    private VerifyRoutes(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        VerifyRoutes r = new VerifyRoutes(server);
        server.route("user/member/verifyIdcardCheck", r::verifyIdcardCheck);
        server.route("user/member/verifyIdcard", r::verifyIdcard);
        server.route("user/member/verifyIdcardReplace", r::verifyIdcardReplace);
        server.route("user/member/checkIdCard", r::checkIdCard);
        server.route("user/member/subCardInfo", r::subCardInfo);
        // Back office: decides a pending manual review (form: mobile, pass 1/0, verify_msg).
        server.route("admin/member/verifyAudit", r::verifyAudit);
    }

    private Object verifyIdcardCheck(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        Map<String, Object> review = reviews.get(user);
        return StandInServer.ok(review != null ? review : newReview(0, null, null));
    }

    /** Form: realname, idcard. */
    private Object verifyIdcard(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        String name = call.param("realname").trim();
        String id = call.param("idcard").trim().toUpperCase();
        String error = checkIdentity(name, id);
        if (error != null) {
            return StandInServer.fail(101, error);
        }
        Map<String, Object> hasBind = new LinkedHashMap<>();
        User other = holderOf(id, user);
        if (other != null) {
            hasBind.put("has_idcard", id.substring(0, 4) + "**********" + id.substring(14));
            String m = other.mobile;
            hasBind.put("has_mobile", m.length() >= 11 ? m.substring(0, 3) + "****" + m.substring(7) : m);
            return StandInServer.ok(hasBind);
        }
        verify(user, name, id, null, null);
        return StandInServer.ok(hasBind);
    }

    /** Multipart: realname, idcard, files hand_front, hand_back. Opens a manual review. */
    private Object verifyIdcardReplace(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        if (isEmpty(call.files.get("hand_front")) || isEmpty(call.files.get("hand_back"))) {
            return StandInServer.fail(101, "请上传手持身份证照片");
        }
        String name = call.param("realname").trim();
        String id = call.param("idcard").trim().toUpperCase();
        String error = checkIdentity(name, id);
        if (error != null) {
            return StandInServer.fail(101, error);
        }
        Map<String, Object> review = newReview(1, name, id);
        review.put("hand_front", photo(call.files.get("hand_front")));
        review.put("hand_back", photo(call.files.get("hand_back")));
        reviews.put(user, review);
        return StandInServer.ok(null);
    }

    private Object checkIdCard(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        String[] identity = identities.get(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("realaname", identity == null ? null : identity[0]);
        data.put("card_id", identity == null ? null : identity[1]);
        return StandInServer.ok(data);
    }

    /** Multipart: realname, card_id, files card_front, card_back. Verifies at once. */
    private Object subCardInfo(Call call) {
        User user = call.user();
        if (user == null) {
            return StandInServer.needLogin();
        }
        if (isEmpty(call.files.get("card_front")) || isEmpty(call.files.get("card_back"))) {
            return StandInServer.fail(101, "请上传身份证照片");
        }
        String name = call.param("realname").trim();
        String id = call.param("card_id").trim().toUpperCase();
        String error = checkIdentity(name, id);
        if (error == null && holderOf(id, user) != null) {
            error = "该身份证已在其他账号认证";
        }
        if (error != null) {
            return StandInServer.fail(101, error);
        }
        verify(user, name, id, photo(call.files.get("card_front")), photo(call.files.get("card_back")));
        if (couponGiven.add(user)) {
            server.giveCoupon(user, "实名认证红包", "1", "0,5", 30);
        }
        return StandInServer.ok(null);
    }

    private Object verifyAudit(Call call) {
        User user = server.users.get(call.param("mobile"));
        Map<String, Object> review = user == null ? null : reviews.get(user);
        if (review == null || !Integer.valueOf(1).equals(review.get("status"))) {
            return StandInServer.fail(101, "没有待审核的实名认证");
        }
        if ("1".equals(call.param("pass"))) {
            String id = (String) review.get("idcard");
            User other = holderOf(id, user);
            if (other != null) {
                // The ID moves to this account.
                identities.remove(other);
                reviews.remove(other);
                other.flags.put("ident_flag", 0);
                other.flags.put("idcard_status", 1);
            }
            verify(user, (String) review.get("realname"), id,
                    (String) review.get("hand_front"), (String) review.get("hand_back"));
        } else {
            review.put("status", 3);
            review.put("verify_msg", call.param("verify_msg").isEmpty() ? "照片不清晰" : call.param("verify_msg"));
        }
        return StandInServer.ok(reviews.get(user));
    }

    /** Null when the ID is well formed, the holder is 16 or older and the name matches. */
    static String checkIdentity(String name, String id) {
        if (!id.matches("[1-9]\\d{16}[\\dX]")) {
            return "身份证号格式不正确";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CHARS.charAt(sum % 11) != id.charAt(17)) {
            return "身份证号格式不正确";
        }
        Calendar birth = Calendar.getInstance();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            format.setLenient(false);
            birth.setTime(format.parse(id.substring(6, 14)));
        } catch (Exception e) {
            return "身份证号格式不正确";
        }
        Calendar now = Calendar.getInstance();
        if (birth.after(now) || birth.get(Calendar.YEAR) < 1900) {
            return "身份证号格式不正确";
        }
        birth.add(Calendar.YEAR, 16);
        if (birth.after(now)) {
            return "未满16岁的用户不能进行实名认证";
        }
        String known = KNOWN.get(id);
        if (known != null ? !known.equals(name) : !name.matches("[\\u4e00-\\u9fa5]{2,4}")) {
            return "身份证号与姓名不匹配";
        }
        return null;
    }

    /** The other user whose verified identity has this ID, or null. */
    private User holderOf(String id, User except) {
        for (Map.Entry<User, String[]> e : identities.entrySet()) {
            if (e.getKey() != except && e.getValue()[1].equals(id)) {
                return e.getKey();
            }
        }
        return null;
    }

    private void verify(User user, String name, String id, String front, String back) {
        identities.put(user, new String[]{name, id});
        Map<String, Object> review = newReview(2, name, id);
        review.put("hand_front", front);
        review.put("hand_back", back);
        reviews.put(user, review);
        user.flags.put("ident_flag", 1);
        user.flags.put("idcard_status", 2);
    }

    private static Map<String, Object> newReview(int status, String name, String id) {
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("status", status);
        review.put("realname", name);
        review.put("idcard", id);
        review.put("hand_front", null);
        review.put("hand_back", null);
        review.put("created_at", status == 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        review.put("verify_msg", null);
        return review;
    }

    /** Serves the uploaded image under a new path and returns its URL. */
    private String photo(byte[] image) {
        String path = "upload/idcard/" + nextPhoto++ + ".png";
        server.route(path, call -> image);
        return System.getProperty("fullenergy.server", "/") + path;
    }

    private static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }
}
