/*
 * An IOException carrying an ERROR, whose code is exposed as errCode.
 */
package com.norvefen.uhealth.network.error

import java.io.IOException

/**
 * 无网络时由拦截器抛出；继承 IOException，OkHttp 才会把它作为请求失败交给调用方
 */
class NoNetWorkException(val error: ERROR) : IOException(error.errMsg) {
    val errCode: Int get() = error.code
}
