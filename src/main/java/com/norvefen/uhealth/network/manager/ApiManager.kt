/*
 * Lazily creates and caches one service proxy per API interface through HttpManager, so each is
 * built on first use and then shared by every caller.
 */
package com.norvefen.uhealth.network.manager

import com.norvefen.uhealth.network.api.ApiHttp
import com.norvefen.uhealth.network.api.ApiInterface
import com.norvefen.uhealth.network.api.FileDownloadService

object ApiManager {
    /**
     * JvmName renames the getter to api(), which leaves the name getApi free for the explicit
     * function below without a JVM signature clash.
     */
    @get:JvmName("api")
    val api: ApiInterface by lazy {
        HttpManager.create(ApiInterface::class.java)
    }
    @get:JvmName("apiHttp")
    val apiHttp: ApiHttp by lazy {
        HttpManager.create(ApiHttp::class.java)
    }
    val fileDownloadService: FileDownloadService by lazy {
        HttpManager.create(FileDownloadService::class.java)
    }

    fun getApi(): ApiInterface = api

    fun getApiHttp(): ApiHttp = apiHttp
}
