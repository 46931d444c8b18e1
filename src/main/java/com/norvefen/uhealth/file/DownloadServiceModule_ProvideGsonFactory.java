/*
 * Supplies the Gson from DownloadServiceModule as a dependency-free Dagger Factory. create returns
 * a single factory held lazily in InstanceHolder, and a null result from the module throws a
 * NullPointerException.
 */
package com.norvefen.uhealth.file;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadServiceModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static DownloadServiceModule_ProvideGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGson() {
    return Preconditions.checkNotNullFromProvides(DownloadServiceModule.INSTANCE.provideGson());
  }

  private static final class InstanceHolder {
    private static final DownloadServiceModule_ProvideGsonFactory INSTANCE =
        new DownloadServiceModule_ProvideGsonFactory();
  }
}
