/*
 * Checks ScaleManager's frame builder and validator, and how onFrame turns a sequence of frames
 * into ScaleManagerCallbacks calls. A result frame becomes one weight reading, and an error and a
 * finish give one event each. A weighing frame and a frame with a bad check byte give none.
 */
package com.norvefen.bluetooth.le.device.scale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.bluetooth.BluetoothDevice;
import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScaleManagerTest {
    /**
     * Fresh for each test method; the callbacks append one string per call.
     */
    private final List<String> events = new ArrayList<>();

    @Test public void profileFrameAndScaleRepliesFollowTheFrameRule() {
        // A frame is 0xFE, the command, the arguments, then the XOR of the command and the
        // arguments. Here that is 0x01 ^ 1 ^ 170 ^ 30 ^ 0 = 180.
        assertArrayEquals(bytes(0xFE, 0x01, 1, 170, 30, 0, 0x01 ^ 1 ^ 170 ^ 30), ScaleManager.frame(ScaleManager.CMD_USER_INFO, 1, 170, 30, 0));

        ScaleManager scale = new ScaleManager(ApplicationProvider.getApplicationContext());
        scale.setCallbacks(new ScaleManagerCallbacks() {
            @Override public void onScaleDataRead(BluetoothDevice d, WeightData w) {
                events.add(w.getWeight() + "kg fat " + w.getFat() + " water " + w.getWaterRate() + " muscle " + w.getMuscle()
                        + " bone " + w.getBones() + " vf " + w.getVisceralFat() + " bmr " + w.getBmr() + " age " + w.getBodyAge());
            }
            @Override public void onScaleError(BluetoothDevice d) { events.add("error"); }
            @Override public void onScaleMeasureFinished(BluetoothDevice d) { events.add("finished"); }
        });
        scale.onFrame(null, ScaleManager.frame(ScaleManager.CMD_WEIGHING, 0x02, 0xBC));
        // The expected reading shows two-byte big-endian values in tenths: 0x02BC = 700 gives 70.0
        // kg and 0x00DC = 220 gives fat 22.0. The pair 0x060E = 1550 is the BMR taken as is.
        byte[] result = ScaleManager.frame(ScaleManager.CMD_RESULT, 0x02, 0xBC, 0x00, 0xDC, 0x02, 0x08, 0x01, 0xF4, 30, 8, 0x06, 0x0E, 31);
        byte[] damaged = result.clone();
        // Byte 3 is the 0xBC weight byte. Flipping one bit there leaves the check byte unmatched,
        // so the frame fails validation and onFrame adds no event for it.
        damaged[3] ^= 0x10;
        assertFalse(ScaleManager.isValidFrame(damaged));
        scale.onFrame(null, damaged);
        scale.onFrame(null, result);
        scale.onFrame(null, ScaleManager.frame(ScaleManager.CMD_ERROR, 3));
        scale.onFrame(null, ScaleManager.frame(ScaleManager.CMD_FINISHED));
        assertEquals(List.of("70.0kg fat 22.0 water 52.0 muscle 50.0 bone 3.0 vf 8 bmr 1550 age 31", "error", "finished"), events);
    }

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) v[i];
        return b;
    }
}
