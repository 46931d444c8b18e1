/*
 * Exercises the personal-centre screens against BackendStandIn. The areas covered are the centre's
 * user data and today's schedule, nickname and avatar changes, and the health archive's habits and
 * family history. Uploaded documents, family members and the AI agent grid are covered too. Each
 * test starts from a reset backend, cleared MyMkv storage and a fresh sign-in. It opens screens
 * through Robolectric, waits with JobKit.await for data to load, and checks both the screen text
 * and the backend rows. The open helper builds each next screen from the intent the previous
 * screen started, so navigation follows the app's own intents.
 */
package com.norvefen.uhealth.view.activity.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.app.JobKit.await;
import static standin.app.JobKit.awaitStarted;
import static standin.app.JobKit.latestDialog;
import static standin.app.JobKit.containing;
import static standin.app.JobKit.text;
import static standin.app.JobKit.withText;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.bar.TitleBar;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.network.manager.ApiManager;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.view.activity.HealthInformationDetailActivity;
import com.norvefen.uhealth.view.activity.PublicAiChatActivity;
import com.norvefen.uhealth.view.activity.SettingActivity;
import com.norvefen.uhealth.view.activity.family.EditorFamilyActivity;
import com.norvefen.uhealth.view.fragment.DiscoveryFragment;
import com.norvefen.uhealth.viewModel.model.AISmartIdBean;
import com.norvefen.uhealth.viewModel.model.FamilyUser;
import com.norvefen.uhealth.widget.stack.SwipeStack;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.app.JobKit;
import standin.backend.BackendStandIn;

