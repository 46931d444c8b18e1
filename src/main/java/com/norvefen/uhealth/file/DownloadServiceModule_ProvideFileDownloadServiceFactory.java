/*
 * Produces the FileDownloadService API as a Dagger Factory. get obtains a Retrofit from its
 * provider and hands it to DownloadServiceModule.INSTANCE, which returns the service. Together
 * with the Retrofit and OkHttpClient factories, this forms a chain in which each result feeds the
 * next.
 */
package com.norvefen.uhealth.file;

import com.norvefen.uhealth.network.api.FileDownloadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DownloadServiceModule_ProvideFileDownloadServiceFactory
    implements Factory<FileDownloadService> {
  /**
   * Asked for a Retrofit on every get call, so each get passes whatever this provider yields at
   * that moment.
   */
  private final Provider<Retrofit> retrofitProvider;

  public DownloadServiceModule_ProvideFileDownloadServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FileDownloadService get() {
    return provideFileDownloadService(retrofitProvider.get());
  }

  public static DownloadServiceModule_ProvideFileDownloadServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DownloadServiceModule_ProvideFileDownloadServiceFactory(retrofitProvider);
  }

  public static FileDownloadService provideFileDownloadService(Retrofit retrofit) {
    // A null service from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        DownloadServiceModule.INSTANCE.provideFileDownloadService(retrofit));
  }
}
