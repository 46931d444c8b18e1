/*
 * Declares one method that receives a NoSmartDeviceActivity for field injection.
 */
package com.norvefen.uhealth.view.activity.device;

public interface NoSmartDeviceActivity_GeneratedInjector {
  void injectNoSmartDeviceActivity(NoSmartDeviceActivity noSmartDeviceActivity);
}
