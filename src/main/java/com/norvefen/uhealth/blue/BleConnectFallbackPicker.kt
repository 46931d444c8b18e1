package com.norvefen.uhealth.blue

/**
 * 从本轮扫描列表中选出用于直连的 id（规范化后的 sn 或 mac）。
 *
 * 优先级（自上而下）：
 * 1. 按扫描顺序取首个不在 [unboundQueue] 中的 id。
 * 2. 按 [unboundQueue] 顺序取首个出现在本轮扫描中的 id。
 * 3. 否则取扫描列表中的首个 id。
 *
 * [yielded] 目前不参与选择。
 */
internal object BleConnectFallbackPicker {
    fun pick(
        scannedMacsInOrder: List<String>,
        unboundQueue: List<String>,
        yielded: Set<String> = emptySet(),
    ): String? {
        // An empty scan, or one whose ids all normalize to empty, yields null.
        if (scannedMacsInOrder.isEmpty()) return null
        val nScanned = scannedMacsInOrder.map(::normalize).filter { it.isNotEmpty() }
        if (nScanned.isEmpty()) return null
        val nQueue = unboundQueue.map(::normalize).filter { it.isNotEmpty() }
        val queueSet = nQueue.toSet()
        val scannedSet = nScanned.toSet()
        // Scanned [A, B] with queue [A] gives B.
        nScanned.firstOrNull { it !in queueSet }?.let { return it }
        // Scanned [B, A] with queue [A, B] gives A, because queue order wins here.
        nQueue.firstOrNull { it in scannedSet }?.let { return it }
        return nScanned.firstOrNull()
    }

    /**
     * 按 [scannedMacsInOrder] 顺序，返回首个规范化后出现在 [historyIdentities] 中的 id。
     *
     * @return 规范化后的 id；无有效历史身份或本轮无命中时为 null
     */
    fun pickHistoryMatch(
        scannedMacsInOrder: List<String>,
        historyIdentities: Collection<String>,
    ): String? {
        val hist = historyIdentities.map { normalize(it) }.filter { it.isNotEmpty() }.toSet()
        if (hist.isEmpty()) return null
        for (raw in scannedMacsInOrder) {
            val n = normalize(raw)
            if (n.isEmpty()) continue
            if (n in hist) return n
        }
        return null
    }

    /** 去掉 ':' 与 '-'，转为大写并去除首尾空白，便于扫描结果与队列在同一键空间比较。 */
    fun normalize(macOrSn: String): String {
        // "aa:bb-cc " becomes "AABBCC".
        return macOrSn.replace(":", "").replace("-", "").uppercase().trim()
    }
}
