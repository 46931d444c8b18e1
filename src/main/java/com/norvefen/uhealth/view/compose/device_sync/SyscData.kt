/*
 * Sync request body for one user and type, listing record ids and glucose requests, both empty by
 * default.
 */
package com.norvefen.uhealth.view.compose.device_sync

data class SyscData(
    val userId:String,
    val type:String,
    val ids:List<Long>? = mutableListOf(),
    val glucoseReqs: List<GlucoseReqs> = mutableListOf(),
)
