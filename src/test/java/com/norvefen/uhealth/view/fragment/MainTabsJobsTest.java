/*
 * Robolectric tests that drive MainActivity against the backend reached through JobKit.api. Each
 * test signs in with its own phone number and seeds data over the API: readings, household
 * members, devices, a message and a chat record. It then builds the activity and polls with await
 * until the views show that data. Only then does it tap and check the visible text, the pager
 * page, or the activity started with its extras. Before each test, the MMKV flags and the stored
 * pager position are written, and after each test JobKit closes the open windows.
 */
package com.norvefen.uhealth.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static standin.app.JobKit.api;
import static standin.app.JobKit.awaitStarted;
import static standin.app.JobKit.row;
import static standin.app.JobKit.text;
import static standin.app.JobKit.withText;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.view.activity.MessageActivity;
import com.norvefen.uhealth.view.activity.PublicAiChatActivity;
import com.norvefen.uhealth.view.activity.SettingActivity;
import com.norvefen.uhealth.view.activity.WebViewActivity;
import com.norvefen.uhealth.view.activity.body.BodyIndexActivity2;
import com.norvefen.uhealth.view.activity.body.HistoryDeviceActivity;
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlant4GActivity;
import com.norvefen.uhealth.view.activity.user.UserInfoActivity;
import com.norvefen.uhealth.widget.aiUser.AiUserInfoCardView;
import com.tencent.mmkv.MMKV;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.StandInTime;

