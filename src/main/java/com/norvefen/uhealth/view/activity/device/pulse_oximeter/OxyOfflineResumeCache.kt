/*
 * Keeps partially received pulse-oximeter samples as one JSON string per packageId in MyMkv, so
 * that a transfer can pick up where it stopped. save copies each PulseOxiData into a flat
 * CachedSample and stores it in a Snapshot with the group id and packet total. load reads the
 * Snapshot back, and toPulseOxiData rebuilds the data objects from its samples.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData
import com.norvefen.uhealth.utils.MyMkv

/**
 * 血氧离线续传进度缓存，按 packageId 存取已接收的样本。
 */
object OxyOfflineResumeCache {

    private const val KEY_PREFIX = "oxy_offline_resume_"

    private val gson = Gson()

    data class Snapshot(
        val packageId: String,
        val bleGroupId: Int,
        val totalPackets: Int,
        val samples: List<CachedSample>
    )

    /**
     * Copies the PulseOxiData fields one for one, so Gson only has to serialize plain values.
     */
    data class CachedSample(
        val time: Long,
        val oxi: Int,
        val pulse: Int,
        val power: Int,
        val bodyMove: Int,
        val respiratoryRate: Int,
        val signalUnreliableLevel: Int,
        val sleepFlag3bit: Int,
        val packageIndex: Int,
        val sampleIndexInPacket: Int
    )

    /**
     * For example, packageId "A1" gives the key "oxy_offline_resume_A1".
     */
    private fun key(packageId: String) = KEY_PREFIX + packageId

    fun save(packageId: String, groupId: Int, totalPackets: Int, samples: List<PulseOxiData>) {
        val cs = samples.map {
            CachedSample(
                it.time,
                it.oxi,
                it.pulse,
                it.power,
                it.bodyMove,
                it.respiratoryRate,
                it.signal_unreliable_level,
                it.sleep_flag_3bit,
                it.packageIndex,
                it.sampleIndexInPacket
            )
        }
        // The key depends only on packageId, so each save replaces any earlier snapshot for that
        // package.
        MyMkv.put(key(packageId), gson.toJson(Snapshot(packageId, groupId, totalPackets, cs)))
    }

    fun load(packageId: String): Snapshot? {
        val json = MyMkv.getString(key(packageId), "") ?: return null
        // A missing key comes back as the "" default, which counts as no snapshot.
        if (json.isBlank()) return null
        // JSON that cannot be parsed gives null instead of throwing.
        return runCatching { gson.fromJson<Snapshot>(json, object : TypeToken<Snapshot>() {}.type) }.getOrNull()
    }

    fun remove(packageId: String) {
        MyMkv.remove(key(packageId))
    }

    /**
     * Keeps the order of the cached samples.
     */
    fun toPulseOxiData(samples: List<CachedSample>): List<PulseOxiData> = samples.map { s ->
        PulseOxiData().apply {
            time = s.time
            oxi = s.oxi
            pulse = s.pulse
            power = s.power
            bodyMove = s.bodyMove
            respiratoryRate = s.respiratoryRate
            signal_unreliable_level = s.signalUnreliableLevel
            sleep_flag_3bit = s.sleepFlag3bit
            packageIndex = s.packageIndex
            sampleIndexInPacket = s.sampleIndexInPacket
        }
    }
}
