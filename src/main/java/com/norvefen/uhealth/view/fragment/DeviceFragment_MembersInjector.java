/*
 * Fills the blueDeviceManager field of a DeviceFragment for Dagger. create and the constructor
 * only store the Provider, so nothing is fetched until injection. injectMembers fetches a
 * BlueDeviceManager from that provider on each call and hands it to the static
 * injectBlueDeviceManager. That method writes the field directly, so the field must be visible
 * from this package.
 */
package com.norvefen.uhealth.view.fragment;

import com.norvefen.uhealth.blue.BlueDeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceFragment_MembersInjector implements MembersInjector<DeviceFragment> {
  private final Provider<BlueDeviceManager> blueDeviceManagerProvider;

  public DeviceFragment_MembersInjector(
      Provider<BlueDeviceManager> blueDeviceManagerProvider) {
    this.blueDeviceManagerProvider = blueDeviceManagerProvider;
  }

  public static MembersInjector<DeviceFragment> create(
      Provider<BlueDeviceManager> blueDeviceManagerProvider) {
    return new DeviceFragment_MembersInjector(blueDeviceManagerProvider);
  }

  @Override
  public void injectMembers(DeviceFragment instance) {
    injectBlueDeviceManager(instance, blueDeviceManagerProvider.get());
  }

  public static void injectBlueDeviceManager(DeviceFragment instance,
      BlueDeviceManager blueDeviceManager) {
    instance.blueDeviceManager = blueDeviceManager;
  }
}
