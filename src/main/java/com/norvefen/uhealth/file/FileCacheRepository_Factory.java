/*
 * Creates FileCacheRepository instances as a Dagger Factory from a Context, the
 * FileDownloadService, the cache directory name and the cache expiry time. Each get call asks all
 * four providers for a value and builds a new repository through newInstance. create only wraps
 * the providers, while newInstance can also be called directly with ready values.
 */
package com.norvefen.uhealth.file;

import android.content.Context;

import com.norvefen.uhealth.network.api.FileDownloadService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileCacheRepository_Factory implements Factory<FileCacheRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<FileDownloadService> fileDownloadServiceProvider;

  private final Provider<String> cacheDirNameProvider;

  /**
   * Yields a boxed Long that get unboxes when passing it to newInstance, so a null from this
   * provider would throw a NullPointerException.
   */
  private final Provider<Long> cacheExpireTimeProvider;

  public FileCacheRepository_Factory(
      Provider<Context> contextProvider,
      Provider<FileDownloadService> fileDownloadServiceProvider,
      Provider<String> cacheDirNameProvider,
      Provider<Long> cacheExpireTimeProvider) {
    this.contextProvider = contextProvider;
    this.fileDownloadServiceProvider = fileDownloadServiceProvider;
    this.cacheDirNameProvider = cacheDirNameProvider;
    this.cacheExpireTimeProvider = cacheExpireTimeProvider;
  }

  @Override
  public FileCacheRepository get() {
    // The providers are queried in constructor argument order: context, download service,
    // directory name, then expiry time.
    return newInstance(
        contextProvider.get(),
        fileDownloadServiceProvider.get(),
        cacheDirNameProvider.get(),
        cacheExpireTimeProvider.get());
  }

  public static FileCacheRepository_Factory create(
      Provider<Context> contextProvider,
      Provider<FileDownloadService> fileDownloadServiceProvider,
      Provider<String> cacheDirNameProvider,
      Provider<Long> cacheExpireTimeProvider) {
    return new FileCacheRepository_Factory(
        contextProvider,
        fileDownloadServiceProvider,
        cacheDirNameProvider,
        cacheExpireTimeProvider);
  }

  public static FileCacheRepository newInstance(
      Context context,
      FileDownloadService fileDownloadService,
      String cacheDirName,
      long cacheExpireTime) {
    return new FileCacheRepository(context, fileDownloadService, cacheDirName, cacheExpireTime);
  }
}
