/*
 * Exercises PushReceiver against a signed-in account. The first test sets the status-bar switch
 * through NotificationSetting and then hands the receiver an encrypted blood-pressure reading.
 * With the switch on, the reading is saved, the member's unread count rises and one notification
 * shows the time. With the switch off, a second reading is saved but nothing is posted. The other
 * tests time the alias-failure callback and check that turning the receive switch off and on again
 * toggles JPush's stopped state around the screen's lifecycle.
 */
package com.norvefen.uhealth.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import androidx.appcompat.widget.SwitchCompat;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.EncryptUtil;
import com.norvefen.uhealth.view.impl.me.NotificationSetting;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;

/** With the v1 notification setting: a GPRS monitor's reading pushed through JPush is saved for the member and shown in the status bar only while that setting is on. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPushJobsTest {
    /**
     * The backend is started once for the class, before any test runs.
     */
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /** What the push service delivers: title = member id, extra = {"data": DES(JSON array of readings)}. */
    private static CustomMessage gprsReading(String memberId, String uid, int sbp, String time) {
        // The reading travels only in extra, so message stays empty.
        CustomMessage m = new CustomMessage();
        m.title = memberId;
        m.message = "";
        // The JSON is built by concatenation, so uid, memberId and time go in unescaped, and
        // callers pass plain values. The array holds one reading with dbp 80 and pulse 70 fixed.
        // Only sbp and the measure time vary between calls.
        m.extra = "{\"data\":\"" + EncryptUtil.encryptDES("[{\"data_type\":\"000\",\"uid\":\"" + uid + "\",\"member_uid\":\"" + memberId
                + "\",\"data_from\":\"1\",\"terminal_sn\":\"BP20260001\",\"terminal_mac\":\"\",\"client_ip\":\"\",\"sbp\":" + sbp
                + ",\"dbp\":80,\"pluse_rate\":70,\"measure_time\":\"" + time + "\",\"coin\":0}]") + "\"}";
        return m;
    }

    private static void statusBar(boolean on) {
        // After the switch changes, the screen is taken through pause, stop and destroy, so
        // whatever it does on leaving runs before the next push arrives.
        ActivityController<NotificationSetting> c = Robolectric.buildActivity(NotificationSetting.class).setup();
        ((SwitchCompat) c.get().findViewById(R.id.switch_status_bar)).setChecked(on);
        c.pause().stop().destroy();
    }

    @Test public void pushedReadingSavedAndNotified() {
        // signIn returns the account's user id, which is also used as the member id, so the
        // reading belongs to the signed-in member.
        String uid = LegacyKit.signIn("13800008001");
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        DatabaseService db = GlobalContext.getDatabase();
        statusBar(true);
        // The receiver is called directly on a new instance, with no broadcast involved.
        new PushReceiver().onMessage(app, gprsReading(uid, "push-bp-1", 151, "2026-12-16 08:30:00"));
        assertEquals(151, db.getLastBpMeasurement().getSbp());
        // One pushed reading raises the member's unread blood-pressure count to 1.
        assertEquals(1, db.getFamilyMemberById(uid).getUnreadBp());
        assertEquals(1, Shadows.shadowOf(nm).size());
        // The notification text must include the hour and minute of the reading's measure time.
        assertTrue(Shadows.shadowOf(Shadows.shadowOf(nm).getAllNotifications().get(0)).getContentText().toString().contains("08:30"));

        // Clearing the manager here makes the count checked below reflect only the second push.
        nm.cancelAll();
        statusBar(false);
        // A new uid and a different sbp, 139, let the assertion tell this reading apart from the
        // first.
        new PushReceiver().onMessage(app, gprsReading(uid, "push-bp-2", 139, "2026-12-16 09:30:00"));
        assertEquals(139, db.getLastBpMeasurement().getSbp());
        // The reading was saved above, yet no notification is posted while the switch is off.
        assertEquals(0, Shadows.shadowOf(nm).size());
    }

    /** A failed alias operation (6027) schedules its retry and returns at once: the five-second wait does not hold the main thread. */
    @Test public void aliasRetryDoesNotHoldTheMainThread() {
        LegacyKit.signIn("13800008003");
        JPushMessage failed = new JPushMessage();
        failed.setErrorCode(6027);
        // The wall clock is measured around this single call only.
        long start = System.currentTimeMillis();
        new PushReceiver().onAliasOperatorResult(RuntimeEnvironment.getApplication(), failed);
        assertTrue(System.currentTimeMillis() - start < 1000);
    }

    /** Notifications turned off (push stops when the screen pauses) and on again on the same screen resume push when it is left. */
    @Test public void notificationsBackOnResumePush() {
        LegacyKit.signIn("13800008002");
        Context app = RuntimeEnvironment.getApplication();
        // The controller is kept so the test can drive the screen's lifecycle by hand.
        ActivityController<NotificationSetting> c = Robolectric.buildActivity(NotificationSetting.class).setup();
        SwitchCompat on = c.get().findViewById(R.id.switch_receive_notification);
        // The receive switch starts on for a freshly signed-in account.
        assertTrue(on.isChecked());
        on.setChecked(false);
        // pause applies the off state, and resume brings the screen back without turning push on
        // again.
        c.pause().resume();
        assertTrue(cn.jpush.android.api.JPushInterface.isPushStopped(app));
        on.setChecked(true);
        // The switch is turned back on and the screen is then left through pause, stop and
        // destroy, after which push must no longer be stopped.
        c.pause().stop().destroy();
        assertFalse(cn.jpush.android.api.JPushInterface.isPushStopped(app));
    }
}
