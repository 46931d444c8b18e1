/*
 * Declares the one hook a component uses to inject a YueWellBlueDeviceService's fields.
 */
package com.norvefen.uhealth.blue;

public interface YueWellBlueDeviceService_GeneratedInjector {
  void injectYueWellBlueDeviceService(YueWellBlueDeviceService yueWellBlueDeviceService);
}
