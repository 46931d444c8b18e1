/*
 * Sets PulseOximeterActivity's blueDeviceManager field from a provider: injectMembers() resolves
 * the provider each time it runs, and the static injectBlueDeviceManager() does the assignment.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter;

import com.norvefen.uhealth.blue.BlueDeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PulseOximeterActivity_MembersInjector implements MembersInjector<PulseOximeterActivity> {
  private final Provider<BlueDeviceManager> blueDeviceManagerProvider;

  public PulseOximeterActivity_MembersInjector(
      Provider<BlueDeviceManager> blueDeviceManagerProvider) {
    this.blueDeviceManagerProvider = blueDeviceManagerProvider;
  }

  public static MembersInjector<PulseOximeterActivity> create(
      Provider<BlueDeviceManager> blueDeviceManagerProvider) {
    return new PulseOximeterActivity_MembersInjector(blueDeviceManagerProvider);
  }

  @Override
  public void injectMembers(PulseOximeterActivity instance) {
    injectBlueDeviceManager(instance, blueDeviceManagerProvider.get());
  }

  public static void injectBlueDeviceManager(PulseOximeterActivity instance,
      BlueDeviceManager blueDeviceManager) {
    // Writes the field directly, so it cannot be private; a null instance throws
    // NullPointerException here.
    instance.blueDeviceManager = blueDeviceManager;
  }
}
