package com.norvefen.uhealth.blue

/**
 * The app's BlueDeviceManager, for code outside Hilt injection (see blueDeviceManager).
 */
fun getBlueDeviceManager(): BlueDeviceManager = blueDeviceManager

/**
 * 设备类型对应的设备名称（用于提示文案），未知类型返回空字符串。
 */
fun getDeviceModelName(type: String?): String = when (type) {
    "OXYRING" -> "血氧仪"
    "SPO2" -> "血氧仪"
    "ARTERIOTONY" -> "血压计"
    "GLUCOSE" -> "血糖仪"
    "GEUDAIO" -> "血糖尿酸仪"
    "TEMPERATURE" -> "额温枪"
    "HEARTMONITOR" -> "胎心仪"
    "BFS", "NEWBFS" -> "体脂秤"
    "CGM" -> "动态血糖仪"
    else -> ""
}
