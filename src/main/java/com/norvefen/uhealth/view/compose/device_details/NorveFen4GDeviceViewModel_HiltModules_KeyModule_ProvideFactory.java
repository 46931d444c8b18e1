/*
 * Supplies the constant marker that KeyModule registers for NorveFen4GDeviceViewModel, behind
 * Dagger's Factory interface.
 */
package com.norvefen.uhealth.view.compose.device_details;

import dagger.internal.Factory;

public final class NorveFen4GDeviceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NorveFen4GDeviceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Holds no state, so every caller receives the same instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates rather than returning true itself, so the module method stays the only source of
    // the value.
    return NorveFen4GDeviceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final NorveFen4GDeviceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NorveFen4GDeviceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
