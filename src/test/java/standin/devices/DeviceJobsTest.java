package standin.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvefen.bluetooth.le.device.bpm.BPMData;
import com.norvefen.bluetooth.le.device.bpm.BPMManager;
import com.norvefen.bluetooth.le.device.bpm.BPMManagerCallbacks;
import com.norvefen.bluetooth.le.device.gls.GlucoseData;
import com.norvefen.bluetooth.le.device.gls.GlucoseManager;
import com.norvefen.bluetooth.le.device.gls.GlucoseManagerCallbacks;
import com.norvefen.bluetooth.le.device.hts.ThermometerManager;
import com.norvefen.bluetooth.le.device.hts.YuTemperatureMeasurementCallback;
import com.norvefen.uhealth.blue.BlueDeviceManager;
import com.norvefen.uhealth.blue.BlueDeviceManagerEntryPointKt;
import com.norvefen.uhealth.blue.DeviceTypeKt;
import com.norvefen.uhealth.blue.YueWellBlueDeviceService;
import com.norvefen.uhealth.blue.repository.GlucoseBluetoothRepository;
import com.norvefen.uhealth.blue.repository.HTSBluetoothRepository;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.viewModel.model.BtDeviceModel;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.backend.BackendStandIn;

/** Device jobs through the app's own Bluetooth code, against the device stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /** The app's service scans (add-device page, no auto-connect), the manager connects the picked meter, the repository decodes its reading. */
    @Test public void serviceScansConnectsAndDecodesGlucose() {
        GlucoseMeterStandIn meter = new GlucoseMeterStandIn().appear();
        BlueDeviceManager m = BlueDeviceManagerEntryPointKt.getBlueDeviceManager();
        YueWellBlueDeviceService svc = Robolectric.buildService(YueWellBlueDeviceService.class).create().get();
        m.setServiceBind(svc);
        MyMkv.putToken("standin-token");
        m.onEnterAddDevicePage();
        m.scanBleDevice();
        // macs reduces the scanned device models to their MACs, so this waits up to 8000 ms for
        // the meter's address to appear.
        assertTrue(StandInTime.until(8000, () -> macs(m.getScannedDevices().getValue()).contains(meter.address())));
        String type = DeviceTypeKt.getDeviceTypeByName(meter.name());
        assertEquals("GLUCOSE", type);
        m.connectBlue(meter.address(), type);
        GlucoseBluetoothRepository repo = m.getGlucoseBluetoothRepository();
        assertTrue(StandInTime.until(8000, () -> repo.getManager().isReady() && meter.isConnected()));
        assertEquals(meter.address(), m.getConnectedBleMac());
        meter.reading(6.3);
        assertTrue(StandInTime.until(3000, () -> repo.getGlucoseDataStateFlow().getValue() != null));
        assertEquals(6.3f, repo.getGlucoseDataStateFlow().getValue().value, 1e-4f);
    }

    /** BPMManager starts a measurement on the monitor and reports cuff pressure, then the result (mmHg, pulse). */
    @Test public void bloodPressureMeasurement() {
        BloodPressureMonitorStandIn bp = new BloodPressureMonitorStandIn().appear();
        BPMManager m = new BPMManager(RuntimeEnvironment.getApplication());
        List<Object[]> calls = new ArrayList<>();
        m.setCallbacks(record(BPMManagerCallbacks.class, calls));
        m.connect(bp.device()).enqueue();
        assertTrue(StandInTime.until(5000, m::isReady));
        // The result must be set before start(); the monitor's command handler only falls back to
        // 120/80/72 when nothing is pending.
        bp.nextResult(142, 91, 77);
        m.start();
        assertTrue(StandInTime.until(5000, () -> last(calls, "onBloodPressureMeasurementRead") != null));
        // Index 2 is the callback's second argument, because index 0 of each log entry holds the
        // method name.
        BPMData d = (BPMData) last(calls, "onBloodPressureMeasurementRead")[2];
        assertEquals(142, d.sbp);
        assertEquals(91, d.dbp);
        assertEquals(77, d.pulseRate);
        // For a systolic of 142 the monitor sends one cuff frame at -0.1, then frames at 20 to 160
        // in steps of 20 (its top is 142 + 30 = 172), nine in all.
        assertTrue(count(calls, "onIntermediateCuffPressureRead") > 3);
    }

    /** Protocol rule: a truncated temperature frame is rejected; the next good one reaches the app's repository, rounded. */
    @Test public void truncatedThermometerFrameIsRejected() {
        RawThermometer t = new RawThermometer();
        t.appear();
        ThermometerManager m = new ThermometerManager(RuntimeEnvironment.getApplication());
        List<Object[]> calls = new ArrayList<>();
        m.setCallbacks(record(com.norvefen.bluetooth.le.device.hts.HTSManagerCallbacks.class, calls));
        m.connect(t.device()).enqueue();
        assertTrue(StandInTime.until(5000, m::isReady));
        byte[] good = SigFrames.temperature(37.25, false, Calendar.getInstance());
        // Only the first 8 bytes of an otherwise valid frame are sent.
        t.raw(java.util.Arrays.copyOf(good, 8));
        // A condition that never holds makes this simply wait 1000 ms, so a late callback for the
        // truncated frame would be counted.
        StandInTime.until(1000, () -> false);
        assertEquals(0, count(calls, "onHTValueReceived"));
        t.readingFahrenheit(99.5);
        assertTrue(StandInTime.until(2000, () -> count(calls, "onHTValueReceived") == 1));
        // The logged arguments at 2 and 3 are the temperature value and its unit.
        assertEquals(99.5, (Double) last(calls, "onHTValueReceived")[2], 1e-6);
        assertEquals(YuTemperatureMeasurementCallback.UNIT_F, last(calls, "onHTValueReceived")[3]);
        HTSBluetoothRepository repo = new HTSBluetoothRepository(RuntimeEnvironment.getApplication());
        // The callback is called directly, not over Bluetooth, to check that the repository rounds
        // 36.78 to one decimal.
        repo.getCallback().onHTValueReceived(t.device(), 36.78, YuTemperatureMeasurementCallback.UNIT_C, true);
        assertEquals("36.8", repo.getThermometerEventFlow().getReplayCache().get(0).peekContent());
    }

    /** A meter whose glucose service has only the measurement characteristic (no context, no clock) connects and reports its reading. */
    @Test public void glucoseMeterWithoutOptionalCharacteristicsConnects() {
        PlainGlucoseMeter meter = new PlainGlucoseMeter().appear();
        GlucoseManager m = new GlucoseManager(RuntimeEnvironment.getApplication());
        List<Object[]> calls = new ArrayList<>();
        m.setCallbacks(record(GlucoseManagerCallbacks.class, calls));
        m.connect(meter.device()).enqueue();
        assertTrue(StandInTime.until(5000, m::isReady));
        meter.reading(5.6);
        assertTrue(StandInTime.until(2000, () -> last(calls, "onGlucoseMeasurementRead") != null));
        assertEquals(5.6f, ((GlucoseData) last(calls, "onGlucoseMeasurementRead")[2]).value, 1e-4f);
    }

    /**
     * Declares the glucose service with only a notifying measurement characteristic and ignores
     * every write.
     */
    static final class PlainGlucoseMeter extends StandInPeripheral<PlainGlucoseMeter> {
        PlainGlucoseMeter() {
            super("Norvefen Glucose", "C4:7F:51:10:00:09");
            service(GlucoseMeterStandIn.GLUCOSE_SERVICE, characteristic(GlucoseMeterStandIn.MEASUREMENT, NOTIFY));
        }

        void reading(double mmolPerL) {
            // The value passed is mmolPerL / 1000 (5.6 becomes 0.0056), while the test expects 5.6
            // back in GlucoseData.value.
            send(GlucoseMeterStandIn.MEASUREMENT, SigFrames.glucoseMeasurement(SigFrames.KIND_GLUCOSE, 0, Calendar.getInstance(), mmolPerL / 1000));
        }

        @Override protected void onWrite(java.util.UUID characteristic, byte[] value) { }
    }

    /**
     * Lets a test put any byte array on the temperature characteristic, bypassing the frames the
     * thermometer builds itself.
     */
    static final class RawThermometer extends ThermometerStandIn {
        void raw(byte[] frame) { send(TEMPERATURE, frame); }
    }

    private static List<String> macs(List<BtDeviceModel> devices) {
        List<String> out = new ArrayList<>();
        for (BtDeviceModel d : devices) out.add(d.getMac());
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T> T record(Class<T> type, List<Object[]> log) {
        // equals and hashCode on the proxy use identity and toString returns "rec", so other
        // methods of Object never enter the log; every interface method is logged and returns
        // null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, a) -> {
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? p == a[0] : method.getName().equals("hashCode") ? System.identityHashCode(p) : "rec";
            Object[] e = new Object[(a == null ? 0 : a.length) + 1];
            e[0] = method.getName();
            if (a != null) System.arraycopy(a, 0, e, 1, a.length);
            // Appends under the same lock that last and count take, so callbacks from other
            // threads do not race with the test's checks.
            synchronized (log) { log.add(e); }
            return null;
        });
    }

    private static Object[] last(List<Object[]> log, String name) {
        synchronized (log) {
            // Scanning from the end returns the most recent call of that name; null means it was
            // never called.
            for (int i = log.size() - 1; i >= 0; i--) if (log.get(i)[0].equals(name)) return log.get(i);
        }
        return null;
    }

    private static int count(List<Object[]> log, String name) {
        int n = 0;
        synchronized (log) { for (Object[] e : log) if (e[0].equals(name)) n++; }
        return n;
    }
}
