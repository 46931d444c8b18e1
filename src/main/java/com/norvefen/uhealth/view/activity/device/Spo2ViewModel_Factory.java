/*
 * Builds Spo2ViewModel instances from an OximeterBluetoothRepository. get() asks the stored
 * provider for one and hands it to newInstance, which calls the constructor. create wraps a
 * provider in a new factory.
 */
package com.norvefen.uhealth.view.activity.device;

import com.norvefen.uhealth.blue.repository.OximeterBluetoothRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Spo2ViewModel_Factory implements Factory<Spo2ViewModel> {
  private final Provider<OximeterBluetoothRepository> oximeterBluetoothRepositoryProvider;

  public Spo2ViewModel_Factory(
      Provider<OximeterBluetoothRepository> oximeterBluetoothRepositoryProvider) {
    this.oximeterBluetoothRepositoryProvider = oximeterBluetoothRepositoryProvider;
  }

  @Override
  public Spo2ViewModel get() {
    // Returns a new view model on each call, and only the repository binding's scope can make
    // repositories shared.
    return newInstance(oximeterBluetoothRepositoryProvider.get());
  }

  public static Spo2ViewModel_Factory create(
      Provider<OximeterBluetoothRepository> oximeterBluetoothRepositoryProvider) {
    return new Spo2ViewModel_Factory(oximeterBluetoothRepositoryProvider);
  }

  public static Spo2ViewModel newInstance(
      OximeterBluetoothRepository oximeterBluetoothRepository) {
    return new Spo2ViewModel(oximeterBluetoothRepository);
  }
}
