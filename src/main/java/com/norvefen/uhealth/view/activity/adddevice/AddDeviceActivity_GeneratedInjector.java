/*
 * Declares one method that receives an AddDeviceActivity for field injection.
 */
package com.norvefen.uhealth.view.activity.adddevice;

public interface AddDeviceActivity_GeneratedInjector {
  void injectAddDeviceActivity(AddDeviceActivity addDeviceActivity);
}
