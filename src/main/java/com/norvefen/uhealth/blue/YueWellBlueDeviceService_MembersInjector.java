/*
 * Supplies a YueWellBlueDeviceService with its BlueDeviceManager through Dagger member injection.
 * injectMembers takes one manager from the stored provider and hands it to the static helper,
 * which writes the service's field directly.
 */
package com.norvefen.uhealth.blue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YueWellBlueDeviceService_MembersInjector implements MembersInjector<YueWellBlueDeviceService> {
  private final Provider<BlueDeviceManager> blueDeviceManagerProvider;

  public YueWellBlueDeviceService_MembersInjector(
      Provider<BlueDeviceManager> blueDeviceManagerProvider) {
    this.blueDeviceManagerProvider = blueDeviceManagerProvider;
  }

  public static MembersInjector<YueWellBlueDeviceService> create(
      Provider<BlueDeviceManager> blueDeviceManagerProvider) {
    return new YueWellBlueDeviceService_MembersInjector(blueDeviceManagerProvider);
  }

  @Override
  public void injectMembers(YueWellBlueDeviceService instance) {
    // Fetches the manager at injection time, so each injected service gets whatever instance the
    // provider yields then.
    injectBlueDeviceManager(instance, blueDeviceManagerProvider.get());
  }

  public static void injectBlueDeviceManager(YueWellBlueDeviceService instance,
      BlueDeviceManager blueDeviceManager) {
    // Direct assignment needs the field to be visible from this package; any earlier value is
    // overwritten.
    instance.blueDeviceManager = blueDeviceManager;
  }
}
