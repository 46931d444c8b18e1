/*
 * Sets the blueDeviceManager field of an AddDeviceActivity. injectMembers pulls a value from the
 * stored provider and passes it to the static setter. Callers that already hold a manager can call
 * that setter directly.
 */
package com.norvefen.uhealth.view.activity.adddevice;

import com.norvefen.uhealth.blue.BlueDeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDeviceActivity_MembersInjector implements MembersInjector<AddDeviceActivity> {
  private final Provider<BlueDeviceManager> blueDeviceManagerProvider;

  public AddDeviceActivity_MembersInjector(Provider<BlueDeviceManager> blueDeviceManagerProvider) {
    this.blueDeviceManagerProvider = blueDeviceManagerProvider;
  }

  public static MembersInjector<AddDeviceActivity> create(
      Provider<BlueDeviceManager> blueDeviceManagerProvider) {
    return new AddDeviceActivity_MembersInjector(blueDeviceManagerProvider);
  }

  @Override
  public void injectMembers(AddDeviceActivity instance) {
    // Calls get() on every injection, so whether activities share a manager depends on the
    // binding's scope.
    injectBlueDeviceManager(instance, blueDeviceManagerProvider.get());
  }

  public static void injectBlueDeviceManager(AddDeviceActivity instance,
      BlueDeviceManager blueDeviceManager) {
    // The field is assigned directly, so it must stay visible to this package.
    instance.blueDeviceManager = blueDeviceManager;
  }
}
