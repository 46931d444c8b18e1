package com.norvefen.uhealth.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.DictLabelManger;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.view.activity.user.HealthReminderActivity;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.app.JobKit;
import standin.backend.BackendStandIn;

/** Start-up and signing in, from the launcher's main screen against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {
    /**
     * For example, PHONE + "03" gives an 11-digit number; each test uses its own suffix.
     */
    private static final String PHONE = "138000031"; // + two digits per test, so the tests' users don't mix

    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Before public void notFirstRun() {
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        MyMkv.INSTANCE.put("position", 0);
    }

    @After public void noNewerVersion() { BackendStandIn.publishAppVersion(1, "1.0.0", "当前已是最新版本", false); JobKit.closeWindows(); }

    private static Application app() { return RuntimeEnvironment.getApplication(); }

    /**
     * A null intent means a plain launch, while a notification tap passes an intent with extras.
     */
    private static MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** All-files access, as the user grants it in the system settings. */
    private static void grantAllFiles() {
        // Adds an external dir and marks the app-op allowed for the app's uid, which is all an
        // all-files check reads here.
        ShadowEnvironment.addExternalDir("sdcard");
        Shadows.shadowOf(app().getSystemService(AppOpsManager.class))
                .setMode(92 /* OP_MANAGE_EXTERNAL_STORAGE */, app().getApplicationInfo().uid, app().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** A 1x1 PNG, the screenshot the gallery hands back. */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** From the login screen's title bar to the login-problem report, phone and problem typed, 添加图片 tapped. */
    private static LoginExceptionActivity loginProblemReport(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TitleBar) login.findViewById(R.id.tbTitle)).getRightView().performClick();
        Intent next = JobKit.awaitStarted(LoginExceptionActivity.class);
        // The grants come after the report is started but before it is built, so the screen
        // already finds them when it creates.
        grantAllFiles();
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        LoginExceptionActivity screen = Robolectric.buildActivity(LoginExceptionActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.etPhoneNumber)).setText(phone);
        ((EditText) screen.findViewById(R.id.etException)).setText("收不到验证码");
        // The gallery pick this starts is read later by gallery().
        JobKit.tap(screen.getWindow().getDecorView(), "添加图片");
        return screen;
    }

    /** The gallery pick that 添加图片 started. */
    private static ShadowActivity.IntentForResult gallery(Activity screen) {
        ShadowActivity shadow = Shadows.shadowOf(screen);
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        // Takes started-for-result intents until one is a chooser; any other intent pulled on the
        // way is skipped.
        JobKit.await("the gallery", () -> {
            ShadowActivity.IntentForResult i = shadow.getNextStartedActivityForResult();
            if (i != null && Intent.ACTION_CHOOSER.equals(i.intent.getAction())) pick[0] = i;
            return pick[0] != null;
        });
        return pick[0];
    }

    private static Map<String, Object> user(String userId) { return BackendStandIn.rows("user", "id", userId).get(0); }

    private static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        JobKit.await("dialog", () -> {
            // Among the dialogs still showing, keeps the last one that contains the id, and polls
            // until one does.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    @Test public void loggedOutMainOffersLoginAndTheCarrierLoginFallsBackToSms() {
        MainActivity main = main(null);
        View login = main.findViewById(R.id.tvNoLogin);
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick(); // carrier pre-login: the sign-in stand-in answers unavailable
        Intent next = JobKit.awaitStarted(LoginActivity.class);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // The carrier pre-login answers unavailable, so the one-click entry stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.login_type).getVisibility()); // no one-click entry
        screen.findViewById(R.id.tvAgree).performClick();
        ((EditText) screen.findViewById(R.id.phone)).setText(PHONE + "01");
        // Agreeing and typing a number enables the code button.
        assertTrue(screen.findViewById(R.id.tv_get_ver_code).isEnabled()); // the SMS path is what is offered
    }

    @Test public void altPhoneLoginScreenSaysThereIsNoSim() {
        Robolectric.buildActivity(LoginPhoneActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // The Robolectric device has no SIM, so building the screen is enough to raise this toast.
        assertEquals("请插入SIM卡", ShadowToast.getTextOfLatestToast());
    }

    @Test public void loginProblemReportUploadsItsScreenshotAndIsStored() throws Exception {
        String phone = PHONE + "03";
        LoginExceptionActivity screen = loginProblemReport(phone);
        ShadowActivity shadow = Shadows.shadowOf(screen);
        ShadowActivity.IntentForResult pick = gallery(screen);
        File shot = new File(screen.getCacheDir(), "shot.png");
        Files.write(shot.toPath(), PNG);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        TextView count = screen.findViewById(R.id.tv_image_number);
        // "1/3" appears once the screenshot has uploaded.
        JobKit.await("upload", () -> "1/3".equals(count.getText().toString()));
        screen.findViewById(R.id.stvSubmit).performClick();
        JobKit.await("submit", screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Exactly one row is stored for this phone. Its kind is login, and its imageUrls is a
        // single URL whose file equals the PNG bytes.
        List<Map<String, Object>> sent = BackendStandIn.rows("feedback", "phone", phone);
        assertEquals(1, sent.size());
        assertEquals("login", sent.get(0).get("kind"));
        assertEquals("收不到验证码", sent.get(0).get("problemDesc"));
        assertArrayEquals(PNG, BackendStandIn.file((String) sent.get(0).get("imageUrls")));
    }

    @Test public void loginProblemReportKeepsTheLaterScreenshotWhenAnUploadedOneIsRemoved() throws Exception {
        String phone = PHONE + "09";
        LoginExceptionActivity screen = loginProblemReport(phone);
        ShadowActivity shadow = Shadows.shadowOf(screen);
        ShadowActivity.IntentForResult pick = gallery(screen);
        File shot1 = new File(screen.getCacheDir(), "shot1.png"), shot2 = new File(screen.getCacheDir(), "shot2.png");
        Files.write(shot1.toPath(), PNG);
        Files.write(shot2.toPath(), PNG);
        Intent two = new Intent();
        two.setClipData(android.content.ClipData.newRawUri("", Uri.fromFile(shot1)));
        two.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(shot2)));
        // Two shots come back as ClipData items, in the order shot1, shot2.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, two);
        TextView count = screen.findViewById(R.id.tv_image_number);
        android.widget.LinearLayout images = screen.findViewById(R.id.ll_image);
        // "2/3" counts both picks, before the second upload finishes.
        JobKit.await("first upload", () -> "2/3".equals(count.getText().toString()));
        // Removes the first shot while the second is still uploading.
        images.getChildAt(0).findViewById(R.id.iv_close).performClick(); // the first, while the second still uploads
        JobKit.await("second upload", () -> images.getChildCount() == 1 && images.getChildAt(0).findViewById(R.id.rl_progress).getVisibility() == View.GONE);
        screen.findViewById(R.id.stvSubmit).performClick();
        JobKit.await("submit", screen::isFinishing);
        String urls = (String) BackendStandIn.rows("feedback", "phone", phone).get(0).get("imageUrls");
        // Only shot2's URL may remain: one URL with no comma, ending in /shot2.png.
        assertTrue(urls, !urls.contains(",") && urls.endsWith("/shot2.png"));
    }

    @Test public void expiredTokenOnARestCallLeadsBackToLogin() {
        JobKit.signIn(PHONE + "04");
        BackendStandIn.expireTokensOf(PHONE + "04");
        main(null); // its start-up calls now get 401
        Intent login = JobKit.awaitStarted(LoginActivity.class);
        // The login intent carries tokenOut, the stored token is cleared, and building the login
        // screen shows the toast.
        assertTrue(login.getBooleanExtra("tokenOut", false));
        assertEquals("", MyMkv.getToken());
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        assertEquals("您的账号已在其他设备发起登录，当前登录状态已失效，如非本人操作请重新登录。", ShadowToast.getTextOfLatestToast());
    }

    @Test public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        JobKit.signIn(PHONE + "05");
        BackendStandIn.publishAppVersion(9999, "9.9.9", "修复已知问题", false);
        // The APK download writes to external storage, so access is granted before the main screen
        // starts.
        grantAllFiles();
        MainActivity main = main(null);
        Dialog offer = dialogWith(R.id.btUpload);
        assertEquals("V9.9.9", ((TextView) offer.findViewById(R.id.tv_version_info)).getText().toString());
        assertEquals("修复已知问题", ((TextView) offer.findViewById(R.id.tv_version_desc)).getText().toString());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.tv_no_upload).getVisibility()); // not a forced update
        assertEquals("暂不更新", ((TextView) offer.findViewById(R.id.tv_no_upload)).getText().toString()); // the way out has its label
        offer.findViewById(R.id.btUpload).performClick();
        Intent[] install = new Intent[1];
        // Takes application-level starts until one is ACTION_VIEW, which is the installer handoff.
        JobKit.await("installer", () -> {
            Intent i = Shadows.shadowOf(app()).getNextStartedActivity();
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(main.getExternalFilesDir(null), "apk/update.apk");
        assertEquals("standin apk uhealth-9999.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test public void pushIsRegisteredAndANotificationOpensItsTarget() {
        String userId = JobKit.signIn(PHONE + "06");
        // noticeType "10" must route to the health reminder screen.
        main(new Intent(app(), MainActivity.class).putExtra("noticeType", "10")); // a reminder notification tapped
        JobKit.awaitStarted(HealthReminderActivity.class);
        JobKit.await("push registration", () -> user(userId).containsKey("registerId"));
        // The ID stored on the user row must equal the push library's own registration ID.
        assertEquals(cn.jpush.android.api.JPushInterface.getRegistrationID(app()), user(userId).get("registerId"));
    }

    @Test public void ratingDialogOnATabChangeSendsTheRating() {
        String userId = JobKit.signIn(PHONE + "07");
        // An old creation time makes the account eligible for the rating prompt.
        user(userId).put("createTime", "2020-01-01 08:00:00"); // an account older than a week
        MainActivity main = main(null);
        // Opening the drawer loads the user, which stores createTime locally; the prompt reads it
        // from there.
        main.findViewById(R.id.ivMainMenu).performClick(); // the drawer loads the user, with its creation time
        JobKit.await("user info", () -> "2020-01-01 08:00:00".equals(MyMkv.getString("createTime", "")));
        // Switching to the device tab raises the rating dialog, whose submit stays disabled until
        // a level is picked.
        JobKit.withText(main.findViewById(R.id.MagicIndicator), "设备").performClick();
        Dialog gift = dialogWith(R.id.tvSubmit);
        View submit = gift.findViewById(R.id.tvSubmit);
        assertFalse(submit.isEnabled());
        RecyclerView levels = gift.findViewById(R.id.recyclerView);
        // Waits until the fifth level's row is bound before clicking it.
        JobKit.await("ratings", () -> levels.findViewHolderForAdapterPosition(4) != null);
        levels.findViewHolderForAdapterPosition(4).itemView.performClick(); // 非常满意
        ((EditText) gift.findViewById(R.id.edInput)).setText("很好用");
        submit.performClick();
        // The stored row must be of kind rating, with the chosen level and the typed content.
        JobKit.await("sent", () -> !BackendStandIn.rows("feedback", "_acct", userId).isEmpty());
        Map<String, Object> sent = BackendStandIn.rows("feedback", "_acct", userId).get(0);
        assertEquals("rating", sent.get("kind"));
        assertEquals("非常满意", sent.get("level"));
        assertEquals("很好用", sent.get("content"));
        JobKit.await("closed", () -> !gift.isShowing());
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        JobKit.withText(main.findViewById(R.id.MagicIndicator), "健康").performClick(); // offered only once
        ShadowLooper.idleMainLooper();
        // Each shown dialog other than the first one is either hidden or lacks tvSubmit, so a
        // second rating dialog never appears.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertTrue(d == gift || !d.isShowing() || d.findViewById(R.id.tvSubmit) == null);
    }

    @Test public void startUpReportsTheDeviceAndLoadsTheDictionaries() {
        String userId = JobKit.signIn(PHONE + "08");
        main(null);
        // Waits for all three start-up jobs together: the device report, the region dictionary and
        // the TTS resource.
        JobKit.await("housekeeping", () -> user(userId).get("lastActive") != null
                && DictLabelManger.getInstance().get("sys_region") != null && !MyMkv.getString("ttsResource", "").isEmpty());
        assertEquals(Build.MODEL, user(userId).get("phoneModel"));
        assertEquals("1", user(userId).get("appVersion"));
        assertEquals("华北", DictLabelManger.getInstance().get("sys_region").get(0).getDictLabel());
        assertEquals("standard", MyMkv.getString("ttsResource", ""));
    }
}
