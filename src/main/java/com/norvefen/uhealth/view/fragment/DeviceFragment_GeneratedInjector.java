/*
 * Declares the method through which a DeviceFragment receives its injected members.
 */
package com.norvefen.uhealth.view.fragment;

public interface DeviceFragment_GeneratedInjector {
  void injectDeviceFragment(DeviceFragment deviceFragment);
}
