/*
 * Builds NorveFenBFViewModel instances from a BlueDeviceManager and a ScaleBluetoothRepository.
 * get() pulls one of each from the stored providers and hands them to newInstance, which calls the
 * constructor. create wraps the two providers in a new factory.
 */
package com.norvefen.uhealth.view.activity.device;

import com.norvefen.uhealth.blue.BlueDeviceManager;
import com.norvefen.uhealth.blue.repository.ScaleBluetoothRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new NorveFenBFViewModel from two freshly requested dependencies. Each
 * binding's scope decides whether they are shared.
 */
public final class NorveFenBFViewModel_Factory implements Factory<NorveFenBFViewModel> {
  /**
   * get() queries this provider before the repository provider, because Java evaluates arguments
   * left to right.
   */
  private final Provider<BlueDeviceManager> blueDeviceManagerProvider;

  private final Provider<ScaleBluetoothRepository> scaleBluetoothRepositoryProvider;

  public NorveFenBFViewModel_Factory(Provider<BlueDeviceManager> blueDeviceManagerProvider,
      Provider<ScaleBluetoothRepository> scaleBluetoothRepositoryProvider) {
    this.blueDeviceManagerProvider = blueDeviceManagerProvider;
    this.scaleBluetoothRepositoryProvider = scaleBluetoothRepositoryProvider;
  }

  @Override
  public NorveFenBFViewModel get() {
    // The argument order must match the NorveFenBFViewModel constructor: manager first, then
    // repository.
    return newInstance(blueDeviceManagerProvider.get(), scaleBluetoothRepositoryProvider.get());
  }

  public static NorveFenBFViewModel_Factory create(
      Provider<BlueDeviceManager> blueDeviceManagerProvider,
      Provider<ScaleBluetoothRepository> scaleBluetoothRepositoryProvider) {
    return new NorveFenBFViewModel_Factory(blueDeviceManagerProvider, scaleBluetoothRepositoryProvider);
  }

  /**
   * Static, so a caller that holds both dependencies can build the view model without providers.
   * The parameters follow the constructor's order.
   */
  public static NorveFenBFViewModel newInstance(BlueDeviceManager blueDeviceManager,
      ScaleBluetoothRepository scaleBluetoothRepository) {
    return new NorveFenBFViewModel(blueDeviceManager, scaleBluetoothRepository);
  }
}
