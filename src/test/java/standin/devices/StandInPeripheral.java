// Stand-in for a Bluetooth LE health device (no real device under Robolectric): the base of the
// device stand-ins. It advertises a name and address to the app's scans, accepts the app's GATT
// connection with its own service table, records what the app writes, and notifies frames, all
// through Robolectric's Bluetooth shadows. Replies, advertising (every 250 ms) and streams run on
// the main looper and repeat while the device is on: advance them with StandInTime (or idleFor),
// never with runToEndOfTasks, which would not return.
package standin.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

public abstract class StandInPeripheral<S extends StandInPeripheral<S>> {
    public static final UUID CCCD = uuid16(0x2902);
    /** GATT status of a link lost by timeout. */
    public static final int LINK_LOST = 8;

    protected final String name;
    protected final String address;
    protected final Handler main = new Handler(Looper.getMainLooper());
    private final Object token = new Object();
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    private final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
    private final Set<UUID> subscribed = new LinkedHashSet<>();
    private final Map<String, Runnable> streams = new HashMap<>();
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private ScanResult scanResult;
    private boolean advertising, connected;
    private int mtu = 23;
    private long lastSendAt;
    /** Delay of a reply after the command, ms. */
    protected long replyDelayMs = 20;
    protected int rssi = -58;

    protected StandInPeripheral(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public static UUID uuid16(int v) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", v));
    }

    // ---- the device's GATT table ----

    /** Adds a service; characteristics that notify or indicate get a CCCD. */
    protected final void service(UUID uuid, BluetoothGattCharacteristic... cs) {
        BluetoothGattService s = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : cs) {
            if ((c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                        BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            }
            s.addCharacteristic(c);
            characteristics.put(c.getUuid(), c);
        }
        services.add(s);
    }

    protected static BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        return new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    protected static final int NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
    protected static final int INDICATE = BluetoothGattCharacteristic.PROPERTY_INDICATE;
    protected static final int READ = BluetoothGattCharacteristic.PROPERTY_READ;
    protected static final int WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;

    /** The value the app reads from a readable characteristic. */
    protected final void setValue(UUID characteristic, byte[] value) {
        characteristics.get(characteristic).setValue(value);
    }

    // ---- what a family adds ----

    /** The app wrote value to the characteristic. */
    protected abstract void onWrite(UUID characteristic, byte[] value);

    protected void onConnected() {
    }

    /** The app enabled notifications or indications of the characteristic. */
    protected void onSubscribed(UUID characteristic) {
    }

    protected void onDisconnected() {
    }

    /** 16-bit service UUIDs in the advertisement. */
    protected List<Integer> advertisedServices() {
        return Collections.emptyList();
    }

    protected int companyId() {
        return 0xFFFF;
    }

    /** Manufacturer data of the advertisement (after the company id), or null. */
    protected byte[] manufacturerData() {
        return null;
    }

    @SuppressWarnings("unchecked")
    private S self() {
        return (S) this;
    }

    // ---- radio ----

    /** Switches the device on: it advertises its name and address and accepts connections. */
    public S appear() {
        StandInRadio.on();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice sd = shadowOf(device);
        sd.setName(name);
        sd.setType(BluetoothDevice.DEVICE_TYPE_LE);
        sd.setGattConnectionInterceptor(this::attach);
        advertising = true;
        refreshAdvertisement();
        repeat("advertising", 250, () -> {
            if (!connected) advertise();
        });
        advertise();
        return self();
    }

