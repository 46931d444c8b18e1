/*
 * Robolectric tests drive the assistant's chat screen end to end, with BackendStandIn holding the
 * server rows, TtsStandIn recording spoken text and ShadowAudioRecord fed a synthetic tone.
 * MainActivity's Compose UI has no view ids to search, so the helpers gather Compose semantics
 * nodes into Hit objects through all/collectViews. inputBar, node and nodeEnding then pick among
 * those nodes. tap and touch press them with real touch events sent in at the window root, then
 * redraw with frame. until pumps the main looper and real time together, so background audio,
 * network and speech threads can progress while the UI catches up. Static settings such as
 * AiStream.chunkDelayMs and the audio source are shared across tests and are restored afterwards.
 */
package com.norvefen.uhealth.view.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static standin.app.JobKit.awaitStarted;
import static standin.app.JobKit.containing;
import static standin.app.JobKit.withText;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.view.activity.SettingActivity;
import com.norvefen.uhealth.view.activity.SmartVoiceActivity;
import com.tencent.mmkv.MMKV;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.jvm.functions.Function1;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.tts.TtsStandIn;

/** The AI assistant: speak a question, voice call, answers read aloud, voice style, chat history. */
@RunWith(RobolectricTestRunner.class)
public class VoiceChatJobsTest {
    /**
     * Shared by every test in the class, and its texts() list only grows, so tests note its size
     * first and read only what was spoken after that.
     */
    private static TtsStandIn tts;

    /**
     * Both run once for the whole class, before the first test.
     */
    @BeforeClass public static void standIns() throws Exception { BackendStandIn.start(); tts = TtsStandIn.start(); }

    /**
     * setSource is static, so clearing it keeps the tone source from outliving this class.
     */
    @AfterClass public static void stopTts() { TtsStandIn.stop(); ShadowAudioRecord.clearSource(); }

    /**
     * Runs before every test, so each freshly built MainActivity sees the same stored values.
     */
    @Before public void notFirstRun() {
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        MyMkv.INSTANCE.put("position", 1);
    }

    @Test public void answerIsReadAloudThroughTheSpeechServiceAndPlayed() {
        JobKit.signIn("13800007712"); // the stand-in's users have the voice switch on
        AtomicLong played = new AtomicLong();
        ShadowAudioTrack.OnAudioDataWrittenListener l = (track, data, format) -> played.addAndGet(data.length);
        ShadowAudioTrack.addAudioDataListener(l);
        // chunkDelayMs is a static field, so the old value is saved here and restored in finally;
        // otherwise later tests would run at this pace.
        long pace = standin.backend.AiStream.chunkDelayMs;
        standin.backend.AiStream.chunkDelayMs = 300; // the answer streams at a speaking pace
        try {
            int before = tts.texts().size();
            MainActivity main = startMain();
            ask(main, "血压高怎么办");
            View decor = main.getWindow().getDecorView();
            until("question shown", () -> withText(decor, "血压高怎么办") != null);
            // Joins only the texts spoken since before and waits until they total at least 10
            // characters.
            until("answer spoken", () -> String.join("", tts.texts().subList(before, tts.texts().size())).length() >= 10);
            // The first text spoken after the question must appear in the shown answer, which ties
            // speech to this answer.
            String spoken = tts.texts().get(before).trim();
            until("spoken text is the answer shown", () -> containing(decor, spoken) != null);
            // 32000 bytes is 16000 two-byte samples.
            until("speech played", () -> played.get() > 32000); // more than a second of 16 kHz PCM
        } finally {
            standin.backend.AiStream.chunkDelayMs = pace;
            ShadowAudioTrack.removeAudioDataListener(l);
        }
    }

    @Test public void userPicksAVoiceStyleInSettings() {
        String uid = JobKit.signIn("13800007713");
        MainActivity main = startMain();
        main.findViewById(R.id.ivMainMenu).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(R.id.setting).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Robolectric records startActivity without launching it, so awaitStarted yields the
        // recorded intent and the screen is built from it here.
        Activity settings = Robolectric.buildActivity(SettingActivity.class, awaitStarted(SettingActivity.class)).setup().get();
        settings.findViewById(R.id.rl_smart_voice).performClick();
        Activity voice = Robolectric.buildActivity(SmartVoiceActivity.class, awaitStarted(SmartVoiceActivity.class)).setup().get();
        View root = voice.getWindow().getDecorView();
        until("voices listed", () -> withText(root, "云扬") != null);
        View item = withText(root, "云扬");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        // Tapping the voice listed as 云扬 must store style 沉稳 both in the user's server row and
        // locally.
        until("style saved", () -> "沉稳".equals(userRow(uid).get("voiceType")));
        until("style kept for speech", () -> "沉稳".equals(MyMkv.INSTANCE.getVoiceStyle()));
    }

