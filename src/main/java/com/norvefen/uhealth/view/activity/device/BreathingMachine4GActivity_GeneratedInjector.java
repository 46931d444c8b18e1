/*
 * Declares one method that receives a BreathingMachine4GActivity for field injection.
 */
package com.norvefen.uhealth.view.activity.device;

public interface BreathingMachine4GActivity_GeneratedInjector {
  void injectBreathingMachine4GActivity(BreathingMachine4GActivity breathingMachine4GActivity);
}
