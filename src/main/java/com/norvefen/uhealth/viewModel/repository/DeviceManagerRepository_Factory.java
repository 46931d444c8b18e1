/*
 * Dagger Factory for DeviceManagerRepository: create() returns one shared factory, held in
 * InstanceHolder and built on first use, while get() and newInstance() construct a new repository
 * on every call.
 */
package com.norvefen.uhealth.viewModel.repository;

import dagger.internal.Factory;

public final class DeviceManagerRepository_Factory implements Factory<DeviceManagerRepository> {
  @Override
  public DeviceManagerRepository get() {
    return newInstance();
  }

  public static DeviceManagerRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceManagerRepository newInstance() {
    return new DeviceManagerRepository();
  }

  private static final class InstanceHolder {
    private static final DeviceManagerRepository_Factory INSTANCE = new DeviceManagerRepository_Factory();
  }
}