    @Test public void userBrowsesRestoresAndDeletesChatHistory() throws Exception {
        JobKit.signIn("13800007714");
        // Creates the chat record through the API; its returned id links the detail row below and
        // the deletion checks.
        String chatId = JobKit.api("ai/chatAppRecord/saveOrUpdate", Map.of("title", "尿酸高吃什么", "answerMode", "1", "platformType", "android")).getAsString();
        JobKit.api("ai/chatAppDetailRecord/save", Map.of("chatRecordId", chatId, "question", "尿酸高吃什么", "answer", "少吃高嘌呤食物，多喝水。", "conversationId", "c-1"));
        MainActivity main = startMain();
        View decor = main.getWindow().getDecorView();
        main.findViewById(R.id.ivMainMenu).performClick();
        View drawer = main.getSupportFragmentManager().findFragmentById(R.id.fragment_leftmenu).getView();
        until("history listed", () -> withText(drawer, "尿酸高吃什么") != null);
        // rowOf turns the title text into its list row, which is the view that takes the click.
        rowOf(withText(drawer, "尿酸高吃什么")).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        until("chat restored", () -> containing(decor, "少吃高嘌呤食物") != null);
        main.findViewById(R.id.ivMainMenu).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        until("history listed again", () -> withText(drawer, "尿酸高吃什么") != null);
        // A long press opens a popup; the tap below picks 删除 in the latest popup's content, and a
        // confirm dialog then asks again.
        rowOf(withText(drawer, "尿酸高吃什么")).performLongClick();
        ShadowLooper.idleMainLooper();
        JobKit.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "删除");
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        withText(confirm.getWindow().getDecorView(), "删除").performClick();
        // Both the record and its detail rows must be gone, not just the list entry.
        until("record deleted", () -> BackendStandIn.rows("chatRecord", "id", chatId).isEmpty() && BackendStandIn.rows("chatDetail", "chatRecordId", chatId).isEmpty());
        until("list emptied", () -> withText(drawer, "尿酸高吃什么") == null);
    }

    @Test public void userHoldsToSpeakAndTheRecognisedQuestionIsAsked() {
        JobKit.signIn("13800007710");
        // Granted before MainActivity starts, so recording is allowed when the hold starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(mic(1500, 440));
        MainActivity main = startMain();
        View decor = main.getWindow().getDecorView();
        List<Hit> bar = inputBar(decor);
        tap(bar.get(0)); // the voice/text switch
        // Ten rounds of 100 ms of looper time plus 20 ms of real sleep give the switch time to
        // show 按住 说话.
        for (int i = 0; i < 10; i++) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); sleep(20); }
        Hit hold = node(decor, "按住 说话");
        assertNotNull("hold-to-speak shown", hold);
        // Centre in the Compose view's coordinates; touch adds the view's offset in the window.
        float x = hold.centerX(), y = hold.centerY();
        long down = SystemClock.uptimeMillis();
        touch(hold.view, down, MotionEvent.ACTION_DOWN, x, y);
        // About 3 s of real time: the mic delivers at audio pace, so 1.5 s of tone is heard and
        // then silence.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) { // speak, then a pause
            ShadowLooper.idleMainLooper();
            frame(hold.view);
            sleep(20);
        }
        Hit seconds = nodeEnding(decor, "\"");
        assertNotNull("recording overlay shown", seconds);
        touch(hold.view, down, MotionEvent.ACTION_UP, seconds.centerX(), seconds.centerY()); // release on the bar: send
        until("voice question shown", () -> containing(decor, "一段1.5秒的语音") != null);
        String question = ((android.widget.TextView) containing(decor, "一段1.5秒的语音")).getText().toString();
        assertTrue(question, question.matches(".*音量\\d+分贝，音高约4\\d\\d赫兹.*")); // words made from the 440 Hz tone it heard
        // 48000 bytes is the 1.5 s tone: 1500 × 16 = 24000 samples of two bytes each.
        until("recording uploaded", () -> BackendStandIn.rows("file").stream().anyMatch(f -> { byte[] b = BackendStandIn.file(String.valueOf(f.get("url"))); return b != null && b.length >= 48000; }));
        until("question asked", () -> BackendStandIn.rows("chatDetail").stream().anyMatch(d -> String.valueOf(d.get("question")).contains("一段1.5秒的语音")));
    }

    /** Runs the main looper forward (frames, delays) until done holds; fails after 15 s of real time. */
    public static void until(String what, java.util.function.BooleanSupplier done) {
        // Each round asserts before idling, so a condition already true returns at once without
        // advancing the looper.
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean(); ) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // 50 ms of looper time per round, plus 20 ms of real sleep for other threads.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(20);
        }
    }

    @Test public void voiceCallHearsTheQuestionAnswersAloudAndListensAgain() {
        JobKit.signIn("13800007711");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // 1.2 s of 330 Hz tone, then silence; the pause after it ends the question.
        ShadowAudioRecord.setSource(mic(1200, 330));
        long pace = standin.backend.AiStream.chunkDelayMs;
        standin.backend.AiStream.chunkDelayMs = 300;
        try {
            int spokenBefore = tts.texts().size();
            MainActivity main = startMain();
            List<Hit> bar = inputBar(main.getWindow().getDecorView());
            // inputBar sorts by left edge, so the last Hit is the rightmost icon.
            tap(bar.get(bar.size() - 1)); // the call button
            Dialog call = ShadowDialog.getLatestDialog();
            assertTrue("call dialog open", call != null && call.isShowing());
            View callView = call.getWindow().getDecorView();
            until("question heard after the pause", () -> containing(callView.findViewById(R.id.ll_call), "一段1.2秒的语音") != null);
            until("question asked", () -> BackendStandIn.rows("chatDetail").stream().anyMatch(d -> String.valueOf(d.get("question")).contains("一段1.2秒的语音")));
            until("answer read aloud", () -> tts.texts().size() > spokenBefore);
            // recording_ll becoming visible again after the answer shows the call went back to
            // listening.
            until("listening again", () -> callView.findViewById(R.id.recording_ll).getVisibility() == View.VISIBLE);
            View hangUp = callView.findViewById(R.id.ai_call_close);
            JobKit.assertShown("the call's close button", hangUp);
            hangUp.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue("call ended", !call.isShowing());
        } finally {
            standin.backend.AiStream.chunkDelayMs = pace;
        }
    }

    // ---- the app's own screens ----
    private static MainActivity startMain() {
        // setup() runs the create, start and resume steps; the waits below let the Compose input
        // bar lay out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        until("chat input", () -> !inputBar(main.getWindow().getDecorView()).isEmpty());
        return main;
    }

    /** Types into the chat's input line and taps its send button. */
    @SuppressWarnings("unchecked")
    private static void ask(Activity main, String q) {
        View decor = main.getWindow().getDecorView();
        Hit field = null;
        for (Hit h : all(decor)) if (h.node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) field = h;
        assertNotNull("input line", field);
        AccessibilityAction<Function1<AnnotatedString, Boolean>> set = field.node.getConfig().get(SemanticsActions.INSTANCE.getSetText());
        set.getAction().invoke(new AnnotatedString(q, Collections.emptyList(), Collections.emptyList()));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        List<Hit> bar = inputBar(decor);
        Hit send = null;
        for (Hit h : bar) if (h.bounds.getLeft() >= field.bounds.getRight() - 1) { send = h; break; }
        assertNotNull("send button", send);
        tap(send);
    }

    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> userRow(String uid) {
        // get(0) throws if no user row has this id.
        return BackendStandIn.rows("user", "id", uid).get(0);
    }

    /** A microphone that hears a tone of the given length and pitch, then silence, delivered at the pace of real audio. */
    private static ShadowAudioRecord.AudioRecordSource mic(int voiceMs, int hz) {
        // A one-element array, so the anonymous source can advance the sample count across reads.
        long[] pos = {0};
        return new ShadowAudioRecord.AudioRecordSource() {
            @Override public int readInShortArray(short[] buf, int off, int n, boolean blocking) {
                // pos counts samples across all reads, so the tone does not restart on each call.
                for (int i = 0; i < n; i++, pos[0]++)
                    buf[off + i] = pos[0] < voiceMs * 16L ? (short) (6000 * Math.sin(2 * Math.PI * hz * pos[0] / 16000.0)) : 0;
                // n/16 ms of real sleep, e.g. 1600 samples sleeps 100 ms, so audio arrives at real
                // pace.
                sleep(n / 16);
                // Every read fills and returns all n samples; it never reports an error or a short
                // read.
                return n;
            }
        };
    }

    // ---- Compose views: find nodes by their semantics, touch them as a finger does ----
    public static final class Hit {
        final View view; final SemanticsNode node; final Rect bounds;
        /**
         * Bounds are taken once, in the Compose root's coordinates, and go stale if the layout
         * moves later.
         */
        Hit(View view, SemanticsNode node) { this.view = view; this.node = node; this.bounds = node.getBoundsInRoot(); }
        float centerX() { return (bounds.getLeft() + bounds.getRight()) / 2; }
        float centerY() { return (bounds.getTop() + bounds.getBottom()) / 2; }
        /**
         * Joins the string forms of the text, editable text and content description properties, in
         * config order; other properties are ignored.
         */
        String text() {
            StringBuilder b = new StringBuilder();
            for (Map.Entry<? extends SemanticsPropertyKey<?>, ?> e : node.getConfig()) {
                String k = e.getKey().getName();
                if (k.equals("Text") || k.equals("EditableText") || k.equals("ContentDescription")) b.append(e.getValue());
            }
            return b.toString();
        }
    }

    static List<Hit> all(View v) {
        List<Hit> out = new ArrayList<>();
        collectViews(v, out);
        return out;
    }

    private static void collectViews(View v, List<Hit> out) {
        // Only an attached Compose root with a width is read; it is drawn first so its semantics
        // tree matches the current layout.
        if (v instanceof RootForTest && v.isAttachedToWindow() && v.getWidth() > 0) {
            frame(v);
            collectNodes(v, ((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        // Recursion continues through all children, so every Compose root under v is collected.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectViews(((ViewGroup) v).getChildAt(i), out);
    }

    private static void collectNodes(View v, SemanticsNode n, List<Hit> out) {
        // Pre-order: a parent is listed before its children, which sets the match order of node
        // and nodeEnding.
        out.add(new Hit(v, n));
        for (SemanticsNode c : n.getChildren()) collectNodes(v, c, out);
    }

    /** Draws the Compose view as a display frame would (Robolectric draws none): layout callbacks run then. */
    static void frame(View v) {
        try {
            // Height is clamped to 1 because createBitmap rejects a zero size.
            v.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(v.getWidth(), Math.max(1, v.getHeight()), android.graphics.Bitmap.Config.ARGB_8888)));
        } catch (RuntimeException vectorIconWithoutNativeGraphics) {
            // layout and its callbacks ran before drawing
        }
    }

    static Hit node(View root, String text) {
        // Returns the first match in traversal order, or null when none contains the text.
        for (Hit h : all(root)) if (h.text().contains(text)) return h;
        return null;
    }

    static Hit nodeEnding(View root, String end) {
        // The Text property's value is a list whose string form ends with ']', so this matches
        // text whose last character is end.
        for (Hit h : all(root)) if (h.text().endsWith(end + "]")) return h;
        return null;
    }

    /** The clickable icons of the chat's input bar (voice switch, send/camera, call), left to right. */
    public static List<Hit> inputBar(View root) {
        List<Hit> out = new ArrayList<>();
        // Keeps clickable nodes whose bottom edge lies within 200 px of their view's bottom.
        for (Hit h : all(root)) if (h.node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && h.view.getHeight() - h.bounds.getBottom() < 200) out.add(h);
        out.sort((a, b) -> Float.compare(a.bounds.getLeft(), b.bounds.getLeft()));
        return out;
    }

    /**
     * One gesture: DOWN and UP share a down time, 50 ms apart, well short of a long press.
     */
    public static void tap(Hit h) {
        long down = SystemClock.uptimeMillis();
        touch(h.view, down, MotionEvent.ACTION_DOWN, h.centerX(), h.centerY());
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        touch(h.view, down, MotionEvent.ACTION_UP, h.centerX(), h.centerY());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Puts a finger on the window at (x, y) within v: the event goes in at the window's root, as a touchscreen's does. */
    public static void touch(View v, long down, int action, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at); // a finger on the window: the event goes in at the window's root
        // Reusing down as the down time ties this event to the same gesture as its DOWN.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + at[0], y + at[1], 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        v.getRootView().dispatchTouchEvent(e);
        // The event goes back to the pool only after dispatch is done with it.
        e.recycle();
        // Idling and redrawing let Compose handle the input and lay out before the next step.
        ShadowLooper.idleMainLooper();
        frame(v);
    }

    static void sleep(long ms) {
        // An interrupted sleep fails the test instead of carrying on early.
        try { Thread.sleep(ms); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
}
