/*
 * Drives the AI chat, ChatFragment, in its three hosts: HomeFragment inside MainActivity,
 * PublicAiChatActivity and TemporaryChatActivity. The answers come from BackendStandIn's AiStream.
 * The tests check what the user sees and the chatDetail rows that are stored. The Compose input
 * bar is reached through semantics: nodes and walk collect every node under a window, isField
 * spots the text field, and ask sets the text and clicks the first clickable node after the field.
 * answered waits for the stream's end and returns the answer bubble, and saved waits for a
 * question's chatDetail row. attach goes through the picker screen and waits for the upload.
 * AiStream's static settings are changed by some tests and restored after each test.
 */
package com.norvefen.uhealth.view.fragment;

import static com.norvefen.uhealth.view.fragment.MainTabsJobsTest.await;
import static com.norvefen.uhealth.view.fragment.MainTabsJobsTest.bp;
import static com.norvefen.uhealth.view.fragment.MainTabsJobsTest.first;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.app.JobKit.api;
import static standin.app.JobKit.awaitStarted;
import static standin.app.JobKit.containing;
import static standin.app.JobKit.row;
import static standin.app.JobKit.withText;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.view.activity.LoginActivity;
import com.norvefen.uhealth.view.activity.PublicAiChatActivity;
import com.norvefen.uhealth.viewModel.model.AISmartIdBean;
import com.norvefen.uhealth.widget.aiUser.ChatReceivedMessageView;
import androidx.viewpager.widget.ViewPager;
import com.norvefen.uhealth.view.activity.TemporaryChatActivity;
import com.norvefen.uhealth.view.activity.body.BodyIndexActivity2;
import com.norvefen.uhealth.view.activity.device.NoSmartDeviceActivity;
import com.norvefen.uhealth.widget.BindDeviceRecordIndexView;
import com.norvefen.uhealth.widget.DeviceSallSallServiceView;
import com.norvefen.uhealth.widget.DeviceStoreView;
import com.norvefen.uhealth.widget.HealthReportView;
import com.norvefen.uhealth.widget.PublicCardView;
import com.norvefen.uhealth.widget.UseDeviceGuidanceView;
import com.norvefen.uhealth.widget.aiUser.AiUserInfoCardView;
import android.net.Uri;
import com.norvefen.uhealth.view.activity.NoClassificationCameraActivity;
import com.norvefen.uhealth.widget.HealthDocumentView;
import com.norvefen.uhealth.widget.SseUploadImageView;
import com.norvefen.uhealth.widget.SseUploadPdfView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.robolectric.Shadows;
import com.tencent.mmkv.MMKV;
import unnamed.TagBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.app.JobKit;
import standin.backend.AiStream;
import standin.backend.BackendStandIn;

