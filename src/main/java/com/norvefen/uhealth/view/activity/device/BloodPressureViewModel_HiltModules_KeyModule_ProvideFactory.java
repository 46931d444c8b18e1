/*
 * Supplies the true marker for BloodPressureViewModel's key-map entry through one shared factory
 * instance, which delegates to KeyModule.provide.
 */
package com.norvefen.uhealth.view.activity.device;

import dagger.internal.Factory;

public final class BloodPressureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BloodPressureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BloodPressureViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * INSTANCE is built when create() first touches this holder class, and JVM class
     * initialization makes that thread-safe.
     */
    private static final BloodPressureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BloodPressureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
