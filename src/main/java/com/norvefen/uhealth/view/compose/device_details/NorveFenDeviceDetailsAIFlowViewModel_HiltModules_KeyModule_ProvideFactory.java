/*
 * Turns the AI flow view model's key marker into a Dagger Factory with a single shared instance.
 */
package com.norvefen.uhealth.view.compose.device_details;

import dagger.internal.Factory;

public final class NorveFenDeviceDetailsAIFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NorveFenDeviceDetailsAIFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class defers creation until the first call and runs it once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Reads the value from the module rather than repeating it.
    return NorveFenDeviceDetailsAIFlowViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final NorveFenDeviceDetailsAIFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NorveFenDeviceDetailsAIFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
