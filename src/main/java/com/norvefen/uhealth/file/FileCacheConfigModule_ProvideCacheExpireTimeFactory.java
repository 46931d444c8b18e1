/*
 * Supplies the cache expiry time from FileCacheConfigModule as a Dagger Factory of Long, sharing
 * one factory through InstanceHolder.
 */
package com.norvefen.uhealth.file;

import dagger.internal.Factory;

public final class FileCacheConfigModule_ProvideCacheExpireTimeFactory
    implements Factory<Long> {
  @Override
  public Long get() {
    return provideCacheExpireTime();
  }

  public static FileCacheConfigModule_ProvideCacheExpireTimeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns a primitive long, so no null check is needed; get boxes it into a Long for the Factory
   * interface.
   */
  public static long provideCacheExpireTime() {
    return FileCacheConfigModule.INSTANCE.provideCacheExpireTime();
  }

  private static final class InstanceHolder {
    private static final FileCacheConfigModule_ProvideCacheExpireTimeFactory INSTANCE =
        new FileCacheConfigModule_ProvideCacheExpireTimeFactory();
  }
}
