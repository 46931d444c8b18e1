/*
 * Supplies GlucoseBluetoothRepository instances to Dagger by pulling a Context from the stored
 * provider in get and handing it to newInstance, the only place the constructor is called.
 */
package com.norvefen.uhealth.blue.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlucoseBluetoothRepository_Factory implements Factory<GlucoseBluetoothRepository> {
  private final Provider<Context> contextProvider;

  public GlucoseBluetoothRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * No result is kept between calls, so repeated requests construct repeated repositories unless
   * the binding is scoped.
   */
  @Override
  public GlucoseBluetoothRepository get() {
    return newInstance(contextProvider.get());
  }

  public static GlucoseBluetoothRepository_Factory create(Provider<Context> contextProvider) {
    return new GlucoseBluetoothRepository_Factory(contextProvider);
  }

  /**
   * Builds the repository straight from an existing Context.
   */
  public static GlucoseBluetoothRepository newInstance(Context context) {
    return new GlucoseBluetoothRepository(context);
  }
}
