/*
 * Wraps the detail view model's key marker in a Dagger Factory backed by one shared instance.
 */
package com.norvefen.uhealth.view.compose.device_details;

import dagger.internal.Factory;

public final class NorveFenDeviceDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the constant from provide(), giving Boolean.TRUE each time.
    return provide();
  }

  public static NorveFenDeviceDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Calls the module method so the value is defined in one place.
    return NorveFenDeviceDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final NorveFenDeviceDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NorveFenDeviceDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
