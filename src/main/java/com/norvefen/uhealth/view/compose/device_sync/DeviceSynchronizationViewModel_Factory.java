/*
 * Supplies DeviceSynchronizationViewModel objects to Dagger: a single shared factory is returned
 * by create, and each get call builds a fresh view model with no dependencies.
 */
package com.norvefen.uhealth.view.compose.device_sync;

import dagger.internal.Factory;

public final class DeviceSynchronizationViewModel_Factory implements Factory<DeviceSynchronizationViewModel> {
  @Override
  public DeviceSynchronizationViewModel get() {
    return newInstance();
  }

  public static DeviceSynchronizationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceSynchronizationViewModel newInstance() {
    return new DeviceSynchronizationViewModel();
  }

  /**
   * The holder class creates the one factory instance only when create first touches it, through
   * JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final DeviceSynchronizationViewModel_Factory INSTANCE = new DeviceSynchronizationViewModel_Factory();
  }
}
