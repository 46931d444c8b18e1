package com.norvefen.uhealth.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.app.JobKit.await;
import static standin.app.JobKit.awaitStarted;
import static standin.app.JobKit.containing;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.fragment.VoiceChatJobsTest;
import com.norvefen.uhealth.log.LogFileUtils;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlant4GActivity;
import com.norvefen.uhealth.view.compose.log.LogActivity;
import com.norvefen.uhealth.view.fragment.MainMenuLeftFragment;
import com.tencent.mmkv.MMKV;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.app.JobKit;
import standin.backend.BackendStandIn;

/** Messages, settings (voice switch, user plan, logout) and cancelling the account, from the main screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /** Opens the main screen and its drawer, taps the drawer entry and returns the screen the app opens. */
    static <T extends Activity> T fromDrawer(int entry, Class<T> screen) { return fromDrawerAfter(() -> true, entry, screen); }

    /** As fromDrawer, tapping the entry once ready holds (what the drawer loads on opening). */
    static <T extends Activity> T fromDrawerAfter(BooleanSupplier ready, int entry, Class<T> screen) {
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true); // not the first run: guide and card tips were seen
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        MyMkv.INSTANCE.put("position", 0);
        // setup runs the activity through create, start and resume. Idling one second lets
        // start-up calls and layout settle before the menu button is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(R.id.ivMainMenu).performClick();
        // The drawer fragment is looked up after the click; it must already have a view for the
        // entry lookups below.
        MainMenuLeftFragment menu = (MainMenuLeftFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_leftmenu);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // ready is polled until true, so the entry is tapped only once the drawer's data is in.
        // fromDrawer passes a supplier that is always true.
        await("drawer loaded", ready);
        assertTrue(menu.getView().findViewById(entry).getHeight() > 0); // the entry is drawn to be tapped
        menu.getView().findViewById(entry).performClick();
        // Half a second lets the click post its start request. awaitStarted then returns the
        // started intent, and building from it gives the new screen its extras.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return Robolectric.buildActivity(screen, awaitStarted(screen)).setup().get();
    }

    /** A 1x1 PNG, the picture the gallery hands back. */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** 意见反馈 opened from Settings, with storage and images allowed, 页面闪退 chosen. */
    private static ReportAndSuggestActivity feedbackScreen() {
        // The grants mirror what an earlier session would leave: an external dir, the uid mapped
        // to this package so app-op checks match it, all-files access set to allowed, and image
        // reading granted. All of this happens before the screen opens.
        Application app = RuntimeEnvironment.getApplication(); // storage was allowed before
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ReportAndSuggestActivity screen = fromSettings(R.id.rl_report_suggest, ReportAndSuggestActivity.class);
        View types = screen.findViewById(R.id.lv_feedback_question);
        // The feedback types load asynchronously, and item() asserts the text exists, so the test
        // waits for the list first.
        await("feedback types", () -> containing(types, "页面闪退") != null);
        item(types, "页面闪退").performClick();
        return screen;
    }

    /** Taps 添加图片 and returns the gallery pick it started. */
    private static ShadowActivity.IntentForResult addImages(Activity screen) {
        JobKit.tap(screen.getWindow().getDecorView(), "添加图片");
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        // Takes started-for-result intents one by one until a chooser appears. Any non-chooser
        // intent pulled on the way is dropped.
        await("picker", () -> (pick[0] = shadowOf(screen).getNextStartedActivityForResult()) != null && Intent.ACTION_CHOOSER.equals(pick[0].intent.getAction()));
        return pick[0];
    }

    static <T extends Activity> T fromSettings(int entry, Class<T> screen) {
        // Goes through the drawer with no readiness wait, clicks the settings entry, then builds
        // the screen that entry started.
        SettingActivity settings = fromDrawer(R.id.setting, SettingActivity.class);
        settings.findViewById(entry).performClick();
        return Robolectric.buildActivity(screen, awaitStarted(screen)).setup().get();
    }

    /** Puts a finger on the middle of the view a user sees; the touch goes to whatever lies on top there. */
    static void touch(View seen) {
        // Scrolls the view into sight first, so its centre lies on screen. For a 200x80 view, the
        // down and the up both land at (100, 40) with the same timestamp, which makes a tap.
        seen.requestRectangleOnScreen(new Rect(0, 0, seen.getWidth(), seen.getHeight()), true);
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        VoiceChatJobsTest.touch(seen, t, MotionEvent.ACTION_DOWN, seen.getWidth() / 2f, seen.getHeight() / 2f);
        VoiceChatJobsTest.touch(seen, t, MotionEvent.ACTION_UP, seen.getWidth() / 2f, seen.getHeight() / 2f);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the confirm button of the dialog on screen. */
    static void confirm(int button) {
        // Uses only the latest dialog, so the wanted dialog must be the last one shown. The button
        // id must exist in that dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", d);
        d.findViewById(button).performClick();
    }

    static View item(View list, String text) {
        // Climbs from the view holding the text up to the child of the RecyclerView, so clicks
        // reach the row's own listener. The text must lie inside a RecyclerView row.
        View v = containing(list, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static Map<String, Object> user(String id) { return BackendStandIn.rows("user", "id", id).get(0); }

    @Test public void messagesAreReadDeletedAndOpenTheirTarget() {
        String uid = JobKit.signIn("13800006101");
        // The first and third messages carry target ids and the second has none, so the test
        // covers opening targets and plain notices.
        Object report = BackendStandIn.pushMessage(uid, "健康报告", "周报", "您的健康周报已生成", "R-7").get("id");
        Object notice = BackendStandIn.pushMessage(uid, "系统通知", "通知", "系统将于今晚维护", "").get("id");
        BackendStandIn.pushMessage(uid, "制氧机提醒", "提醒", "制氧机滤芯需要更换", "OX-1");
        MessageActivity screen = fromDrawer(R.id.llGoAll, MessageActivity.class);
        View list = screen.findViewById(R.id.recyclerView);
        await("messages listed", () -> containing(list, "制氧机滤芯需要更换") != null && containing(list, "系统将于今晚维护") != null);

        item(list, "您的健康周报已生成").performClick(); // read it and open the report
        assertEquals("R-7", awaitStarted(ReportActivity.class).getStringExtra("reportId"));
        await("read on the stand-in", () -> "1".equals(String.valueOf(BackendStandIn.rows("message", "id", String.valueOf(report)).get(0).get("status"))));

        item(list, "系统将于今晚维护").performLongClick();
        confirm(R.id.tvSubmit);
        await("deleted", () -> BackendStandIn.rows("message", "id", String.valueOf(notice)).isEmpty() && containing(list, "系统将于今晚维护") == null);

        ((TitleBar) screen.findViewById(R.id.titleBar)).getRightView().performClick(); // mark all read
        // After confirming, every message of the account must have status 1, including the ones
        // never opened.
        confirm(R.id.tvSubmit);
        await("all read", () -> BackendStandIn.rows("message", "_acct", uid).stream().allMatch(m -> "1".equals(String.valueOf(m.get("status")))));

        // The oxygen-plant message opens that device screen with OX-1 as deviceId, and the message
        // screen finishes.
        item(list, "制氧机滤芯需要更换").performClick();
        assertEquals("OX-1", awaitStarted(OxygenPlant4GActivity.class).getStringExtra("deviceId"));
        assertTrue(screen.isFinishing());
    }

    @Test public void settingsSwitchVoiceOpenPlanAndLogOut() {
        String uid = JobKit.signIn("13800006102");
        SettingActivity screen = fromDrawer(R.id.setting, SettingActivity.class);
        Switch voice = screen.findViewById(R.id.switch1);
        // The switch starts checked, so a single touch must turn it off.
        await("switch shows the stored voice setting", voice::isChecked);
        assertTrue(screen.findViewById(R.id.rl_user_plan).getHeight() > 0 && screen.findViewById(R.id.sll_log_out).getHeight() > 0); // entries drawn to be tapped
        JobKit.assertShown("语音播报", JobKit.withText(screen.getWindow().getDecorView(), "语音播报"));
        JobKit.assertShown("the voice switch", voice);
        touch(voice); // a finger on the switch the user sees: it must reach the handler that saves the setting
        assertFalse(voice.isChecked());
        await("voice off at the stand-in", () -> "0".equals(String.valueOf(user(uid).get("voiceSwitch"))) && "0".equals(MyMkv.getString("voiceSwitch", "")));

        screen.findViewById(R.id.rl_user_plan).performClick(); // the type-4 mini program: WeChat is not installed here
        await("mini program prompt", () -> ShadowDialog.getLatestDialog() != null && containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "即将打开示例微信小程序") != null);
        confirm(R.id.tvSubmit);
        await("toast", () -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()));

        user(uid).put("registerId", "push-1");
        screen.findViewById(R.id.sll_log_out).performClick();
        confirm(R.id.tvSubmit);
        awaitStarted(LoginActivity.class);
        // Logging out clears the stored token.
        assertEquals("", MyMkv.getToken());
        assertEquals("", String.valueOf(user(uid).get("registerId"))); // push unregistered first
    }

    @Test public void accountIsCancelledWithTheSmsCode() {
        String phone = "13800006103", uid = JobKit.signIn(phone);
        AccountSafeActivity screen = fromSettings(R.id.rl_account_safe, AccountSafeActivity.class);
        await("phone shown", () -> phone.equals(((TextView) screen.findViewById(R.id.tv_phone_number)).getText().toString()));
        assertTrue(screen.findViewById(R.id.sll_log_off).getHeight() > 0);
        screen.findViewById(R.id.sll_log_off).performClick();
        // The dialog is captured right after the click. Idling then lays out its views, so the
        // text tap finds the next-step button.
        Dialog d = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        JobKit.tap(d.getWindow().getDecorView(), "下一步");
        d.findViewById(R.id.tv_get_ver_code).performClick();
        await("code sent", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = BackendStandIn.lastSmsCode(phone);
        EditText box = d.findViewById(R.id.et_phone_verification_code);
        // Builds a code sure to be wrong by changing only the first digit: a code starting with 9
        // gets 0, any other gets 9. For example, 123456 becomes 923456 and 987654 becomes 087654.
        box.setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        d.findViewById(R.id.tv_logg_off_sure).performClick();
        await("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave the account in place.
        assertEquals(1, BackendStandIn.rows("user", "id", uid).size());
        box.setText(code);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // past the button's double-tap guard
        d.findViewById(R.id.tv_logg_off_sure).performClick();
        awaitStarted(LoginActivity.class);
        assertTrue(BackendStandIn.rows("user", "id", uid).isEmpty());
        assertEquals("", MyMkv.getToken());
    }

    @Test public void feedbackIsSentWithAnImage() throws Exception {
        String uid = JobKit.signIn("13800006104");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crash.png");
        // The picture is written to the cache dir and handed back as a file Uri, as a gallery
        // would return it.
        Files.write(photo.toPath(), PNG);
        ReportAndSuggestActivity screen = feedbackScreen();
        ((EditText) screen.findViewById(R.id.et_question_add)).setText("打开报告时闪退");
        shadowOf(screen).receiveResult(addImages(screen).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TextView count = screen.findViewById(R.id.tv_image_number);
        // "1/3" appears once one image has uploaded, out of at most three.
        await("image uploaded", () -> "1/3".equals(count.getText().toString()));
        screen.findViewById(R.id.btUpload).performClick();
        await("feedback stored", () -> !BackendStandIn.rows("feedback", "_acct", uid).isEmpty());
        Map<String, Object> row = BackendStandIn.rows("feedback", "_acct", uid).get(0);
        assertEquals("页面闪退", row.get("feedbackNames"));
        assertEquals("打开报告时闪退", row.get("feedbackDetail"));
        assertArrayEquals(PNG, BackendStandIn.file(String.valueOf(row.get("feedbackUrls"))));
        await("closes", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test public void feedbackKeepsUploadingAfterAnImageIsRemovedWhileItUploads() throws Exception {
        String uid = JobKit.signIn("13800006106");
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File first = new File(cache, "keep.png"), second = new File(cache, "drop.png"), third = new File(cache, "last.png");
        Files.write(first.toPath(), PNG);
        Files.write(second.toPath(), PNG);
        Files.write(third.toPath(), PNG);
        ReportAndSuggestActivity screen = feedbackScreen();
        ShadowActivity.IntentForResult pick = addImages(screen);
        // Three files picked at once come back as ClipData items, in the order keep, drop, last.
        Intent two = new Intent();
        two.setClipData(android.content.ClipData.newRawUri("", Uri.fromFile(first)));
        two.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(second)));
        two.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(third)));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, two);
        TextView count = screen.findViewById(R.id.tv_image_number);
        android.widget.LinearLayout images = screen.findViewById(R.id.ll_image);
        await("first uploaded", () -> "3/3".equals(count.getText().toString()));
        // Removes the second image, index 1, while its upload is still running.
        images.getChildAt(1).findViewById(R.id.iv_close).performClick(); // the second, still uploading
        // Two images remain, and the one now at index 1 has its progress hidden, so the third
        // upload has finished.
        await("third uploaded", () -> images.getChildCount() == 2 && images.getChildAt(1).findViewById(R.id.rl_progress).getVisibility() == View.GONE);
        screen.findViewById(R.id.btUpload).performClick();
        await("feedback stored", () -> !BackendStandIn.rows("feedback", "_acct", uid).isEmpty());
        String urls = String.valueOf(BackendStandIn.rows("feedback", "_acct", uid).get(0).get("feedbackUrls"));
        // The URLs must be exactly keep then last, joined by one comma, so the removed image never
        // reaches the stored feedback.
        assertTrue(urls, urls.matches("[^,]*/keep\\.png,[^,]*/last\\.png"));
    }

    /** The semantics node of the screen's Compose content whose text contains text (merged tree). */
    static SemanticsNode node(Activity a, String text) {
        // Walks the views breadth-first from the content view. Inside each Compose root it walks
        // the semantics tree breadth-first and returns the first node whose text contains the
        // search string. Views below a Compose root are not walked as views. It returns null when
        // nothing matches.
        View content = a.findViewById(android.R.id.content);
        ArrayDeque<View> views = new ArrayDeque<>(List.of(content));
        while (!views.isEmpty()) {
            View v = views.pop();
            if (v instanceof ViewRootForTest) {
                ArrayDeque<SemanticsNode> nodes = new ArrayDeque<>(List.of(((ViewRootForTest) v).getSemanticsOwner().getRootSemanticsNode()));
                while (!nodes.isEmpty()) {
                    SemanticsNode n = nodes.pop();
                    SemanticsConfiguration c = n.getConfig();
                    // The text property holds a list of strings, and matching on its string form
                    // means a substring of any entry counts. For example, "run-test" matches a
                    // node whose text is ["run-test.log"].
                    if (c.contains(SemanticsProperties.INSTANCE.getText()) && String.valueOf(c.get(SemanticsProperties.INSTANCE.getText())).contains(text)) return n;
                    nodes.addAll(n.getChildren());
                }
            } else if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    /** Waits, letting frames pass, for a Compose node with the text. */
    static SemanticsNode awaitNode(Activity a, String text) {
        SemanticsNode[] n = new SemanticsNode[1];
        // Each poll idles 20 ms, so Compose frames and recompositions run between checks.
        await(text, () -> { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); return (n[0] = node(a, text)) != null; });
        return n[0];
    }

    @Test public void appLogsAreListedAndUploaded() throws Exception {
        String uid = JobKit.signIn("13800006105");
        Application app = RuntimeEnvironment.getApplication();
        // The log is written into the app's log dir before the screen opens, so the screen's list
        // includes it.
        File log = new File(LogFileUtils.getLogPath(app), "run-test.log");
        Files.write(log.toPath(), "12:00:00 I/Main: started\n".getBytes(StandardCharsets.UTF_8));
        LogActivity screen = fromSettings(R.id.appRunLog, LogActivity.class);
        awaitNode(screen, "run-test.log");
        SemanticsNode upload = awaitNode(screen, "上传日志");
        // Invokes the node's click action as Compose would for a tap. The node must carry an
        // OnClick action.
        upload.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        await("uploaded", () -> { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); return "上传成功".equals(ShadowToast.getTextOfLatestToast()); });
        Map<String, Object> row = BackendStandIn.rows("logfile", "_acct", uid).get(0);
        assertEquals(uid, row.get("userId"));
        String found = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(BackendStandIn.file(String.valueOf(row.get("url")))))) {
            // Scans every entry, keeping the contents of any entry named run-test.log. found stays
            // null when the zip lacks it.
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) if (e.getName().equals("run-test.log")) found = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals("12:00:00 I/Main: started\n", found);
    }

    @Test public void closingMessagesHandsTheDrawerItsRefreshCode() {
        JobKit.signIn("13800006141");
        MessageActivity screen = fromDrawer(R.id.llGoAll, MessageActivity.class);
        ((TitleBar) screen.findViewById(R.id.titleBar)).getLeftView().performClick(); // back
        assertTrue(screen.isFinishing());
        // A result code of 12 is what the drawer reloads on.
        assertEquals(12, shadowOf(screen).getResultCode()); // the code finish hands the drawer, which reloads on 12
    }

    @Test public void longPressingAMessageOnlyAsksToDeleteIt() {
        String uid = JobKit.signIn("13800006142");
        Object report = BackendStandIn.pushMessage(uid, "健康报告", "周报", "您的健康周报已生成", "R-8").get("id");
        MessageActivity screen = fromDrawer(R.id.llGoAll, MessageActivity.class);
        View list = screen.findViewById(R.id.recyclerView);
        // Only the report message exists, so the row found is the one pressed.
        await("message listed", () -> containing(list, "您的健康周报已生成") != null);
        View row = item(list, "您的健康周报已生成");
        long t = SystemClock.uptimeMillis();
        // The down and up are sent at the row's centre, with a second of looper time between them,
        // so the press outlasts the long-press timeout.
        VoiceChatJobsTest.touch(row, t, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getHeight() / 2f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // held past the long-press time
        VoiceChatJobsTest.touch(row, t, MotionEvent.ACTION_UP, row.getWidth() / 2f, row.getHeight() / 2f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是否删除此消息?"));
        assertNull(JobKit.nextStarted(ReportActivity.class)); // the release is no tap: no report opens
        // The message keeps status 0, because the long press neither opened nor read it.
        assertEquals("0", String.valueOf(BackendStandIn.rows("message", "id", String.valueOf(report)).get(0).get("status")));
    }
}
