/*
 * Drives MainActivity under Robolectric through its tab bar, its back-press exit rule, and a chat
 * question on the AI tab whose streamed answer must appear, finish and be stored. Before each
 * test, MMKV flags mark the guide and card pop-up as seen and the saved position is set to 0, so
 * the activity opens on page 0 without overlays. BackendStandIn is started once for the class, and
 * its chatDetail rows are read to confirm the answer was saved.
 */
package com.norvefen.uhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.view.fragment.ChatFragment;
import com.norvefen.uhealth.view.fragment.ChatJobsTest;
import com.norvefen.uhealth.view.fragment.HomeFragment;
import com.tencent.mmkv.MMKV;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.app.JobKit;
import standin.backend.BackendStandIn;

/** Tabs and double-back exit, and asking the health AI (streamed answer), on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    private static final String PHONE = "13800000009";

    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Before public void notFirstRun() { // guide and card tips were seen before; open on the health tab
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        // Position 0 is the page the first pager assertion expects.
        MyMkv.INSTANCE.put("position", 0);
    }

    @Test public void tabsSwitchAndDoubleBackExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        String[] titles = {"AI助手", "设备", "健康"};
        // Tab titles are listed in click order, each paired with the pager page it should select;
        // the titles are not in page order.
        int[] pages = {1, 2, 0};
        for (int i = 0; i < titles.length; i++) {
            View tab = JobKit.withText(activity.findViewById(R.id.MagicIndicator), titles[i]);
            // The assertion message names the tab. A missing tab, or a click with no listener,
            // fails the check.
            assertTrue(titles[i], tab != null && tab.performClick());
            ShadowLooper.idleMainLooper();
            assertEquals(titles[i], pages[i], pager.getCurrentItem());
        }
        // The first press only warns with a toast and leaves the activity running.
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // too late: this press only warns again
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Given the 3 s gap above and this 1 s gap, the exit window is more than 1 s and at most 3
        // s after the warning.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test public void signedInUserAsksTheAiAndSeesTheStreamedAnswer() {
        JobKit.signIn(PHONE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        JobKit.withText(activity.findViewById(R.id.MagicIndicator), "AI助手").performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomeFragment home = null;
        // HomeFragment is found among the activity's fragments, and its chatFragment field gives
        // the chat page.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = (HomeFragment) f;
        ChatFragment chat = home.chatFragment;
        ChatJobsTest.ask(activity, "你好，请介绍一下你自己"); // typed into the input bar, then the send button
        View root = chat.getView();
        // await, labelled by its first argument, waits until the condition holds; the question
        // appears as its own message view.
        JobKit.await("question shown", () -> JobKit.withText(root, "你好，请介绍一下你自己") != null);
        // The answer counts as done only when its text is shown and the chat's SSE state equals
        // its end constant.
        JobKit.await("streamed answer shown", () -> JobKit.containing(root, "目前还没有查询到") != null && chat.getSseState() == chat.getSSE_STATE_END());
        JobKit.await("answer saved", () -> !BackendStandIn.rows("chatDetail").isEmpty());
        View nsv = root.findViewById(R.id.nsv), answer = JobKit.containing(root, "目前还没有查询到");
        // These are the window coordinates of the scroll view and the answer. The check below
        // holds when their vertical spans overlap: the answer's top is above the view's bottom and
        // its bottom is below the view's top.
        int[] n = new int[2], a = new int[2];
        nsv.getLocationInWindow(n);
        answer.getLocationInWindow(a);
        assertTrue(nsv.getHeight() > 0 && a[1] < n[1] + nsv.getHeight() && a[1] + answer.getHeight() > n[1]); // the answer lies in the chat's window, above the input bar
    }
}
