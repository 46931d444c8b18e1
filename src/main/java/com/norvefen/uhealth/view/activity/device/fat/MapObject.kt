/*
 * Holds two optional string-keyed maps, both null by default.
 */
package com.norvefen.uhealth.view.activity.device.fat

data class MapObject(
    val key: Map<String, Any>? = null,
    val extraProperties: Map<String, Any>? = null
)
