/*
 * Builds OxygenPlant4GViewModel instances for Dagger. The factory holds a provider of
 * DeviceManagerRepository, and each get() asks it for a repository and passes that to the static
 * newInstance, which calls the view model constructor. create wraps a provider in a new factory,
 * and newInstance can be called directly when a repository is already at hand.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator;

import com.norvefen.uhealth.viewModel.repository.DeviceManagerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OxygenPlant4GViewModel_Factory implements Factory<OxygenPlant4GViewModel> {
  private final Provider<DeviceManagerRepository> deviceManagerRepositoryProvider;

  public OxygenPlant4GViewModel_Factory(
      Provider<DeviceManagerRepository> deviceManagerRepositoryProvider) {
    this.deviceManagerRepositoryProvider = deviceManagerRepositoryProvider;
  }

  @Override
  public OxygenPlant4GViewModel get() {
    // A new view model is built on every call, and nothing is cached here.
    return newInstance(deviceManagerRepositoryProvider.get());
  }

  public static OxygenPlant4GViewModel_Factory create(
      Provider<DeviceManagerRepository> deviceManagerRepositoryProvider) {
    return new OxygenPlant4GViewModel_Factory(deviceManagerRepositoryProvider);
  }

  public static OxygenPlant4GViewModel newInstance(DeviceManagerRepository deviceManagerRepository) {
    return new OxygenPlant4GViewModel(deviceManagerRepository);
  }
}
