/*
 * Makes NorveFenDeviceDetailViewModel available to Dagger by calling its no-argument constructor
 * on each get().
 */
package com.norvefen.uhealth.view.compose.device_details;

import dagger.internal.Factory;

/**
 * NorveFenDeviceDetailViewModel needs no dependencies, so a single shared factory suffices.
 */
public final class NorveFenDeviceDetailViewModel_Factory implements Factory<NorveFenDeviceDetailViewModel> {
  @Override
  public NorveFenDeviceDetailViewModel get() {
    return newInstance();
  }

  public static NorveFenDeviceDetailViewModel_Factory create() {
    // Returns the same object on every call; the holder creates it on first use.
    return InstanceHolder.INSTANCE;
  }

  public static NorveFenDeviceDetailViewModel newInstance() {
    return new NorveFenDeviceDetailViewModel();
  }

  private static final class InstanceHolder {
    /**
     * JVM class initialisation runs once, so only one factory is ever created.
     */
    private static final NorveFenDeviceDetailViewModel_Factory INSTANCE = new NorveFenDeviceDetailViewModel_Factory();
  }
}