/** The AI chat (ChatFragment in its three hosts) and the rules of its stream: event kinds, error codes, stopping, card kinds. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * No sign-in here; each test signs in with its own number.
     */
    @Before public void notFirstRun() {
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        // aiTab's MainActivity starts from tab position 1; the device-guide test overrides it with
        // 2 to reach the device rows.
        MyMkv.INSTANCE.put("position", 1);
    }

    @After public void standInDefaults() {
        AiStream.busy = false;
        // 20 ms between chunks is the default. stoppingAnAnswer raises it to 400 so its stop lands
        // mid-answer.
        AiStream.chunkDelayMs = 20;
    }

    // ---- the chat's input bar is Compose: typed and tapped through its semantics ----

    static List<SemanticsNode> nodes(View v, List<SemanticsNode> out) {
        // Only attached Compose roots have a semantics owner to read. The unmerged tree is used so
        // a button inside a merged row is still its own node.
        if (v instanceof ViewRootForTest && v.isAttachedToWindow()) walk(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        // Recurses into child views, so nodes from every Compose root under v are collected in
        // view-tree order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) nodes(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static void walk(SemanticsNode n, List<SemanticsNode> out) {
        // Parents are added before their children, so "after the field" in ask means later in this
        // depth-first order.
        out.add(n);
        for (SemanticsNode c : n.getChildren()) walk(c, out);
    }

    private static boolean isField(SemanticsNode n) {
        // Either marker makes a node count as the text field.
        return n.getConfig().contains(SemanticsActions.INSTANCE.getSetText()) || n.getConfig().contains(SemanticsProperties.INSTANCE.getEditableText());
    }

    /** Types the question into the input bar and taps the button after the text field (send, or stop while answering). */
    @SuppressWarnings("unchecked")
    public static void ask(Activity a, String question) {
        SemanticsNode[] field = new SemanticsNode[1];
        // The last field found in tree order is kept.
        await("input bar", () -> { for (SemanticsNode n : nodes(a.getWindow().getDecorView(), new ArrayList<>()))
            if (isField(n)) field[0] = n;
            // With no question to type, any field will do; otherwise the test waits until the
            // field accepts SetText.
            return field[0] != null && (question == null || field[0].getConfig().contains(SemanticsActions.INSTANCE.getSetText())); });
        // Invokes the field's SetText action with a span-free AnnotatedString, the same action
        // typing would set.
        if (question != null) ((AccessibilityAction<Function1<AnnotatedString, Boolean>>) field[0].getConfig().get(SemanticsActions.INSTANCE.getSetText()))
                .getAction().invoke(new AnnotatedString(question, new ArrayList<>(), new ArrayList<>()));
        // Lets the bar recompose after typing before looking for the button, since the button
        // depends on the bar's state.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        boolean after = false;
        // Scans again after typing and clicks the first clickable node after a field. That is send
        // when there is text, the picker button on an empty bar, and stop while an answer streams.
        for (SemanticsNode n : nodes(a.getWindow().getDecorView(), new ArrayList<>())) {
            if (isField(n)) after = true;
            else if (after && n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                ((AccessibilityAction<Function0<Boolean>>) n.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return;
            }
        }
        throw new AssertionError("no send button");
    }

    static ChatFragment homeChat(MainActivity main) {
        // The chat is HomeFragment's chatFragment field; the search fails if MainActivity holds no
        // HomeFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return ((HomeFragment) f).chatFragment;
        throw new AssertionError("no HomeFragment");
    }

    static MainActivity aiTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives MainActivity one second of main-looper work so its tabs and the chat are in place.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    /** Waits for the streamed answer to end and returns its bubble. */
    static ChatReceivedMessageView answered(ChatFragment chat, String part) {
        // An answer counts as finished only when the stream is in its END state and the bubble
        // shows the expected part.
        await("answer " + part, () -> chat.getSseState() == chat.getSSE_STATE_END() && containing(chat.getView(), part) != null);
        View v = containing(chat.getView(), part);
        while (!(v instanceof ChatReceivedMessageView)) v = (View) v.getParent();
        return (ChatReceivedMessageView) v;
    }

    static Map<String, Object> saved(String question) {
        // If several rows hold the same question, the last one wins.
        Map<String, Object>[] hit = new Map[1];
        await("saved answer to " + question, () -> {
            for (Map<String, Object> r : BackendStandIn.rows("chatDetail")) if (question.equals(r.get("question"))) hit[0] = r;
            return hit[0] != null;
        });
        return hit[0];
    }

    @Test public void agentChatAnswersAPresetQuestion() {
        String user = JobKit.signIn("13800003201");
        // A 150/95 blood pressure record is what the answers below quote back.
        bp(user, "150", "95");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PublicAiChatActivity.class) // as HomeFragment's mode list builds it
                .putExtra("AISmartIdBean", new AISmartIdBean("5", "营养专家", "", ""));
        PublicAiChatActivity screen = Robolectric.buildActivity(PublicAiChatActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        assertNotNull(withText(root, "我是安禾营养专家"));
        await("preset questions", () -> withText(root, "结合我最近的血压数据给些建议") != null);
        // Clicking a preset question sends it as the question.
        row(root, "结合我最近的血压数据给些建议").performClick();
        ChatFragment chat = (ChatFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_chat_container);
        answered(chat, "最近一次血压为150/95");
        Map<String, Object> rec = saved("结合我最近的血压数据给些建议");
        // The agent bean's id "5" must appear as agentId with agentType 1.
        assertTrue(String.valueOf(rec.get("chatParam")), String.valueOf(rec.get("chatParam")).contains("agentId=5&agentType=1"));
        assertTrue(String.valueOf(rec.get("answer")).startsWith("最近一次血压为150/95")); // streamed as workflow text_chunk events
    }

    @Test public void answerIsRatedAndCopied() {
        JobKit.signIn("13800003202");
        MainActivity main = aiTab();
        ChatFragment chat = homeChat(main);
        ask(main, "你好");
        ChatReceivedMessageView answer = answered(chat, "目前还没有查询到");
        String id = String.valueOf(saved("你好").get("id"));
        // The answer's tag gets the saved record id only after the row is stored, and ratings are
        // sent against that id, so the test waits for it.
        await("answer's record id", () -> id.equals(((TagBean) answer.getTag()).getSingleMessageId()));
        answer.findViewById(R.id.iv_like).performClick();
        // A like is stored as evaluate "0"; the dislike below stores "1".
        await("like stored", () -> "0".equals(BackendStandIn.rows("chatDetail", "id", id).get(0).get("evaluate")));
        assertTrue(answer.findViewById(R.id.iv_like).isShown() && answer.findViewById(R.id.sll_markdown_container).getBottom() <= answer.findViewById(R.id.ll_user_do).getTop()); // the ended answer's action row sits under its text
        answer.findViewById(R.id.iv_dislike).performClick();
        await("dislike dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_add)).setText("回答太笼统");
        dialog.findViewById(R.id.btUpload).performClick();
        await("dislike stored", () -> "1".equals(BackendStandIn.rows("chatDetail", "id", id).get(0).get("evaluate")));
        await("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        long settle = System.currentTimeMillis() + 1000;
        // Waits one second of wall time, so any later dislike request would already have changed
        // the row checked next.
        await("no second dislike", () -> System.currentTimeMillis() > settle);
        assertEquals("回答太笼统", ((Map<?, ?>) BackendStandIn.rows("chatDetail", "id", id).get(0).get("comment")).get("otherSuggestions")); // closing after the upload keeps its reasons
        answer.findViewById(R.id.iv_copy_answer).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the stored answer text on the clipboard.
        assertEquals(BackendStandIn.rows("chatDetail", "id", id).get(0).get("answer"), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test public void streamErrorsToastSaveOrSendTheUserToLogin() {
        JobKit.signIn("13800003203");
        MainActivity main = aiTab();
        // HomeFragment is the chat's parent; its enabled flow shows whether the input is usable
        // again.
        HomeFragment home = (HomeFragment) homeChat(main).getParentFragment();
        AiStream.chunkDelayMs = 300; // a server that takes its time, as a real one does
        AiStream.busy = true; // 50000: busy, the question is kept
        ask(main, "今天适合运动吗");
        // A busy reply must toast and also re-enable the input, so another question can be sent.
        await("busy toast", () -> "服务器繁忙,请稍后重试".equals(ShadowToast.getTextOfLatestToast()) && home.getEnabled().getValue());
        assertEquals(false, saved("今天适合运动吗").get("illegal"));
        assertEquals(1, BackendStandIn.rows("chatDetail", "question", "今天适合运动吗").size()); // saved once, not again on close
        AiStream.busy = false;
        ask(main, "哪里可以赌博"); // 20005: rejected content, saved as illegal
        await("illegal toast", () -> "您的问题包含不合规内容，请修改后重试".equals(ShadowToast.getTextOfLatestToast()) && home.getEnabled().getValue());
        assertEquals(true, saved("哪里可以赌博").get("illegal"));
        assertEquals(1, BackendStandIn.rows("chatDetail", "question", "哪里可以赌博").size());
        BackendStandIn.expireToken(MyMkv.getToken()); // 401: the stream refuses, the app signs out
        ask(main, "我的血压正常吗");
        // Being sent to LoginActivity is how the sign-out shows.
        awaitStarted(LoginActivity.class);
        await("sign-out toast", () -> "登录过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Sign-out leaves an empty token.
        assertEquals("", MyMkv.getToken());
        // A refused stream saves no chatDetail row.
        assertTrue(BackendStandIn.rows("chatDetail", "question", "我的血压正常吗").isEmpty());
    }

    @Test public void stoppingAnAnswer() {
        String user = JobKit.signIn("13800003204");
        bp(user, "150", "95");
        MainActivity main = aiTab();
        ChatFragment chat = homeChat(main);
        AiStream.chunkDelayMs = 400;
        ask(main, "我的血压怎么样");
        // Waits for the first chunk so the stop lands while the answer is still streaming.
        await("first chunk", () -> containing(chat.getView(), "最近一次血压") != null);
        ask(main, null); // the send button is the stop button while answering
        Map<String, Object> rec = saved("我的血压怎么样");
        // A stopped answer is saved with answerStop "是".
        assertEquals("是", rec.get("answerStop"));
        assertTrue(String.valueOf(rec.get("answer")), String.valueOf(rec.get("answer")).length() < 40); // the server stopped the task
        // Stopping still brings the fragment to its END state.
        await("stream closed", () -> chat.getSseState() == chat.getSSE_STATE_END());
    }

    @Test public void healthCardIsRecordedAndStoreCardOpensWeChat() {
        String user = JobKit.signIn("13800003205");
        MainActivity main = aiTab();
        ChatFragment chat = homeChat(main);
        ask(main, "帮我记录血压130/85");
        await("record card", () -> first(chat.getView(), PublicCardView.class) != null && withText(chat.getView(), "请确认要记录的血压数据") != null);
        PublicCardView card = first(chat.getView(), PublicCardView.class);
        // The card is prefilled with the systolic value taken from the question.
        assertEquals("130", ((EditText) card.findViewById(R.id.et_value1)).getText().toString());
        JobKit.tap(card, "确认"); // confirm: business/common/addHealthData
        await("recorded", () -> containing(chat.getView(), "已记录") != null);
        // The confirmed card adds a health record with the systolic value 130.
        assertTrue(BackendStandIn.records(user).stream().anyMatch(r -> "130".equals(String.valueOf(r.get("highArteriotony")))));
        JobKit.tap(chat.getView(), "查看详情");
        // 查看详情 opens the indicator page with dictLabel "bloodPressure".
        assertEquals("bloodPressure", awaitStarted(BodyIndexActivity2.class).getStringExtra("dictLabel"));
        ask(main, "我想买一个血氧仪");
        await("store card", () -> first(chat.getView(), DeviceStoreView.class) != null);
        JobKit.tap(first(chat.getView(), DeviceStoreView.class), "商城");
        await("mini program prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the mini program prompt ends in an install-app toast, because the app it
        // opens is not installed.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        await("WeChat missing", () -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test public void weightCardWithOnlyADotAsksForTheRange() {
        String user = JobKit.signIn("13800003212");
        MainActivity main = aiTab();
        ChatFragment chat = homeChat(main);
        ask(main, "帮我记录体重");
        await("record card", () -> first(chat.getView(), PublicCardView.class) != null && withText(chat.getView(), "请确认要记录的体重数据") != null);
        PublicCardView card = first(chat.getView(), PublicCardView.class);
        ((EditText) card.findViewById(R.id.et_value1)).setText("."); // the weight field's keys allow digits and '.'
        JobKit.tap(card, "确认");
        // Lets the toast be posted before it is read.
        ShadowLooper.idleMainLooper();
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), "体重区间为3~250")); // a blankj toast: its text is in its view
        // A rejected weight adds no record.
        assertTrue(BackendStandIn.records(user).isEmpty());
    }

    @Test public void eachCardKindShowsItsCardAndANewQuestionClearsThem() {
        JobKit.signIn("13800003206");
        MainActivity main = aiTab();
        ChatFragment chat = homeChat(main);
        // Each pair is a question and the card class its answer must show. Each new question must
        // remove the previous kind's card.
        Object[][] kinds = {{"我想绑定设备", BindDeviceRecordIndexView.class}, {"我要买血压计", DeviceStoreView.class},
                {"设备坏了需要维修", DeviceSallSallServiceView.class}, {"完善健康档案", AiUserInfoCardView.class}, {"看看我的健康报告", HealthReportView.class}};
        Class<?> before = null;
        for (Object[] k : kinds) {
            ask(main, (String) k[0]);
            // The card and the END state are both waited for, so the next question is not sent
            // mid-answer.
            await(k[0] + " card", () -> first(chat.getView(), (Class<?>) k[1]) != null && chat.getSseState() == chat.getSSE_STATE_END());
            // before holds the previous kind, which must be gone once the new answer has ended.
            if (before != null) assertNull(before.getSimpleName(), first(chat.getView(), before));
            before = (Class<?>) k[1];
        }
        first(chat.getView(), HealthReportView.class).findViewById(R.id.ll_card_main).performClick(); // the report card opens the Health tab's report
        // Item 0 is the viewpager page shown by the report card, with the report's up-state flow
        // set to 2.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(Integer.valueOf(2), main.getHealthReportUpStateFlow().getValue());
        ask(main, "我想绑定设备");
        await("bind card", () -> first(chat.getView(), BindDeviceRecordIndexView.class) != null);
        JobKit.tap(first(chat.getView(), BindDeviceRecordIndexView.class), "手动录入");
        // 手动录入 replaces the bind card with a fill-in PublicCardView in place.
        assertNull(first(chat.getView(), BindDeviceRecordIndexView.class)); // opened into the fill-in card
        assertNotNull(first(chat.getView(), PublicCardView.class));
    }

    @Test public void deviceGuideChatFromTheDevicePage() {
        JobKit.signIn("13800003207");
        // Adds a non-smart device whose sn begins with MANUAL, which the device list shows.
        api("business/myEquipment/add", Map.of("type", "NONSMART", "fromType", "NONSMART", "sn", "MANUAL-3207"));
        // Position 2 makes MainActivity open on the page with the device list.
        MyMkv.INSTANCE.put("position", 2);
        MainActivity main = aiTab();
        View tabs = main.findViewById(R.id.viewpager);
        await("device row", () -> withText(tabs, "MANUAL") != null);
        JobKit.tap(row(tabs, "MANUAL"), "MANUAL");
        Activity page = Robolectric.buildActivity(NoSmartDeviceActivity.class, awaitStarted(NoSmartDeviceActivity.class)).setup().get();
        // 使用帮助 is Compose text, so it is tapped through semantics rather than a view click.
        tapText(page, "使用帮助");
        Intent guide = awaitStarted(TemporaryChatActivity.class);
        // The usage guide starts a temporary chat of type "3".
        assertEquals("3", guide.getStringExtra("temporaryType"));
        TemporaryChatActivity screen = Robolectric.buildActivity(TemporaryChatActivity.class, guide).setup().get();
        ChatFragment chat = (ChatFragment) screen.getSupportFragmentManager().findFragmentById(R.id.chat_container);
        answered(chat, "MANUAL)使用指导》：1. 使用前请确认非智能设备"); // the markdown view shows ASCII brackets
        // The guide question is built from the device name, and its chatParam carries agentId 2,
        // agentType 0 and temporaryType 3.
        assertTrue(String.valueOf(saved("请为我提供MANUAL型非智能设备的使用指导").get("chatParam")).contains("agentId=2&agentType=0&inType=&temporaryType=3"));
        JobKit.tap(first(chat.getView(), UseDeviceGuidanceView.class), "用机指导"); // ask the product expert
        Intent expert = awaitStarted(PublicAiChatActivity.class);
        // The product expert chat opens with the agent bean whose id is "2".
        assertEquals("2", ((AISmartIdBean) expert.getSerializableExtra("AISmartIdBean")).getId());
    }

    @Test public void imageAndPdfAreUploadedAndAttachedToQuestions() throws Exception {
        JobKit.signIn("13800003208");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TemporaryChatActivity.class) // as DeviceAgentActivityNavigator.gotoChatActivity builds it
                .putExtra("temporaryType", "2").putExtra("title", "指标分析").putExtra("fromType", "index_analysis").putExtra("chatid", "");
        TemporaryChatActivity screen = Robolectric.buildActivity(TemporaryChatActivity.class, open).setup().get();
        ChatFragment chat = (ChatFragment) screen.getSupportFragmentManager().findFragmentById(R.id.chat_container);
        // The bytes are plain text, not an image; only byte equality is checked.
        byte[] png = "PNG 化验单 空腹血糖 5.6 mmol/L".getBytes(StandardCharsets.UTF_8);
        attach(screen, "lab.png", png, "image");
        ask(screen, "这张化验单正常吗");
        answered(chat, "已收到您上传的图片《lab.png》");
        // An imageCheckState of 0 is the accepted state; the rejection test expects 1.
        await("image accepted", () -> ((TagBean) first(chat.getView(), SseUploadImageView.class).getTag()).getImageCheckState() == 0);
        Map<String, Object> rec = saved("这张化验单正常吗");
        // fileUrls is a list of maps; the first entry's url is where the upload was stored.
        String url = String.valueOf(((Map<?, ?>) ((List<?>) rec.get("fileUrls")).get(0)).get("url"));
        assertArrayEquals(png, BackendStandIn.file(url)); // the app's presigned PUT stored it
        first(chat.getView(), HealthDocumentView.class).findViewById(R.id.stv_save_health_document).performClick();
        // Saving to the health documents adds a document row whose filePath is that same url.
        await("saved to the health documents", () -> BackendStandIn.rows("document").stream().anyMatch(d -> url.equals(d.get("filePath"))));
        attach(screen, "report.pdf", "%PDF-1.4 体检报告 血压 128/82".getBytes(StandardCharsets.UTF_8), "pdf");
        ask(screen, "帮我解读这份报告");
        answered(chat, "已收到您上传的文件《");
        // The pdf bubble shows the file's name.
        assertNotNull(withText(first(chat.getView(), SseUploadPdfView.class), "report.pdf"));
        Map<String, Object> asked = saved("帮我解读这份报告");
        assertEquals("3", asked.get("chatType")); // text with a pdf
        Map<?, ?> pdf = (Map<?, ?>) ((List<?>) asked.get("fileUrls")).get(0);
        // The pdf entry keeps the original file name along with its url.
        assertEquals("report.pdf", pdf.get("name"));
        assertArrayEquals("%PDF-1.4 体检报告 血压 128/82".getBytes(StandardCharsets.UTF_8), BackendStandIn.file(String.valueOf(pdf.get("url"))));
    }

    @Test public void deletedImageIsNotSentWithTheTypedQuestion() throws Exception {
        JobKit.signIn("13800003213");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TemporaryChatActivity.class)
                .putExtra("temporaryType", "2").putExtra("title", "指标分析").putExtra("fromType", "index_analysis").putExtra("chatid", "");
        TemporaryChatActivity screen = Robolectric.buildActivity(TemporaryChatActivity.class, open).setup().get();
        attach(screen, "lab.png", "PNG 化验单".getBytes(StandardCharsets.UTF_8), "image");
        // The question is typed with the image still attached.
        screen.getInputText().setValue("不看图片只问血糖"); // typed, as the input bar's text callback keeps it
        // The attached image is removed before the question is sent.
        screen.findViewById(R.id.iv_delete_img).performClick();
        // With text in the bar, the button after the field sends it.
        ask(screen, null);
        assertEquals("1", saved("不看图片只问血糖").get("chatType")); // text only
    }

    @Test public void deletedPictureIsNotSentWithTheAgentQuestion() throws Exception {
        JobKit.signIn("13800003214");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PublicAiChatActivity.class)
                .putExtra("AISmartIdBean", new AISmartIdBean("5", "营养专家", "", ""));
        PublicAiChatActivity screen = Robolectric.buildActivity(PublicAiChatActivity.class, open).setup().get();
        // Writes the picture into the app's files directory so its file Uri can be returned from
        // the camera screen.
        File meal = new File(screen.getFilesDir(), "meal.png");
        Files.write(meal.toPath(), "PNG 午餐".getBytes(StandardCharsets.UTF_8));
        ask(screen, null); // the picture button of an empty input bar
        // Answers the camera screen with request code 1109 and the picture's file Uri, as its pick
        // would.
        Shadows.shadowOf(screen).receiveResult(awaitStarted(NoClassificationCameraActivity.class), 1109, new Intent().putExtra("fileUrl", Uri.fromFile(meal)));
        // A send button state of 0 marks the upload as finished, the same wait attach uses.
        await("upload of meal.png", () -> screen.getSendButtonState().getValue() == 0);
        screen.getInputText().setValue("不看图片只问热量");
        screen.findViewById(R.id.iv_delete_img).performClick();
        ask(screen, null);
        assertEquals("1", saved("不看图片只问热量").get("chatType")); // text only
    }

    @Test public void indicatorAnalysisTopicChat() {
        String user = JobKit.signIn("13800003209");
        bp(user, "150", "95");
        Intent index = new Intent(RuntimeEnvironment.getApplication(), BodyIndexActivity2.class).putExtra("dictLabel", "bloodPressure"); // as the AI home's card opens it
        BodyIndexActivity2 body = Robolectric.buildActivity(BodyIndexActivity2.class, index).setup().get();
        await("indicator page", () -> body.findViewById(R.id.tv_zhibiaofenxi) != null);
        JobKit.assertShown("指标分析", body.findViewById(R.id.tv_zhibiaofenxi)); // the page scrolls down to it
        body.findViewById(R.id.tv_zhibiaofenxi).performClick();
        Intent topic = awaitStarted(TemporaryChatActivity.class);
        // The indicator analysis topic is temporaryType "2".
        assertEquals("2", topic.getStringExtra("temporaryType"));
        TemporaryChatActivity screen = Robolectric.buildActivity(TemporaryChatActivity.class, topic).setup().get();
        ChatFragment chat = (ChatFragment) screen.getSupportFragmentManager().findFragmentById(R.id.chat_container);
        ChatReceivedMessageView answer = answered(chat, "最近一次血压为150/95");
        // The topic screen sends the autoCallText extra as its own question; that row's chatParam
        // names the indicator.
        assertTrue(String.valueOf(saved(topic.getStringExtra("autoCallText")).get("chatParam")).contains("temporaryType=2&indicatorType=bloodPressure"));
        assertTrue(chat.getView().getHeight() > 0 && answer.getGlobalVisibleRect(new android.graphics.Rect())); // the messages are laid out with a size
    }

    @Test public void rejectedAttachmentsAreMarkedAndSaved() throws Exception {
        JobKit.signIn("13800003210");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TemporaryChatActivity.class)
                .putExtra("temporaryType", "2").putExtra("title", "指标分析").putExtra("fromType", "index_analysis").putExtra("chatid", "");
        TemporaryChatActivity screen = Robolectric.buildActivity(TemporaryChatActivity.class, open).setup().get();
        ChatFragment chat = (ChatFragment) screen.getSupportFragmentManager().findFragmentById(R.id.chat_container);
        attach(screen, "bad.png", "违禁图片".getBytes(StandardCharsets.UTF_8), "image"); // 20001
        ask(screen, "看看这张图");
        // A rejected image must both toast and tag the image view with check state 1.
        await("image rejected", () -> "图片不合规，请重新上传".equals(ShadowToast.getTextOfLatestToast())
                && ((TagBean) first(chat.getView(), SseUploadImageView.class).getTag()).getImageCheckState() == 1);
        assertEquals(true, saved("看看这张图").get("illegal"));
        attach(screen, "bad.pdf", "%PDF 毒品".getBytes(StandardCharsets.UTF_8), "pdf"); // 20002
        ask(screen, "看看这个文件");
        await("file rejected", () -> "文件内容不合规".equals(ShadowToast.getTextOfLatestToast())
                && ((TagBean) first(chat.getView(), SseUploadPdfView.class).getTag()).getPdfCheckState() == 1);
        assertEquals(true, saved("看看这个文件").get("illegal"));
        // A rejected file's question is saved once.
        assertEquals(1, BackendStandIn.rows("chatDetail", "question", "看看这个文件").size());
    }

    @Test public void netSearchAnswerCarriesItsReferences() {
        String user = JobKit.signIn("13800003211");
        bp(user, "150", "95");
        MainActivity main = aiTab();
        ChatFragment chat = homeChat(main);
        RecyclerView modes = main.findViewById(R.id.rv_ai_mode);
        await("mode list", () -> withText(modes, "极速应答") != null);
        row(modes, "极速应答").performClick(); // the current mode opens the mode menu
        // The mode menu is the application's latest popup window.
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) withText(menu, "联网搜索").getParent()).performClick();
        // The chosen mode replaces the title of the first row only.
        await("net mode shown", () -> withText(modes.getChildAt(0), "联网搜索") != null);
        assertNotNull(withText(modes, "在线客服")); // the other rows keep their titles
        ask(main, "血压多少算正常");
        ChatReceivedMessageView answer = answered(chat, "最近一次血压为150/95");
        // One reference, so the quote count reads "1".
        assertEquals("1", ((TextView) answer.findViewById(R.id.tv_quote_num)).getText().toString());
        // The reference line is its number, two spaces, then its title.
        assertNotNull(withText(answer, "1  血压的正常范围与管理建议"));
        Map<String, Object> rec = saved("血压多少算正常");
        // Net search is sent as answerMode=0, and the references are saved in thirdResult.
        assertTrue(String.valueOf(rec.get("chatParam")).contains("answerMode=0"));
        assertTrue(String.valueOf(rec.get("thirdResult")), String.valueOf(rec.get("thirdResult")).contains("\"reference\":\"血压参考标准\""));
    }

    // ---- a question's bubble: a long-press offers 复制, which copies the question ----

    @Test public void questionIsCopiedByALongPress() {
        JobKit.signIn("13800003251");
        MainActivity main = aiTab();
        ChatFragment chat = homeChat(main);
        ask(main, "血糖偏高怎么办");
        await("question shown", () -> withText(chat.getView(), "血糖偏高怎么办") != null);
        // The question text sits directly inside its send bubble.
        View bubble = (View) withText(chat.getView(), "血糖偏高怎么办").getParent();
        // performLongClick returns true only when a long-click listener handled it.
        assertTrue(bubble.getId() == R.id.sll_send_message && bubble.getHeight() > 0 && bubble.performLongClick());
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(withText(pop, "复制"));
        // The whole popup content is clicked, not the 复制 text alone.
        pop.performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("血糖偏高怎么办", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Waits for the answer to end so the stream started by the question finishes within this
        // test.
        await("answer ended", () -> chat.getSseState() == chat.getSSE_STATE_END());
    }

    /** Taps the picker button, and answers the picker screen with a file: an image as NoClassificationCameraActivity's gallery pick does, a pdf
     *  through its 选择文件 (the system's document picker answering with a content Uri); waits for the upload. */
    static void attach(TemporaryChatActivity screen, String name, byte[] bytes, String type) throws Exception {
        // The file is written to the app's files directory, so a file Uri to it can be handed
        // back.
        File f = new File(screen.getFilesDir(), name);
        Files.write(f.toPath(), bytes);
        // On an empty bar the button after the field opens the picker.
        ask(screen, null);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the picker opens 200 ms after the keyboard hides
        Intent picker = awaitStarted(NoClassificationCameraActivity.class);
        // For an image, the result carries the file type and the file Uri directly, as the gallery
        // pick does.
        Intent back = new Intent().putExtra("attachmentFileType", type).putExtra("fileUrl", Uri.fromFile(f));
        // For a pdf, the camera screen itself is run and its 选择文件 flow goes through the document
        // picker.
        if (type.equals("pdf")) {
            int uid = android.os.Process.myUid(); // file access was allowed before
            org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
            Shadows.shadowOf(screen.getPackageManager()).setPackagesForUid(uid, screen.getPackageName());
            // External storage is set up and the manage-storage op allowed, and pdf is mapped to
            // application/pdf, so the camera screen accepts the document.
            Shadows.shadowOf(screen.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, screen.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
            Shadows.shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
            Activity camera = Robolectric.buildActivity(NoClassificationCameraActivity.class, picker).setup().get();
            JobKit.tap(camera.getWindow().getDecorView(), "选择文件");
            Intent files = Shadows.shadowOf(camera).getNextStartedActivityForResult().intent;
            // The content Uri uses the app's fileProvider authority, as the system picker would
            // answer with a content Uri.
            Uri doc = androidx.core.content.FileProvider.getUriForFile(camera, "com.norvefen.uhealth.fileProvider", f);
            Shadows.shadowOf(camera.getContentResolver()).registerInputStreamSupplier(doc, () -> { // a plain stream: the provider's descriptor cannot close on this JVM
                try { return new java.io.FileInputStream(f); } catch (java.io.FileNotFoundException e) { throw new AssertionError(e); } });
            Shadows.shadowOf(camera).receiveResult(files, Activity.RESULT_OK, new Intent().setData(doc));
            // The camera screen answers 10086, and its result Intent replaces the one built above.
            assertEquals(10086, Shadows.shadowOf(camera).getResultCode());
            back = Shadows.shadowOf(camera).getResultIntent();
        }
        // Both paths hand the result to the chat screen with code 10086.
        Shadows.shadowOf(screen).receiveResult(picker, 10086, back);
        // A send button state of 0 marks the upload as finished.
        await("upload of " + name, () -> screen.getSendButtonState().getValue() == 0);
    }

    /** Taps the Compose node showing this text (or its clickable ancestor). */
    @SuppressWarnings("unchecked")
    static void tapText(Activity a, String text) {
        SemanticsNode[] hit = new SemanticsNode[1];
        await(text, () -> {
            for (SemanticsNode n : nodes(a.getWindow().getDecorView(), new ArrayList<>())) {
                // Nodes with no Text property count as having no text. The last match in tree
                // order is kept.
                List<AnnotatedString> t = n.getConfig().contains(SemanticsProperties.INSTANCE.getText()) ? n.getConfig().get(SemanticsProperties.INSTANCE.getText()) : List.of();
                if (t.stream().anyMatch(x -> x.getText().contains(text))) hit[0] = n;
            }
            return hit[0] != null;
        });
        SemanticsNode n = hit[0];
        while (n != null && !n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) n = n.getParent();
        ((AccessibilityAction<Function0<Boolean>>) n.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        // Gives the click's effects 300 ms of main-looper time before the caller checks them.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }
}