    /** Rebuilds the advertisement (after the manufacturer data changed) for scans started from now on. */
    protected final void refreshAdvertisement() {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner != null && scanResult != null) {
            Set<ScanResult> results = ReflectionHelpers.getField(shadowOf(scanner), "scanResults");
            results.remove(scanResult);
        }
        byte[] adv = SigFrames.advertisement(name, advertisedServices(), companyId(), manufacturerData());
        scanResult = new ScanResult(device, ScanRecord.parseFromBytes(adv), rssi, SystemClock.elapsedRealtimeNanos());
        if (scanner != null && advertising) shadowOf(scanner).addScanResult(scanResult);
    }

    /** Sends the advertisement once to every scan running now (modern and legacy APIs). */
    public void advertise() {
        if (!advertising) return;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            for (ShadowBluetoothLeScanner.ScanParams p : new ArrayList<>(shadowOf(scanner).getActiveScans())) {
                ScanCallback cb = p.scanCallback();
                if (cb != null && (p.scanFilters().isEmpty() || matches(p.scanFilters()))) {
                    cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, scanResult);
                }
            }
        }
        for (BluetoothAdapter.LeScanCallback cb : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            cb.onLeScan(device, rssi, scanResult.getScanRecord().getBytes());
        }
    }

    private boolean matches(List<ScanFilter> filters) {
        for (ScanFilter f : filters) if (f.matches(scanResult)) return true;
        return false;
    }

    /** Switches the device off: no more advertising, and a connection is lost. */
    public void vanish() {
        advertising = false;
        stop("advertising");
        refreshAdvertisement();
        dropLink();
    }

    /** The link is lost (status 8) as when the device goes out of range; it keeps advertising. */
    public void dropLink() {
        BluetoothGatt g = gatt;
        if (g == null || !connected) return;
        ShadowBluetoothGatt sg = shadowOf(g);
        BluetoothGattCallback tap = sg.getGattCallback();
        sg.setGattCallback(null);
        sg.notifyDisconnection(address);
        sg.setGattCallback(tap);
        tap.onConnectionStateChange(g, LINK_LOST, BluetoothProfile.STATE_DISCONNECTED);
    }

    private void attach(BluetoothGatt g) {
        ShadowBluetoothGatt sg = shadowOf(g);
        BluetoothGattCallback appCallback = sg.getGattCallback();
        if (!advertising) {
            // Nobody answers: the attempt fails as a real one does (status 133).
            main.postDelayed(() -> appCallback.onConnectionStateChange(g, 133, BluetoothProfile.STATE_DISCONNECTED), 2000);
            return;
        }
        for (BluetoothGattService s : services) {
            sg.addDiscoverableService(s);
            for (BluetoothGattCharacteristic c : s.getCharacteristics()) sg.allowCharacteristicNotification(c);
        }
        if (gatt != null && gatt != g && connected) {
            connected = false;
            subscribed.clear();
            main.removeCallbacksAndMessages(token);
            onDisconnected();
        }
        gatt = g;
        app = appCallback;
        sg.setGattCallback(new Tap(g));
        main.postDelayed(() -> {
            if (gatt == g && !connected && advertising) sg.notifyConnection(address);
        }, 30);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isAdvertising() {
        return advertising;
    }

    public boolean isSubscribed(UUID characteristic) {
        return subscribed.contains(characteristic);
    }

    public BluetoothDevice device() {
        return device;
    }

    public String name() {
        return name;
    }

    public String address() {
        return address;
    }

    public int mtu() {
        return mtu;
    }

    /** Everything the app wrote, oldest first. */
    public List<byte[]> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    // ---- sending ----

    /** Notifies (or indicates) value on the characteristic after the reply delay, in call order. */
    protected final void send(UUID characteristic, byte[] value) {
        sendAfter(characteristic, value, 0);
    }

    /** Like send, extraMs after the previous frame sent. */
    protected final void sendAfter(UUID characteristic, byte[] value, long extraMs) {
        long at = Math.max(SystemClock.uptimeMillis() + replyDelayMs, lastSendAt) + extraMs;
        lastSendAt = at;
        byte[] copy = value.clone();
        main.postAtTime(() -> deliver(characteristic, copy), token, at);
    }

    private void deliver(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic c = characteristics.get(uuid);
        if (!connected || gatt == null || c == null || !subscribed.contains(uuid)) return;
        BluetoothGatt g = gatt;
        BluetoothGattCallback a = app;
        Runnable notify = () -> {
            c.setValue(value);
            if (Build.VERSION.SDK_INT >= 33) a.onCharacteristicChanged(g, c, value.clone());
            else a.onCharacteristicChanged(g, c);
        };
        if (appThread() != null) appThread().execute(notify);
        else notify.run();
    }

    /** Where the app's GATT callbacks run: null for the main looper; a device may use a worker, as Android's binder threads are. */
    protected Executor appThread() {
        return null;
    }

    /** Runs task every periodMs while the device is on, until stop(key). */
    protected final void repeat(String key, long periodMs, Runnable task) {
        stop(key);
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (streams.get(key) != this) return;
                task.run();
                if (streams.get(key) == this) main.postDelayed(this, periodMs);
            }
        };
        streams.put(key, r);
        main.postDelayed(r, periodMs);
    }

    protected final void stop(String key) {
        Runnable r = streams.remove(key);
        if (r != null) main.removeCallbacks(r);
    }

    protected final boolean streaming(String key) {
        return streams.containsKey(key);
    }

    /** Forwards every GATT event to the app's callback and lets the device see writes and subscriptions. */
    private final class Tap extends BluetoothGattCallback {
        private final BluetoothGatt g;

        Tap(BluetoothGatt g) {
            this.g = g;
        }

        /** Real GATT callbacks come after the call returns; the shadow calls back at once. */
        private void later(Runnable r) {
            if (appThread() != null) appThread().execute(r);
            else main.post(r);
        }

        private boolean current() {
            return gatt == g;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (current()) {
                boolean was = connected;
                connected = newState == BluetoothProfile.STATE_CONNECTED;
                if (connected && !was) {
                    mtu = 23;
                    onConnected();
                } else if (!connected && was) {
                    subscribed.clear();
                    main.removeCallbacksAndMessages(token);
                    lastSendAt = 0;
                    onDisconnected();
                }
            }
            later(() -> app.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            later(() -> app.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            later(() -> {
                c.setValue(value);
                app.onCharacteristicWrite(gatt, c, status);
            });
            if (current() && connected) {
                received.add(value);
                onWrite(c.getUuid(), value);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
            if (current() && CCCD.equals(d.getUuid()) && d.getValue() != null) {
                UUID c = d.getCharacteristic().getUuid();
                if (Arrays.equals(d.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
                    subscribed.remove(c);
                } else if (subscribed.add(c)) {
                    onSubscribed(c);
                }
            }
            later(() -> app.onDescriptorWrite(gatt, d, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int newMtu, int status) {
            if (current()) mtu = newMtu;
            later(() -> app.onMtuChanged(gatt, newMtu, status));
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            later(() -> app.onCharacteristicRead(gatt, c, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value, int status) {
            later(() -> app.onCharacteristicRead(gatt, c, value, status));
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
            later(() -> app.onDescriptorRead(gatt, d, status));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor d, int status, byte[] value) {
            later(() -> app.onDescriptorRead(gatt, d, status, value));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int value, int status) {
            later(() -> app.onReadRemoteRssi(gatt, value, status));
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            later(() -> app.onPhyUpdate(gatt, txPhy, rxPhy, status));
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            later(() -> app.onPhyRead(gatt, txPhy, rxPhy, status));
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            later(() -> app.onReliableWriteCompleted(gatt, status));
        }

        @Override
        public void onServiceChanged(BluetoothGatt gatt) {
            later(() -> app.onServiceChanged(gatt));
        }
    }
}
