/*
 * Builds an OximeterDataSyncWorker from a FileCacheRepository and a Gson instance, each drawn from
 * its own provider when get() runs.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter;

import com.google.gson.Gson;
import com.norvefen.uhealth.file.FileCacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OximeterDataSyncWorker_Factory implements Factory<OximeterDataSyncWorker> {
  private final Provider<FileCacheRepository> fileCacheRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public OximeterDataSyncWorker_Factory(Provider<FileCacheRepository> fileCacheRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.fileCacheRepositoryProvider = fileCacheRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OximeterDataSyncWorker get() {
    // Both providers are queried on every call, the repository first and then Gson; each call
    // makes a new worker, though the providers may return shared dependencies.
    return newInstance(fileCacheRepositoryProvider.get(), gsonProvider.get());
  }

  public static OximeterDataSyncWorker_Factory create(
      Provider<FileCacheRepository> fileCacheRepositoryProvider, Provider<Gson> gsonProvider) {
    return new OximeterDataSyncWorker_Factory(fileCacheRepositoryProvider, gsonProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers; argument order follows
   * the worker's constructor.
   */
  public static OximeterDataSyncWorker newInstance(FileCacheRepository fileCacheRepository,
      Gson gson) {
    return new OximeterDataSyncWorker(fileCacheRepository, gson);
  }
}
