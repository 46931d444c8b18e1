package com.norvefen.uhealth.utils.floatbutton

/**
 * 图表数据点数据类
 * 用于存储血压/心率曲线上每个点的坐标和对应数据
 * @property x 点的X坐标（像素值）
 * @property y 点的Y坐标（像素值）
 * @property index 数据索引（用于关联原始数值）
 * @property value 原始测量数值
 */
data class ChartPoint(
    val x: Float, // X轴坐标（像素）
    val y: Float, // Y轴坐标（像素）
    val index: Int, // 数据索引（用于关联原始数值）
    val value: Float // 原始数值
)
