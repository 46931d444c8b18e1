/*
 * Drives three photo flows under Robolectric against BackendStandIn, which is started once for the
 * class, and checks their results in its rows and files. The first test starts from MainActivity's
 * chat input bar and ends in PublicAiChatActivity. It signs in, seeds a reading, opens the AI
 * camera, returns a real PNG as the picker's result, then follows the suggested question into the
 * agent chat. It checks the upload, the streamed answer, where that answer is laid out on screen,
 * and the saved chat record. The other two tests open PicQinWenList and
 * NoClassificationCameraActivity directly with the extras their callers would set.
 */
package com.norvefen.uhealth.view.activity.adddevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.app.JobKit.awaitStarted;
import static standin.app.JobKit.withText;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.view.activity.NoClassificationCameraActivity;
import com.norvefen.uhealth.view.activity.PublicAiChatActivity;
import com.norvefen.uhealth.view.fragment.ChatFragment;
import com.norvefen.uhealth.view.fragment.VoiceChatJobsTest;
import com.norvefen.uhealth.viewModel.model.AiCameraResultModel;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import standin.app.JobKit;
import standin.backend.BackendStandIn;

/** Photo Q&A from the AI assistant's camera button and the document camera of a topic chat, with pictures picked from the gallery. */
@RunWith(RobolectricTestRunner.class)
public class AiCameraJobsTest {
    /**
     * Runs once before any test; each test then signs in with a different phone number, so each
     * test works under its own user.
     */
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /**
     * Runs before every test and marks the guide-step and card-pop flags as already shown, so
     * screens open without those first-run steps.
     */
    @Before public void notFirstRun() {
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        // Stored position 1 is the main-screen state these tests use to reach the chat input bar;
        // the body tests store 0 to reach the indicator tiles instead.
        MyMkv.INSTANCE.put("position", 1);
    }

