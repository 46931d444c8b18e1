/*
 * Supplies ScaleBluetoothRepository objects to Dagger; get takes a Context from the stored
 * provider and newInstance passes it to the repository constructor.
 */
package com.norvefen.uhealth.blue.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScaleBluetoothRepository_Factory implements Factory<ScaleBluetoothRepository> {
  private final Provider<Context> contextProvider;

  public ScaleBluetoothRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves the context and constructs a new repository on each call, caching nothing.
   */
  @Override
  public ScaleBluetoothRepository get() {
    return newInstance(contextProvider.get());
  }

  public static ScaleBluetoothRepository_Factory create(Provider<Context> contextProvider) {
    return new ScaleBluetoothRepository_Factory(contextProvider);
  }

  /**
   * Builds the repository when a Context is already held, bypassing the provider.
   */
  public static ScaleBluetoothRepository newInstance(Context context) {
    return new ScaleBluetoothRepository(context);
  }
}
