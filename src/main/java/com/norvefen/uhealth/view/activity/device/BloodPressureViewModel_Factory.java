/*
 * Builds BloodPressureViewModel instances. get() asks the stored provider for a
 * BPBluetoothRepository and passes it to newInstance, which calls the constructor. create is the
 * static entry that wraps a provider in a new factory.
 */
package com.norvefen.uhealth.view.activity.device;

import com.norvefen.uhealth.blue.repository.BPBluetoothRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BloodPressureViewModel_Factory implements Factory<BloodPressureViewModel> {
  private final Provider<BPBluetoothRepository> bPBluetoothRepositoryProvider;

  public BloodPressureViewModel_Factory(
      Provider<BPBluetoothRepository> bPBluetoothRepositoryProvider) {
    this.bPBluetoothRepositoryProvider = bPBluetoothRepositoryProvider;
  }

  @Override
  public BloodPressureViewModel get() {
    // Nothing is cached, so each get() returns a new view model.
    return newInstance(bPBluetoothRepositoryProvider.get());
  }

  public static BloodPressureViewModel_Factory create(
      Provider<BPBluetoothRepository> bPBluetoothRepositoryProvider) {
    return new BloodPressureViewModel_Factory(bPBluetoothRepositoryProvider);
  }

  public static BloodPressureViewModel newInstance(BPBluetoothRepository bPBluetoothRepository) {
    return new BloodPressureViewModel(bPBluetoothRepository);
  }
}
