/*
 * Wraps a payload with code, message and total; any code other than 200 counts as failed.
 */
package com.norvefen.uhealth.network.response

data class BaseResponse<T>(
    val data: T,
    val code: Int = 0,
    val msg: String? = "",
    val total: Int = 0
) {
    val isFailed get() = code != 200
}
