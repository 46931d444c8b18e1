/*
 * Exposes the Bluetooth view model's key marker as a Dagger Factory; get() boxes the boolean from
 * the module method.
 */
package com.norvefen.uhealth.view.compose.device_details;

import dagger.internal.Factory;

public final class NorveFenDeviceDetailBluetoothViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxing true always yields Boolean.TRUE.
    return provide();
  }

  public static NorveFenDeviceDetailBluetoothViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared, lazily created instance, since the factory has no fields.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NorveFenDeviceDetailBluetoothViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final NorveFenDeviceDetailBluetoothViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NorveFenDeviceDetailBluetoothViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
