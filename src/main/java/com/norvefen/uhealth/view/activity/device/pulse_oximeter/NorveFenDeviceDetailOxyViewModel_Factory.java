/*
 * Dagger obtains this factory through create(), which wraps a worker provider; get() and direct
 * callers both end in newInstance(), the one place the constructor runs.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates NorveFenDeviceDetailOxyViewModel around an OximeterDataSyncWorker. Each get() gives a new
 * view model and requests a worker from the provider again.
 */
public final class NorveFenDeviceDetailOxyViewModel_Factory implements Factory<NorveFenDeviceDetailOxyViewModel> {
  /**
   * Held unresolved, so whether view models share one worker is decided by the provider passed in.
   */
  private final Provider<OximeterDataSyncWorker> oximeterDataSyncWorkerProvider;

  public NorveFenDeviceDetailOxyViewModel_Factory(
      Provider<OximeterDataSyncWorker> oximeterDataSyncWorkerProvider) {
    this.oximeterDataSyncWorkerProvider = oximeterDataSyncWorkerProvider;
  }

  @Override
  public NorveFenDeviceDetailOxyViewModel get() {
    return newInstance(oximeterDataSyncWorkerProvider.get());
  }

  public static NorveFenDeviceDetailOxyViewModel_Factory create(
      Provider<OximeterDataSyncWorker> oximeterDataSyncWorkerProvider) {
    return new NorveFenDeviceDetailOxyViewModel_Factory(oximeterDataSyncWorkerProvider);
  }

  /**
   * Static, so callers that already hold a worker can skip the provider; the argument goes to the
   * constructor unchecked.
   */
  public static NorveFenDeviceDetailOxyViewModel newInstance(
      OximeterDataSyncWorker oximeterDataSyncWorker) {
    return new NorveFenDeviceDetailOxyViewModel(oximeterDataSyncWorker);
  }
}
