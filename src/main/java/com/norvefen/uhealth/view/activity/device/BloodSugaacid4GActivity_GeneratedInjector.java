/*
 * Declares one method that receives a BloodSugaacid4GActivity for field injection.
 */
package com.norvefen.uhealth.view.activity.device;

public interface BloodSugaacid4GActivity_GeneratedInjector {
  void injectBloodSugaacid4GActivity(BloodSugaacid4GActivity bloodSugaacid4GActivity);
}
