/*
 * Provides FetusBluetoothRepository objects through Dagger: the stored Context provider is read on
 * each get and the context goes straight into the repository constructor via newInstance.
 */
package com.norvefen.uhealth.blue.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetusBluetoothRepository_Factory implements Factory<FetusBluetoothRepository> {
  private final Provider<Context> contextProvider;

  public FetusBluetoothRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new repository; any sharing comes from the binding's scope, not this class.
   */
  @Override
  public FetusBluetoothRepository get() {
    return newInstance(contextProvider.get());
  }

  public static FetusBluetoothRepository_Factory create(Provider<Context> contextProvider) {
    return new FetusBluetoothRepository_Factory(contextProvider);
  }

  /**
   * Usable directly when a Context is already at hand.
   */
  public static FetusBluetoothRepository newInstance(Context context) {
    return new FetusBluetoothRepository(context);
  }
}
