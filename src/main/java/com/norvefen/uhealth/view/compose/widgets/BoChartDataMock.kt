package com.norvefen.uhealth.view.compose.widgets

import kotlin.random.Random

/**
 * BoChart测试数据生成器
 * 用于测试波形图表的数据解析和显示
 */
object BoChartDataMock {

    /**
     * Null or blank input returns an empty list. Blank entries and entries that are not integers
     * are dropped, so "90, ,x,95" gives [90, 95].
     */
    fun covertData(path: String?): List<Int> {
        if (path.isNullOrBlank()) return emptyList()
        return path.split(",")
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .mapNotNull { it.toIntOrNull() }
    }
    /**
     * 生成有效的链断数据字符串
     *
     * @param count 数据点数量（默认20个）
     * @param minValue 最小链断值（默认80）
     * @param maxValue 最大链断值（默认100）
     * @return 逗号分隔的链断数据字符串
     */
    fun generateValidChartDataString(
        count: Int = 20,
        minValue: Int = 80,
        maxValue: Int = 100
    ): String {
        val values = mutableListOf<Int>()

        repeat(count) {
            // The range is inclusive on both ends. If minValue > maxValue, the range is empty and
            // random() throws.
            val value = (minValue..maxValue).random(Random.Default)
            values.add(value)
        }

        return values.joinToString(",")
    }

    /**
     * 生成有效的链断数据List
     *
     * @param count 数据点数量（默认20个）
     * @param minValue 最小链断值（默认80）
     * @param maxValue 最大链断值（默认100）
     * @return 链断数据List
     */
    fun generateValidChartDataList(
        count: Int = 20,
        minValue: Int = 80,
        maxValue: Int = 100
    ): List<Int> {
        // A negative count throws here, while repeat() above just yields "".
        return List(count) {
            (minValue..maxValue).random(Random.Default)
        }
    }

    /**
     * 生成趋势性数据（血氧值小幅随机波动）
     *
     * @param count 数据点数量（默认20个）
     * @return 趋势数据List
     */
    fun generateTrendChartDataList(
        count: Int = 20
    ): List<Int> {
        val list = mutableListOf<Int>()
        var base = (90..95).random(Random.Default) // 起始基准值（血氧正常范围）

        for (i in 0 until count) {
            // 逐步有一点点流动
            base += (-2..2).random(Random.Default)
            // 限制在合理范围
            base = base.coerceIn(80, 100)
            list.add(base)
        }

        return list
    }
}
