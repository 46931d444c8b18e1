/*
 * Supplies KeyModule's map entry as a Factory<Boolean>. get() and provide() both delegate to
 * KeyModule.provide(), so the value is always true. create returns one shared instance.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator;

import dagger.internal.Factory;

public final class OxygenPlant4GViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OxygenPlant4GViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OxygenPlant4GViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is loaded on the first call to create, so the single instance is built
     * lazily and without explicit locking.
     */
    private static final OxygenPlant4GViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OxygenPlant4GViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
