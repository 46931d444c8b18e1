/*
 * Lists the pulse oximeter navigation destinations. Each object holds a route pattern with one
 * placeholder, and its createRoute fills that placeholder with a concrete value.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen

sealed class PulseOximeterScreens(val route: String) {
    // 主界面
    data object BloodOxygenRingMainScreen :
        PulseOximeterScreens("main_screen/{deviceId}") {
        /**
         * For example, deviceId "abc" gives "main_screen/abc", which matches the pattern above.
         */
        fun createRoute(deviceId: String) = "main_screen/$deviceId"
    }

    // 使用指南
    data object BloodOxygenRingUsageGuideScreen :
        PulseOximeterScreens("usage_guide_screen/{title}") {
        fun createRoute(title: String) = "usage_guide_screen/$title"
    }

    // 血氧戒指管理页面
    data object BloodOxygenRingDeviceManagementScreen :
        PulseOximeterScreens("device_management_screen/{deviceId}") {
        fun createRoute(deviceId: String) = "device_management_screen/$deviceId"
    }

}
