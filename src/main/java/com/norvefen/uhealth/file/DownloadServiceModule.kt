/*
 * Builds the download networking chain for Dagger: an OkHttpClient with 120-second connect, read
 * and write timeouts goes into a Retrofit instance, which then creates the FileDownloadService
 * implementation. The @Named qualifiers tie each step to the one before it, and @Singleton keeps
 * one instance of each per component. A shared Gson is provided as well.
 */
package com.norvefen.uhealth.file

import com.norvefen.uhealth.network.HostSettings
import com.google.gson.Gson
import com.norvefen.uhealth.network.api.FileDownloadService
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 提供 OkHttpClient 和 Retrofit 实例。
 */
@Module
object DownloadServiceModule {

    @Provides
    @Singleton
    @Named("DownloaderClient")
    fun provideDownloadOkHttpClient(): OkHttpClient {
        // 创建 OkHttpClient
        return OkHttpClient.Builder()
            // 设置超时时间
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Singleton
    @Named("DownloaderRetrofit")
    fun provideDownloadRetrofit(
        @Named("DownloaderClient") okHttpClient: OkHttpClient
    ): Retrofit {
        // Retrofit throws if the base URL path does not end in a slash, so any value set under
        // base_b must keep the trailing slash.
        return Retrofit.Builder()
            .baseUrl(HostSettings.get("base_b", "https://service.example/health/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * 提供文件下载服务接口的实例。
     */
    @Provides
    @Singleton
    fun provideFileDownloadService(
        @Named("DownloaderRetrofit") retrofit: Retrofit
    ): FileDownloadService {
        return retrofit.create(FileDownloadService::class.java)
    }

    /**
     * 提供全局 Gson 实例（用于JSON解析）。
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = Gson()
}
