/*
 * Produces NewScaleBluetoothRepository objects for Dagger: get reads a Context from the stored
 * provider and newInstance passes it to the repository constructor.
 */
package com.norvefen.uhealth.blue.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewScaleBluetoothRepository_Factory implements Factory<NewScaleBluetoothRepository> {
  private final Provider<Context> contextProvider;

  public NewScaleBluetoothRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is memoised here; each request reaches the provider and constructs a new repository.
   */
  @Override
  public NewScaleBluetoothRepository get() {
    return newInstance(contextProvider.get());
  }

  public static NewScaleBluetoothRepository_Factory create(Provider<Context> contextProvider) {
    return new NewScaleBluetoothRepository_Factory(contextProvider);
  }

  /**
   * Constructs the repository from a ready Context without going through a provider.
   */
  public static NewScaleBluetoothRepository newInstance(Context context) {
    return new NewScaleBluetoothRepository(context);
  }
}
