/*
 * Gson type token that captures OxyBaseResponse<OxiPulseResponse?>?, which keeps the nested
 * generic type available when deserializing JSON responses.
 */
package com.norvefen.uhealth.blue.repository

import com.google.gson.reflect.TypeToken
import com.norvefen.uhealth.network.response.OxyBaseResponse
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxiPulseResponse

private class CalculateWakeupSuspendTypeToken : TypeToken<OxyBaseResponse<OxiPulseResponse?>?>()
