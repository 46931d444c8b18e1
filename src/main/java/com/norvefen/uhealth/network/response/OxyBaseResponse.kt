/*
 * Holds a payload with its status code, message and timestamp.
 */
package com.norvefen.uhealth.network.response

class OxyBaseResponse<T>(
    val data: T,
    val code: Int = 0,
    val message: String = "",
    val timestamp: Long = 0
)
