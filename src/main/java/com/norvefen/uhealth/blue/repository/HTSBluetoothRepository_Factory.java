/*
 * Builds HTSBluetoothRepository instances for Dagger; get resolves a Context from the stored
 * provider and passes it to newInstance, which constructs the repository.
 */
package com.norvefen.uhealth.blue.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HTSBluetoothRepository_Factory implements Factory<HTSBluetoothRepository> {
  private final Provider<Context> contextProvider;

  public HTSBluetoothRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Creates a fresh repository per call, reading the context provider each time.
   */
  @Override
  public HTSBluetoothRepository get() {
    return newInstance(contextProvider.get());
  }

  public static HTSBluetoothRepository_Factory create(Provider<Context> contextProvider) {
    return new HTSBluetoothRepository_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers holding a Context.
   */
  public static HTSBluetoothRepository newInstance(Context context) {
    return new HTSBluetoothRepository(context);
  }
}
