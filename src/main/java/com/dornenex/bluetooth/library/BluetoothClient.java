/*
 * Keeps one Connection per MAC address, and each Connection is also the GATT callback for its
 * device. A connect opens an LE link, discovers services and then answers with a snapshot of the
 * profile. Reads, writes, notification enables and MTU requests go into the connection's queue;
 * each system callback completes the request in flight and starts the next. A disconnect, whether
 * requested or reported, closes the GATT, fails every waiting request with REQUEST_NOT_CONNECTED,
 * and tells the status listeners if the link had been up.
 */
package com.dornenex.bluetooth.library;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dornenex.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.dornenex.bluetooth.library.connect.response.BleConnectResponse;
import com.dornenex.bluetooth.library.connect.response.BleMtuResponse;
import com.dornenex.bluetooth.library.connect.response.BleNotifyResponse;
import com.dornenex.bluetooth.library.connect.response.BleReadResponse;
import com.dornenex.bluetooth.library.connect.response.BleResponse;
import com.dornenex.bluetooth.library.connect.response.BleWriteResponse;
import com.dornenex.bluetooth.library.model.BleGattCharacter;
import com.dornenex.bluetooth.library.model.BleGattProfile;
import com.dornenex.bluetooth.library.utils.BluetoothLog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GATT client keyed by MAC address. Requests to one device run one at a time in the order given;
 * every response and listener call is delivered on the main thread.
 */
@SuppressLint("MissingPermission")
public class BluetoothClient {
    /** getConnectStatus values, as BluetoothProfile.STATE_*. */
    public static final int STATUS_DISCONNECTED = BluetoothProfile.STATE_DISCONNECTED;
    public static final int STATUS_CONNECTED = BluetoothProfile.STATE_CONNECTED;
    /**
     * The standard Client Characteristic Configuration Descriptor (0x2902), which is written to
     * turn notifications or indications on at the peer.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * The application context is used when there is one, so the client does not keep an Activity
     * alive.
     */
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Entries are only ever added, never removed, so a device's listeners and queue outlive its
     * disconnects. The map is used only inside the synchronized connection method.
     */
    private final Map<String, Connection> connections = new HashMap<>();

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private synchronized Connection connection(String mac, boolean create) {
        Connection c = connections.get(mac);
        // A null MAC creates nothing, so connect then answers REQUEST_FAILED. Registering a
        // listener creates an entry without connecting.
        if (c == null && create && mac != null) {
            c = new Connection(mac);
            connections.put(mac, c);
        }
        return c;
    }

    public void connect(String mac, BleConnectResponse response) {
        Connection c = connection(mac, true);
        if (c == null) {
            post(() -> { if (response != null) response.onResponse(BleResponse.REQUEST_FAILED, null); });
            return;
        }
        c.connect(response);
    }

    public void disconnect(String mac) {
        Connection c = connection(mac, false);
        if (c != null) c.disconnect();
    }

    public int getConnectStatus(String mac) {
        Connection c = connection(mac, false);
        // While a connect is under way this returns BluetoothProfile.STATE_CONNECTING. It becomes
        // STATUS_CONNECTED only after service discovery succeeds.
        return c == null ? STATUS_DISCONNECTED : c.status;
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        Connection c = connection(mac, true);
        // A listener that is already registered is not added twice. The copy-on-write list lets
        // callbacks iterate while listeners change.
        if (c != null && listener != null && !c.statusListeners.contains(listener)) c.statusListeners.add(listener);
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        Connection c = connection(mac, false);
        if (c != null) c.statusListeners.remove(listener);
    }

    public void read(String mac, UUID service, UUID character, BleReadResponse response) {
        Connection c = connection(mac, false);
        // gatt is set as soon as connectGatt returns, so this check passes while the device is
        // still connecting. Before discovery, however, next finds no service and answers
        // REQUEST_NO_CHARACTER.
        if (c == null || c.gatt == null) {
            post(() -> { if (response != null) response.onResponse(BleResponse.REQUEST_NOT_CONNECTED, null); });
            return;
        }
        c.enqueue(new Request(Request.READ, service, character, null, response));
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        Connection c = connection(mac, false);
        if (c == null || c.gatt == null) {
            post(() -> { if (response != null) response.onResponse(BleResponse.REQUEST_NOT_CONNECTED); });
            return;
        }
        c.enqueue(new Request(Request.WRITE, service, character, value, response));
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        Connection c = connection(mac, false);
        if (c == null || c.gatt == null) {
            post(() -> { if (response != null) response.onResponse(BleResponse.REQUEST_NOT_CONNECTED); });
            return;
        }
        c.enqueue(new Request(Request.NOTIFY, service, character, null, response));
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        Connection c = connection(mac, false);
        if (c == null || c.gatt == null) {
            post(() -> { if (response != null) response.onResponse(BleResponse.REQUEST_NOT_CONNECTED, null); });
            return;
        }
        // An MTU request carries no UUIDs; next handles it before the characteristic lookup.
        Request r = new Request(Request.MTU, null, null, null, response);
        r.mtu = mtu;
        c.enqueue(r);
    }

