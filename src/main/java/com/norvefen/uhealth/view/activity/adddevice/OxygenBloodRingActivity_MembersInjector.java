/*
 * Sets the blueDeviceManager field of an OxygenBloodRingActivity. injectMembers asks the stored
 * provider for a manager and passes it to the static setter. Callers may also use that setter
 * directly with a manager they already hold.
 */
package com.norvefen.uhealth.view.activity.adddevice;

import com.norvefen.uhealth.blue.BlueDeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OxygenBloodRingActivity_MembersInjector implements MembersInjector<OxygenBloodRingActivity> {
  private final Provider<BlueDeviceManager> blueDeviceManagerProvider;

  public OxygenBloodRingActivity_MembersInjector(
      Provider<BlueDeviceManager> blueDeviceManagerProvider) {
    this.blueDeviceManagerProvider = blueDeviceManagerProvider;
  }

  public static MembersInjector<OxygenBloodRingActivity> create(
      Provider<BlueDeviceManager> blueDeviceManagerProvider) {
    return new OxygenBloodRingActivity_MembersInjector(blueDeviceManagerProvider);
  }

  @Override
  public void injectMembers(OxygenBloodRingActivity instance) {
    // Each injection makes a new get() call, and the binding's scope decides whether instances are
    // shared.
    injectBlueDeviceManager(instance, blueDeviceManagerProvider.get());
  }

  public static void injectBlueDeviceManager(OxygenBloodRingActivity instance,
      BlueDeviceManager blueDeviceManager) {
    // Direct assignment needs the activity field to be non-private and reachable from this
    // package.
    instance.blueDeviceManager = blueDeviceManager;
  }
}
