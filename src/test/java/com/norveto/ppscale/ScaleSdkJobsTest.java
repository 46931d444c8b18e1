/*
 * Exercises the scale SDK against NewScaleStandIn. The scan filter recognises the device, the Ice
 * controller connects, a live reading produces process and lock callbacks, and getHistory hands
 * over the record the scale held. Callbacks arrive on SDK threads, so every shared list is touched
 * under the log lock. StandInTime.until polls a condition until it holds or the timeout passes.
 */
package com.norveto.ppscale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dornenex.bluetooth.library.search.SearchResult;
import com.dornenex.ppbase.PPBodyBaseModel;
import com.dornenex.ppbase.PPDeviceModel;
import com.norveto.ppscale.business.ble.listener.PPBleStateInterface;
import com.norveto.ppscale.business.ble.listener.PPDataChangeListener;
import com.norveto.ppscale.business.ble.listener.PPHistoryDataInterface;
import com.norveto.ppscale.device.PeripheralIce.PPBlutoothPeripheralIceController;
import com.norveto.ppscale.search.DeviceFilterHelper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.devices.NewScaleStandIn;
import standin.devices.StandInTime;

/** The scale SDK recognises the "Ice" scale, connects, parses a live weighing to its locked result and hands over the stored history. */
@RunWith(RobolectricTestRunner.class)
public class ScaleSdkJobsTest {
    /**
     * Collects work-state names and callback events from SDK threads. Its monitor also guards the
     * process, locked and history lists.
     */
    private final List<String> log = new ArrayList<>();

    @Test public void iceScaleWeighingAndHistory() {
        // appear makes the scale visible to scans.
        NewScaleStandIn scale = new NewScaleStandIn("CF597BLE", "C4:7F:51:71:00:01").appear();
        scale.reading(72.4, 480, 0); // weighed while the phone was away: kept on the scale
        // The filter turns the scan result, with signal -60 and no scan record, into the device
        // model that startConnect needs.
        PPDeviceModel model = DeviceFilterHelper.INSTANCE.getDeviceModel(new SearchResult(scale.device(), -60, null));
        assertNotNull(model);
        PPBlutoothPeripheralIceController c = new PPBlutoothPeripheralIceController();
        List<PPBodyBaseModel> process = new ArrayList<>(), locked = new ArrayList<>();
        c.registDataChangeListener(new PPDataChangeListener() {
            @Override public void monitorProcessData(PPBodyBaseModel b, PPDeviceModel d) { synchronized (log) { process.add(b); } }
            @Override public void monitorDataFail(PPBodyBaseModel b, PPDeviceModel d) { add("fail"); }
            @Override public void monitorLockData(PPBodyBaseModel b, PPDeviceModel d) { synchronized (log) { locked.add(b); } }
            @Override public void monitorOverWeight() { add("overweight"); }
        });
        c.startConnect(model, new PPBleStateInterface() {
            @Override public void monitorBluetoothWorkState(com.norveto.ppscale.business.state.PPBleWorkState s, PPDeviceModel d) { add(String.valueOf(s)); }
        });
        // Waits for the PPBleWorkStateWritable state before sending the live reading, so the
        // controller is ready to receive it.
        assertTrue(log.toString(), StandInTime.until(8000, () -> has("PPBleWorkStateWritable")));
        // Streams 70.5 kg with impedance 512 and heart rate 74, while the earlier 72.4 kg reading
        // stays in storage.
        scale.reading(70.5, 512, 74);
        assertTrue(log.toString(), StandInTime.until(8000, () -> { synchronized (log) { return !locked.isEmpty(); } }));
        // At least three process updates, rising toward the final weight, show that intermediate
        // weights arrive before the lock.
        assertTrue(process.size() >= 3);
        assertTrue(process.get(0).getPpWeightKg() < process.get(process.size() - 1).getPpWeightKg());
        // The locked result carries the final weight, impedance and heart rate unchanged.
        assertEquals(70.5, locked.get(0).getPpWeightKg(), 1e-6);
        assertEquals(512, locked.get(0).getImpedance());
        assertEquals(74, locked.get(0).getHeartRate());
        List<PPBodyBaseModel> history = new ArrayList<>();
        // null is passed as the second argument. The wait below looks for monitorHistoryEnd.
        c.getHistory(new PPHistoryDataInterface() {
            @Override public void monitorHistoryData(PPBodyBaseModel b, String dateTime) { synchronized (log) { history.add(b); } add("record " + dateTime); }
            @Override public void monitorHistoryEnd(PPDeviceModel d) { add("history end"); }
            @Override public void monitorHistoryFail() { add("history fail"); }
        }, null);
        assertTrue(log.toString(), StandInTime.until(8000, () -> has("history end")));
        // Only the 72.4 kg record was stored, and it comes back once. The scale then holds no
        // records, so reading the history also cleared it.
        assertEquals(1, history.size());
        assertEquals(72.4, history.get(0).getPpWeightKg(), 1e-6);
        assertEquals(0, scale.storedRecords());
    }

    /**
     * Appends under the same lock that the callbacks and has use.
     */
    private void add(String s) { synchronized (log) { log.add(s); } }

    private boolean has(String s) { synchronized (log) { return log.contains(s); } }
}
