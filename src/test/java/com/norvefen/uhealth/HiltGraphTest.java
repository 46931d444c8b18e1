/*
 * Checks that Robolectric starts the app's own NorveFenApplication and that its static accessor
 * returns that instance. It also checks that the Bluetooth manager injected into two separate
 * MainActivity instances is one object, the same one the Kotlin entry-point accessor returns.
 */
package com.norvefen.uhealth;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norvefen.uhealth.blue.BlueDeviceManagerEntryPointKt;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.backend.BackendStandIn;

/** The Application starts with its Hilt component, which injects one app-wide Bluetooth manager everywhere. */
@RunWith(RobolectricTestRunner.class)
public class HiltGraphTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Test public void applicationComponentInjectsItsSingleton() {
        // No @Config overrides the application here, so Robolectric builds the one the manifest
        // declares.
        assertTrue(RuntimeEnvironment.getApplication() instanceof NorveFenApplication);
        assertSame(RuntimeEnvironment.getApplication(), NorveFenApplication.getYWApp());
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(first.getBlueDeviceManager());
        assertSame(first.getBlueDeviceManager(), second.getBlueDeviceManager());
        // The accessor outside any activity reaches the same instance, so the manager exists once
        // per application, not once per activity.
        assertSame(first.getBlueDeviceManager(), BlueDeviceManagerEntryPointKt.getBlueDeviceManager());
    }
}
