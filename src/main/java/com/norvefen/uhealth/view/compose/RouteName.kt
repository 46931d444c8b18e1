/*
 * Route name constants kept in one object, so destinations and navigation calls refer to the same
 * string instead of repeating literals.
 */
package com.norvefen.uhealth.view.compose

/**
 * 路由名称
 */
object RouteName {
    const val THERMOMETER_HOME = "thermometer_home"
    const val DEVICE_SYNC = "device_sync"
    const val DEVICE_SYNC_SCALE = "device_sync_scale"
    const val FETUS_VOICE_METER = "fetus_voice_meter"
    const val FETUS_VOICE_METER_HISTORY = "fetus_voice_meter_history"
    const val FETUS_VOICE_METER_RESULT = "fetus_voice_meter_result"
}
