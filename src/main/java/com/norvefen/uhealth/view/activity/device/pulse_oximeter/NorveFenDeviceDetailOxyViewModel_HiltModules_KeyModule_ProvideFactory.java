/*
 * Exposes the oximeter detail key module's constant marker as a Dagger Factory; because it holds
 * no state, one instance is enough.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter;

import dagger.internal.Factory;

public final class NorveFenDeviceDetailOxyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NorveFenDeviceDetailOxyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object; the JVM initialises the holder class once, on first
    // access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NorveFenDeviceDetailOxyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final NorveFenDeviceDetailOxyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NorveFenDeviceDetailOxyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
