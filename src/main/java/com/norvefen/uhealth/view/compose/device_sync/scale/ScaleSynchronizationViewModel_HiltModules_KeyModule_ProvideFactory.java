/*
 * Wraps KeyModule's constant flag as a Dagger Factory; get boxes the primitive true into a
 * Boolean, and create returns one lazily built shared instance.
 */
package com.norvefen.uhealth.view.compose.device_sync.scale;

import dagger.internal.Factory;

public final class ScaleSynchronizationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScaleSynchronizationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide, so the result always matches the module and is always true.
   */
  public static boolean provide() {
    return ScaleSynchronizationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ScaleSynchronizationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScaleSynchronizationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
