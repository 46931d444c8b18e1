/*
 * Checks how OxyPacketIndexAnalyzer finds the packet indices missing from a group of
 * pulse-oximeter samples. It measures the group against the total the device reports, or, when no
 * total is given, against the highest index seen. sample builds a sample with an index and a
 * total, and the total defaults to -1 when none is given.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OxyPacketIndexAnalyzerTest {
    private fun sample(index: Int, total: Int = -1) = PulseOxiData().apply { packageIndex = index; totalPacketsInGroup = total }

    @Test fun missingPacketsAgainstTheDeviceTotalOrTheHighestIndex() {
        // A total of 5 means indices 0 to 4. With 0, 1 and 3 seen, indices 2 and 4 are missing,
        // and index 0 appearing twice counts 2 samples for that packet.
        val device = OxyPacketIndexAnalyzer.analyze(listOf(sample(0, 5), sample(0, 5), sample(1, 5), sample(3, 5)))
        assertEquals(OxyPacketIndexAnalyzer.ExpectedSource.DEVICE, device.expectedSource)
        assertEquals(listOf(2, 4), device.missingPacketIndices)
        assertEquals(2, device.samplesPerPacket[0])
        assertFalse(device.isComplete)

        // With no total, the highest index, 3, sets the range 0 to 3, so only 2 is missing.
        val inferred = OxyPacketIndexAnalyzer.analyze(listOf(sample(0), sample(1), sample(3)))
        assertEquals(OxyPacketIndexAnalyzer.ExpectedSource.INFERRED_MAX_INDEX, inferred.expectedSource)
        assertEquals(listOf(2), inferred.missingPacketIndices)

        assertTrue(OxyPacketIndexAnalyzer.analyze(listOf(sample(0, 2), sample(1, 2))).isComplete)
        // With a total of 2 the range is 0 to 1. Index 2 lies beyond it, and index -1 has no
        // packet, so either one leaves the group incomplete.
        assertFalse("index beyond the total", OxyPacketIndexAnalyzer.analyze(listOf(sample(0, 2), sample(1, 2), sample(2, 2))).isComplete)
        assertFalse("a sample without index", OxyPacketIndexAnalyzer.analyze(listOf(sample(0, 1), sample(-1, 1))).isComplete)
    }
}
