/*
 * Supplies NorveFen4GDeviceViewModel through Dagger's Factory interface by calling its no-argument
 * constructor.
 */
package com.norvefen.uhealth.view.compose.device_details;

import dagger.internal.Factory;

/**
 * NorveFen4GDeviceViewModel takes no dependencies, so one shared factory builds every instance.
 */
public final class NorveFen4GDeviceViewModel_Factory implements Factory<NorveFen4GDeviceViewModel> {
  @Override
  public NorveFen4GDeviceViewModel get() {
    // The factory is shared, but each call still constructs a new view model.
    return newInstance();
  }

  public static NorveFen4GDeviceViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NorveFen4GDeviceViewModel newInstance() {
    return new NorveFen4GDeviceViewModel();
  }

  private static final class InstanceHolder {
    /**
     * Built on the first create(); JVM class initialisation keeps it from being created twice.
     */
    private static final NorveFen4GDeviceViewModel_Factory INSTANCE = new NorveFen4GDeviceViewModel_Factory();
  }
}
