/*
 * Declares the hook an injector component uses to fill DeviceSynchronizationActivity's injected
 * members.
 */
package com.norvefen.uhealth.view.compose.device_sync;

public interface DeviceSynchronizationActivity_GeneratedInjector {
  void injectDeviceSynchronizationActivity(DeviceSynchronizationActivity deviceSynchronizationActivity);
}
