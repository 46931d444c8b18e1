/*
 * Returns system property uhealth.<key>, or the given default when unset.
 */
package com.norvefen.uhealth.network

/**
 * 服务地址设置：每个地址读系统属性 `uhealth.<key>`，未设置时用代码原有的地址。
 */
object HostSettings {
    @JvmStatic
    fun get(key: String, default: String): String = System.getProperty("uhealth.$key") ?: default
}
