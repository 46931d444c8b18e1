package com.norvefen.uhealth.view.activity.device.device_utils

/**
 * Which screen of a device measurement flow is showing.
 */
enum class DevicePage {
    GUIDE_PAGE,     // 引导页
    MEASURING_PAGE, // 测量中页面
    RESULT_PAGE,    // 测量/检测完成（结果）页面
    HISTORY_PAGE,   // 测量/检测记录页面
    ERROR_PAGE,     // 错误提示页面
}
