/*
 * Connects Dagger to NorveFenDeviceDetailBluetoothViewModel: create() stores a provider, and get()
 * resolves it and passes the result to newInstance(), which runs the constructor.
 */
package com.norvefen.uhealth.view.compose.device_details;

import com.norvefen.uhealth.blue.BlueDeviceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates NorveFenDeviceDetailBluetoothViewModel around a BlueDeviceManager. Each get() gives a new
 * view model and asks the provider for a manager again.
 */
public final class NorveFenDeviceDetailBluetoothViewModel_Factory implements Factory<NorveFenDeviceDetailBluetoothViewModel> {
  /**
   * Whether successive view models share one BlueDeviceManager depends on the provider's scope,
   * not on this factory.
   */
  private final Provider<BlueDeviceManager> blueDeviceManagerProvider;

  public NorveFenDeviceDetailBluetoothViewModel_Factory(
      Provider<BlueDeviceManager> blueDeviceManagerProvider) {
    this.blueDeviceManagerProvider = blueDeviceManagerProvider;
  }

  @Override
  public NorveFenDeviceDetailBluetoothViewModel get() {
    return newInstance(blueDeviceManagerProvider.get());
  }

  public static NorveFenDeviceDetailBluetoothViewModel_Factory create(
      Provider<BlueDeviceManager> blueDeviceManagerProvider) {
    return new NorveFenDeviceDetailBluetoothViewModel_Factory(blueDeviceManagerProvider);
  }

  /**
   * Usable without a provider when a manager is already at hand; the argument is passed through
   * unchecked.
   */
  public static NorveFenDeviceDetailBluetoothViewModel newInstance(
      BlueDeviceManager blueDeviceManager) {
    return new NorveFenDeviceDetailBluetoothViewModel(blueDeviceManager);
  }
}
