/*
 * Declares one method that receives an OxygenPlant4GActivity to inject.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator;

public interface OxygenPlant4GActivity_GeneratedInjector {
  void injectOxygenPlant4GActivity(OxygenPlant4GActivity oxygenPlant4GActivity);
}
