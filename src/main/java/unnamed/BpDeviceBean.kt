/*
 * Pairs a BluetoothDevice with BPMData; Java serialization writes only bpmData and skips the
 * transient device.
 */
package unnamed

import android.bluetooth.BluetoothDevice
import com.norvefen.bluetooth.le.device.bpm.BPMData
import java.io.Serializable

class BpDeviceBean(
    @Transient var device: BluetoothDevice,
    var bpmData: BPMData,
):Serializable
