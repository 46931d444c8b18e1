/*
 * Wraps KeyModule's constant flag as a Dagger Factory; get boxes the primitive true into a
 * Boolean, and create hands out one lazily built shared instance.
 */
package com.norvefen.uhealth.view.compose.device_sync;

import dagger.internal.Factory;

public final class DeviceSynchronizationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeviceSynchronizationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide, so the value always comes from the module and is always true.
   */
  public static boolean provide() {
    return DeviceSynchronizationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DeviceSynchronizationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceSynchronizationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
