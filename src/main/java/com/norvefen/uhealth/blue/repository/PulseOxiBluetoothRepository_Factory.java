/*
 * Builds PulseOxiBluetoothRepository instances for Dagger from two providers, one for a Context
 * and one for an OximeterDataSyncWorker. The constructor and create only store them; get resolves
 * both, context first and then the worker, and hands the pair to newInstance, which calls the
 * repository constructor in that same argument order.
 */
package com.norvefen.uhealth.blue.repository;

import android.content.Context;

import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OximeterDataSyncWorker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PulseOxiBluetoothRepository_Factory implements Factory<PulseOxiBluetoothRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Second dependency, read on every get alongside the context provider; whether the worker is
   * shared between repositories depends on its binding's scope.
   */
  private final Provider<OximeterDataSyncWorker> oximeterDataSyncWorkerProvider;

  public PulseOxiBluetoothRepository_Factory(Provider<Context> contextProvider,
      Provider<OximeterDataSyncWorker> oximeterDataSyncWorkerProvider) {
    this.contextProvider = contextProvider;
    this.oximeterDataSyncWorkerProvider = oximeterDataSyncWorkerProvider;
  }

  /**
   * Both providers are queried each time, so every call yields a repository built from freshly
   * resolved dependencies.
   */
  @Override
  public PulseOxiBluetoothRepository get() {
    return newInstance(contextProvider.get(), oximeterDataSyncWorkerProvider.get());
  }

  public static PulseOxiBluetoothRepository_Factory create(Provider<Context> contextProvider,
      Provider<OximeterDataSyncWorker> oximeterDataSyncWorkerProvider) {
    return new PulseOxiBluetoothRepository_Factory(contextProvider, oximeterDataSyncWorkerProvider);
  }

  /**
   * Direct construction when both the context and the sync worker are already available; argument
   * order must match the repository constructor.
   */
  public static PulseOxiBluetoothRepository newInstance(Context context,
      OximeterDataSyncWorker oximeterDataSyncWorker) {
    return new PulseOxiBluetoothRepository(context, oximeterDataSyncWorker);
  }
}