    /** Asks the system to drop its cached service list of the device (hidden API; ignored where unavailable). */
    public void refreshCache(String mac) {
        Connection c = connection(mac, false);
        if (c != null && c.gatt != null) {
            try {
                c.gatt.getClass().getMethod("refresh").invoke(c.gatt);
            } catch (Exception e) {
                BluetoothLog.v("refresh not available: " + e);
            }
        }
    }

    /** Drops the requests still waiting for the device (type is ignored: all kinds are dropped). */
    public void clearRequest(String mac, int type) {
        Connection c = connection(mac, false);
        // Only waiting requests are dropped; the request in flight still gets its response.
        if (c != null) c.clearQueue();
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    private static final class Request {
        static final int READ = 1, WRITE = 2, NOTIFY = 3, MTU = 4;
        final int kind;
        final UUID service, character;
        final byte[] value;
        /**
         * One of the Ble*Response types, matching the kind; complete chooses which callback to
         * call by instanceof.
         */
        final Object response;
        int mtu;

        Request(int kind, UUID service, UUID character, byte[] value, Object response) {
            this.kind = kind;
            this.service = service;
            this.character = character;
            this.value = value;
            this.response = response;
        }
    }

    private final class Connection extends BluetoothGattCallback {
        final String mac;
        final List<BleConnectStatusListener> statusListeners = new CopyOnWriteArrayList<>();
        /**
         * Keyed by key(service, character). A second notify on the same characteristic replaces
         * the earlier listener. The map is cleared on disconnect, so notifications must be enabled
         * again after a reconnect.
         */
        final Map<String, BleNotifyResponse> notifyResponses = new HashMap<>();
        final ArrayDeque<Request> queue = new ArrayDeque<>();
        BluetoothGatt gatt;
        /**
         * The request in flight, or null when idle. BluetoothGatt runs one operation at a time,
         * which is why requests are queued.
         */
        Request current;
        BleConnectResponse connectResponse;
        /**
         * Written on the GATT callback thread and read by callers on other threads, hence
         * volatile.
         */
        volatile int status = STATUS_DISCONNECTED;

        Connection(String mac) {
            this.mac = mac;
        }

        void connect(BleConnectResponse response) {
            // An existing link is answered at once with its current profile instead of
            // reconnecting.
            if (status == STATUS_CONNECTED && gatt != null) {
                BleGattProfile profile = profile(gatt);
                post(() -> { if (response != null) response.onResponse(BleResponse.REQUEST_SUCCESS, profile); });
                return;
            }
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
            // A disabled adapter or a malformed address fails without touching any existing gatt.
            if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
                post(() -> { if (response != null) response.onResponse(BleResponse.REQUEST_FAILED, null); });
                return;
            }
            // A caller still waiting on an earlier connect is answered with failure instead of
            // being left waiting. The old GATT is then closed, so each device has only one open
            // client.
            finishConnect(BleResponse.REQUEST_FAILED, null);
            if (gatt != null) gatt.close();
            connectResponse = response;
            status = BluetoothProfile.STATE_CONNECTING;
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            // autoConnect false makes one direct attempt, and TRANSPORT_LE forces LE on dual-mode
            // devices.
            gatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            if (gatt == null) {
                status = STATUS_DISCONNECTED;
                finishConnect(BleResponse.REQUEST_FAILED, null);
            }
        }

        void disconnect() {
            BluetoothGatt g = gatt;
            if (g != null) {
                g.disconnect();
            }
            // Cleanup runs right away instead of waiting for the system's disconnect callback.
            onDisconnected();
        }

        synchronized void clearQueue() {
            queue.clear();
        }

        synchronized void enqueue(Request request) {
            queue.add(request);
            // A new request starts only when idle; otherwise complete starts it once the current
            // one ends.
            if (current == null) next();
        }

        private synchronized void next() {
            current = queue.poll();
            if (current == null) return;
            if (gatt == null) {
                // An immediate failure like this completes inside this call, and complete moves on
                // to the following request, so one call can work through several failing requests.
                complete(BleResponse.REQUEST_NOT_CONNECTED, null);
                return;
            }
            if (current.kind == Request.MTU) {
                // The result arrives in onMtuChanged.
                if (!gatt.requestMtu(current.mtu)) complete(BleResponse.REQUEST_FAILED, null);
                return;
            }
            BluetoothGattService s = gatt.getService(current.service);
            BluetoothGattCharacteristic c = s == null ? null : s.getCharacteristic(current.character);
            if (c == null) {
                complete(BleResponse.REQUEST_NO_CHARACTER, null);
                return;
            }
            boolean started;
            switch (current.kind) {
                case Request.READ:
                    started = gatt.readCharacteristic(c);
                    break;
                case Request.WRITE:
                    // The no-response type is used only when the characteristic offers
                    // write-without-response (0x04) and not plain write (0x08). Properties of 0x04
                    // alone give no response; 0x0C uses the default write with response.
                    c.setWriteType((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
                            && (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0
                            ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    c.setValue(current.value);
                    started = gatt.writeCharacteristic(c);
                    break;
                default: {
                    // The listener is registered before the descriptor write, so notifications
                    // that arrive right after enabling are delivered.
                    notifyResponses.put(key(current.service, current.character), (BleNotifyResponse) current.response);
                    gatt.setCharacteristicNotification(c, true);
                    BluetoothGattDescriptor d = c.getDescriptor(CCCD);
                    // With no configuration descriptor, notifications are only enabled locally and
                    // the request is reported as successful at once.
                    if (d == null) {
                        complete(BleResponse.REQUEST_SUCCESS, null);
                        return;
                    }
                    // Notification is chosen when the characteristic supports it; otherwise
                    // indication is used.
                    d.setValue((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                            ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    started = gatt.writeDescriptor(d);
                }
            }
            if (!started) complete(BleResponse.REQUEST_FAILED, null);
        }

        /** Answers the current request and starts the next one. */
        private void complete(int code, Object extra) {
            Request r;
            synchronized (this) {
                // current is taken under the lock, so a late or repeated callback finds null and
                // answers nothing.
                r = current;
                current = null;
            }
            if (r != null && r.response != null) {
                post(() -> {
                    // extra is the read value (or null) for reads and the new MTU for MTU
                    // requests; an MTU request that fails to start passes null.
                    if (r.response instanceof BleReadResponse) ((BleReadResponse) r.response).onResponse(code, (byte[]) extra);
                    else if (r.response instanceof BleWriteResponse) ((BleWriteResponse) r.response).onResponse(code);
                    else if (r.response instanceof BleNotifyResponse) ((BleNotifyResponse) r.response).onResponse(code);
                    else if (r.response instanceof BleMtuResponse) ((BleMtuResponse) r.response).onResponse(code, (Integer) extra);
                });
            }
            synchronized (this) {
                // Another thread may already have started a request between the two locked blocks,
                // and this check keeps two requests from running at once.
                if (current == null) next();
            }
        }

        private void finishConnect(int code, BleGattProfile profile) {
            BleConnectResponse response = connectResponse;
            // Clearing the field before posting means a second call finds null, so a pending
            // connect is answered at most once.
            connectResponse = null;
            if (response != null) post(() -> response.onResponse(code, profile));
        }

        private void onDisconnected() {
            // Listeners hear DISCONNECTED only if CONNECTED had been reached; a failed attempt
            // only answers its connect response.
            boolean wasConnected = status == STATUS_CONNECTED;
            status = STATUS_DISCONNECTED;
            BluetoothGatt g;
            synchronized (this) {
                g = gatt;
                // gatt is cleared under the lock so next sees no link and answers
                // REQUEST_NOT_CONNECTED from then on.
                gatt = null;
            }
            if (g != null) g.close();
            List<Request> dropped;
            synchronized (this) {
                dropped = new ArrayList<>(queue);
                queue.clear();
                // The request in flight goes first, so callers are answered in the order they
                // asked.
                if (current != null) dropped.add(0, current);
                current = null;
                notifyResponses.clear();
            }
            for (Request r : dropped) {
                post(() -> {
                    if (r.response instanceof BleReadResponse) ((BleReadResponse) r.response).onResponse(BleResponse.REQUEST_NOT_CONNECTED, null);
                    else if (r.response instanceof BleWriteResponse) ((BleWriteResponse) r.response).onResponse(BleResponse.REQUEST_NOT_CONNECTED);
                    else if (r.response instanceof BleNotifyResponse) ((BleNotifyResponse) r.response).onResponse(BleResponse.REQUEST_NOT_CONNECTED);
                    else if (r.response instanceof BleMtuResponse) ((BleMtuResponse) r.response).onResponse(BleResponse.REQUEST_NOT_CONNECTED, null);
                });
            }
            finishConnect(BleResponse.REQUEST_FAILED, null);
            if (wasConnected) {
                for (BleConnectStatusListener l : statusListeners) post(() -> l.onConnectStatusChanged(mac, STATUS_DISCONNECTED));
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int gattStatus, int newState) {
            BluetoothLog.v("onConnectionStateChange " + mac + " status=" + gattStatus + " state=" + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED && gattStatus == BluetoothGatt.GATT_SUCCESS) {
                // status stays CONNECTING until onServicesDiscovered. If discovery cannot start,
                // the link is torn down.
                if (!g.discoverServices()) disconnect();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || gattStatus != BluetoothGatt.GATT_SUCCESS) {
                onDisconnected();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int gattStatus) {
            if (gattStatus != BluetoothGatt.GATT_SUCCESS) {
                disconnect();
                return;
            }
            // Status changes before the connect answer and the listener notices are posted, so
            // they read CONNECTED.
            status = STATUS_CONNECTED;
            finishConnect(BleResponse.REQUEST_SUCCESS, profile(g));
            for (BleConnectStatusListener l : statusListeners) post(() -> l.onConnectStatusChanged(mac, STATUS_CONNECTED));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int gattStatus) {
            // The value is passed on only when the read succeeded.
            complete(gattStatus == BluetoothGatt.GATT_SUCCESS ? BleResponse.REQUEST_SUCCESS : BleResponse.REQUEST_FAILED,
                    gattStatus == BluetoothGatt.GATT_SUCCESS ? c.getValue() : null);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int gattStatus) {
            complete(gattStatus == BluetoothGatt.GATT_SUCCESS ? BleResponse.REQUEST_SUCCESS : BleResponse.REQUEST_FAILED, null);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int gattStatus) {
            complete(gattStatus == BluetoothGatt.GATT_SUCCESS ? BleResponse.REQUEST_SUCCESS : BleResponse.REQUEST_FAILED, null);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int gattStatus) {
            synchronized (this) {
                // An MTU change that arrives while no MTU request is in flight is ignored rather
                // than completing some other request.
                if (current == null || current.kind != Request.MTU) return;
            }
            complete(gattStatus == BluetoothGatt.GATT_SUCCESS ? BleResponse.REQUEST_SUCCESS : BleResponse.REQUEST_FAILED, mtu);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            UUID service = c.getService().getUuid();
            UUID character = c.getUuid();
            // The value is copied now because the characteristic object can be overwritten by the
            // next notification before the posted runnable runs.
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            BleNotifyResponse response;
            synchronized (this) {
                response = notifyResponses.get(key(service, character));
            }
            if (response != null) post(() -> response.onNotify(service, character, value));
        }
    }

    private static String key(UUID service, UUID character) {
        // For example "0000180d-…/00002a37-…"; notify and onCharacteristicChanged must build the
        // key the same way to match.
        return service + "/" + character;
    }

    /**
     * Takes a snapshot of the discovered services and each characteristic's UUID and property
     * bits; it is empty before discovery.
     */
    private static BleGattProfile profile(BluetoothGatt gatt) {
        List<com.dornenex.bluetooth.library.model.BleGattService> services = new ArrayList<>();
        for (BluetoothGattService s : gatt.getServices()) {
            List<BleGattCharacter> characters = new ArrayList<>();
            for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                characters.add(new BleGattCharacter(c.getUuid(), c.getProperties()));
            }
            services.add(new com.dornenex.bluetooth.library.model.BleGattService(s.getUuid(), characters));
        }
        return new BleGattProfile(services);
    }
}
