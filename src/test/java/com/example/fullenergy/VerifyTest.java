/*
 * Exercises identity verification in Robolectric against a server reached over HTTP at the
 * fullenergy.server system property. Each test logs in, drives screens through tap, fill, verify
 * and pick, and lets the main looper run with settle or toast before asserting. next and giveBack
 * pass intents and results between screens that were each built on their own. post talks to the
 * server directly: it binds an ID to another account, submits or audits a photo review and reads
 * review state, so tests can set up data and check what the screens sent.
 */
package com.example.fullenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fullenergy.server.StandInServer.User;
import com.example.fullenergy.utils.dialog.AlertDialog;
import com.example.fullenergy.view.AuthenticationActivity;
import com.example.fullenergy.view.CheckIDActivity;
import com.example.fullenergy.view.HasBindActivity;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.SetActivity;
import com.example.fullenergy.view.SubIDActivity;
import com.example.fullenergy.view.VerifingActivity;
import com.example.fullenergy.view.VerifyCardActivity;
import com.example.fullenergy.view.VerifyDeniedActivity;
import com.example.fullenergy.view.VerifySuccessActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VerifyTest extends AppCase {
    private static final String ME = "13800000000";
    /**
     * A well-formed ID: its weighted sum is 154, remainder 0, which gives the final '1'. Cutting
     * it to 17 characters gives the incomplete case.
     */
    private static final String ZHANG_ID = "110101199003070011";

    @Test
    public void mapBannerNameAndIdVerifyTheAccountAndTheMapRefreshes() {
        User user = loginAs(ME, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        giveLocation(39.904, 116.407);
        View banner = main.findViewById(R.id.ll_top_renzheng);
        // The banner is awaited, not asserted at once, because it appears only after the location
        // fix is handled.
        waitFor(banner::isShown);
        tap(main.findViewById(R.id.tv_top_renzheng));
        AuthenticationActivity auth = follow(AuthenticationActivity.class);
        settle();
        verify(auth, "张三", ZHANG_ID);
        waitFor(auth::isFinishing);
        // The server's own record of the user now has ident_flag 1.
        assertEquals(1, user.flag("ident_flag"));
        // The banner then hides without leaving the main screen.
        waitFor(() -> !banner.isShown());
    }

    @Test
    public void idOfAnotherAccountGoesThroughHandHeldPhotosToAReview() throws IOException {
        // A second account verifies the same ID first, so ME's attempt finds the ID already bound.
        server.addUser("13900000001", "x");
        post("user/member/verifyIdcard", server.loginAs("13900000001"),
                new FormBody.Builder().add("realname", "张三").add("idcard", ZHANG_ID).build());
        loginAs(ME, "123456");
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        settle();
        verify(auth, "张三", ZHANG_ID);
        settle();
        HasBindActivity hasBind = follow(HasBindActivity.class);
        // The ID is masked to its first and last four characters (4 + 10 stars + 4 = 18), and the
        // other number to its first three and last four digits.
        assertEquals("身份证1101**********0011已认证\n139****0001的账号",
                text(hasBind, R.id.tv_hasBind_msg));

        tap(hasBind.findViewById(R.id.tv_reVerify));
        // The controller is kept so the screen can be recreated below.
        ActivityController<VerifyCardActivity> cardScreen = next(VerifyCardActivity.class);
        VerifyCardActivity card = cardScreen.get();
        assertEquals("真实姓名:张三\n身份证号:" + ZHANG_ID, text(card, R.id.tv_base_message));
        tap(card.findViewById(R.id.tv_submit));
        // Submitting with no photos is refused with a toast.
        assertEquals("请上传手持身份证照片", toast());
        // The front photo comes from the camera and the back from the gallery, after recreation,
        // so both sources and the surviving state are covered.
        pick(card, R.id.iv_front, R.id.tv_take, true);
        card = cardScreen.recreate().get(); // Android recreates the screen while the gallery is open
        pick(card, R.id.iv_back, R.id.tv_choice, false);
        // Both close icons show, so the front photo taken before recreation was kept.
        assertTrue(card.findViewById(R.id.iv_front_close).isShown());
        assertTrue(card.findViewById(R.id.iv_back_close).isShown());
        tap(card.findViewById(R.id.tv_submit));
        settle();
        VerifySuccessActivity success = follow(VerifySuccessActivity.class);
        // Reads the review back as ME: status 1, with both hand-held photos stored.
        JsonObject review = post("user/member/verifyIdcardCheck", server.users.get(ME).token,
                new FormBody.Builder().build()).getAsJsonObject("data");
        assertEquals(1, review.get("status").getAsInt());
        assertFalse(review.get("hand_front").isJsonNull());
        assertFalse(review.get("hand_back").isJsonNull());

        // Its button closes the whole chain back to where verification started.
        tap(success.findViewById(R.id.tv_reVerify));
        // Each screen was built on its own, so each result is handed back by hand from the last
        // screen to the first, and each screen must finish when it receives the result.
        giveBack(success, card);
        giveBack(card, hasBind);
        giveBack(hasBind, auth);
        assertTrue(auth.isFinishing());
    }

    @Test
    public void reviewStatesPendingRejectedWithReasonAndPassed() throws IOException {
        loginAs(ME, "123456");
        // The review is sent over HTTP rather than through the screens, which keeps this test on
        // the review states.
        submitReview();
        ActivityController<SetActivity> set = Robolectric.buildActivity(SetActivity.class).setup();
        settle();
        // While the review is pending, the identity row opens VerifingActivity.
        tap(set.get().findViewById(R.id.ll_set_shenfen));
        follow(VerifingActivity.class);

        // Rejects the review through the admin path, with no token and with a reason.
        post("admin/member/verifyAudit", null, new FormBody.Builder().add("mobile", ME)
                .add("pass", "0").add("verify_msg", "照片模糊").build());
        // Pausing and resuming lets SetActivity fetch the changed status before the row is tapped
        // again.
        set.pause().resume();
        settle();
        tap(set.get().findViewById(R.id.ll_set_shenfen));
        ActivityController<AuthenticationActivity> auth = next(AuthenticationActivity.class);
        // A rejected review reaches AuthenticationActivity with status extra 3.
        assertEquals(3, auth.getIntent().getIntExtra("status", 0));
        settle();
        View tip = auth.get().findViewById(R.id.ll_top_tip);
        assertTrue(tip.isShown());
        tap(tip);
        VerifyDeniedActivity denied = follow(VerifyDeniedActivity.class);
        settle();
        assertEquals("真实姓名：张三\n身份证号：" + ZHANG_ID, text(denied, R.id.tv_base_msg));
        assertEquals("未通过原因：照片模糊", text(denied, R.id.tv_reason));
        // The creation time is shaped as a four-digit year, month and day, then hours, minutes and
        // seconds.
        assertTrue(text(denied, R.id.tv_create_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The photos load asynchronously, so the test waits for both drawables.
        waitFor(() -> ((ImageView) denied.findViewById(R.id.iv_front)).getDrawable() != null
                && ((ImageView) denied.findViewById(R.id.iv_back)).getDrawable() != null);
        tap(denied.findViewById(R.id.btn_reVerify));
        assertTrue(denied.isFinishing());
        // Re-verifying closes the denied screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(denied).getResultCode());
        // Coming back to the verification screen must hide the rejection tip.
        auth.pause().stop().restart().resume();
        assertEquals(View.GONE, tip.getVisibility());

        submitReview();
        // A second review is passed this time (pass 1), so the settings screen must show the
        // account as verified.
        post("admin/member/verifyAudit", null, new FormBody.Builder().add("mobile", ME).add("pass", "1").build());
        set.pause().resume();
        settle();
        assertEquals("已认证", text(set.get(), R.id.tv_verify_status));
    }

    @Test
    public void nameAndIdRulesOnTheRealNameScreen() {
        User user = loginAs(ME, "123456");
        ActivityController<AuthenticationActivity> screen = Robolectric.buildActivity(AuthenticationActivity.class).setup();
        AuthenticationActivity auth = screen.get();
        settle();
        View button = auth.findViewById(R.id.tv_verify);
        // With 17 of the 18 ID characters the button stays disabled, and so it does with an empty
        // name.
        fill(auth, "张三", ZHANG_ID.substring(0, 17));
        assertFalse(button.isEnabled());
        fill(auth, "", ZHANG_ID);
        assertFalse(button.isEnabled());

        // A name that doesn't match the ID is refused by the server.
        verify(auth, "李四", ZHANG_ID);
        settle();
        assertEquals("身份证号与姓名不匹配", toast());
        // The birth date is one day short of 16 years ago, so the holder turns 16 tomorrow and is
        // refused as under 16.
        verify(auth, "王小明", idFor(LocalDate.now().minusYears(16).plusDays(1)));
        settle();
        assertEquals("未满16岁的用户不能进行实名认证", toast());
        assertFalse(auth.isFinishing());
        // Neither refusal verified the account or closed the screen.
        assertEquals(0, user.flag("ident_flag"));
        // Destroying the screen must unregister it from EventBus.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(auth));
    }

    @Test
    public void idCardUploadWithManualEntryShowsTheVerifiedIdAndNewCouponOnce() {
        User user = loginAs(ME, "123456");
        SubIDActivity sub = Robolectric.buildActivity(SubIDActivity.class).setup().get();
        tap(sub.findViewById(R.id.tv_submit));
        assertEquals("请选择照片", toast());
        pick(sub, R.id.iv_photo_front, R.id.tv_album, false);
        // After the front photo, recognition is tried and fails, so the name and ID must be typed
        // in by hand.
        settle();
        assertEquals("识别服务不可用，请手动输入", toast());
        pick(sub, R.id.iv_photo_back, R.id.tv_photo, true);

        // A well-formed ID for a fixed birth date, so the age rule can't interfere.
        String id = idFor(LocalDate.of(1995, 5, 5));
        // A one-character name and then a 17-character ID are each refused with their own toast.
        fill(sub, "王", id);
        tap(sub.findViewById(R.id.tv_submit));
        assertEquals("输入姓名", toast());
        fill(sub, "王五", id.substring(0, 17));
        tap(sub.findViewById(R.id.tv_submit));
        assertEquals("完整的身份证号码", toast());
        fill(sub, "王五", id);
        tap(sub.findViewById(R.id.tv_submit));
        waitFor(sub::isFinishing);

        // The next screen started after the upload must be CheckIDActivity.
        ActivityController<CheckIDActivity> check = next(CheckIDActivity.class);
        settle();
        assertTrue(check.get().findViewById(R.id.ll_have_id).isShown());
        assertEquals("王五", text(check.get(), R.id.tv_renzheng_name));
        assertEquals(id, text(check.get(), R.id.tv_renzheng_id));
        // There must be exactly one new-coupon alert, and it lists one coupon.
        assertEquals(1, couponAlerts());
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rc_new_coupon);
        assertEquals(1, list.getAdapter().getItemCount());

        // Another coupon plus a resume must not bring a second alert. The count includes dismissed
        // dialogs, so it covers every alert shown since the test began.
        server.giveCoupon(user, "另一张券", "1", "0,5", 30);
        check.pause().resume();
        settle();
        assertEquals(1, couponAlerts());
    }

    @Test
    public void idStatusWithoutVerificationOffersTheWayToVerify() {
        loginAs(ME, "123456");
        CheckIDActivity check = Robolectric.buildActivity(CheckIDActivity.class).setup().get();
        settle();
        assertTrue(check.findViewById(R.id.ll_no_id).isShown());
        assertFalse(check.findViewById(R.id.ll_have_id).isShown());
        tap(check.findViewById(R.id.tv_go_renzheng));
        follow(AuthenticationActivity.class);
    }

    /** Runs the main looper until no loading dialog shows. */
    private void settle() {
        // Robolectric keeps dialogs in its shown list after they are dismissed, hence the
        // isShowing check.
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Clicks and lets the main looper run (ButterKnife ignores a second click before that). */
    private static void tap(View view) {
        // performClick returns true only when a click listener is set, so this also checks that
        // the view is wired.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // Runs pending main-thread work first, so a toast posted by a callback is shown before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private long couponAlerts() {
        // Counts dialogs of the app's own AlertDialog class that carry the coupon list, dismissed
        // ones included.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && d.findViewById(R.id.rc_new_coupon) != null).count();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Both screens that take a name and an ID use these same two field ids.
     */
    private static void fill(Activity activity, String name, String id) {
        ((EditText) activity.findViewById(R.id.et_card_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_card_id)).setText(id);
    }

    private static void verify(AuthenticationActivity auth, String name, String id) {
        fill(auth, name, id);
        View button = auth.findViewById(R.id.tv_verify);
        // Well-formed input must enable the button; the rule test relies on it being disabled
        // otherwise.
        assertTrue(button.isEnabled());
        tap(button);
    }

    /** Like follow, but hands back the controller. */
    private <T extends Activity> ActivityController<T> next(Class<T> expected) {
        // Takes the next started intent off the application's queue; null means nothing was
        // started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building with the started intent gives the screen its extras, such as the status read in
        // the review test.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Taps the photo, chooses camera or gallery in the dialog, and lets the picker return a PNG. */
    private void pick(Activity activity, int imageId, int choiceId, boolean camera) {
        tap(activity.findViewById(imageId));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(choiceId));
        // Choosing an option must close the chooser dialog.
        assertFalse(dialog.isShowing());
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails the check.
        assertEquals(camera, picker.getBooleanExtra("camera", !camera));
        // Each photo file is named by the view id, so the front and back differ. The compress flag
        // is passed back as the picker was asked.
        LocalMedia media = new LocalMedia(photo(imageId).getPath(), picker.getBooleanExtra("compress", false));
        // Delivers the picker's result to the screen's onActivityResult.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(Collections.singletonList(media)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File photo(int tag) {
        // Writes a black 40 × 30 PNG into the cache dir, rewritten on each call.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + tag + ".png");
        try {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /** Delivers the result of a finished screen to the screen that started it. */
    private void giveBack(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        // The to screen receives from's result code and data, matched by the intent that from was
        // started with.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        waitFor(to::isFinishing);
    }

    /** Sends a hand-held photo review for 张三 as the logged-in user, as VerifyCardActivity does. */
    private void submitReview() throws IOException {
        // The same PNG serves as both hand-held photos.
        RequestBody png = RequestBody.create(MediaType.parse("image/png"), java.nio.file.Files.readAllBytes(photo(0).toPath()));
        post("user/member/verifyIdcardReplace", server.users.get(ME).token, new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("realname", "张三").addFormDataPart("idcard", ZHANG_ID)
                .addFormDataPart("hand_front", "f.png", png).addFormDataPart("hand_back", "b.png", png).build());
    }

    private static JsonObject post(String path, String token, RequestBody body) throws IOException {
        Request.Builder request = new Request.Builder().url(System.getProperty("fullenergy.server") + path).post(body);
        // Admin calls pass no token and so send no token header.
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject reply = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // Any reply code other than 100 fails the test, with the whole reply as the message.
            assertEquals(reply.toString(), 100, reply.get("code").getAsInt());
            return reply;
        }
    }

    /** A well-formed ID number (valid check character) for this birth date. */
    private static String idFor(LocalDate birth) {
        // Six region digits, eight birth-date digits (yyyyMMdd) and the sequence 004 make the
        // 17-digit body.
        String body = "110101" + birth.format(DateTimeFormatter.BASIC_ISO_DATE) + "004";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        // The weighted sum mod 11 picks the check character. For the upload test's birth date the
        // sum is 183, remainder 7, which gives '5'.
        return body + "10X98765432".charAt(sum % 11);
    }
}
