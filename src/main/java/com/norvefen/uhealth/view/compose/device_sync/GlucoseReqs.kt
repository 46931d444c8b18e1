/*
 * Request entry pairing a glucose record id with its survey point label.
 */
package com.norvefen.uhealth.view.compose.device_sync

data class GlucoseReqs(
    val id: Long,
    val surveyPoint: String,
)
