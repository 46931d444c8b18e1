/*
 * Builds GlucoseAndUricAcidViewModel instances from a GlucoseBluetoothRepository. get() asks the
 * stored provider for a repository and hands it to newInstance, which runs the constructor. create
 * wraps a provider in a new factory.
 */
package com.norvefen.uhealth.view.activity.device;

import com.norvefen.uhealth.blue.repository.GlucoseBluetoothRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlucoseAndUricAcidViewModel_Factory implements Factory<GlucoseAndUricAcidViewModel> {
  private final Provider<GlucoseBluetoothRepository> glucoseBluetoothRepositoryProvider;

  public GlucoseAndUricAcidViewModel_Factory(
      Provider<GlucoseBluetoothRepository> glucoseBluetoothRepositoryProvider) {
    this.glucoseBluetoothRepositoryProvider = glucoseBluetoothRepositoryProvider;
  }

  @Override
  public GlucoseAndUricAcidViewModel get() {
    // No caching here: each call yields a fresh view model, and the repository's binding scope
    // decides whether the repository is shared.
    return newInstance(glucoseBluetoothRepositoryProvider.get());
  }

  public static GlucoseAndUricAcidViewModel_Factory create(
      Provider<GlucoseBluetoothRepository> glucoseBluetoothRepositoryProvider) {
    return new GlucoseAndUricAcidViewModel_Factory(glucoseBluetoothRepositoryProvider);
  }

  public static GlucoseAndUricAcidViewModel newInstance(
      GlucoseBluetoothRepository glucoseBluetoothRepository) {
    return new GlucoseAndUricAcidViewModel(glucoseBluetoothRepository);
  }
}
