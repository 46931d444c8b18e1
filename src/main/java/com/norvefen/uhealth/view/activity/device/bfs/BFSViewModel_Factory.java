/*
 * Builds BFSViewModel instances for Dagger. Each get() call asks the stored provider for a
 * NewScaleBluetoothRepository and passes it to newInstance, which calls the constructor. create()
 * only wraps the provider, so no repository is requested until get() runs.
 */
package com.norvefen.uhealth.view.activity.device.bfs;

import com.norvefen.uhealth.blue.repository.NewScaleBluetoothRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BFSViewModel_Factory implements Factory<BFSViewModel> {
  private final Provider<NewScaleBluetoothRepository> newScaleBluetoothRepositoryProvider;

  public BFSViewModel_Factory(
      Provider<NewScaleBluetoothRepository> newScaleBluetoothRepositoryProvider) {
    this.newScaleBluetoothRepositoryProvider = newScaleBluetoothRepositoryProvider;
  }

  @Override
  public BFSViewModel get() {
    return newInstance(newScaleBluetoothRepositoryProvider.get());
  }

  public static BFSViewModel_Factory create(
      Provider<NewScaleBluetoothRepository> newScaleBluetoothRepositoryProvider) {
    return new BFSViewModel_Factory(newScaleBluetoothRepositoryProvider);
  }

  public static BFSViewModel newInstance(NewScaleBluetoothRepository newScaleBluetoothRepository) {
    return new BFSViewModel(newScaleBluetoothRepository);
  }
}
