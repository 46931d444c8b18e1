/*
 * Creates OximeterBluetoothRepository instances on Dagger's behalf, getting a Context from the
 * stored provider in get and forwarding it to newInstance for construction.
 */
package com.norvefen.uhealth.blue.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OximeterBluetoothRepository_Factory implements Factory<OximeterBluetoothRepository> {
  private final Provider<Context> contextProvider;

  public OximeterBluetoothRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Every call asks the provider again and returns a newly built repository.
   */
  @Override
  public OximeterBluetoothRepository get() {
    return newInstance(contextProvider.get());
  }

  public static OximeterBluetoothRepository_Factory create(Provider<Context> contextProvider) {
    return new OximeterBluetoothRepository_Factory(contextProvider);
  }

  /**
   * Skips the provider when the caller already owns a Context.
   */
  public static OximeterBluetoothRepository newInstance(Context context) {
    return new OximeterBluetoothRepository(context);
  }
}
