// Stand-in for the phone's Bluetooth radio around the device stand-ins (no radio under
// Robolectric): switches the shadow adapter on or off, as the system does, with the state broadcast,
// and grants the Bluetooth and location permissions the app asks for.
package standin.devices;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

public final class StandInRadio {
    private StandInRadio() {
    }

    /** Bluetooth on (no broadcast when it already was) and the permissions granted. */
    public static void on() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter.isEnabled() && adapter.getState() == BluetoothAdapter.STATE_ON) return;
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        broadcast(BluetoothAdapter.STATE_ON);
    }

    /** Bluetooth off, with the state broadcast; connected stand-ins lose their link. */
    public static void off(StandInPeripheral<?>... devices) {
        for (StandInPeripheral<?> d : devices) d.dropLink();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
        broadcast(BluetoothAdapter.STATE_OFF);
    }

    private static void broadcast(int state) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, state));
    }
}
