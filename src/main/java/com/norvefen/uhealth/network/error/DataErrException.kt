package com.norvefen.uhealth.network.error

/**
 * 交给页面展示的业务错误（code 与提示）
 */
class DataErrException(val errCode: Int?, val errMsg: String?) : Exception(errMsg)
