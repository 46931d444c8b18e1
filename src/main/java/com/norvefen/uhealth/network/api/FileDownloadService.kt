/*
 * Holds a separate Retrofit contract for file transfer: get a presigned URL from the backend, then
 * download or PUT-upload against an absolute @Url. The methods return Response wrappers, so HTTP
 * errors come back as values to check rather than as exceptions.
 */
package com.norvefen.uhealth.network.api

import com.norvefen.uhealth.network.response.BaseResponse
import com.norvefen.uhealth.viewModel.model.PresignBean

import kotlin.Unit

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloadService {

    //服务获取文件下载路径(图片、doc文件/音频)
    @GET("system/oss/getPresignedUrl")
    suspend fun getPresignedUrl(
        @Query("path") path: String
    ): BaseResponse<PresignBean>


    //下载网络文件
    @Streaming
    @GET
    suspend fun downloadFile(
        @Url fileUrl: String): Response<ResponseBody>


    //向服务上传文件
    @PUT
    suspend fun uploadFileToService(
        @Url uploadUrl: String,
        @Body body: RequestBody
    ): Response<Unit>
}
