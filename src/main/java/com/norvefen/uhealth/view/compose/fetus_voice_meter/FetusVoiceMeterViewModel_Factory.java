/*
 * Builds FetusVoiceMeterViewModel objects for Dagger from a FetusBluetoothRepository. Unlike the
 * argument-free factories, create makes a new factory each call, holding the given repository
 * provider.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter;

import com.norvefen.uhealth.blue.repository.FetusBluetoothRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetusVoiceMeterViewModel_Factory implements Factory<FetusVoiceMeterViewModel> {
  /**
   * Kept as a Provider rather than a repository, so the repository is fetched only when get runs.
   */
  private final Provider<FetusBluetoothRepository> fetusBluetoothRepositoryProvider;

  public FetusVoiceMeterViewModel_Factory(
      Provider<FetusBluetoothRepository> fetusBluetoothRepositoryProvider) {
    this.fetusBluetoothRepositoryProvider = fetusBluetoothRepositoryProvider;
  }

  @Override
  public FetusVoiceMeterViewModel get() {
    // Asks the provider for a repository on every call, so whether view models share one
    // repository depends on the provider's binding.
    return newInstance(fetusBluetoothRepositoryProvider.get());
  }

  public static FetusVoiceMeterViewModel_Factory create(
      Provider<FetusBluetoothRepository> fetusBluetoothRepositoryProvider) {
    return new FetusVoiceMeterViewModel_Factory(fetusBluetoothRepositoryProvider);
  }

  public static FetusVoiceMeterViewModel newInstance(
      FetusBluetoothRepository fetusBluetoothRepository) {
    // Passes the repository straight to the view model's constructor with no checks here.
    return new FetusVoiceMeterViewModel(fetusBluetoothRepository);
  }
}
