/*
 * Declares one method that receives a BloodPressure4GActivity for field injection.
 */
package com.norvefen.uhealth.view.activity.device;

public interface BloodPressure4GActivity_GeneratedInjector {
  void injectBloodPressure4GActivity(BloodPressure4GActivity bloodPressure4GActivity);
}
