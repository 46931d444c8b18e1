/*
 * Runs API calls on the IO dispatcher under a timeout and adds shared requests for dictionary
 * labels, content checks, file upload and preview URLs. requestResponse unwraps a BaseResponse: a
 * failed one becomes an ApiException, and a timeout becomes ApiException 1008. requestAliyun and
 * requestOther return the raw result and do not catch their timeouts.
 */
package com.norvefen.uhealth.network.repository

import com.norvefen.uhealth.base.toJsonRequestBody
import com.norvefen.uhealth.network.error.ApiException
import com.norvefen.uhealth.network.manager.ApiManager
import com.norvefen.uhealth.network.response.BaseResponse
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.viewModel.model.ImageAndDocumentCheckBean
import com.norvefen.uhealth.viewModel.model.PresignBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * @description 数据仓库基类
 */
open class BaseRepository {

    /**
     * 在IO线程请求并解析BaseResponse，失败或超时抛出ApiException
     */
    suspend fun <T> requestResponse(requestCall: suspend () -> BaseResponse<T>?): T {
        try {
            // 通过withContext(Dispatchers.IO)把请求切换到IO线程
            val response = withContext(Dispatchers.IO) {
                // 15000 ms is 15 seconds; on expiry withTimeout throws
                // TimeoutCancellationException, which the catch below converts.
                withTimeout(15000L) {
                    requestCall.invoke()
                }
            }
            // A null result is cast to T without a check, so no exception is raised here and the
            // caller receives null.
            return if (response == null) {
                // 请求结果为null
                null as T
            } else {
                // The code and msg of a failed response are carried into the ApiException so
                // callers can tell server errors apart.
                if (response.isFailed) {
                    throw ApiException(response.code, response.msg)
                } else {
                    response.data
                }
            }
        } catch (e: TimeoutCancellationException) {
            // Only timeouts are mapped here; any other exception, including the ApiException
            // thrown above, propagates unchanged.
            throw ApiException(1008, "请求超时，请稍后重试")
        }
    }

    /**
     * 在IO线程请求，直接返回请求结果
     */
    suspend fun <T> requestAliyun(requestCall: suspend () -> T): T {
        // 通过withContext(Dispatchers.IO)把请求切换到IO线程
        val response = withContext(Dispatchers.IO) {
            // 100000000 ms is roughly 27.8 hours, so in practice uploads are not cut short.
            withTimeout(100000000L) {
                requestCall.invoke()
            }
        }
        return if (response == null) {
            // 请求结果为null
            null as T
        } else {
            response
        }
    }

    /**
     * 在IO线程请求，直接返回请求结果
     */
    suspend fun <T> requestOther(requestCall: suspend () -> T): T? {
        // 通过withContext(Dispatchers.IO)把请求切换到IO线程
        val response = withContext(Dispatchers.IO) {
            // The 10-second timeout is not caught here, so TimeoutCancellationException reaches
            // the caller.
            withTimeout(10000L) {
                requestCall.invoke()
            }
        }
        return if (response == null) {
            // 请求结果为null
            null
        } else {
            response
        }
    }

    suspend fun dictType(dictType:String): ArrayList<DictLabelModel>? {
        return requestResponse {
            ApiManager.api.dictType(dictType)
        }
    }

    /**
     * 内容合法性校验
     */
    suspend fun contentLegalityCheck(checkType: String,content: String): ImageAndDocumentCheckBean? {
        return requestResponse {
            // Every request body carries all five keys; only checkType and content change from
            // call to call.
            ApiManager.api.contentLegalityCheck(
                toJsonRequestBody(
                    mapOf(
                        "checkType" to checkType,
                        "content" to content,
                        // 内容服务类型（业务模块或文件类型）
                        "serviceType" to "",
                        //业务标识，例如docId、用户ID、订单ID等
                        "dataId" to "",
                        // 业务来源
                        "referer" to ""
                    )
                )
            )
        }
    }

    /**
     * 上传图片到oss
     * @param url 服务器返回的预签名URL
     * @param requestBody 文件流
     */
    suspend fun uploadImageToService(url: String, requestBody: RequestBody): ResponseBody {
        // Goes through requestAliyun, so the raw ResponseBody comes back without BaseResponse
        // unwrapping.
        return requestAliyun {
            ApiManager.api.uploadImageToService(url, requestBody)
        }
    }

    /**
     * 获取预览图片Sign
     * @param path 需要获取预签名URL的文件在OSS中的路径
     */
    suspend fun getPreviewSignedUrl(path: String): PresignBean {
        return requestResponse {
            ApiManager.api.getPresignedUrl(path)
        }
    }

}
