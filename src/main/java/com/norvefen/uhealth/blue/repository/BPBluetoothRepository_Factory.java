/*
 * Creates BPBluetoothRepository instances for Dagger from a Context provider; get asks the
 * provider for a context and passes it to newInstance, which calls the constructor.
 */
package com.norvefen.uhealth.blue.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BPBluetoothRepository_Factory implements Factory<BPBluetoothRepository> {
  private final Provider<Context> contextProvider;

  public BPBluetoothRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The context is requested on every call, so nothing is cached between instances here.
   */
  @Override
  public BPBluetoothRepository get() {
    return newInstance(contextProvider.get());
  }

  public static BPBluetoothRepository_Factory create(Provider<Context> contextProvider) {
    return new BPBluetoothRepository_Factory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context build the repository without a provider.
   */
  public static BPBluetoothRepository newInstance(Context context) {
    return new BPBluetoothRepository(context);
  }
}
