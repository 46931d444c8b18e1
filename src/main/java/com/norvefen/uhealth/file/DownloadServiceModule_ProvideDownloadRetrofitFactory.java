/*
 * Builds the download Retrofit as a Dagger Factory. get pulls an OkHttpClient from the injected
 * provider and passes it to DownloadServiceModule.INSTANCE. create makes a new factory on each
 * call rather than sharing a holder instance.
 */
package com.norvefen.uhealth.file;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DownloadServiceModule_ProvideDownloadRetrofitFactory implements Factory<Retrofit> {
  /**
   * This provider is asked once per get call; whether it returns the same client each time depends
   * on how the provider was built.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public DownloadServiceModule_ProvideDownloadRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideDownloadRetrofit(okHttpClientProvider.get());
  }

  public static DownloadServiceModule_ProvideDownloadRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new DownloadServiceModule_ProvideDownloadRetrofitFactory(okHttpClientProvider);
  }

  public static Retrofit provideDownloadRetrofit(OkHttpClient okHttpClient) {
    // A null from the module fails here with a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(
        DownloadServiceModule.INSTANCE.provideDownloadRetrofit(okHttpClient));
  }
}