    /**
     * Follows a gallery photo from the assistant's camera button through upload and suggested
     * questions to an answered, saved agent chat.
     */
    @Test public void userAsksAboutAPickedPhoto() throws Exception {
        String user = JobKit.signIn("13800007730");
        // Seeds a bloodUricAcid value of 455 stamped now, so the answer can quote it later;
        // Locale.ROOT keeps the date digits in ASCII whatever the default locale is.
        JobKit.api("health/add", Map.of("userId", user, "dataType", "GEUDAIO", "bloodUricAcid", "455",
                "surveyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date())));
        // Grants the camera permission and both image-read permissions before any screen opens, so
        // no runtime permission request interrupts the flow on either newer or older Android
        // levels.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets one second of looper time pass so work posted during MainActivity's setup runs
        // before the view tree is searched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Waits until exactly four hits are found; the index used on the next line counts on that
        // full order.
        VoiceChatJobsTest.until("chat input", () -> VoiceChatJobsTest.inputBar(main.getWindow().getDecorView()).size() == 4);
        List<VoiceChatJobsTest.Hit> bar = VoiceChatJobsTest.inputBar(main.getWindow().getDecorView()); // voice switch, input line, camera, call
        VoiceChatJobsTest.tap(bar.get(2)); // the camera button of an empty input line
        // awaitStarted returns the intent the app started; Robolectric does not launch it, so the
        // test builds AICameraActivity from that intent.
        Activity camera = Robolectric.buildActivity(AICameraActivity.class, awaitStarted(AICameraActivity.class)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        JobKit.tap(camera.getWindow().getDecorView(), "选择图片");
        ShadowLooper.idleMainLooper();
        // Takes the request the camera screen started for a result; its request code is needed
        // when the result is delivered.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(camera).getNextStartedActivityForResult();
        // The started intent wraps the picker, chooser-style, so the GET_CONTENT action is read
        // from its EXTRA_INTENT and not from the intent itself.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction()); // the system picker
        // A real 64×48 red PNG is written to the cache, so the image decodes and its bytes can be
        // compared with what was stored.
        File photo = new File(camera.getCacheDir(), "blood_test.png");
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream o = new FileOutputStream(photo)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        // Passes the same requested intent back with RESULT_OK, so the shadow matches the request
        // code the activity used, and carries the file Uri as the picked image.
        Shadows.shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView questions = camera.findViewById(R.id.recyclerView2);
        // Questions appear only after the upload and the recognition reply come back on other
        // threads, so this polls instead of idling once.
        VoiceChatJobsTest.until("questions about the photo", () -> questions.getChildCount() > 0);
        byte[] sent = Files.readAllBytes(photo.toPath());
        // Matches by content: any stored file row whose bytes equal the written PNG counts as the
        // upload, whatever name or url it was given.
        assertTrue("photo uploaded", BackendStandIn.rows("file").stream().anyMatch(f -> { byte[] x = BackendStandIn.file(String.valueOf(f.get("url"))); return x != null && java.util.Arrays.equals(x, sent); }));
        View first = questions.getChildAt(0);
        String question = ((android.widget.TextView) first.findViewById(R.id.tvTitle)).getText().toString();
        assertTrue(question, question.startsWith("帮我解读"));
        // Taps the suggestion by its text, so the test does not depend on where that suggestion
        // sits in the list.
        JobKit.row(questions, "结合我最近的尿酸数据给些建议").performClick();
        Intent chat = awaitStarted(PublicAiChatActivity.class);
        // The picked question reaches the chat as a serialized AiCameraResultModel; its
        // questionUrl must resolve to a file BackendStandIn holds.
        AiCameraResultModel model = (AiCameraResultModel) chat.getSerializableExtra("AiCameraResultModel");
        assertTrue(model.getQuestionUrl(), BackendStandIn.file(model.getQuestionUrl()) != null);
        PublicAiChatActivity screen = Robolectric.buildActivity(PublicAiChatActivity.class, chat).setup().get(); // the agent chat asks the picked question
        ChatFragment answer = (ChatFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_chat_container);
        // Both conditions are needed: the end state alone says nothing about the content, and the
        // text alone could show up while the stream is still running.
        JobKit.await("answer", () -> answer.getSseState() == answer.getSSE_STATE_END() && JobKit.containing(answer.getView(), "最近一次尿酸为455") != null);
        View nsv = answer.getView().findViewById(R.id.nsv), said = JobKit.containing(nsv, "最近一次尿酸为455");
        int[] n = new int[2], a = new int[2], top = new int[2];
        // Reads all three top edges in window coordinates, so the scroll view, the answer line and
        // the header can be compared directly.
        nsv.getLocationInWindow(n); said.getLocationInWindow(a); screen.findViewById(R.id.consTop).getLocationInWindow(top);
        // The answer must overlap the scroll view vertically; for example, with nsv at 100 and 500
        // high, a line at 300 that is 40 high passes because 300 < 600 and 340 > 100.
        assertTrue(n[1] <= top[1] && nsv.getHeight() > 0 && a[1] < n[1] + nsv.getHeight() && a[1] + said.getHeight() > n[1]); // the sheet rose over the header and the answer lies in the chat's window
        // The chat record is saved after the stream ends, so it is polled for by its question
        // text.
        JobKit.await("saved answer", () -> !BackendStandIn.rows("chatDetail", "question", "结合我最近的尿酸数据给些建议").isEmpty());
        Map<String, Object> rec = BackendStandIn.rows("chatDetail", "question", "结合我最近的尿酸数据给些建议").get(0);
        // chatParam must carry the agent id, agent type and entry type that the chat was opened
        // with.
        assertTrue(String.valueOf(rec.get("chatParam")), String.valueOf(rec.get("chatParam")).contains("agentId=1&agentType=1&inType=0"));
        assertTrue(String.valueOf(rec.get("answer")), String.valueOf(rec.get("answer")).startsWith("已收到您上传的图片《")); // asked with the photo
    }

    /**
     * Checks that recognition runs once per page, is not repeated when the page comes back to the
     * foreground, and does not run once the only picture is deleted.
     */
    @Test public void picturesAreRecognizedOnceAndNotWhenAllAreDeleted() throws Exception {
        JobKit.signIn("13800007732");
        File report = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.png");
        // A short byte file named report.png; the page is only asked to recognise it, and its
        // content is never checked.
        Files.write(report.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // One path in urlList and executeType 5, the extras the thumbnails set when they open this
        // page.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PicQinWenList.class) // as AICameraActivity's thumbnails open it
                .putStringArrayListExtra("urlList", new java.util.ArrayList<>(List.of(report.getPath()))).putExtra("executeType", 5);
        org.robolectric.android.controller.ActivityController<PicQinWenList> page = Robolectric.buildActivity(PicQinWenList.class, open).setup();
        View send = page.get().findViewById(R.id.llVocie);
        // llVocie turning VISIBLE is the sign that the first recognition has finished.
        VoiceChatJobsTest.until("recognized", () -> send.getVisibility() == View.VISIBLE);
        // The baseline dialog count; an unchanged count afterwards means no further recognition
        // was asked for.
        int asked = org.robolectric.shadows.ShadowDialog.getShownDialogs().size(); // each recognition shows 识别中...
        // A full pause, stop, start and resume cycle; a recognition started again on resume would
        // add a dialog.
        page.pause().stop().start().resume(); // back to the foreground
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("asked again", asked, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        RecyclerView pictures = page.get().findViewById(R.id.recyclerView);
        // Deleting the only picture leaves the list empty; no new dialog may show, and the send
        // row must become GONE.
        pictures.getChildAt(0).findViewById(R.id.iv_del).performClick(); // the only picture
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("asked without a picture", asked, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        assertEquals(View.GONE, send.getVisibility());
    }

    /**
     * Checks that the document camera returns a gallery page to its caller at once instead of
     * processing it.
     */
    @Test public void documentCameraHandsThePickedPageBackToTheTopicChat() {
        JobKit.signIn("13800007731");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // fromType, temporaryType and title are the extras the topic chat's picture button sets.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NoClassificationCameraActivity.class) // as TemporaryChatActivity's picture button opens it
                .putExtra("fromType", "equipment_use_guide").putExtra("temporaryType", "3").putExtra("title", "产品指导");
        Activity camera = Robolectric.buildActivity(NoClassificationCameraActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        JobKit.tap(camera.getWindow().getDecorView(), "选择图片");
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(camera).getNextStartedActivityForResult();
        // This camera starts a plain ACTION_PICK, unlike the AI camera's wrapped GET_CONTENT.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The content Uri need not point to a real image, because the screen only hands it back.
        Uri page = Uri.parse("content://media/external/images/media/42");
        Shadows.shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(page));
        // The pick ends the screen right away with result code 10086, the same Uri under fileUrl,
        // and attachmentFileType "image".
        assertTrue(camera.isFinishing());
        assertEquals(10086, Shadows.shadowOf(camera).getResultCode());
        Intent back = Shadows.shadowOf(camera).getResultIntent();
        assertEquals(page, back.getParcelableExtra("fileUrl"));
        assertEquals("image", back.getStringExtra("attachmentFileType"));
    }
}
