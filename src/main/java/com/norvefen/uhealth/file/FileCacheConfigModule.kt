/*
 * Supplies the cache directory name and the cache expiry as unscoped @Named values.
 */
package com.norvefen.uhealth.file

import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named

/**
 * 缓存相关的配置参数。
 */
@Module
object FileCacheConfigModule {

    @Provides
    @Named("CacheDirName")
    fun provideCacheDirName(): String = "file_cache"

    /**
     * Seven days converts to 604,800,000 milliseconds.
     */
    @Provides
    @Named("CacheExpireTime")
    fun provideCacheExpireTime(): Long = TimeUnit.DAYS.toMillis(7) // 默认7天过期
}
