package com.norvefen.uhealth.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.UHBleCallbacksHandler;
import com.norvefen.uhealth.data.model.database.entity.TemperatureModel;
import com.norvefen.uhealth.view.impl.data.gh.GhMeasureResultActivity;
import com.norvefen.uhealth.view.impl.data.gu.GuMeasureResultActivity;
import com.norvefen.uhealth.view.impl.data.hts.HtsMeasureResultActivity;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.view.impl.data.bpm.BpMeasureResult;
import com.norvefen.uhealth.view.impl.data.glu.BgMeasureResult;
import com.norvefen.uhealth.view.widget.RoundView;
import standin.devices.ThermometerStandIn;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;
import standin.devices.BloodPressureMonitorStandIn;
import standin.devices.GlucoseMeterStandIn;
import standin.devices.StandInTime;

/** Legacy v1 Bluetooth jobs: the multi-connection service connects a meter, its frames become the v1 messages, and the result screens save them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the result dials animate their value through a private setter, which only the native animator finds, as a phone's does
public class LegacyBleJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /** What the v1 main screen receives from the Bluetooth handler (EventBus messages). */
    public static final class Inbox {
        final List<Message> got = new ArrayList<>();

        @Subscribe public void on(Message m) { synchronized (got) { got.add(Message.obtain(m)); } }

        Message await(int what) {
            Message[] hit = new Message[1];
            assertTrue("message " + what, StandInTime.until(8000, () -> {
                synchronized (got) { for (Message m : got) if (m.what == what) hit[0] = m; }
                return hit[0] != null;
            }));
            return hit[0];
        }
    }

    private final Inbox inbox = new Inbox();

    /** Waits for the result screen's background save without running the main looper (which would close the screen and its view model first). */
    private static void saved(java.util.function.BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 8000; !done.getAsBoolean(); ) {
            assertTrue("saved", System.currentTimeMillis() < end);
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        ShadowLooper.idleMainLooper(); // lets the click debouncer re-enable clicks
    }

    /** The app's Bluetooth service ends as when the app closes: its static managers would keep this job's meter connected into the next job, and three connected ones let no further device connect. */
    @After public void off() {
        EventBus.getDefault().unregister(inbox);
        Robolectric.buildService(UHBleMulticonnectService.class).create().destroy();
    }

    /** Starts the v1 multi-connection service with the handler the v1 main view model gives it, and connects the device. */
    private UHBleMulticonnectService.LocalBinder connect(android.bluetooth.BluetoothDevice device) {
        EventBus.getDefault().register(inbox);
        UHBleMulticonnectService svc = Robolectric.buildService(UHBleMulticonnectService.class).create().get();
        UHBleMulticonnectService.LocalBinder b = (UHBleMulticonnectService.LocalBinder) svc.onBind(new Intent());
        b.setBleManagerCallbacks(new UHBleCallbacksHandler(GlobalContext.getDatabase()));
        b.connectDevice(device);
        return b;
    }

    /** A glucose/uric-acid meter's uric-acid reading reaches the v1 result screen (the intent v1 main builds), which saves it for the member. */
    @Test public void uricAcidReadingToResultScreenAndDb() {
        String uid = LegacyKit.signIn("13800007401");
        GlucoseMeterStandIn gu = GlucoseMeterStandIn.uricAcidMeter().appear();
        connect(gu.device());
        assertTrue(StandInTime.until(8000, gu::isConnected));
        StandInTime.until(1500, () -> false);
        gu.uricAcid(420);
        Message m = inbox.await(8194);
        GuMeasureResultActivity.start(GlobalContext.getInstance().getActivity(), (GuMeasurement) m.obj); // as the v1 main screen does
        GuMeasureResultActivity screen = Robolectric.buildActivity(GuMeasureResultActivity.class, JobKit.awaitStarted(GuMeasureResultActivity.class)).setup().get();
        assertEquals("420", ((TextView) screen.findViewById(R.id.textview_urine_value)).getText().toString());
        screen.findViewById(R.id.button_save).performClick();
        DatabaseService db = GlobalContext.getDatabase();
        saved(() -> db.getLastGuMeasurement(2) != null && uid.equals(db.getLastGuMeasurement(2).getFamilyUid()));
        assertEquals(420f, db.getLastGuMeasurement(2).getValue(), 0.5f);
    }

    /** A glucose/hemoglobin meter's hemoglobin reading reaches the v1 GH result screen, which saves it for the member. */
    @Test public void hemoglobinReadingToResultScreenAndDb() {
        String uid = LegacyKit.signIn("13800007402");
        GlucoseMeterStandIn gh = GlucoseMeterStandIn.hemoglobinMeter().appear();
        connect(gh.device());
        assertTrue(StandInTime.until(8000, gh::isConnected));
        StandInTime.until(1500, () -> false);
        gh.hemoglobin(13.5);
        Message m = inbox.await(12290);
        GhMeasureResultActivity.start(GlobalContext.getInstance().getActivity(), (GuMeasurement) m.obj);
        GhMeasureResultActivity screen = Robolectric.buildActivity(GhMeasureResultActivity.class, JobKit.awaitStarted(GhMeasureResultActivity.class)).setup().get();
        assertEquals("13.5", ((TextView) screen.findViewById(R.id.textview_urine_value)).getText().toString());
        screen.findViewById(R.id.button_save).performClick();
        DatabaseService db = GlobalContext.getDatabase();
        GuMeasurement saved = (GuMeasurement) m.obj;
        saved(() -> db.getLastGuMeasurement(saved.getDataType()) != null && uid.equals(db.getLastGuMeasurement(saved.getDataType()).getFamilyUid()));
        assertEquals(13.5f, db.getLastGuMeasurement(saved.getDataType()).getValue(), 0.05f);
    }

    /** A thermometer's reading reaches the v1 temperature result screen, which saves it for the member. */
    @Test public void temperatureReadingToResultScreenAndDb() {
        String uid = LegacyKit.signIn("13800007403");
        ThermometerStandIn t = new ThermometerStandIn().appear();
        connect(t.device());
        assertTrue(StandInTime.until(8000, t::isConnected));
        StandInTime.until(1500, () -> false);
        t.reading(37.6);
        Message m = inbox.await(16385);
        HtsMeasureResultActivity.start(GlobalContext.getInstance().getActivity(), (TemperatureModel) m.obj);
        HtsMeasureResultActivity screen = Robolectric.buildActivity(HtsMeasureResultActivity.class, JobKit.awaitStarted(HtsMeasureResultActivity.class)).setup().get();
        assertEquals("37.6", ((TextView) screen.findViewById(R.id.tv_data)).getText().toString());
        screen.findViewById(R.id.button_save).performClick();
        DatabaseService db = GlobalContext.getDatabase();
        saved(() -> db.getLastHtsTemperature() != null && uid.equals(db.getLastHtsTemperature().getFamilyUid()));
        assertEquals(37.6f, db.getLastHtsTemperature().getValue(), 0.05f);
    }

    /** A member picked on the temperature result screen stays picked when the screen goes off and on again, and 保存 saves the reading for that member. */
    @Test public void temperatureSavedForTheMemberPickedBeforeAPause() {
        LegacyKit.signIn("13800007406");
        FamilyMember other = new FamilyMember();
        other.setId("hts-member-2");
        other.setUserId(UserContext.getAccountId());
        other.setNickName("小明");
        other.setSex("1");
        DatabaseService db = GlobalContext.getDatabase();
        db.saveFamilyMember(other);
        TemperatureModel t = new TemperatureModel();
        t.setValue(36.6f);
        t.setMeasureTime(new Date());
        HtsMeasureResultActivity.start(GlobalContext.getInstance().getActivity(), t);
        ActivityController<HtsMeasureResultActivity> screen = Robolectric.buildActivity(HtsMeasureResultActivity.class, JobKit.awaitStarted(HtsMeasureResultActivity.class)).setup();
        View root = screen.get().getWindow().getDecorView();
        JobKit.await("members listed", () -> JobKit.withText(root, "小明") != null);
        JobKit.tap(root, "小明");
        screen.pause().stop().restart().start().resume();
        screen.get().findViewById(R.id.button_save).performClick();
        saved(() -> db.getLastHtsTemperature() != null && "hts-member-2".equals(db.getLastHtsTemperature().getFamilyUid()));
        screen.pause().stop().destroy(); // the finished screen leaves the bus, as on a phone
    }

    /** On the v1 血压 page a cuff's measurement opens the v1 result screen, which saves it for the member. */
    @Test public void bloodPressureFromHomeToResultScreenAndDb() {
        LegacyKit.home("13800007404", "血压");
        BloodPressureMonitorStandIn bp = new BloodPressureMonitorStandIn().appear();
        assertTrue(StandInTime.until(10_000, () -> bp.isSubscribed(BloodPressureMonitorStandIn.MEASUREMENT)));
        bp.reading(124, 79, 66);
        BpMeasureResult screen = LegacyKit.started(BpMeasureResult.class);
        assertEquals("124", ((TextView) screen.findViewById(R.id.text_sbp)).getText().toString());
        assertEquals("79", ((TextView) screen.findViewById(R.id.text_dbp)).getText().toString());
        assertEquals("66", ((TextView) screen.findViewById(R.id.text_pulse)).getText().toString());
        screen.findViewById(R.id.button_save).performClick();
        DatabaseService db = GlobalContext.getDatabase();
        saved(() -> db.getLastBpMeasurement() != null && db.getLastBpMeasurement().getSbp() == 124);
        assertEquals(PreferenceSource.getCurrentFamilyMember().getId(), db.getLastBpMeasurement().getMemberId());
    }

    /** On the v1 血糖 page a meter's reading opens the v1 result screen, which saves it for the member. */
    @Test public void glucoseFromHomeToResultScreenAndDb() {
        LegacyKit.home("13800007405", "血糖");
        GlucoseMeterStandIn bg = new GlucoseMeterStandIn().appear();
        assertTrue(StandInTime.until(10_000, bg::isConnected));
        StandInTime.until(1500, () -> false);
        bg.reading(7.4);
        BgMeasureResult screen = LegacyKit.started(BgMeasureResult.class);
        RoundView dial = screen.findViewById(R.id.roundview);
        assertTrue("shown", StandInTime.until(2000, () -> Math.abs(dial.getValue() - 7.4f) < 0.05f));
        View info = screen.findViewById(R.id.iamgeview_info), picture = screen.findViewById(R.id.imageview);
        JobKit.assertShown("?", info);
        assertFalse("the picture starts hidden", picture.isShown());
        assertTrue("? takes the tap", info.performClick());
        ShadowLooper.idleMainLooper();
        JobKit.assertShown("the picture", picture);
        info.performClick();
        assertFalse("a second tap hides the picture", picture.isShown());
        screen.findViewById(R.id.button_save).performClick();
        DatabaseService db = GlobalContext.getDatabase();
        saved(() -> db.getLastBgMeasurement() != null && db.getLastBgMeasurement().getValue() > 7.3f);
        assertEquals(PreferenceSource.getCurrentFamilyMember().getId(), db.getLastBgMeasurement().getMemberId());
    }

    /** A device whose name maps to no meter type: the connect request is dropped, the app's main thread does not crash. */
    @Test public void connectingADeviceOfNoKnownTypeDoesNotCrash() {
        android.bluetooth.BluetoothDevice d = android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        org.robolectric.Shadows.shadowOf(d).setName("Headphones");
        connect(d);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(UHBleMulticonnectService.deviceManagerMap.containsKey(-1));
    }

    /** A second glucose result reaches the open v1 result screen before the first is saved: leaving the screen keeps both. */
    @Test public void glucoseResultReplacedOnScreenIsStillSaved() {
        LegacyKit.signIn("13800007407");
        GuMeasurement first = new GuMeasurement(), second = new GuMeasurement();
        first.setDataType(1); first.setMeasurePoint("0"); first.setValue(5.6f); first.setMeasureTime(new Date());
        second.setDataType(1); second.setMeasurePoint("0"); second.setValue(6.2f); second.setMeasureTime(new Date());
        GuMeasureResultActivity.start(GlobalContext.getInstance().getActivity(), first);
        ActivityController<GuMeasureResultActivity> screen = Robolectric.buildActivity(GuMeasureResultActivity.class, JobKit.awaitStarted(GuMeasureResultActivity.class)).setup();
        EventBus.getDefault().post(second);
        assertEquals("6.2", ((TextView) screen.get().findViewById(R.id.textview_glu_value)).getText().toString());
        screen.pause();
        DatabaseService db = GlobalContext.getDatabase();
        saved(() -> db.getGuUrineMeasurementBetween(new Date(0), new Date(), 1).size() == 2);
        screen.stop().destroy();
    }
}
