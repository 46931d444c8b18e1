/*
 * Dagger factory that builds a ThermometerViewModel from an HTSBluetoothRepository. It stores the
 * repository's Provider rather than a repository, so each get call asks the provider again and
 * passes whatever it returns to newInstance. Whether that repository is shared or new depends on
 * how the provider is bound. The static newInstance lets a caller that already holds a repository
 * build the view model directly.
 */
package com.norvefen.uhealth.view.compose.thermometer;

import com.norvefen.uhealth.blue.repository.HTSBluetoothRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThermometerViewModel_Factory implements Factory<ThermometerViewModel> {
  private final Provider<HTSBluetoothRepository> hTSBluetoothRepositoryProvider;

  public ThermometerViewModel_Factory(Provider<HTSBluetoothRepository> hTSBluetoothRepositoryProvider) {
    this.hTSBluetoothRepositoryProvider = hTSBluetoothRepositoryProvider;
  }

  @Override
  public ThermometerViewModel get() {
    // The provider is called here on each request, not once in the constructor.
    return newInstance(hTSBluetoothRepositoryProvider.get());
  }

  public static ThermometerViewModel_Factory create(
      Provider<HTSBluetoothRepository> hTSBluetoothRepositoryProvider) {
    return new ThermometerViewModel_Factory(hTSBluetoothRepositoryProvider);
  }

  public static ThermometerViewModel newInstance(HTSBluetoothRepository hTSBluetoothRepository) {
    return new ThermometerViewModel(hTSBluetoothRepository);
  }
}
