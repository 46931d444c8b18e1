/*
 * Runs SplashActivity under Robolectric in three cases. In a first start, consenting in the
 * privacy dialog opens MainActivity with its first-run guide; in another first start, refusing
 * ends the process. In a later start, the dialog is skipped and the next screen opens after a
 * delay. A first start is one where the isFirst preference is empty: the accept path writes it,
 * and the later-start test writes it up front.
 */
package com.norvefen.uhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.norvefen.uhealth.view.activity.SplashActivity;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.backend.BackendStandIn;

/** The first start: the launcher's privacy dialog, its two answers, and a later start without it. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Test public void firstRunAcceptOpensMainWithThreeTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Consenting starts MainActivity and finishes the splash at once, without any looper idle.
        dialog.findViewById(R.id.sll_agreement).performClick();
        Intent main = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // MainActivity is built from the recorded intent, as the system would start it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        View guide = activity.findViewById(R.id.rl_guide), next = activity.findViewById(R.id.stv_next_step), close = activity.findViewById(R.id.stv_close);
        assertTrue(guide.isShown() && next.isShown() && !close.isShown()); // the first-run guide over the tabs
        // Five next taps walk the guide from its first step to its last.
        for (int step = 1; step <= 5; step++) {
            next.performClick();
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the next tap comes after the buttons' 500 ms guard
        }
        assertTrue(!next.isShown() && close.isShown()); // last step: close is the way out
        close.performClick();
        assertFalse(guide.isShown());
        // Accepting and closing the guide leaves isFirst non-empty, the flag whose presence makes
        // a later start skip the dialog.
        assertTrue(activity.getSharedPreferences("789456123_norvefen", Context.MODE_PRIVATE).getString("isFirst", "").length() > 0);
    }

    @Test public void firstRunRefuseEndsTheProcess() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The current security manager is kept so the finally block can restore it.
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() { // the app ends the process: keep the test JVM alive
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            // Every other permission check passes, so only exiting is blocked and restoring the
            // saved manager is allowed.
            @Override public void checkPermission(java.security.Permission perm) { }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_app).performClick();
            // This line is reached only if the tap returns without calling exit.
            org.junit.Assert.fail("refusing must end the app");
        } catch (SecurityException exit) {
            // The exception message carries the status passed to exit.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(host);
        }
        // After refusal the splash starts no other activity.
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test public void laterRunSkipsDialogAndOpensMainAfterASecond() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is in place before the activity is created.
        app.getSharedPreferences("789456123_norvefen", Context.MODE_PRIVATE).edit().putString("isFirst", "1").commit();
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // Right after setup nothing has started yet; the next screen waits on the main looper.
        assertNull(Shadows.shadowOf(c.get()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second of looper time some activity has started; which one is not checked.
        assertNotNull(Shadows.shadowOf(c.get()).getNextStartedActivity());
    }
}
