/*
 * Defines event identifiers and EventMessage, which pairs an Int event type with an optional map
 * of named values. Only the Int constants fit eventType; the String constants are a different type
 * and cannot be stored there.
 */
package com.norvefen.uhealth.eventbus

const val EVENT_TYPE_NOTIFICATION_JCORE_INTERFACE_INIT = 0
const val EVENT_TYPE_NOTIFICATION_LOGIN_SUCCESS = 1
const val EVENT_USER_INFO_UPDATE_SUCCESS = 2
const val EVENT_USER_INFO_INFORMATION_DELETE = 3
const val EVENT_GET_GLUCOSE_BT_DATA_FROM_MAIN = 4
const val EVENT_GET_URINE_BT_DATA_FROM_MAIN = 5
const val EVENT_GET_BP_BT_DATA_FROM_MAIN = 6
const val EVENT_GET_OXY_BT_DATA_FROM_MAIN = 7
const val EVENT_GET_THERMOMETER_BT_DATA_FROM_MAIN = 8

const val EVENT_SPEAKING_STOP = 9

const val EVENT_VOICE_STOP = 10

const val EVENT_HISTORY_DELETE = 11

const val PLAY_OVER = 12

const val SEND_MESA_PLAY_OVER = 13

const val REMOVE_MSG_LOADING = 14
const val REFRESH_BLOODGLU = "refresh_bloodglu"
const val CLOSE_TTS = "CLOSE_TTS"
const val ADD_AI_CHART = "add_ai_chart"

/**
 * The Int codes skip 15 and 16, so a new code must be checked against every existing value to
 * avoid a duplicate.
 */
const val SEND_MESA_SHARED_IMAGE = 17

const val bleP_on = "bleP_on"

const val bleP_off = "bleP_off"

const val refresh_family = "refresh_family"

const val deviceRefresh = "deviceRefresh"

class EventMessage {
    var eventType: Int = 0
    /**
     * The map may be null, so a receiver must check it before reading any key.
     */
    var objMap: HashMap<String, Any>? = null

    constructor(eventType: Int, objMap: HashMap<String, Any>?) {
        this.eventType = eventType
        this.objMap = objMap
    }
}
