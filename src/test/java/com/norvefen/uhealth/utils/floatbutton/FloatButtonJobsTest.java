/*
 * Checks that the floating ring-status view on the main screen follows the bound ring's Bluetooth
 * link. The test signs in, binds an OxygenRingStandIn through the backend by its address, lets the
 * ring appear, and only then builds MainActivity. The view must show once the ring connects and go
 * GONE after the link drops. StandInTime.until polls each condition for up to the given
 * milliseconds and returns whether it came true.
 */
package com.norvefen.uhealth.utils.floatbutton;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.bind;
import static com.norvefen.uhealth.view.activity.device.DevicePageKit.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.app.JobKit;
import standin.backend.BackendStandIn;
import standin.devices.OxygenRingStandIn;
import standin.devices.StandInTime;

/** The floating ring-status button on the main screen follows the bound ring's link. */
@RunWith(RobolectricTestRunner.class)
public class FloatButtonJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Test public void buttonShowsWhileTheBoundRingIsLinked() {
        JobKit.signIn("13800001961");
        OxygenRingStandIn ring = new OxygenRingStandIn("Norvefen BO-YX5-0096", "C4:7F:51:50:00:96");
        // The binding takes the address without colons, so C4:7F:51:50:00:96 is sent as
        // C47F51500096.
        bind("OXYRING", "BLUETOOTH", ring.address().replace(":", ""));
        ring.appear();
        MainActivity main = main();
        assertTrue("connected", StandInTime.until(15_000, ring::isConnected));
        View button = main.findViewById(R.id.shapeConstraintLayout);
        assertTrue("button shown", StandInTime.until(5_000, () -> button.getVisibility() == View.VISIBLE));
        // flChart must also have a real height once laid out, not just be VISIBLE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.flChart).getVisibility()); // a ring linked in the background opens it full screen
        assertTrue(StandInTime.until(1_000, () -> main.findViewById(R.id.flChart).getHeight() > 0));
        ring.dropLink();
        assertTrue("button stops", StandInTime.until(5_000, () -> button.getVisibility() == View.GONE));
        // Dropping the link also raises the disconnect toast, checked once the button is gone.
        assertEquals("设备连接已断开", ShadowToast.getTextOfLatestToast());
    }
}
