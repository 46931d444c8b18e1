package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import com.norvefen.uhealth.utils.MyMkv

/**
 * 血氧指环"有未读记录"的本地提示：离线数据上传成功后标记该设备，打开其记录页时清除。
 * 服务器返回的未读标记与本地标记任一为真即显示。按设备 id 存在 MMKV 中，进程重启后仍在。
 */
object OxyRingUnreadHint {
    private const val KEY = "oxy_ring_unread_hint"

    @Synchronized
    private fun ids(): Set<String> =
        MyMkv.getString(KEY).split(',').filter { it.isNotBlank() }.toSet()

    @Synchronized
    private fun save(ids: Set<String>) = MyMkv.put(KEY, ids.joinToString(","))

    /** 标记该设备有新同步、未查看的记录 */
    @Synchronized
    fun mark(deviceId: String?) {
        if (deviceId.isNullOrBlank()) return
        save(ids() + deviceId)
    }

    /** 是否有本地未读标记（不清除） */
    @Synchronized
    fun peek(deviceId: String?): Boolean = !deviceId.isNullOrBlank() && deviceId in ids()

    /** 查看记录后清除 */
    @Synchronized
    fun clear(deviceId: String?) {
        if (deviceId.isNullOrBlank()) return
        val ids = ids()
        if (deviceId in ids) save(ids - deviceId)
    }

    /** 合并服务器标记与本地标记 */
    fun resolve(deviceId: String?, serverHasUnread: Boolean): Boolean = serverHasUnread || peek(deviceId)
}
