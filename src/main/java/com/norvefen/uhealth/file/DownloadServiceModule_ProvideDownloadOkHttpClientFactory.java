/*
 * Supplies the download OkHttpClient as a Dagger Factory with no dependencies. Both get and the
 * static provider call DownloadServiceModule.INSTANCE, and create always returns the one factory
 * held in InstanceHolder.
 */
package com.norvefen.uhealth.file;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class DownloadServiceModule_ProvideDownloadOkHttpClientFactory
    implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideDownloadOkHttpClient();
  }

  public static DownloadServiceModule_ProvideDownloadOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideDownloadOkHttpClient() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null client.
    return Preconditions.checkNotNullFromProvides(
        DownloadServiceModule.INSTANCE.provideDownloadOkHttpClient());
  }

  private static final class InstanceHolder {
    private static final DownloadServiceModule_ProvideDownloadOkHttpClientFactory INSTANCE =
        new DownloadServiceModule_ProvideDownloadOkHttpClientFactory();
  }
}
