/*
 * Keeps the cached device list and the per-device oxygen stores in step with bind and unbind
 * events, then asks TcpManager to resync its socket. Both handlers first invalidate pending oxygen
 * device-list requests. They then edit the list from DeviceListCache and save it under the current
 * user id. Last, they call a TcpManager sync method.
 */
package com.norvefen.uhealth.viewModel

import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.network.netty.TcpManager
import com.norvefen.uhealth.utils.DeviceListCache
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.BindDevice

/**
 * 制氧机绑定、解绑后更新本地设备列表缓存，并同步 [com.norvefen.uhealth.network.netty.TcpManager] 的 Socket。
 */
object OxygenSocketPresence {

    fun handleOxygenBind(device: BindDevice) {
        if (device.type != "OXYGEN") return
        TcpManager.getInstance().invalidateOxygenDeviceListRequests()
        OxygenSP6StateStore.registerDevice(device.sn, device.sysModel)
        val cached = DeviceListCache.load()
        if (cached != null) {
            // Removing any matching entry before adding keeps one entry per device when a bind
            // repeats. With no cached list the device is not added, but the socket sync below
            // still runs.
            cached.removeAll { isSameOxygen(it, device.sn, device.id) }
            cached.add(device)
            DeviceListCache.save(MyMkv.getUserId(), cached)
        }
        TcpManager.getInstance().syncForOxygenPresence(true)
    }

    /**
     * 按 [sn] 或 [equipmentId] 匹配要移除的设备。
     */
    fun handleOxygenUnbind(sn: String?, equipmentId: String?) {
        TcpManager.getInstance().invalidateOxygenDeviceListRequests()
        if (!sn.isNullOrBlank()) {
            // These stores are cleared only by sn. An unbind that carries only equipmentId still
            // removes the list entry but leaves these stores as they are.
            OxygenUiStatusStore.clear(sn)
            OxygenWsRunStatusStore.clear(sn)
            OxygenSP6StateStore.clear(sn)
            OxygenSpo2ConnectionStore.markDisconnected(sn)
            OxygenLastValidPropertyStore.clear(sn)
        }
        val cached = DeviceListCache.load() ?: run {
            // 无本地列表时暂不同步 Socket
            DeviceLog.i("解绑制氧机但无本地设备缓存，暂保持 Socket sn=$sn")
            return
        }
        cached.removeAll { isSameOxygen(it, sn, equipmentId) }
        DeviceListCache.save(MyMkv.getUserId(), cached)
        TcpManager.getInstance().syncForOxygenDevices(cached)
    }

    private fun isSameOxygen(d: BindDevice, sn: String?, id: String?): Boolean {
        if (d.type != "OXYGEN") return false
        // Either key is enough for a match. A null or blank key never matches, so if both are
        // empty nothing is removed.
        if (!sn.isNullOrBlank() && d.sn == sn) return true
        if (!id.isNullOrBlank() && d.id == id) return true
        return false
    }
}
