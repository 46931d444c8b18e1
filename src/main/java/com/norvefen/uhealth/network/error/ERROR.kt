/*
 * Local error codes with their user messages, numbered 1000 to 1008, with 1007 not assigned.
 */
package com.norvefen.uhealth.network.error

/**
 * 本地错误码（服务端错误码原样透传，不在此列）
 */
enum class ERROR(val code: Int, val errMsg: String) {
    UNKNOWN(1000, "未知错误"),
    PARSE_ERROR(1001, "数据解析错误"),
    NETWORD_ERROR(1002, "网络异常，请稍后再试"),
    HTTP_ERROR(1003, "网络请求失败"),
    SSL_ERROR(1004, "证书验证失败"),
    CONNECT_ERROR(1005, "连接服务器失败"),
    UNKNOWN_HOST(1006, "无法解析服务器地址"),
    TIMEOUT_ERROR(1008, "请求超时，请稍后重试"),
}
