/*
 * Carries an error code and a never-null message, built from raw values or from an ERROR constant.
 */
package com.norvefen.uhealth.network.error

/**
 * 接口失败：errCode 为服务端 code 或 ERROR 中的本地码
 */
open class ApiException(val errCode: Int, msg: String?, cause: Throwable? = null) :
    Exception(msg, cause) {

    val errMsg: String = msg ?: ""

    constructor(error: ERROR, cause: Throwable? = null) : this(error.code, error.errMsg, cause)

    override fun toString(): String = "ApiException(errCode=$errCode, errMsg=$errMsg)"
}