/** The main screen: the health summary, the AI home's cards, the Devices tab and the left drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsJobsTest {
    /**
     * Assigned by each test from JobKit.signIn; JUnit makes a fresh instance per test, so no value
     * carries over between tests.
     */
    private String userId;

    /**
     * Both MMKV flags are set to true and the position is reset to 0 before every test;
     * aiHomeCardsOpenTheirTargetsAndAskTheChat overwrites the position with 1 before it builds the
     * activity.
     */
    @Before public void notFirstRun() {
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        MyMkv.INSTANCE.put("position", 0);
    }

    @After public void closeWindows() { JobKit.closeWindows(); }

    /**
     * Posts one blood-pressure reading for an account or member id, stamped with the current time.
     * Locale.ROOT keeps the date digits ASCII whatever the default locale is. bp(userId, "150",
     * "95") is what the health tab later shows as "150/95".
     */
    static void bp(String who, String high, String low) {
        api("health/add", Map.of("userId", who, "dataType", "ARTERIOTONY", "highArteriotony", high, "lowArteriotony", low,
                "surveyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date())));
    }

    /**
     * setup() runs the activity through create, start and resume. Idling the main looper for one
     * second runs the work already posted, but data fetched from the API still has to be waited
     * for with await.
     */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    /** Waits up to 20 s (a cold first test is slow) while the main looper's clock runs (lists lay out their rows on frames). */
    static void await(String what, BooleanSupplier done) {
        // Each round checks the condition first, so a condition that already holds returns at
        // once. Otherwise it fails once 20 s of wall-clock time have passed, sleeps 20 ms of real
        // time and advances StandInTime by 50 ms.
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); StandInTime.advance(50)) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Taps the list row that shows this text (the row is the RecyclerView's child holding it). */
    static void tapRow(View root, String text) {
        // Asserting first makes a missing row fail with a message naming the text, instead of
        // failing inside row().
        assertNotNull("row " + text, withText(root, text));
        // performClick returns true only when a click listener handled the tap.
        assertTrue(row(root, text).performClick());
    }

    @Test public void healthTabSummarisesTheUserAndAMember() {
        userId = JobKit.signIn("13800003101");
        // The member's returned id is used as the owner of the second reading, and it is later
        // compared with the member chosen in MyMkv.
        String mum = api("business/householdMember/add", Map.of("nickName", "妈妈", "relationship", "母亲", "relationshipCode", "mother")).getAsJsonObject().get("id").getAsString();
        bp(userId, "150", "95");
        bp(mum, "118", "76");
        MainActivity main = main();
        assertEquals(View.GONE, main.findViewById(R.id.tvNoLogin).getVisibility()); // signed in: no login button
        View root = main.findViewById(R.id.viewpager);
        await("own blood pressure", () -> "150/95".equals(text(root, R.id.tv_blood_press)));
        assertEquals("健康状况良好，个别指标稍波动，放宽心。", text(root, R.id.tvBoagao)); // one abnormal reading
        assertEquals(View.VISIBLE, root.findViewById(R.id.JianKang).getVisibility());
        await("member list", () -> withText(root, "妈妈") != null);
        tapRow(root, "妈妈");
        await("member's blood pressure", () -> "118/76".equals(text(root, R.id.tv_blood_press)));
        // Tapping the member's row stores that member's id as the chosen member in MyMkv.
        assertEquals(mum, MyMkv.INSTANCE.getMemberChooseId());
        assertEquals(View.GONE, root.findViewById(R.id.JianKang).getVisibility()); // the report is the account holder's only
        assertEquals("健康状态极佳，继续保持良好生活习惯！", text(root, R.id.tvBoagao));
    }

    @Test public void aiHomeCardsOpenTheirTargetsAndAskTheChat() {
        userId = JobKit.signIn("13800003102");
        // Written before the activity is built, so the pager opens on page 1, the one holding the
        // AI home cards; index 2 is the Devices tab.
        MyMkv.INSTANCE.put("position", 1);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager pager = screen.get().findViewById(R.id.viewpager);
        View root = pager;
        await("cards", () -> "完善个人健康信息".equals(text(root, R.id.tv_health_info_state_desc)) && "添加设备".equals(text(root, R.id.tv_right_title_card)));
        JobKit.tap(root.findViewById(R.id.top_card), "添加设备"); // no device yet: the card leads to the Devices tab
        assertEquals(2, pager.getCurrentItem());
        // Back on page 1, so the refresh on resume covers the cards page.
        pager.setCurrentItem(1);
        // The reading is added after the cards were loaded, so it appears only after the pause and
        // resume below.
        bp(userId, "165", "100");
        screen.pause().resume(); // back on the page: the cards refresh
        await("abnormal reading card", () -> "165/100".equals(text(root, R.id.tv_exception_value)));
        JobKit.tap(root.findViewById(R.id.top_card), "165/100");
        // awaitStarted returns the Intent of the activity started by the tap, so its extras can be
        // checked.
        assertEquals("bloodPressure", awaitStarted(BodyIndexActivity2.class).getStringExtra("dictLabel"));
        JobKit.tap(root.findViewById(R.id.top_card), "完善个人健康信息"); // incomplete profile: the card asks the chat (a chat hides the cards)
        await("question and profile card", () -> withText(root, "我要完善健康档案") != null && first(root, AiUserInfoCardView.class) != null);
    }

    /**
     * Depth-first, pre-order search. It returns the view itself when it matches, otherwise the
     * first match among the children in child order, or null when no view matches.
     */
    static <T> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T hit = first(((ViewGroup) v).getChildAt(i), type);
            if (hit != null) return hit;
        }
        return null;
    }

    @Test public void devicesTabListsTheBoundDevicesAndOpensThem() {
        userId = JobKit.signIn("13800003103");
        // Each add call returns the new device's id, which the tests compare with the deviceId
        // extra. The rows are then found by the names the list displays, BP-B1 and OC-4G.
        String bp = api("business/myEquipment/add", Map.of("type", "ARTERIOTONY", "fromType", "BLUETOOTH", "sn", "A1B2C3D4E5F6")).getAsJsonObject().get("id").getAsString();
        String oxy = api("business/myEquipment/add", Map.of("type", "OXYGEN", "fromType", "4G", "sn", "OX0000031")).getAsJsonObject().get("id").getAsString();
        MainActivity main = main();
        // Clicking the tab title in the indicator switches the pager to the Devices page.
        withText(main.findViewById(R.id.MagicIndicator), "设备").performClick();
        View root = main.findViewById(R.id.viewpager);
        await("first device row", () -> withText(root, "BP-B1") != null);
        withText(row(root, "BP-B1"), "测量记录").performClick();
        assertEquals(bp, awaitStarted(HistoryDeviceActivity.class).getStringExtra("deviceId"));
        ((RecyclerView) row(root, "BP-B1").getParent()).scrollToPosition(1); // swipe up to the next device
        await("second device row", () -> withText(root, "OC-4G") != null);
        assertNotNull(withText(row(root, "OC-4G"), "使用记录")); // a concentrator row offers its usage records, not measurements
        // Equal heights show that the clickable shapeFather view covers the whole row.
        assertEquals(row(root, "OC-4G").getHeight(), row(root, "OC-4G").findViewById(R.id.shapeFather).getHeight()); // the whole card opens the device
        JobKit.tap(row(root, "OC-4G"), "OC-4G");
        assertEquals(oxy, awaitStarted(OxygenPlant4GActivity.class).getStringExtra("deviceId"));
    }

    @Test public void drawerOpensProfileMessagesHistoryServiceAndSettings() {
        userId = JobKit.signIn("13800003104");
        BackendStandIn.pushMessage(userId, "1", "测量提醒", "该测量血压了", "");
        // The call returns the new record's id as a plain string; the drawer row must hand this id
        // on as chatId.
        String chatId = api("ai/chatAppRecord/saveOrUpdate", Map.of("id", "", "title", "最近血糖怎么样", "answerMode", "1", "platformType", "android",
                "chatParam", "conversationId=&answerMode=1&agentId=5&agentType=1&inType=")).getAsString();
        MainActivity main = main();
        main.findViewById(R.id.ivMainMenu).performClick();
        View drawer = main.findViewById(R.id.fragment_leftmenu);
        // One pushed message should give an unread count of "1". The wait also needs the chat
        // title listed before any drawer view is tapped.
        await("drawer data", () -> "1".equals(text(drawer, R.id.messageUnread)) && withText(drawer, "最近血糖怎么样") != null);
        main.findViewById(R.id.ivLogo).performClick();
        // Lets work posted by the click, up to 500 ms ahead, run before the started activity is
        // looked up; the settings click below does the same.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        awaitStarted(UserInfoActivity.class);
        main.findViewById(R.id.llGoAll).performClick();
        awaitStarted(MessageActivity.class);
        main.findViewById(R.id.sll_kefu).performClick();
        Intent web = awaitStarted(WebViewActivity.class);
        // The url itself is the failure message, so a mismatch shows the full address that was
        // built.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("&tel=" + MyMkv.INSTANCE.getPhoneNumber()));
        main.findViewById(R.id.setting).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        awaitStarted(SettingActivity.class);
        tapRow(drawer, "最近血糖怎么样"); // an agent's chat reopens in that agent's screen
        Intent agent = awaitStarted(PublicAiChatActivity.class);
        // The extra defaults to false, so the assertion passes only if the drawer set it
        // explicitly.
        assertTrue(agent.getBooleanExtra("history", false));
        assertEquals(chatId, agent.getStringExtra("chatId"));
    }
}
