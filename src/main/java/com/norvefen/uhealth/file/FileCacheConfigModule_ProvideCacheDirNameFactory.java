/*
 * Supplies the cache directory name from FileCacheConfigModule as a dependency-free Dagger
 * Factory, sharing one factory through InstanceHolder. A null name is rejected with a
 * NullPointerException before it reaches consumers such as FileCacheRepository_Factory.
 */
package com.norvefen.uhealth.file;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileCacheConfigModule_ProvideCacheDirNameFactory implements Factory<String> {
  @Override
  public String get() {
    return provideCacheDirName();
  }

  public static FileCacheConfigModule_ProvideCacheDirNameFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideCacheDirName() {
    return Preconditions.checkNotNullFromProvides(
        FileCacheConfigModule.INSTANCE.provideCacheDirName());
  }

  private static final class InstanceHolder {
    private static final FileCacheConfigModule_ProvideCacheDirNameFactory INSTANCE =
        new FileCacheConfigModule_ProvideCacheDirNameFactory();
  }
}
