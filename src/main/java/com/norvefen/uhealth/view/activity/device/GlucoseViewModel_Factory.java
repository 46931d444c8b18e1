/*
 * Builds GlucoseViewModel instances. get() requests a GlucoseBluetoothRepository from the stored
 * provider and passes it to newInstance, which calls the constructor. create wraps a provider in a
 * new factory.
 */
package com.norvefen.uhealth.view.activity.device;

import com.norvefen.uhealth.blue.repository.GlucoseBluetoothRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlucoseViewModel_Factory implements Factory<GlucoseViewModel> {
  private final Provider<GlucoseBluetoothRepository> glucoseBluetoothRepositoryProvider;

  public GlucoseViewModel_Factory(
      Provider<GlucoseBluetoothRepository> glucoseBluetoothRepositoryProvider) {
    this.glucoseBluetoothRepositoryProvider = glucoseBluetoothRepositoryProvider;
  }

  @Override
  public GlucoseViewModel get() {
    return newInstance(glucoseBluetoothRepositoryProvider.get());
  }

  public static GlucoseViewModel_Factory create(
      Provider<GlucoseBluetoothRepository> glucoseBluetoothRepositoryProvider) {
    return new GlucoseViewModel_Factory(glucoseBluetoothRepositoryProvider);
  }

  /**
   * Static, so a caller that holds a repository can build the view model without a provider.
   */
  public static GlucoseViewModel newInstance(GlucoseBluetoothRepository glucoseBluetoothRepository) {
    return new GlucoseViewModel(glucoseBluetoothRepository);
  }
}
