/*
 * Gives Dagger a way to build NorveFenDeviceDetailsAIFlowViewModel with its no-argument
 * constructor.
 */
package com.norvefen.uhealth.view.compose.device_details;

import dagger.internal.Factory;

/**
 * NorveFenDeviceDetailsAIFlowViewModel has no dependencies, so every request uses one shared
 * factory.
 */
public final class NorveFenDeviceDetailsAIFlowViewModel_Factory implements Factory<NorveFenDeviceDetailsAIFlowViewModel> {
  @Override
  public NorveFenDeviceDetailsAIFlowViewModel get() {
    // The factory is shared, yet each call constructs a fresh view model.
    return newInstance();
  }

  public static NorveFenDeviceDetailsAIFlowViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NorveFenDeviceDetailsAIFlowViewModel newInstance() {
    return new NorveFenDeviceDetailsAIFlowViewModel();
  }

  private static final class InstanceHolder {
    /**
     * Built once, on the first create(), through the holder class's one-time initialisation.
     */
    private static final NorveFenDeviceDetailsAIFlowViewModel_Factory INSTANCE = new NorveFenDeviceDetailsAIFlowViewModel_Factory();
  }
}