/** Personal centre, avatar and nickname, health archive, documents, family members, AI agents. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * The last four digits reappear in the default nickname 用户2101 and in the masked number
     * asserted below.
     */
    private static final String PHONE = "13800002101";
    /**
     * Set in signedIn before each test and used to look up this account's backend rows.
     */
    private String userId;

    /**
     * Started once per class. signedIn resets it between tests.
     */
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Before public void signedIn() {
        BackendStandIn.reset(); // each job starts from a new account
        // clearAll runs before the writes below. The preset flags and position therefore survive,
        // and nothing from the previous account's storage remains.
        MyMkv.INSTANCE.clearAll();
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        MyMkv.INSTANCE.put("position", 0);
        // Signing in after the reset yields the new account's id.
        userId = JobKit.signIn(PHONE);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // awaitStarted waits for the intent already started for that class. setup then runs create
        // through visible with it, so the screen receives its caller's extras.
        return Robolectric.buildActivity(screen, awaitStarted(screen)).setup().get();
    }

    /** From the launcher's main screen: the health tab's user picture opens the personal centre. */
    private static UserInfoActivity openCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's posted work and first load run before the picture is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Clicking ivUserBg has to start UserInfoActivity, which open then waits for.
        main.findViewById(R.id.ivUserBg).performClick();
        return open(UserInfoActivity.class);
    }

    @Test public void personalCentreShowsTheSignedInUser() {
        UserInfoActivity centre = openCentre();
        // The nickname only arrives after the centre's request, so it is awaited before the direct
        // checks that follow.
        await("centre data", () -> "用户2101".equals(text(centre, R.id.nickName)));
        // The number is masked down to its first three and last four digits.
        assertEquals("138****2101", text(centre, R.id.phonenumber));
        // A new account shows the prompts for the archive and record entries, and the
        // empty-schedule text below.
        assertEquals("去完善", text(centre, R.id.tv1));
        assertEquals("去记录", text(centre, R.id.tv2));
        assertEquals("今日无日程", text(centre, R.id.tvReminderEm));
        assertTrue(centre.findViewById(R.id.conArchive).getHeight() > 0 && centre.findViewById(R.id.llUserReminder).getHeight() > 0); // its entries are drawn to be tapped
        // two reminders that fall on today are today's schedule, earliest first
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
        // Added before the 06:25 reminder, so the order asserted below comes from the times and
        // not from insertion.
        JobKit.api("reminder/add", Map.of("userId", userId, "eventName", "晚间散步", "reminderTime", today + " 21:40", "repeatType", "一次性活动"));
        JobKit.api("reminder/add", Map.of("userId", userId, "eventName", "吃降压药", "reminderTime", today + " 06:25", "repeatType", "每天"));
        // A second centre is opened because the schedule is read when the centre loads.
        UserInfoActivity again = openCentre();
        await("schedule", () -> "吃降压药".equals(text(again, R.id.cexuetang)));
        assertEquals("06:25", text(again, R.id.tvTime));
        assertEquals("晚间散步", text(again, R.id.cexuetang1));
        assertEquals("21:40", text(again, R.id.tvTimes));
        // Once a schedule exists, the empty-schedule text is cleared.
        assertEquals("", text(again, R.id.tvReminderEm));
    }

    @Test public void nicknameIsContentCheckedAndSaved() {
        UserInfoActivity centre = openCentre();
        // fl_user opens the base-info edit screen.
        centre.findViewById(R.id.fl_user).performClick();
        UserBaseInfoEditActivity edit = open(UserBaseInfoEditActivity.class);
        await("user info", () -> "用户2101".equals(text(edit, R.id.tv_nickName)));
        // Taps the row labelled 昵称 by its text, not by id.
        JobKit.tap(edit.getWindow().getDecorView(), "昵称");
        Intent i = awaitStarted(EditNickNameActivity.class);
        // The current nickname is passed to the editor as the nickName extra.
        assertEquals("用户2101", i.getStringExtra("nickName"));
        EditNickNameActivity nick = Robolectric.buildActivity(EditNickNameActivity.class, i).setup().get();
        ((EditText) nick.findViewById(R.id.ret_nick_name)).setText("赌博大王");
        nick.findViewById(R.id.ccv_save).performClick();
        // The refusal comes back as the 内容不合法 toast.
        await("refused", () -> "内容不合法".equals(ShadowToast.getTextOfLatestToast()));
        // The refused name never reaches the user row.
        assertEquals("用户2101", BackendStandIn.rows("user", "id", userId).get(0).get("nickName"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the click guard
        ((EditText) nick.findViewById(R.id.ret_nick_name)).setText("小明");
        nick.findViewById(R.id.ccv_save).performClick();
        // A successful save closes the editor.
        await("saved", () -> nick.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", BackendStandIn.rows("user", "id", userId).get(0).get("nickName"));
        // The edit screen, still alive from before, has to reload to show the new name.
        await("edit screen reloads", () -> "小明".equals(text(edit, R.id.tv_nickName)));
    }

    @Test public void habitsAndFamilyHistoryAreSavedToTheHealthArchive() {
        UserInfoActivity centre = openCentre();
        // conArchive opens the archive editor.
        centre.findViewById(R.id.conArchive).performClick();
        UserArchiveEditingActivity archive = open(UserArchiveEditingActivity.class);
        // Lets the archive's views fill before the habits card is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((android.view.ViewGroup) archive.findViewById(R.id.healthyHabits)).getChildAt(0).performClick(); // the card inside the view
        UserHealthyHabitsActivity habits = open(UserHealthyHabitsActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // getModel throws a RuntimeException until the record has arrived, so a throw counts as
        // not yet loaded.
        await("record loaded", () -> { try { return habits.getModel() != null; } catch (RuntimeException e) { return false; } });
        // Checks that the options are laid out, so the clicks below land on drawn views.
        assertTrue(habits.findViewById(R.id.llFrequency).getHeight() > 0 && habits.findViewById(R.id.tvSmoking).getWidth() > 0);
        // tvSmoking sets smoking to 有 and tvDrinkingEnd sets drinking to 无, as the profile row
        // asserts.
        habits.findViewById(R.id.tvSmoking).performClick();
        habits.findViewById(R.id.tvDrinkingEnd).performClick();
        habits.findViewById(R.id.btOk).performClick();
        await("saved", habits::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Read from the backend's profile row, keyed by the user id.
        Map<String, Object> p = BackendStandIn.rows("profile", "id", userId).get(0);
        assertEquals("有", p.get("smokingStatus"));
        assertEquals("无", p.get("drinkingStatus"));
        // Built anew without an intent, so it loads the archive that was just saved.
        UserArchiveEditingActivity again = Robolectric.buildActivity(UserArchiveEditingActivity.class).setup().get();
        await("archive shows it", () -> withText(again.findViewById(R.id.healthyHabits), "有") != null);
        JobKit.tap(again.findViewById(R.id.HomeHistory), "家族史"); // family history: none
        FamilyHistoryActivity family = open(FamilyHistoryActivity.class);
        await("family record", () -> { try { return family.getModel() != null; } catch (RuntimeException e) { return false; } });
        // On this screen the same id picks 无 for family history.
        family.findViewById(R.id.tvDrinkingEnd).performClick();
        assertTrue(!family.findViewById(R.id.tvAddModel).isShown()); // "无" hides the diseases
        // Clears the earlier 保存成功 toast, so the next assertion can only pass on this save's toast.
        ShadowToast.reset();
        family.findViewById(R.id.btOk).performClick();
        await("family saved", family::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Choosing 无 saves an empty disease list.
        assertEquals(java.util.List.of(), BackendStandIn.rows("profile", "id", userId).get(0).get("familyHistoryList"));
    }

    /** Save tapped on the family history before its record has arrived: the screen stays open and then loads the record. */
    @Test public void familyHistorySavedBeforeItsRecordArrivesKeepsTheScreen() {
        // Only created, not started or resumed, so the record request is still out when Save is
        // clicked.
        ActivityController<FamilyHistoryActivity> screen = Robolectric.buildActivity(FamilyHistoryActivity.class).create();
        FamilyHistoryActivity family = screen.get();
        family.findViewById(R.id.btOk).performClick(); // the record's request is still out
        // A save before the record loads leaves the screen open.
        assertTrue(!family.isFinishing());
        // Completes the lifecycle, after which the record must still load.
        screen.start().resume().visible();
        await("family record", () -> { try { return family.getModel() != null; } catch (RuntimeException e) { return false; } });
    }

    @Test public void avatarFromTheAlbumIsUploadedCheckedAndSaved() throws Exception {
        UserInfoActivity centre = openCentre();
        centre.findViewById(R.id.fl_user).performClick();
        UserBaseInfoEditActivity edit = open(UserBaseInfoEditActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        JobKit.tap(edit.getWindow().getDecorView(), "头像");
        HeadIconPreviewActivity preview = open(HeadIconPreviewActivity.class);
        // Granted before the tap, so the album pick starts without a permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        JobKit.tap(preview.getWindow().getDecorView(), "从相册选择");
        ShadowActivity shadow = Shadows.shadowOf(preview);
        // The pick must go out as ACTION_PICK.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(preview.getCacheDir(), "face.png");
        // The first four bytes are the start of the PNG signature. The rest are arbitrary and are
        // only compared on return.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Files.write(photo.toPath(), bytes);
        // Answering the pick with a media URI makes the screen start the crop step next.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo))); // the cropped picture
        // The upload and save end by closing the preview.
        await("avatar saved", preview::isFinishing);
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        String url = (String) BackendStandIn.rows("user", "id", userId).get(0).get("avatar");
        // The stored avatar URL ends with the cropped file's name.
        assertTrue(url, url.endsWith("/face.png"));
        // The backend file holds exactly the bytes that were written.
        assertArrayEquals(bytes, BackendStandIn.file(url));
    }

    /** A picture PUT to a presigned URL on a storage host other than the API's goes without the user's bearer token. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test public void presignedUploadToAnotherHostCarriesNoToken() throws Exception {
        // Starts as "not reached", so a null afterwards proves the request arrived and carried no
        // authorization header.
        String[] auth = {"not reached"};
        // Port 0 lets the system choose a free loopback port.
        HttpServer storage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Records the header, then replies 200 with no body (length -1).
        storage.createContext("/", x -> { auth[0] = x.getRequestHeaders().getFirst("authorization"); x.sendResponseHeaders(200, -1); x.close(); });
        storage.start();
        try {
            // The URL carries its own signature query, as a presigned one does.
            String url = "http://localhost:" + storage.getAddress().getPort() + "/oss/face.png?signature=abc";
            RequestBody body = RequestBody.create(new byte[] {1, 2, 3}, MediaType.get("image/png"));
            // runBlocking drives the suspend call from Java, passing the coroutine's continuation
            // through a raw cast.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ApiManager.INSTANCE.api().uploadImageToService(url, body, (Continuation) c));
            assertNull(auth[0]);
        } finally {
            // Stopped in finally, so a failed assertion still frees the port.
            storage.stop(0);
        }
    }

    @Test public void avatarCropWrittenToTheOutputUriIsUploaded() throws Exception {
        // Opened directly with a bare intent, the same way the edit screen's row opens it.
        HeadIconPreviewActivity preview = Robolectric.buildActivity(HeadIconPreviewActivity.class, // as the edit screen's 头像 row opens it
                new Intent(RuntimeEnvironment.getApplication(), HeadIconPreviewActivity.class)).setup().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        JobKit.tap(preview.getWindow().getDecorView(), "从相册选择");
        ShadowActivity shadow = Shadows.shadowOf(preview);
        // The picked media URI leads straight to the crop request.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // EXTRA_OUTPUT is where the preview asked the crop app to write.
        Uri out = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 5, 6, 7, 8};
        Shadows.shadowOf(preview.getContentResolver()).registerInputStreamSupplier(out, () -> new java.io.ByteArrayInputStream(bytes)); // the crop app wrote there
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent()); // and answered with no data, as asked by return-data false
        await("avatar saved", preview::isFinishing);
        // Matching bytes show that the upload read the output URI, since the crop result carried
        // no data.
        assertArrayEquals(bytes, BackendStandIn.file((String) BackendStandIn.rows("user", "id", userId).get(0).get("avatar")));
    }

    @Test public void documentsAreListedShownAndDeleted() throws Exception {
        // Seeded oldest first. Each seed waits over a second, so the two createTime values differ.
        String first = seedDocument("血常规", "白细胞正常");
        String second = seedDocument("尿常规", "尿蛋白阴性");
        UserInfoActivity centre = openCentre();
        // tvInfoDatum shows how many documents the account holds.
        await("count", () -> "2".equals(text(centre, R.id.tvInfoDatum)));
        centre.findViewById(R.id.cl_health_information).performClick();
        HealthInformationActivity list = open(HealthInformationActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_health_information);
        await("two rows", () -> rv.getChildCount() == 2);
        rv.getChildAt(0).findViewById(R.id.ll_left).performClick(); // newest first
        Intent i = awaitStarted(HealthInformationDetailActivity.class);
        // The first row is the newer document, so docId is the second seed's id.
        assertEquals(second, i.getStringExtra("docId"));
        HealthInformationDetailActivity detail = Robolectric.buildActivity(HealthInformationDetailActivity.class, i).setup().get();
        await("detail", () -> "尿常规".equals(text(detail, R.id.tv_title)) && containing(detail.findViewById(R.id.ll_information), "尿蛋白阴性") != null);
        ((TitleBar) detail.findViewById(R.id.tb_user)).getRightView().performClick();
        latestDialog().findViewById(R.id.tvSubmit).performClick();
        await("deleted", detail::isFinishing);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // Only this user's documents are counted, and one must remain.
        assertEquals(1, BackendStandIn.rows("document").stream().filter(d -> userId.equals(d.get("userId"))).count());
        // A new list screen is built, because the earlier one was built before the delete.
        HealthInformationActivity again = Robolectric.buildActivity(HealthInformationActivity.class).setup().get(); // back on the list
        RecyclerView rv2 = again.findViewById(R.id.rv_health_information);
        await("one row", () -> rv2.getChildCount() == 1);
        // This time the delete runs from the row's icon instead of the detail screen.
        rv2.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        latestDialog().findViewById(R.id.tvSubmit).performClick();
        // Waits on the adapter's count, since no row view is left to count.
        await("list emptied", () -> rv2.getAdapter().getItemCount() == 0);
        // The first seeded document is gone from the table.
        assertTrue(BackendStandIn.rows("document", "id", first).isEmpty());
    }

    /** Stores a document as the AI camera's upload does (chatDocument/saveDocumentData). */
    private String seedDocument(String name, String analysis) throws Exception {
        // Posts straight to the backend with the signed-in user's token, outside the app's API
        // client.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendStandIn.get().baseUrl() + "/health/chatDocument/saveDocumentData").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("authorization", "Bearer " + MyMkv.getToken());
        // The body is built by concatenation, so the name and analysis must hold no quotes or
        // backslashes.
        String body = "{\"userId\":\"" + userId + "\",\"docName\":\"" + name + "\",\"docType\":\"jpg\",\"filePath\":\"http://127.0.0.1/x.jpg\",\"aiAnalysis\":\"" + analysis + "\"}";
        try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Both Robolectric's looper clock and the real clock move past a full second.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS); // distinct createTime seconds
        Thread.sleep(1100);
        // Takes the data field's value, quoted or not, up to the next quote, comma or brace. For
        // example, {"code":200,"data":"42"} gives 42.
        return reply.replaceAll(".*\"data\":\"?([^\",}]+).*", "$1");
    }

    @Test public void familyMemberIsAddedEditedAndRemoved() {
        // Member management is reached from the settings screen's rl_home_member row.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_home_member).performClick();
        HomeMemberManageActivity manage = open(HomeMemberManageActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        JobKit.tap(manage.getWindow().getDecorView(), "添加成员");
        EditorFamilyActivity add = open(EditorFamilyActivity.class);
        // Fills the relationship 妈妈 and the name through the shared form helper.
        fillMember(add, "妈妈", "王芳");
        add.findViewById(R.id.btOk).performClick();
        await("added", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = BackendStandIn.rows("member", "nickName", "王芳").get(0);
        // The relationship 妈妈 is saved as code mother with sex 1.
        assertEquals("mother", row.get("relationshipCode"));
        assertEquals("1", row.get("sex"));
        // A fresh list screen reads the member that was just added.
        HomeMemberManageActivity list = Robolectric.buildActivity(HomeMemberManageActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_home_member);
        await("member listed", () -> rv.getChildCount() == 1 && withText(rv, "王芳") != null);
        // The row starts the editor with an intent for that member. The intent is reused for the
        // delete below.
        rv.getChildAt(0).performClick();
        Intent i = awaitStarted(EditorFamilyActivity.class);
        EditorFamilyActivity edit = Robolectric.buildActivity(EditorFamilyActivity.class, i).setup().get();
        ((EditText) edit.findViewById(R.id.tvNikanme)).setText("王芳芳");
        // Saving an edit keeps the same row id, which the next assertion looks up.
        edit.findViewById(R.id.btOk).performClick();
        await("edited", edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王芳芳", BackendStandIn.rows("member", "id", (String) row.get("id")).get(0).get("nickName"));
        // The same intent opens the member again, this time to delete it.
        EditorFamilyActivity remove = Robolectric.buildActivity(EditorFamilyActivity.class, i).setup().get();
        remove.findViewById(R.id.btDelete).performClick();
        // The dialog's 确认删除 button carries out the delete.
        withText(latestDialog().getWindow().getDecorView(), "确认删除").performClick();
        await("removed", remove::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The row is removed by id.
        assertTrue(BackendStandIn.rows("member", "id", (String) row.get("id")).isEmpty());
    }

    /** Picks the relationship, types the name and confirms the birthday and height pickers. */
    private static void fillMember(EditorFamilyActivity screen, String relationship, String name) {
        // The relationship choices are the RecyclerView inside the tvUserview form.
        RecyclerView kinds = screen.findViewById(R.id.tvUserview).findViewById(R.id.recyclerView);
        // Waits for the choices to load before tapping one.
        await("relationships", () -> withText(kinds, relationship) != null);
        JobKit.tap(kinds, relationship);
        ((EditText) screen.findViewById(R.id.tvNikanme)).setText(name);
        JobKit.tap(screen.findViewById(R.id.tvUserview), "出生日期");
        // Confirms each picker with its preselected value.
        latestDialog().findViewById(R.id.btOk).performClick();
        JobKit.tap(screen.findViewById(R.id.tvUserview), "身高");
        latestDialog().findViewById(R.id.btOk).performClick();
        // Runs the pickers' posted updates before the caller saves.
        ShadowLooper.idleMainLooper();
    }

    @Test public void memberNicknameMustNotClash() {
        // Opened directly, without going through the settings screen.
        HomeMemberManageActivity manage = Robolectric.buildActivity(HomeMemberManageActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        JobKit.tap(manage.getWindow().getDecorView(), "添加成员");
        EditorFamilyActivity add = open(EditorFamilyActivity.class);
        fillMember(add, "爸爸", "用户2101"); // the account holder's own name
        add.findViewById(R.id.btOk).performClick();
        // A name equal to the account holder's is refused with this toast, and no member row is
        // created.
        await("refused", () -> "姓名重复,请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(BackendStandIn.rows("member", "nickName", "用户2101").isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the click guard
        ((EditText) add.findViewById(R.id.tvNikanme)).setText("李强");
        add.findViewById(R.id.btOk).performClick();
        await("added", add::isFinishing);
        // The saved father row supplies the id, birthday and height for the edit below.
        Map<String, Object> father = BackendStandIn.rows("member", "nickName", "李强").get(0);
        // a second member may not take the first one's name; the first may keep its own
        EditorFamilyActivity second = Robolectric.buildActivity(EditorFamilyActivity.class).setup().get();
        // Built without an intent, so this screen adds a new member.
        fillMember(second, "儿子", "李强");
        // Clears the first refusal's toast, so the await below sees only this one.
        ShadowToast.reset();
        second.findViewById(R.id.btOk).performClick();
        await("second refused", () -> "姓名重复,请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // Only one row holds that name after the refusal.
        assertEquals(1, BackendStandIn.rows("member", "nickName", "李强").size());
        FamilyUser model = new FamilyUser();
        // The father's own id together with his unchanged name makes this an edit of the same
        // member, which has to pass the clash check.
        model.setId((String) father.get("id"));
        model.setNickName("李强");
        model.setRelationship("爸爸");
        model.setRelationshipCode("father");
        model.setSex("0");
        model.setBirthday((String) father.get("birthday"));
        model.setHeight((String) father.get("height"));
        EditorFamilyActivity same = Robolectric.buildActivity(EditorFamilyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditorFamilyActivity.class).putExtra("model", model)).setup().get();
        // Saved without any change.
        same.findViewById(R.id.btOk).performClick();
        await("kept own name", same::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** Editing a member stored as 女: the sex picker opens on 女, and confirming it untouched keeps 女. */
    @Config(qualifiers = "w400dp-h2400dp") // the whole form on screen
    @Test public void memberSexPickerConfirmedUntouchedKeepsTheShownSex() {
        FamilyUser model = new FamilyUser();
        model.setNickName("周敏");
        model.setRelationship("其他");
        model.setRelationshipCode("other");
        // Sex 1 is shown as 女, as the first assertion checks.
        model.setSex("1");
        EditorFamilyActivity edit = Robolectric.buildActivity(EditorFamilyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditorFamilyActivity.class).putExtra("model", model)).setup().get();
        View form = edit.findViewById(R.id.tvUserview);
        // Waits until the relationship list has loaded, so the form has been filled from the
        // model.
        await("relationships", () -> withText(form.findViewById(R.id.recyclerView), "其他") != null);
        assertEquals("女", text(form, R.id.tvSex));
        JobKit.tap(form, "性别");
        // Confirms the picker without moving it.
        latestDialog().findViewById(R.id.btOk).performClick();
        assertEquals("女", text(form, R.id.tvSex));
    }

    /** An empty agent list kept from an earlier reply: the grid opens and shows the agents once they arrive. */
    @Test public void agentGridOpensOnAnEmptyKeptList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Written after MainActivity is set up and before the fragment is created, so the grid
        // starts from an empty kept list.
        MyMkv.INSTANCE.put("AiSmartData", "[]");
        DiscoveryFragment grid = DiscoveryFragment.Companion.newInstance();
        // commitNow attaches the grid at once, so requireView works on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        View root = grid.requireView();
        // The title changes to the first agent once the list arrives.
        await("agents", () -> "健康助手".equals(((TextView) root.findViewById(R.id.tvTitle)).getText().toString()));
    }

    @Test public void agentGridShowsTheAgentsAndOpensTheirChat() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DiscoveryFragment grid = DiscoveryFragment.Companion.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        View root = grid.requireView();
        await("agents", () -> "健康助手".equals(((TextView) root.findViewById(R.id.tvTitle)).getText().toString()));
        // The grid lists six agents.
        assertEquals(6, ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        ((SwipeStack) root.findViewById(R.id.swipeStack)).swipeTopViewToLeft();
        await("next agent", () -> "血糖管家".equals(((TextView) root.findViewById(R.id.tvTitle)).getText().toString()));
        JobKit.tap(root, "去对话");
        Intent chat = awaitStarted(PublicAiChatActivity.class);
        // The chat receives the shown agent's bean, and 血糖管家's id is 2.
        assertEquals("2", ((AISmartIdBean) chat.getSerializableExtra("AISmartIdBean")).getId());
    }
}
