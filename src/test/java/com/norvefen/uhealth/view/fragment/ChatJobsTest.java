package com.norvefen.uhealth.view.fragment;

import static com.norvefen.uhealth.view.fragment.MainTabsJobsTest.api;
import static com.norvefen.uhealth.view.fragment.MainTabsJobsTest.await;
import static com.norvefen.uhealth.view.fragment.MainTabsJobsTest.bp;
import static com.norvefen.uhealth.view.fragment.MainTabsJobsTest.first;
import static com.norvefen.uhealth.view.fragment.MainTabsJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.app.JobKit.awaitStarted;
import static standin.app.JobKit.containing;
import static standin.app.JobKit.withText;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/** Jobs I2–I7 of the AI chat (ChatFragment in its three hosts) and the rules of its stream: event kinds, error codes, stopping, card kinds. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    @Before public void notFirstRun() {
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        MyMkv.INSTANCE.put("position", 1);
    }

    @After public void standInDefaults() {
        AiStream.busy = false;
        AiStream.chunkDelayMs = 20;
    }

    // ---- the chat's input bar is Compose: typed and tapped through its semantics ----

    static List<SemanticsNode> nodes(View v, List<SemanticsNode> out) {
        if (v instanceof ViewRootForTest && v.isAttachedToWindow()) walk(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) nodes(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    private static void walk(SemanticsNode n, List<SemanticsNode> out) {
        out.add(n);
        for (SemanticsNode c : n.getChildren()) walk(c, out);
    }

    private static boolean isField(SemanticsNode n) {
        return n.getConfig().contains(SemanticsActions.INSTANCE.getSetText()) || n.getConfig().contains(SemanticsProperties.INSTANCE.getEditableText());
    }

    /** Types the question into the input bar and taps the button after the text field (send, or stop while answering). */
    @SuppressWarnings("unchecked")
    static void ask(Activity a, String question) {
        SemanticsNode[] field = new SemanticsNode[1];
        await("input bar", () -> { for (SemanticsNode n : nodes(a.getWindow().getDecorView(), new ArrayList<>()))
            if (isField(n)) field[0] = n;
            return field[0] != null && (question == null || field[0].getConfig().contains(SemanticsActions.INSTANCE.getSetText())); });
        if (question != null) ((AccessibilityAction<Function1<AnnotatedString, Boolean>>) field[0].getConfig().get(SemanticsActions.INSTANCE.getSetText()))
                .getAction().invoke(new AnnotatedString(question, new ArrayList<>(), new ArrayList<>()));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        boolean after = false;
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
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return ((HomeFragment) f).chatFragment;
        throw new AssertionError("no HomeFragment");
    }

    static MainActivity aiTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    /** Waits for the streamed answer to end and returns its bubble. */
    static ChatReceivedMessageView answered(ChatFragment chat, String part) {
        await("answer " + part, () -> chat.getSseState() == chat.getSSE_STATE_END() && containing(chat.getView(), part) != null);
        View v = containing(chat.getView(), part);
        while (!(v instanceof ChatReceivedMessageView)) v = (View) v.getParent();
        return (ChatReceivedMessageView) v;
    }

    static Map<String, Object> saved(String question) {
        Map<String, Object>[] hit = new Map[1];
        await("saved answer to " + question, () -> {
            for (Map<String, Object> r : BackendStandIn.rows("chatDetail")) if (question.equals(r.get("question"))) hit[0] = r;
            return hit[0] != null;
        });
        return hit[0];
    }

    @Test public void agentChatAnswersAPresetQuestion() {
        String user = JobKit.signIn("13800003201");
        bp(user, "150", "95");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PublicAiChatActivity.class) // as HomeFragment's mode list builds it
                .putExtra("AISmartIdBean", new AISmartIdBean("5", "营养专家", "", ""));
        PublicAiChatActivity screen = Robolectric.buildActivity(PublicAiChatActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        assertNotNull(withText(root, "我是安禾营养专家"));
        await("preset questions", () -> withText(root, "结合我最近的血压数据给些建议") != null);
        row(root, "结合我最近的血压数据给些建议").performClick();
        ChatFragment chat = (ChatFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_chat_container);
        answered(chat, "最近一次血压为150/95");
        Map<String, Object> rec = saved("结合我最近的血压数据给些建议");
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
        await("answer's record id", () -> id.equals(((TagBean) answer.getTag()).getSingleMessageId()));
        answer.findViewById(R.id.iv_like).performClick();
        await("like stored", () -> "0".equals(BackendStandIn.rows("chatDetail", "id", id).get(0).get("evaluate")));
        answer.findViewById(R.id.iv_dislike).performClick();
        await("dislike dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_add)).setText("回答太笼统");
        dialog.findViewById(R.id.btUpload).performClick();
        await("dislike stored", () -> "1".equals(BackendStandIn.rows("chatDetail", "id", id).get(0).get("evaluate")));
        answer.findViewById(R.id.iv_copy_answer).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(BackendStandIn.rows("chatDetail", "id", id).get(0).get("answer"), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test public void streamErrorsToastSaveOrSendTheUserToLogin() {
        JobKit.signIn("13800003203");
        MainActivity main = aiTab();
        HomeFragment home = (HomeFragment) homeChat(main).getParentFragment();
        AiStream.chunkDelayMs = 300; // a server that takes its time, as a real one does
        AiStream.busy = true; // 50000: busy, the question is kept
        ask(main, "今天适合运动吗");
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
        awaitStarted(LoginActivity.class);
        await("sign-out toast", () -> "登录过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", MyMkv.getToken());
        assertTrue(BackendStandIn.rows("chatDetail", "question", "我的血压正常吗").isEmpty());
    }

    @Test public void stoppingAnAnswer() {
        String user = JobKit.signIn("13800003204");
        bp(user, "150", "95");
        MainActivity main = aiTab();
        ChatFragment chat = homeChat(main);
        AiStream.chunkDelayMs = 400;
        ask(main, "我的血压怎么样");
        await("first chunk", () -> containing(chat.getView(), "最近一次血压") != null);
        ask(main, null); // the send button is the stop button while answering
        Map<String, Object> rec = saved("我的血压怎么样");
        assertEquals("是", rec.get("answerStop"));
        assertTrue(String.valueOf(rec.get("answer")), String.valueOf(rec.get("answer")).length() < 40); // the server stopped the task
        await("stream closed", () -> chat.getSseState() == chat.getSSE_STATE_END());
    }
}
