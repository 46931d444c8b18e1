/*
 * Gson type token that captures OxyBaseResponse<SleepResponse>? so the generic type survives
 * erasure during JSON deserialization.
 */
package com.norvefen.uhealth.blue.repository

import com.google.gson.reflect.TypeToken
import com.norvefen.uhealth.network.response.OxyBaseResponse
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.SleepResponse

private class CalculateOscTypeToken : TypeToken<OxyBaseResponse<SleepResponse>?>()
