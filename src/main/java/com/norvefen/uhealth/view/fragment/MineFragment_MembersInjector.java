/*
 * Fills the deviceViewModel field of a MineFragment with a BlueDeviceManager. Construction only
 * keeps the Provider. injectMembers fetches a value from it on each call and passes it to the
 * static injectDeviceViewModel. That method assigns the field directly, so the field must be
 * reachable from this package.
 */
package com.norvefen.uhealth.view.fragment;

import com.norvefen.uhealth.blue.BlueDeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<BlueDeviceManager> deviceViewModelProvider;

  public MineFragment_MembersInjector(Provider<BlueDeviceManager> deviceViewModelProvider) {
    this.deviceViewModelProvider = deviceViewModelProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<BlueDeviceManager> deviceViewModelProvider) {
    return new MineFragment_MembersInjector(deviceViewModelProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    injectDeviceViewModel(instance, deviceViewModelProvider.get());
  }

  public static void injectDeviceViewModel(MineFragment instance,
      BlueDeviceManager deviceViewModel) {
    instance.deviceViewModel = deviceViewModel;
  }
}
