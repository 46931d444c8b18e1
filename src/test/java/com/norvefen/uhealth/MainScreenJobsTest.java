package com.norvefen.uhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.view.fragment.ChatFragment;
import com.norvefen.uhealth.view.fragment.HomeFragment;
import com.norvefen.uhealth.viewModel.model.MsgBean;
import com.tencent.mmkv.MMKV;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.backend.BackendStandIn;

/** Jobs B1 (tabs and double-back exit) and I1 (ask the health AI, streamed answer) on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    private static final String PHONE = "13800000009";

    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Before public void notFirstRun() { // guide and card tips were seen before; open on the health tab
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        MyMkv.INSTANCE.put("position", 0);
    }

    @Test public void tabsSwitchAndDoubleBackExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        String[] titles = {"AI助手", "设备", "健康"};
        int[] pages = {1, 2, 0};
        for (int i = 0; i < titles.length; i++) {
            View tab = withText(activity.findViewById(R.id.MagicIndicator), titles[i]);
            assertTrue(titles[i], tab != null && tab.performClick());
            ShadowLooper.idleMainLooper();
            assertEquals(titles[i], pages[i], pager.getCurrentItem());
        }
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // too late: this press only warns again
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test public void signedInUserAsksTheAiAndSeesTheStreamedAnswer() throws Exception {
        signIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        withText(activity.findViewById(R.id.MagicIndicator), "AI助手").performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomeFragment home = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = (HomeFragment) f;
        ChatFragment chat = home.chatFragment;
        chat.addMessageView(new MsgBean("你好，请介绍一下你自己", 1)); // what the send button does
        View root = chat.getView();
        assertTrue("question shown", await(() -> withText(root, "你好，请介绍一下你自己") != null));
        assertTrue("streamed answer shown", await(() -> containing(root, "目前还没有查询到") != null && chat.getSseState() == chat.getSSE_STATE_END()));
        assertTrue("answer saved", await(() -> !BackendStandIn.rows("chatDetail").isEmpty()));
    }

    /** Signs in through the stand-in's SMS login and stores token and user id as LoginActivity does. */
    private static void signIn() throws Exception {
        String base = BackendStandIn.get().baseUrl() + "/health/";
        String uuid = call("GET", base + "getUuidSign?phoneNumber=" + PHONE, null).getAsJsonObject("data").get("uuid").getAsString();
        JsonObject sms = new JsonObject();
        sms.addProperty("phoneNumber", PHONE);
        sms.addProperty("sign", md5(uuid + PHONE + uuid.substring(uuid.length() - 4)));
        assertEquals(200, call("POST", base + "smsCaptcha", sms).get("code").getAsInt());
        JsonObject login = new JsonObject();
        login.addProperty("phonenumber", PHONE);
        login.addProperty("smsCode", BackendStandIn.lastSmsCode(PHONE));
        login.addProperty("platformType", "android");
        JsonObject data = call("POST", base + "ai/smsLogin", login).getAsJsonObject("data");
        MyMkv.putToken(data.get("token").getAsString());
        MyMkv.putUserId(data.get("userId").getAsString());
        MyMkv.INSTANCE.putPhoneNumber(PHONE);
    }

    private static JsonObject call(String method, String url, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) { o.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        }
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    private static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    private static View withText(View v, String text) { return find(v, text, true); }
    private static View containing(View v, String text) { return find(v, text, false); }

    private static View find(View v, String text, boolean exact) {
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (exact ? t.equals(text) : t.contains(text)) return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = find(g.getChildAt(i), text, exact);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
