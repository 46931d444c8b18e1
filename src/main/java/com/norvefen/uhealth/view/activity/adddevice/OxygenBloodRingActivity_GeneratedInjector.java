/*
 * Declares one method that receives an OxygenBloodRingActivity for field injection.
 */
package com.norvefen.uhealth.view.activity.adddevice;

public interface OxygenBloodRingActivity_GeneratedInjector {
  void injectOxygenBloodRingActivity(OxygenBloodRingActivity oxygenBloodRingActivity);
}
