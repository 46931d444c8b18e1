/*
 * Sets MainActivity's blueDeviceManager field from a Provider, either through the MembersInjector
 * interface or through the static helper that component code can call without building an
 * injector.
 */
package com.norvefen.uhealth;

import com.norvefen.uhealth.blue.BlueDeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<BlueDeviceManager> blueDeviceManagerProvider;

  public MainActivity_MembersInjector(Provider<BlueDeviceManager> blueDeviceManagerProvider) {
    this.blueDeviceManagerProvider = blueDeviceManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<BlueDeviceManager> blueDeviceManagerProvider) {
    return new MainActivity_MembersInjector(blueDeviceManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Calls get() on every injection, so whether activities share one BlueDeviceManager depends on
    // the provider's scope, not on this class.
    injectBlueDeviceManager(instance, blueDeviceManagerProvider.get());
  }

  public static void injectBlueDeviceManager(MainActivity instance,
      BlueDeviceManager blueDeviceManager) {
    // Plain field write, so blueDeviceManager must not be private, and it holds no value until
    // injection runs.
    instance.blueDeviceManager = blueDeviceManager;
  }
}
