/*
 * Checks that a non-smart device, bound with NONSMART as both its type and its source, gets its
 * page from the Devices tab, and that the help entry on that page starts the temporary chat with
 * temporaryType "3".
 */
package com.norvefen.uhealth.view.activity.device;

import static com.norvefen.uhealth.view.activity.device.DevicePageKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.norvefen.uhealth.view.activity.TemporaryChatActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.app.JobKit;
import standin.backend.BackendStandIn;

/** A non-smart device's page opens from the Devices tab and leads to its use guide. */
@RunWith(RobolectricTestRunner.class)
public class NonSmartDevicePageJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Test public void nonSmartDevicePageOpensItsUseGuide() {
        JobKit.signIn("13800001222");
        bind("NONSMART", "NONSMART", "MANUAL22");
        openFromDevicesTab(main(), "MANUAL", NoSmartDeviceActivity.class);
        waitFor("非智能设备");
        tap("使用帮助");
        // The chat activity is not run; awaitStarted returns the intent the tap started, and its
        // extras are read from that intent.
        Intent chat = JobKit.awaitStarted(TemporaryChatActivity.class);
        assertEquals("3", chat.getStringExtra("temporaryType"));
    }
}
